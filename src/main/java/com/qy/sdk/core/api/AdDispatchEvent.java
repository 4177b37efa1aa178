/*
 * An immutable pair of an int type and any data object, passed to AdLoader2.dispatchAdEvent; what
 * the type means is left to the loader that receives it.
 */
package com.qy.sdk.core.api;

/**
 * An event the app hands to a shown ad (its type and data).
 */
public class AdDispatchEvent {
    private final int type;
    private final Object data;

    public AdDispatchEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
