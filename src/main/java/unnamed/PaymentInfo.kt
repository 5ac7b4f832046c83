package unnamed

/**
 * An order created on the server, in the shape its payment SDK takes.
 */
sealed class PaymentInfo {
    /** Alipay: the signed order string for PayTask.payV2. */
    data class Alipay(val orderInfo: String) : PaymentInfo()

    /** WeChat Pay: the fields of a PayReq. */
    data class WeChat(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val packageValue: String,
        val nonceStr: String,
        val timeStamp: String,
        val sign: String,
    ) : PaymentInfo()

    /** QQ wallet: the fields of a PayApi request. */
    data class QQ(
        val appId: String,
        val bargainorId: String,
        val tokenId: String,
        val pubAcc: String,
        val nonce: String,
        val sig: String,
    ) : PaymentInfo()
}
