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

/** [mapper] applied to [data]. */
fun <E, T> EntityMapper.map(data: E, mapper: AbstractListMapper<E, T>): T = mapper.mapItem(data)

/** Creates an order for [productId] paid with method [quantity] (1 Alipay, 2 WeChat, 3 QQ). */
suspend fun PaymentRepository2.createOrder(productId: String, quantity: Int): Result<PaymentInfo> =
    fetchPayment(productId, quantity)

suspend fun PaymentRepository2.getVipProduct(): Result<Product> = fetchVipProduct()

/** The text a toast shows for a message of the view model. */
fun stringOf(message: String): CharSequence = message

/** The avatar store that signing out empties. */
typealias Saver = AvatarRepo

suspend fun Saver.save() = invalidateCache()
