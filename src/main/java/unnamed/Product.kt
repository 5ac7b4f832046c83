/*
 * Products form a closed hierarchy. Info holds the shown fields, and Vip is the one concrete
 * product here.
 */
package unnamed

/**
 * What the user can buy.
 */
sealed class Product {
    abstract class Info : Product() {
        abstract val id: String
        abstract val name: String
        /**
         * Prices are kept as display strings.
         */
        abstract val price: String
        abstract val originalPrice: String
    }

    /**
     * The VIP membership.
     */
    data class Vip(
        override val id: String,
        override val name: String,
        override val price: String,
        override val originalPrice: String,
    ) : Info()
}
