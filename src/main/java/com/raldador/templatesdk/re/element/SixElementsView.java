/*
 * When built by ComponentViewHolder, text() always sets a size, 14 by default, which replaces this
 * 10.
 */
package com.raldador.templatesdk.re.element;

import android.content.Context;
import android.widget.TextView;

/** The app's six elements (name, developer, version, privacy, permissions, functions) in one line. */
public class SixElementsView extends TextView {
    public SixElementsView(Context context) {
        super(context);
        setTextSize(10);
    }
}
