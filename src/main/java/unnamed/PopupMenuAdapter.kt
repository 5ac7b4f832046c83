/*
 * Binds a list of PopupMenuSection to a sectioned RecyclerView, with one header per section
 * followed by its entries. Regular entries use the library item layout through ActionViewHolder.
 * PopupMenuCustomItem entries report their own view type, which is inflated as a layout into
 * PlainViewHolder. Each item holder gives the entry's viewBoundCallback the dismiss callback and
 * its view. A click runs the entry's callback, then selectionCallback if dismissOnSelect is set.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.github.zawadz88.materialpopupmenu.R
import unnamed.PopupMenuModel.PopupMenuCustomItem
import unnamed.PopupMenuModel.PopupMenuEntry
import unnamed.PopupMenuModel.PopupMenuItem
import unnamed.PopupMenuModel.PopupMenuSection

@SuppressLint("RestrictedApi")
class PopupMenuAdapter(
    private val items: List<PopupMenuSection>,
    private val selectionCallback: () -> Unit
) : SectionedAdapter<PopupMenuAdapter.HeaderViewHolder, PopupMenuAdapter.ItemViewHolder>() {
    init {
        // Items have no stable ids, so positions alone identify them.
        setHasStableIds(false)
    }

    override fun getGroupCount(): Int = items.size

    override fun getChildCount(groupPosition: Int): Int =
        items[groupPosition].entries.size

    /**
     * Custom entries return their own type, which createItemViewHolder inflates as a layout; all
     * other entries fall back to the base type.
     */
    override fun getItemType(groupPosition: Int, childPosition: Int): Int {
        val viewBinder = items[groupPosition].entries[childPosition]
        return if (viewBinder is PopupMenuCustomItem) {
            viewBinder.type
        } else {
            super.getItemType(groupPosition, childPosition)
        }
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.mpm_popup_menu_section_header, parent, false)
        )

    // -2 marks a regular menu item; any other view type is the layout resource of a custom item
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == -2) {
            ActionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mpm_popup_menu_item, parent, false),
                selectionCallback
            )
        } else {
            PlainViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false),
                selectionCallback
            )
        }

    override fun bindHeader(holder: HeaderViewHolder, headerPosition: Int) {
        // The title is hidden with GONE when absent. The divider only separates sections, so the
        // first header never shows one.
        val popupMenuSection = items[headerPosition]
        if (popupMenuSection.title != null) {
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.text = popupMenuSection.title
        } else {
            holder.titleView.visibility = View.GONE
        }
        holder.dividerView.visibility = if (headerPosition == 0) View.GONE else View.VISIBLE
    }

    override fun bindItem(holder: ItemViewHolder, headerPosition: Int, childPosition: Int) {
        // The click listener is set on every bind, so a recycled holder drops the listener of the
        // entry it showed before.
        val viewBinder = items[headerPosition].entries[childPosition]
        holder.bind(viewBinder)
        holder.itemView.setOnClickListener {
            viewBinder.callback()
            if (viewBinder.dismissOnSelect) {
                selectionCallback()
            }
        }
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.mpm_popup_menu_section_header_label)
        val dividerView: View = view.findViewById(R.id.mpm_popup_menu_section_separator)
    }

    /**
     * bind is CallSuper: overrides must call it so the entry's viewBoundCallback gets the dismiss
     * callback and the current view.
     */
    abstract class ItemViewHolder(
        view: View,
        private val clickCallback: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        @CallSuper
        open fun bind(viewBinder: PopupMenuEntry) {
            viewBinder.viewBoundCallback.setCallback(clickCallback)
            viewBinder.viewBoundCallback.attachView(itemView)
        }
    }

    class PlainViewHolder(view: View, clickCallback: () -> Unit) : ItemViewHolder(view, clickCallback)

    class ActionViewHolder(view: View, clickCallback: () -> Unit) : ItemViewHolder(view, clickCallback) {
        val titleView: TextView = view.findViewById(R.id.mpm_popup_menu_item_label)
        val iconView: AppCompatImageView = view.findViewById(R.id.mpm_popup_menu_item_icon)
        val badgeView: AppCompatImageView = view.findViewById(R.id.mpm_popup_menu_item_nested_icon)

        override fun bind(viewBinder: PopupMenuEntry) {
            // Assumes a PopupMenuItem; any other entry makes this cast throw ClassCastException.
            viewBinder as PopupMenuItem
            when {
                // titleText, when set, takes precedence over title.
                viewBinder.titleText != null -> titleView.text = viewBinder.titleText
                else -> titleView.text = viewBinder.title
            }
            // The icon shows if either a resource or a drawable is given. The drawable is set
            // second and replaces the resource, and a tint of 0 leaves the tint list unchanged.
            if (viewBinder.iconRes != 0 || viewBinder.iconDrawable != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(viewBinder.iconRes)
                if (viewBinder.iconDrawable != null) {
                    iconView.setImageDrawable(viewBinder.iconDrawable)
                }
                if (viewBinder.iconTint != 0) {
                    iconView.supportImageTintList = ColorStateList.valueOf(viewBinder.iconTint)
                }
            } else {
                iconView.visibility = View.GONE
            }
            // A text colour of 0 means no override, so the view keeps its current colour.
            if (viewBinder.textColor != 0) {
                titleView.setTextColor(viewBinder.textColor)
            }

            // badgeView shows the nested icon only when isBadgeVisible is true.
            badgeView.visibility = if(viewBinder.isBadgeVisible) View.VISIBLE else View.GONE

            super.bind(viewBinder)
        }
    }
}
