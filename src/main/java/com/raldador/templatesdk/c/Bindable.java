/*
 * Something that attaches itself to its view when bind is called; CompositeListener calls bind on
 * register.
 */
package com.raldador.templatesdk.c;

public interface Bindable {
    void bind();
}
