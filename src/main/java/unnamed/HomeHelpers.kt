package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mikepenz.fastadapter.GenericItem

/*
 * Helpers of the home page.
 */

typealias Logger = ErrorLogger

/** The switch for membership (VIP) offers, set by the channel. */
class FeatureFlags(private val supportInfo: SupportInfo) {
    fun isEnabled(): Boolean = supportInfo.isEnabled
}

/**
 * The screen that holds the bottom navigation bar; its height is what [PictureNavigator.requestCode]
 * gives, as the picture lists read it for their bottom padding.
 */
typealias BottomBarHost = PictureNavigator

fun BottomBarHost.bottomBarHeight(): Int = requestCode

fun Context.dpToPx(dp: Int): Int = DensityUtils.dpToPxInt(this, dp.toFloat())

/**
 * A pager of fragments whose pages past the neighbours of the current one give up their state.
 */
abstract class BasePagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

object Preferences {
    fun of(context: Context): SharedPreferences = PrefsUtils.getPreferences(context)
}

object TitleFormatter {
    /** A tab title on one line. */
    fun format(title: String): String = title.replace('\n', ' ').trim()
}

object ImageTransitions {
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}

object NavTransitions {
    fun defaultOptions(): NavOptions = NavAnimations.defaultNavOptions()
}

object RecyclerViews {
    /** The banner pager's inner list: no glow at its ends. */
    fun configure(recyclerView: RecyclerView) {
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

object RecyclerScroll {
    fun scrollToItem(recyclerView: RecyclerView, item: GenericItem) {
        val adapter = recyclerView.adapter as? FastAdapter<*> ?: return
        val position = adapter.getPosition(item.identifier)
        if (position >= 0) recyclerView.smoothScrollToPosition(position)
    }
}

object Observers {
    fun <T> observe(fragment: Fragment, liveData: LiveData<T>, block: (T?) -> Unit) {
        liveData.observe(fragment.viewLifecycleOwner) { block(it) }
    }

    fun <T> observeNonNull(fragment: Fragment, liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observe(fragment.viewLifecycleOwner) { it?.let(block) }
    }
}

/*
 * FastAdapter calls under the names the home page uses.
 */

fun <Item : GenericItem> FastAdapter<Item>.setOnItemClick(
    listener: (v: View?, adapter: IAdapter<Item>, item: Item, position: Int) -> Boolean,
) {
    onClickListener = listener
}

fun <Item : GenericItem> com.mikepenz.fastadapter.FastAdapter.Companion.of(adapter: IAdapter<Item>): FastAdapter<Item> =
    with(adapter)

fun <Item : GenericItem> FastAdapter<Item>.getItemAt(position: Int): Item? = getItem(position)

/** Selects the items [predicate] accepts and deselects the others. */
fun <Item : GenericItem> FastAdapter<Item>.selectOnly(predicate: (Item) -> Boolean) {
    for (position in 0 until itemCount) {
        val item = getItem(position) ?: continue
        item.isSelected = predicate(item)
    }
    notifyAdapterDataSetChanged()
}

fun <Item : GenericItem> ItemAdapter<Item>.setItems(items: List<Item>) {
    set(items)
}

fun <Item : GenericItem> ItemAdapter<Item>.addItems(items: List<Item>) {
    add(items)
}

fun CharSequence?.toNonNull(): CharSequence = this ?: ""

/** Marks the cell as the chosen picture: its download marks are hidden. */
fun ImageItem.setSelected(value: Boolean) {
    selected = value
}

fun dimenToPxInt(context: Context, dp: Int): Int = DensityUtils.dimenToPxInt(context, dp)
