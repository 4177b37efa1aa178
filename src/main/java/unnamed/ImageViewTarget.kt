/*
 * Glide target that waits for a drawable, then applies it to whatever view the shared reference
 * holds at that moment.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/** Glide target that puts the loaded image on the held view (its image, else its background). */
class ImageViewTarget(private val view: Ref.ObjectRef<View>) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // If the reference holds no view, the image is dropped.
        val target = view.element ?: return
        if (target is ImageView) target.setImageDrawable(resource) else target.background = resource
        // The view becomes visible only once the image has been set.
        target.visibility = View.VISIBLE
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
