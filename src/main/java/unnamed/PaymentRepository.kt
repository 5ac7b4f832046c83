package unnamed

import java.io.File

/**
 * Each operation except syncOrders reports failure as a Result value. syncOrders returns nothing,
 * so callers get no outcome from it.
 */
interface PaymentRepository {
    fun observeOrders(
        coroutineScope: CoroutineScopeLike,
        userId: Long,
        pageSize: Int,
    ): PagedEntity<TopicItemEntity>

    fun observeStatus(
        coroutineScope: CoroutineScopeLike,
    ): PagedEntity<TopicItem>

    suspend fun fetchOrder(orderId: Long): Result<TopicItem>

    suspend fun cancelOrder(orderId: Long): Result<Unit>

    suspend fun retryOrder(orderId: Long): Result<Unit>

    suspend fun refundOrder(orderId: Long): Result<Unit>

    suspend fun syncOrders()

    suspend fun downloadFile(url: String): Result<File>

    suspend fun purchaseItem(productId: Long, itemName: String): Result<Unit>
}
