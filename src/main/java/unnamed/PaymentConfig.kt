/*
 * Holds on/off flags for each payment method and a price description id.
 */
package unnamed

/**
 * Which payment methods the purchase screens offer.
 */
data class PaymentConfig(
    val isAliPayEnable: Boolean,
    val isAliPayH5Enable: Boolean,
    val isWeChatEnable: Boolean,
    val priceDescriptionId: String,
    val isQqPayEnable: Boolean = true,
) {
    val isAliOn: Boolean
        get() = isAliPayEnable

    val isWeChatOn: Boolean
        get() = isWeChatEnable

    /**
     * Defaults to true, so QQ pay stays on unless the constructor is given false.
     */
    val isQqOn: Boolean
        get() = isQqPayEnable
}
