/*
 * Maps ProductData to Product: a VipData becomes a Product.Vip with its id, name, price and
 * original price copied over.
 */
package unnamed

import com.mellarel.painterspace.data.datas.ProductData

class ProductDataMapper : Mapper<ProductData, Product>() {

    override fun mapItem(entity: ProductData): Product {
        return when (entity) {
            is ProductData.VipData -> {
                Product.Vip(
                    entity.productId,
                    entity.productName,
                    entity.price,
                    entity.originPrice
                )
            }
        }
    }

    override fun reverseMap(item: Product): ProductData {
        // Only the forward direction is supported; any call throws IllegalArgumentException.
        throw IllegalArgumentException("This method should not be used")
    }
}
