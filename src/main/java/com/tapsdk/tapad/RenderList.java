/*
 * An ArrayList of render layers that calls every registered RenderListener after each single add.
 */
package com.tapsdk.tapad;

import java.util.ArrayList;
import java.util.List;

/** The drawn layers of an ad animation; tells its listeners when one is added. */
public final class RenderList extends ArrayList implements ObservableList {
    private final List<RenderListener> listeners = new ArrayList<>();

    @Override
    public void addEntry(RenderListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean add(Object o) {
        // Listeners run only after the element is stored, so onChanged already sees it.
        boolean added = super.add(o);
        for (RenderListener listener : listeners) {
            listener.onChanged();
        }
        return added;
    }

    @Override
    public ObservableList snapshot() {
        // The copy starts with no listeners and holds the same element objects, not copies of
        // them.
        RenderList copy = new RenderList();
        copy.addAll(this);
        return copy;
    }

    @Override
    public Object getAt(int i) {
        return get(i);
    }

    @Override
    public List<?> toList() {
        // Returns this list itself, so adds made through the result are live and notify listeners.
        return this;
    }
}
