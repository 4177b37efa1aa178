/*
 * Reads the context's display metrics and gives the screen width in pixels, or the width and
 * height in dp by dividing the pixels by density. For example, 1080 px at density 3.0 gives 360
 * dp.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics

/** Screen sizes the adapters give the networks. */
fun Context.getDisplayMetrics2(): DisplayMetrics = resources.displayMetrics

fun Context.getScreenWidthPx(): Int = getDisplayMetrics2().widthPixels

fun getScreenWidthDp(context: Context): Float =
    context.getDisplayMetrics2().let { it.widthPixels / it.density }

fun getScreenHeightDp(context: Context): Float =
    context.getDisplayMetrics2().let { it.heightPixels / it.density }
