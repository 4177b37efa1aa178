/*
 * Inflates a small icon-and-text layout into this LinearLayout and offers setters for the two
 * parts. The layout and view ids are resolved by name at runtime.
 */
package com.selvavio.open.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvavio.core.util.ResourcesUtils;

import org.xmlpull.v1.XmlPullParser;

public class StarsLogoView extends LinearLayout {
    public final ImageView iconView;
    public final TextView textView;

    public StarsLogoView(Context context) {
        this(context, null);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XmlPullParser layout = ResourcesUtils.getXmlPullParser(context, "starsad_logo_layout");
        // Passing true for attachToRoot adds the inflated views directly as children of this view.
        LayoutInflater.from(context).inflate(layout, this, true);
        // findViewById returns null if the layout lacks the id; the setters check for this and
        // then do nothing.
        iconView = findViewById(ResourcesUtils.getViewId(context, "starsad_logo_icon"));
        textView = findViewById(ResourcesUtils.getViewId(context, "starsad_logo_text"));
    }

    public void setIcon(Drawable icon) {
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }
    }

    public void setText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
}
