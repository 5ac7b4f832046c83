/*
 * A list item that inflates ItemAvatarBinding without attaching it to the parent; its view type is
 * the layout id and its identifier starts at 10.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mellarel.painterspace.app.avatar.R

class LayoutItem : BindingItem<ItemAvatarBinding>() {
    override var identifier: Long = 10L
    override val type: Int = R.layout.item_avatar
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemAvatarBinding {
        return ItemAvatarBinding.inflate(inflater, parent, false)
    }
}
