/*
 * Turns the server's order data into the form the chosen payment app's client takes. There is one
 * sealed subtype per app. The mapper fills each subtype field for field, and its exhaustive when
 * covers the three server cases.
 */
package unnamed

import com.mellarel.painterspace.data.datas.PaymentData

/**
 * An order, as the chosen payment app takes it.
 */
sealed class PaymentInfo {
    data class Alipay(val orderInfo: String) : PaymentInfo()

    data class WeChat(
        val appId: String,
        val partnerId: String,
        val prepayId: String,
        val packageValue: String,
        val nonceStr: String,
        val timeStamp: String,
        val sign: String,
    ) : PaymentInfo()

    data class QQ(
        val appId: String,
        val bargainorId: String,
        val tokenId: String,
        val pubAcc: String,
        val nonce: String,
        val sig: String,
    ) : PaymentInfo()
}

/**
 * Maps the server's order answer to a [PaymentInfo].
 */
class Resources2 : AbstractListMapper<PaymentData, PaymentInfo>() {
    override fun mapItem(item: PaymentData): PaymentInfo = when (item) {
        is PaymentData.Alipay -> PaymentInfo.Alipay(item.payStr)
        is PaymentData.WeChat -> with(item) {
            // packageX supplies the package field, and the arguments are positional, so their
            // order must match the WeChat constructor.
            PaymentInfo.WeChat(appid, partnerid, prepayid, packageX, noncestr, timestamp, sign)
        }
        is PaymentData.Qq -> with(item) { PaymentInfo.QQ(appId, bargainorId, tokenId, pubAcc, nonce, sign) }
    }
}
