/*
 * Binds one palette entry to a badge row in a RecyclerView: the title shows the entry name, the
 * title style and dot follow the item's selection, and a lock icon shows while the entry is locked
 * and not hidden. A full bind sets all of this, while a bind carrying the BadgeChange payload only
 * restyles, so a selection change can refresh a row without touching its text or icon.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.picture.R

class BadgeItem(val item: PaletteEntity, var hidden: Boolean = false) :
    AbstractItem<BadgeItem.BadgeViewHolder>() {
    private val layoutId = R.layout.palette_badge_item

    /**
     * The layout id doubles as the view type, so every badge row shares one view type and can be
     * recycled for any other badge.
     */
    override val type: Int get() = layoutId

    override val layoutRes: Int get() = layoutId

    override fun getViewHolder(v: View) = BadgeViewHolder(v)

    override fun bindView(holder: BadgeViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        // Partial bind: payloads other than BadgeChange are ignored, and the early return leaves
        // title and icon as the last full bind set them.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it == BadgeChange) {
                    updateBadgeStyle(holder)
                }
            }
            return
        }

        holder.title.text = item.name

        updateBadgeStyle(holder)

        // Unlocked entries, or any with hidden set, show no icon; otherwise the icon tells
        // ad-unlockable entries apart from plainly locked ones.
        if (item.isUnlock || hidden) {
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.visibility = View.VISIBLE
            if (item.unlockableByAds) {
                holder.icon.setImageResource(R.drawable.badge_ad_lock)
            } else {
                holder.icon.setImageResource(R.drawable.badge_lock)
            }
        }
    }

    private fun updateBadgeStyle(holder: BadgeViewHolder) {
        if (isSelected) {
            TextViewCompat.setTextAppearance(holder.title, R.style.PaletteBadgeSelected)
        } else {
            TextViewCompat.setTextAppearance(holder.title, R.style.PaletteBadge)
        }
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // selection changes.
        holder.dot.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    // Payload that only refreshes the selection style
    object BadgeChange

    class BadgeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title = v.findViewById<TextView>(R.id.d)
        val dot = v.findViewById<View>(R.id.u)
        val icon = v.findViewById<ImageView>(R.id.q)
    }
}
