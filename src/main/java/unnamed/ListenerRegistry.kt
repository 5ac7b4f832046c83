/*
 * Keeps a list of a Host's listeners with no duplicates and sends attach and detach notifications
 * to each one in the order added, passing the owner and, on attach, its current state.
 */
package unnamed

/**
 * 侦听器注册机制
 *
 * 特点为
 *      1. 提供添加侦听器方法
 *      2. 提供侦听器回调方法
 *
 * @param owner 侦听器注册机制拥有者
 */
class ListenerRegistry(
    private val owner: Host
) {
    private val listeners = mutableListOf<Host.Listener>()

    /**
     * 添加侦听器
     */
    fun addListener(listener: Host.Listener) {
        // contains compares with equals, so a listener equal to one already registered is stored
        // once and notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 通知所有侦听器已与拥有者分离
     */
    fun notifyListenersDetached() {
        val iter = listeners.iterator()
        while (iter.hasNext()) {
            val item = iter.next()
            item.onDetached(owner)
        }
    }

    /**
     * 通知所有侦听器已与拥有者绑定，并传入拥有者的当前状态
     */
    fun notifyListenersAttached() {
        for (listener in listeners) {
            listener.onAttached(
                owner,
                owner.state
            )
        }
    }
}
