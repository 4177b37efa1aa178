package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.internal.Ref

/** Glide target that puts a loaded image on a view: as its image when it is an ImageView, else as its background. */
class ImageViewTarget(private val view: Ref.ObjectRef<View>) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val v = view.element ?: return
        if (v is ImageView) v.setImageDrawable(resource) else v.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
