package unnamed

/**
 * Orders, the VIP product and the VIP state, from the server.
 */
interface PaymentRepository2 {
    suspend fun fetchPayment(payWay: String, id: Int): Result<PaymentInfo>

    suspend fun checkPaid(): Result<Boolean>

    suspend fun fetchVipProduct(): Result<Product.Vip>

    /**
     * The same as [checkPaid]: whether the user is VIP.
     */
    suspend fun checkVip(): Result<Boolean> = checkPaid()
}
