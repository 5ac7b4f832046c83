package unnamed

data class ProductItemEntity(
    val isLocked: Boolean = false,
    val name: String? = null,
    val productId: String = "0",
    val originalPrice: String? = null,
    val currentPrice: String? = null,
    val availableAfterAds: Boolean = false,
) {
    /** A dress-up part's product: a VIP part is locked, a diamond part is had after an ad. */
    constructor(isVip: Boolean, isDiamond: Boolean) : this(isLocked = isVip, availableAfterAds = isDiamond)

    /** Opens the membership screen ([isLocked]). */
    val isPaid: Boolean get() = isLocked

    /** Unlocked by a rewarded ad ([availableAfterAds]). */
    val isRemovable: Boolean get() = availableAfterAds

    companion object {

        /**
         * One shared all-default instance, built on first use; productId defaults to "0".
         */
        @get:JvmName("defaultInstance")
        private val default by lazy { ProductItemEntity() }

        fun getDefault(): ProductItemEntity {
            return default
        }
    }

}
