package unnamed

/**
 * Orders, the VIP product and the VIP check on the server.
 */
interface PaymentRepository2 {
    /** Creates an order for [payWay] (the product id) paid with method [id] (1 Alipay, 2 WeChat, 3 QQ). */
    suspend fun fetchPayment(payWay: String, id: Int): Result<PaymentInfo>

    suspend fun checkPaid(): Result<Boolean>

    suspend fun fetchVipProduct(): Result<Product.Vip>

    suspend fun createOrder(productId: String, quantity: Int): Result<PaymentInfo> =
        fetchPayment(productId, quantity)

    suspend fun getVipProduct(): Result<Product> = fetchVipProduct()

    suspend fun checkVip(): Result<Boolean> = checkPaid()
}
