package unnamed

data class ProductItemEntity(
    val isLocked: Boolean = false,
    val name: String? = null,
    val productId: String = "0",
    val originalPrice: String? = null,
    val currentPrice: String? = null,
    val availableAfterAds: Boolean = false,
) {
    companion object {

        /**
         * One shared all-default instance, built on first use; productId defaults to "0".
         */
        private val default by lazy { ProductItemEntity() }

        fun getDefault(): ProductItemEntity {
            return default
        }
    }

}
