/*
 * Receives progress updates as a running amount out of a total.
 */
package com.raldador.templatesdk.ad.api.content;

public interface ProgressContent {
    void update(long running, long total);
}
