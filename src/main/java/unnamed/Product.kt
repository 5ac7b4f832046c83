package unnamed

/**
 * A product the user can buy, with its prices as the server shows them.
 */
sealed class Product(
    val id: String,
    val name: String,
    val price: String,
    val originalPrice: String,
) {
    /** The VIP membership. */
    class Vip(id: String, name: String, price: String, originalPrice: String) :
        Product(id, name, price, originalPrice)
}
