/*
 * Builds a fixed native ad card in its constructor: a 200 dp image loaded asynchronously, a
 * shadowed title at the top left, the small ad label at the bottom left and a close mark at the
 * top right. Children are added in that order, so later ones draw over the image.
 */
package com.valnolix.ads.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolix.ads.common.utils.DensityUtils2;
import com.valnolix.ads.common.utils.ImageLoader;
import com.valnolix.ads.common.utils.ResultCallback;

/**
 * A native express ad as one view: the image, the title and the "广告" label over it, and a close
 * mark in the corner.
 */
public class BaseExpressLayout extends FrameLayout {
    /**
     * Public so the owning ad can attach its own close handler; the layout itself sets none.
     */
    public final TextView closeView;

    public BaseExpressLayout(Context context, String imageUrl, String title) {
        super(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The dark gray stays if loading fails, since onError leaves the image empty.
        image.setBackgroundColor(Color.DKGRAY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(context, 200)));
        ImageLoader.getInstance().displayInto(imageUrl, image, new ResultCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }

            @Override
            public void onBytes(byte[] bytes) {
                // Raw bytes are decoded here; undecodable data gives a null bitmap, which leaves
                // the image empty.
                image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }

            @Override
            public void onError(Exception e) {
            }
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = DensityUtils2.dpToPx(context, 8);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        android.view.View label = new AdvertisementView.Builder().setHeight(18).build(context);
        ((LayoutParams) label.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(label);
        closeView = new TextView(context);
        closeView.setText("✕");
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(pad, pad, pad, pad);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }
}
