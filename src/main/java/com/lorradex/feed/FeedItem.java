/*
 * Wraps one feed ad's JSON data.
 */
package com.lorradex.feed;

import org.json.JSONObject;

/** One native feed ad; the templates' ${...} expressions are read from its data. */
public class FeedItem {
    /**
     * The object passed in is held as it is, not copied, so later changes to it show through.
     */
    public final JSONObject data;

    public FeedItem(JSONObject data) {
        this.data = data;
    }
}
