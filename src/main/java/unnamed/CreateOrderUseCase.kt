/*
 * Creates a payment order from a product id and quantity. run throws IllegalArgumentException for
 * null params, calls the injected dispatcher, then returns the repository's createOrder result
 * unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CreateOrderUseCase(
    coroutineContext: CoroutineContext,
    private val orderRepository: PaymentRepository2,
    private val dispatcher: CoroutineDispatcherProvider
) : UseCase<CreateOrderUseCase.CreateOrderParams, a30<PaymentInfo>>(coroutineContext) {
    override suspend fun run(createOrderParams: CreateOrderParams?): a30<PaymentInfo> {
        requireNotNull(createOrderParams)
        // Runs the dependent use case with its default parameters first; its result is not used
        dispatcher()
        return orderRepository.createOrder(
            productId = createOrderParams.productId,
            quantity = createOrderParams.quantity
        )
    }

    class CreateOrderParams(
        val productId: String,
        val quantity: Int,
    ) {
        companion object {
        }
    }
}
