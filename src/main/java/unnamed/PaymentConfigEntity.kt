/*
 * Holds which payment channels are switched on, along with the QQ app id; toString prints every
 * field.
 */
package unnamed

data class PaymentConfigEntity(
    val isWeChatOn: Boolean,
    val isQqOn: Boolean,
    val isAliOn: Boolean,
    val qqAppId: String
) {

    override fun toString() =
        "PaymentConfigEntity(isWeChatOn=${isWeChatOn}, isQqOn=${isQqOn}, isAliOn=${isAliOn}, qqAppId=${qqAppId})"
}
