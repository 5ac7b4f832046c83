/*
 * Binds one upload banner entity to a list row. The image loads through Glide, the name fills the
 * label, canUpload decides whether the button is styled enabled or disabled, and galleryType picks
 * a start drawable for the label. The row's type equals its layout resource, so every such row
 * shares one view type.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.mellarel.painterspace.app.list.R

class ProductItem(var model: UploadBannerEntity) :
    BaseItemAdapter<ProductItem.ProductViewHolder>() {
    override val layoutRes = R.layout.list_item_upload_banner

    override val type: Int
        get() = layoutRes

    /**
     * Taken once from model.id at construction; assigning a new model later leaves it unchanged.
     */
    override var identifier: Long = model.id.toLong()

    override fun getViewHolder(view: View) = ProductViewHolder(view)

    override fun bindView(
        holder: ProductViewHolder,
        payloads: List<Any>,
    ) {
        super.bindView(holder, payloads)
        val context = holder.itemView.context
        Glide.with(context).load(model.imageUrl).apply(ImageRequestOptions.defaults())
            .into(holder.icon)
        holder.label.applyText(model.name)
        // Any value other than true gets the disabled styling with fixed literal colors.
        when (model.canUpload) {
            true -> {
                holder.button.isEnabled = true
                holder.button.setBackgroundTintList(
                    ColorResolver.resolve(
                        context,
                        com.mellarel.painterspace.app.list.R.color.upload_button_color
                    )
                        .toStateList()
                )
                holder.button.setTextColor(0xffffffff.toInt())
            }

            else -> {
                holder.button.isEnabled = false
                holder.button.setBackgroundTintList(("#F3F3F3".toColorInt()).toStateList())
                holder.button.setTextColor("#999999".toColorInt())
            }
        }
        // galleryType 2 or 1 selects a start drawable; any other value passes 0, which sets no
        // drawable.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            holder.label,
            when (model.galleryType) {
                2 -> R.drawable.upload_type_drawing
                1 -> R.drawable.upload_type_colouring
                else -> 0
            },
            0,
            0,
            0,
        )
    }

    /**
     * Looks up the three views once per inflated row so bindView can reuse them.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.V)
        val label: TextView = view.findViewById(R.id.D0)
        val button: MaterialButton = view.findViewById(R.id.m)
    }
}
