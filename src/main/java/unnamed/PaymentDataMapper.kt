package unnamed

import com.mellarel.painterspace.data.datas.PaymentData

/**
 * Maps the server's order answer to the [PaymentInfo] its SDK takes.
 */
class PaymentDataMapper : AbstractListMapper<PaymentData, PaymentInfo>() {
    override fun mapItem(item: PaymentData): PaymentInfo = when (item) {
        is PaymentData.Alipay -> PaymentInfo.Alipay(item.payStr)
        is PaymentData.WeChat -> PaymentInfo.WeChat(
            appId = item.appid,
            partnerId = item.partnerid,
            prepayId = item.prepayid,
            packageValue = item.packageX,
            nonceStr = item.noncestr,
            timeStamp = item.timestamp,
            sign = item.sign,
        )
        is PaymentData.Qq -> PaymentInfo.QQ(
            appId = item.appId,
            bargainorId = item.bargainorId,
            tokenId = item.tokenId,
            pubAcc = item.pubAcc,
            nonce = item.nonce,
            sig = item.sign,
        )
    }
}

typealias Resources2 = PaymentDataMapper

/** [mapper] applied to [data]. */
fun <E, T> EntityMapper.map(data: E, mapper: AbstractListMapper<E, T>): T = mapper.mapItem(data)
