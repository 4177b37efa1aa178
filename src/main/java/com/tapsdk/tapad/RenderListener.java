/*
 * Called by RenderList after each element is added to it.
 */
package com.tapsdk.tapad;

public interface RenderListener {
    void onChanged();
}
