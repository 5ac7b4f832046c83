/*
 * A ListAdapter that calls onLoadMore as reads approach the end of the list, and when an empty
 * list replaces a non-empty one. Every in-range getItem call checks the distance from the end.
 * Because that check repeats, onLoadMore can fire many times for one page and must tolerate
 * repeated calls.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 一个基于 [ListAdapter] 的扩展 adapter, 在读取接近列表末尾的条目时通过 [onLoadMore] 加载更多数据.
 *
 * 状态恢复策略为 [RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY], 列表为空时不恢复状态.
 *
 * @param prefetchDistance 预加载距离.
 * @param onLoadMore 当它被调用时, 就应该加载更多数据, 该方法会在满足条件时执行.
 * @param diffCallback 用于计算列表差异的工具类.
 * @param VH 当前 adapter 绑定的 [RecyclerView.ViewHolder]
 */
abstract class PagingListAdapter<Entity, VH : RecyclerView.ViewHolder>(
    private val prefetchDistance: Int,
    private val onLoadMore: () -> Unit,
    diffCallback: DiffUtil.ItemCallback<Entity>,
) : ListAdapter<Entity, VH>(diffCallback) {

    init {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun maybeLoadMore(position: Int) {
        // For example, with 20 items and prefetchDistance 5, position 15 gives 5 and triggers a
        // load, while position 14 gives 6 and does not.
        val fromBack = itemCount - position
        if (fromBack <= prefetchDistance) {
            onLoadMore()
        }
    }

    fun checkEmptyList(list: List<Entity>?) {
        val count = itemCount
        val pageSize = list?.size ?: 0
        // A null list counts as empty. Submitting an empty list to an already empty adapter
        // triggers nothing.
        if (count > 0 && pageSize == 0) {
            onLoadMore()
        }
    }

    public override fun getItem(position: Int): Entity? {
        // Out-of-range positions return null without triggering a load.
        if (!(position in 0 until itemCount)) return null

        maybeLoadMore(position)
        return super.getItem(position)
    }

    /**
     * 当前已有数据而提交空列表时触发 [onLoadMore].
     */
    override fun submitList(list: List<Entity>?) {
        // This runs before super.submitList, so itemCount still reflects the list currently shown.
        checkEmptyList(list)
        super.submitList(list)
    }

    /**
     * 当前已有数据而提交空列表时触发 [onLoadMore].
     */
    override fun submitList(list: List<Entity>?, commitCallback: Runnable?) {
        checkEmptyList(list)
        super.submitList(list, commitCallback)
    }
}
