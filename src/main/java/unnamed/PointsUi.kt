package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.mellarel.painterspace.app.points.DailyBonusCumulativeItemView
import com.mellarel.painterspace.app.points.DailyBonusItemView
import com.mellarel.painterspace.app.points.DailyBonusLongItemView

/** Glide options of the app's images. */
object GlideOptions {
    /** A plain placeholder while loading. */
    fun defaultOptions(): RequestOptions = RequestOptions().placeholder(android.R.color.darker_gray)

    fun options(): RequestOptions = defaultOptions()
}

/** Glide's cross-fade, as the app's image items load their images. */
fun ImageOptions.defaultOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()


/** [this] many density-independent pixels in pixels. */
fun Context.dip(value: Int): Int = DensityUtils.dpToPxInt(this, value.toFloat())

/** The text a toast shows for [this]. */
fun String.toText(): CharSequence = this

fun String.wrap(): CharSequence = this

/** The text shown for this error (see [ErrorMessages]). */
fun Throwable.errorMessage(context: Context): String = ErrorMessages.format(this, context)

typealias DimenUtils = DensityUtils

/** The colour the theme gives the attribute [attr]. */
fun Context.getColorIdByAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

fun ColorResolver.resolveAttrColor(context: Context, @AttrRes attr: Int): Int = context.getColorIdByAttr(attr)

/** The text of [resId] for a confirmation; see [showDialog]. */
fun Context.showDialog(@StringRes messageRes: Int, positiveAction: () -> Unit) =
    showDialog(this, messageRes = messageRes, positiveAction = positiveAction, negativeAction = {})

/** Asks to confirm [message]; [positiveAction] runs on confirming. */
fun Context.showDialog(message: String, positiveAction: () -> Unit) =
    showDialog(this, message = message, positiveAction = positiveAction, negativeAction = {})

/** Empties the container of the claimed reward's animation. */
fun ViewGroup.clear() = removeAllViews()

fun DailyBonusItemView.setEntity(entity: DailyBonusItem) = bind(entity)

fun DailyBonusLongItemView.setEntity(entity: DailyBonusItem) = bind(entity)

fun DailyBonusCumulativeItemView.setEntity(entity: DailyBonusItem) = bind(entity)

fun DailyBonusItemView.setOnRequestBonus(listener: (DailyBonusItem) -> Unit) {
    onRequestBonus = listener
}

fun DailyBonusLongItemView.setOnRequestBonus(listener: (DailyBonusItem) -> Unit) {
    onRequestBonus = listener
}

fun DailyBonusCumulativeItemView.setOnRequestBonus(listener: (DailyBonusItem) -> Unit) {
    onRequestBonus = listener
}
