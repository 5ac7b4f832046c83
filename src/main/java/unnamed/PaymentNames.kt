package unnamed

/** The QQ app id the payment config carries (as its price description id). */
val PaymentConfig.qqAppId: String
    get() = priceDescriptionId

/** The QQ app id kept for the QQ wallet. */
fun MainRefreshStore.getToken(): String = token

fun MainRefreshStore.setToken(value: String) {
    token = value
}

typealias MainThreads = MainThread

/** Runs [block] on the main thread, later. */
fun MainThread.post(block: () -> Unit) {
    mainHandler.post(block)
}
