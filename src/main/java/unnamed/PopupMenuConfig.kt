package unnamed

import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * The settings a popup menu is built from: its style, where it opens against its anchor, and its
 * sections ([item]) of entries ([SectionConfig.entry]).
 */
class PopupMenuConfig {
    @StyleRes
    private var style = 0
    private var gravity = Gravity.NO_GRAVITY
    private val sections = mutableListOf<PopupMenuModel.PopupMenuSection>()

    fun style(@StyleRes res: Int) {
        style = res
    }

    fun gravity(value: Int) {
        gravity = value
    }

    fun item(block: SectionConfig.() -> Unit) {
        sections += SectionConfig().apply(block).build()
    }

    fun build(): PopupMenuBuilder =
        PopupMenuBuilder(style, 0, sections, 0, null, null).also { it.dropDownGravity = gravity }

    /**
     * One section of the menu.
     */
    class SectionConfig {
        private val entries = mutableListOf<PopupMenuModel.PopupMenuEntry>()

        fun entry(block: EntryConfig.() -> Unit) {
            entries += EntryConfig().apply(block).build()
        }

        fun build() = PopupMenuModel.PopupMenuSection(null, entries)
    }

    /**
     * One entry drawn from a layout; [binder] receives its view once bound.
     */
    class EntryConfig {
        @LayoutRes
        private var layout = 0
        private var binder: (View) -> Unit = {}

        fun layout(@LayoutRes res: Int) {
            layout = res
        }

        fun binder(block: (View) -> Unit) {
            binder = block
        }

        fun build() =
            PopupMenuModel.PopupMenuCustomItem(layout, ViewActionHandler { _, view -> binder(view) })
    }
}

/**
 * Builds a popup menu from the settings [block] makes.
 */
fun createPopupMenu(block: PopupMenuConfig.() -> Unit): PopupMenuBuilder = buildConfig(block)
