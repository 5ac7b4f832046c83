package unnamed

import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/** The adapter's click listener under the name some screens use. */
var <Item : GenericItem> FastAdapter<Item>.onClickHandler: ((View?, IAdapter<Item>, Item, Int) -> Boolean)?
    get() = onClickListener
    set(value) {
        onClickListener = value
    }
