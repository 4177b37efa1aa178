/*
 * The callback for IHttpClient.post. Only onSuccess must be implemented, so a failure is dropped
 * unless onFailure is overridden.
 */
package com.selvavio.core.http.impl;

import org.json.JSONObject;

/**
 * Answer of a request whose body is a JSON object; called on the main thread.
 */
public abstract class JsonObjectResponseHandler {
    public abstract void onSuccess(JSONObject response);

    /** The request failed or its body was no JSON object; ignored unless overridden. */
    public void onFailure(Throwable error) {
    }
}
