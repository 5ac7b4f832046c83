package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.annotation.UiThread
import androidx.appcompat.view.ContextThemeWrapper
import com.github.zawadz88.materialpopupmenu.R

/**
 * Each showPopup builds a new window from this configuration. Only the latest one is kept for
 * dismiss and callbacks.
 */
class PopupMenuBuilder(
    @StyleRes private val style: Int,
    private val width: Int,
    private val sections: MutableList<PopupMenuModel.PopupMenuSection>,
    private val cornerRadius: Int,
    private val backgroundColor: Int?,
    private val dividerColor: Int?,
) {

    private var popup: PopupMenuWindow? = null

    private var viewBoundCallback: (() -> Unit)? = null

    /**
     * Where the menu opens against its anchor, as a [android.view.Gravity] value.
     */
    var dropDownGravity: Int = android.view.Gravity.NO_GRAVITY

    /**
     * 在主线程中关闭弹出菜单
     *
     * 此函数使用@UiThread注解，表明它应该在UI线程中被调用
     * 如果弹出菜单尚未显示，则不做任何操作
     */
    @UiThread
    fun dismiss() {
        this.popup?.dismiss()
    }

    /**
     * 解析样式资源ID
     *
     * @param context 应用的上下文环境，用于获取样式属性
     * @return 如果当前样式已定义，则返回；否则从主题属性中解析，解析不到时返回默认样式资源ID
     */
    fun resolveStyle(context: Context): Int {
        // A style of 0 means unset. The theme attribute is tried next, then the library default.
        if (style != 0) return style
        val typedArray = context.obtainStyledAttributes(
            intArrayOf(R.attr.materialPopupMenuStyle)
        )
        val res = typedArray.getResourceId(
            0, R.style.Widget_MPM_Menu
        )
        // Recycled once the id is read. The array must not be touched after this.
        typedArray.recycle()
        return res
    }

    /**
     * 设置回调函数，并同步给当前的弹出菜单
     *
     * @param callback 可空的无参数Lambda函数
     */
    fun setCallback(callback: (() -> Unit)?) {
        // Stored so that a popup shown later also receives the callback.
        this.viewBoundCallback = callback
        this.popup?.setOnDismissListener(callback)
    }

    /**
     * Sets the callback run when the menu closes; see [setCallback].
     */
    fun callback(callback: (() -> Unit)?) = setCallback(callback)

    /**
     * 显示弹出菜单
     *
     * @param context 弹出菜单显示的上下文
     * @param anchor 锚点视图，弹出菜单将与此视图对齐显示
     */
    @UiThread
    fun showPopup(context: Context, anchor: View) {
        val style = resolveStyle(context)
        // Wrapping the context makes the popup's views inflate with the resolved style.
        val newContext = ContextThemeWrapper(context, style)
        val menu = PopupMenuWindow(
            context = newContext,
            menuWidth = width,
            cornerRadius = cornerRadius,
            backgroundColor = backgroundColor,
            dividerColor = dividerColor,
            dropDownGravity = dropDownGravity
        )
        menu.setAdapter(
            PopupMenuAdapter(this.sections) {
                menu.dismiss()
            }
        )
        menu.anchorTo(anchor)
        menu.show()
        // This replaces the previous reference. An older window still on screen is no longer
        // reachable through this builder.
        this.popup = menu
        // Reapplies a callback that was set before any popup existed.
        this.setCallback(this.viewBoundCallback)
    }

    /**
     * 表示一个弹出菜单条目，可以是项目或自定义视图。
     *
     * 此抽象类是两种弹出菜单条目的基类：PopupMenuItem和PopupMenuCustomItem。
     * 它们共享一个公共的callback和dismissOnSelect属性，用于处理点击事件。
     *
     * @property callback 当条目被点击时调用的回调函数。
     * @property dismissOnSelect 决定条目被点击后，弹出菜单是否应该关闭。
     * @property viewBoundCallback 视图绑定回调。
     */
    abstract class PopupMenuEntry(
        open val callback: (() -> Unit)?,
        open val dismissOnSelect: Boolean,
        open val viewBoundCallback: ViewActionHandler?
    )

    /**
     * 表示一个自定义的弹出菜单项
     *
     * @property layoutResId 自定义视图的布局资源ID
     * @property viewBoundCallback 自定义视图绑定时的回调，用于视图的初始化和绑定
     * @property callback 当此项被选中时执行的回调函数
     * @property dismissOnSelect 指示此项被选中后是否自动关闭弹出菜单
     */
    data class PopupMenuCustomItem(
        @LayoutRes val layoutResId: Int,
        override val viewBoundCallback: ViewActionHandler?,
        override val callback: (() -> Unit)?,
        override val dismissOnSelect: Boolean
    ) : PopupMenuEntry(callback, dismissOnSelect, viewBoundCallback) {

    }

    /**
     * 表示一个默认的弹出菜单项
     *
     * @property label 菜单项的文本标签
     * @property labelRes 菜单项文本标签的资源ID
     * @property labelColor 菜单项文本的颜色
     * @property icon 菜单项的图标资源ID
     * @property iconDrawable 菜单项图标的Drawable对象
     * @property iconColor 菜单项图标的颜色
     * @property hasNestedItems 标识此菜单项是否包含子菜单项
     * @property viewBoundCallback 视图绑定回调，用于处理视图绑定事件
     * @property callback 菜单项被点击时的回调函数
     * @property dismissOnSelect 指示选择菜单项后是否应自动关闭弹出菜单
     */
    data class PopupMenuItem(
        var label: CharSequence? = null,
        var labelRes: Int = 0,
        var labelColor: Int = 0,
        var icon: Int = 0,
        var iconDrawable: Drawable? = null,
        var iconColor: Int = 0,
        var hasNestedItems: Boolean = false,
        override var viewBoundCallback: ViewActionHandler? = null,
        override var callback: (() -> Unit)? = null,
        override var dismissOnSelect: Boolean = false
    ) : PopupMenuEntry(callback, dismissOnSelect, viewBoundCallback) {

    }

    /**
     * 带有可选标题的弹出菜单部分。
     *
     * @property title 可选的标题，用于描述此部分菜单的内容或目的。
     * @property items 弹出菜单中的单个条目列表，这些条目将在此部分展示。
     */
    data class PopupMenuSection(
        val title: CharSequence?,
        val items: List<PopupMenuEntry>?,
    ) {
    }
}
