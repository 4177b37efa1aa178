/*
 * Keeps the touch listeners of one ad view and binds each one as it is registered.
 */
package com.raldador.templatesdk.c;

import java.util.ArrayList;
import java.util.List;

/** The touch listeners of one ad view. */
public class CompositeListener {
    public final List<Bindable> targets = new ArrayList<>();

    public void register(Bindable target) {
        targets.add(target);
        target.bind();
    }

    public void destroy() {
        // Only forgets the targets; listeners already set on views stay attached.
        targets.clear();
    }
}
