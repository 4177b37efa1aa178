/*
 * Gives adapters the screen metrics held by the context's resources, for sizing their ads.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics

/** The screen's display metrics, as the adapters read them for their ad sizes. */
object DisplayUtils {
    @JvmStatic
    fun getDisplayMetrics2(context: Context, name: String): DisplayMetrics = context.resources.displayMetrics
}
