/*
 * Glide target that puts a loaded image into an ATNativeImageView and only then makes the view
 * visible; clearing leaves the view as is.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.anythink.nativead.api.ATNativeImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NativeImageTarget(private val imageView: ATNativeImageView) : CustomTarget<Any?>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(
        resource: Any,
        transition: Transition<in Any?>?
    ) {
        // The cast throws if Glide delivers anything other than a Bitmap.
        val bitmap = resource as Bitmap
        imageView.setImageBitmap(bitmap)
        imageView.setVisibility(View.VISIBLE)
    }

}
