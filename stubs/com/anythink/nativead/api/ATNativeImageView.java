/* Stand-in for the TopOn SDK's ATNativeImageView (not the real one): a plain image view for native ad images. */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }
}
