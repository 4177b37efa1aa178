package com.selvavio.core.http.impl;

/**
 * HTTP client of the Stars SDKs.
 */
public interface IHttpClient {
    /**
     * Posts a JSON body; the answer (a JSON object) or the failure reaches the handler on the main
     * thread. bidRequest marks an ad bid request.
     */
    void post(String url, String body, boolean bidRequest, JsonObjectResponseHandler handler);
}
