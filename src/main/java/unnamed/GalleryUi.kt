package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

/*
 * Small view helpers of the gallery, pick, upload and topic screens.
 */

/** Whether the fragment still has its view. */
fun Fragment.isViewAttached(): Boolean = view != null

object FragmentUtils {

    fun isViewAvailable(fragment: Fragment): Boolean = fragment.view != null
}

/** A message as the text a toast shows. */
fun String.text(): CharSequence = this

fun String.toDisplayText(): CharSequence = this

fun String.toCharSequence(): CharSequence = this

@JvmName("displayTextOf")
fun toDisplayText(message: String): CharSequence = message

/** The message of an error as the user reads it. */
fun Throwable.format(context: Context): String =
    localizedMessage ?: context.getString(com.mellarel.painterspace.R.string.error_generic)

object StringFormatter {

    fun format(message: String): CharSequence = message
}


object ImageRequestOptions {

    fun defaults(): RequestOptions = GlideOptions.defaultOptions()
}

object ColorResolver {

    fun resolve(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}

fun Int.toStateList(): ColorStateList = ColorStateList.valueOf(this)

fun TextView.applyText(text: CharSequence?) {
    this.text = text
}

/**
 * Lays a screen out under a translucent status bar while the system's permission dialog shows,
 * and back again.
 */
object StatusBarHelper {

    fun translucent(view: View) {
        view.fitsSystemWindows = false
        ViewCompat.requestApplyInsets(view)
    }

    fun restore(view: View) {
        view.fitsSystemWindows = true
        ViewCompat.requestApplyInsets(view)
    }
}

object SelectExtensionFactory {

    fun <Item : IItem<out androidx.recyclerview.widget.RecyclerView.ViewHolder>> create(
        adapter: FastAdapter<Item>
    ): SelectExtension<Item> = adapter.getSelectExtension()
}

/**
 * The select extension's selectWithItemUpdate under the name the image picker gives it: a tapped
 * item is bound again, so its selection mark follows; one item is selected at a time.
 */
var SelectExtension<*>.isMultiSelect: Boolean
    get() = selectWithItemUpdate
    set(value) {
        selectWithItemUpdate = value
    }

typealias GridSpacingItemDecoration = SpacingItemDecoration

/** Any item of a FastAdapter list. */

fun <Item : com.mikepenz.fastadapter.GenericItem> FastAdapter<Item>.setOnLongClickListener(
    listener: (View?, com.mikepenz.fastadapter.IAdapter<Item>, Item, Int) -> Boolean
) {
    onLongClickListener = listener
}

