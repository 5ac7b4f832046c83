package unnamed

import android.content.Context

/** A size in dp (as an Int) in pixels, for callers that pass the context first. */
fun dimenToPxInt(context: Context, size: Int): Int = DensityUtils.dimenToPxInt(context, size)
