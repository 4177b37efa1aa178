/*
 * Receives replacement text for a piece of displayed content.
 */
package com.raldador.templatesdk.ad.api.content;

public interface TextContent {
    void update(String newText);
}
