/*
 * Subclasses return a template string for each item, view type and position.
 */
package com.lorradex.provider;

import com.lorradex.feed.FeedItem;

/** Gives the layout template for a feed item. */
public abstract class TemplateProvider {
    public abstract String resolveTemplate(FeedItem feedItem, int viewType, int index);
}
