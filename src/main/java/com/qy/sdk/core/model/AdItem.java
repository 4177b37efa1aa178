/*
 * A plain holder for one code id; the field is public and can be changed.
 */
package com.qy.sdk.core.model;

/**
 * One ad source: its code id on the qy ad server.
 */
public class AdItem {
    public String codeId;

    public AdItem(String codeId) {
        this.codeId = codeId;
    }
}
