package unnamed

import kotlin.coroutines.CoroutineContext

class GetVipProductUseCase(
    dispatcher: CoroutineContext,
    private val productRepository: PaymentRepository2,
    private val ready: CoroutineDispatcherProvider
) : UseCase<Unit, Result<Product>>(dispatcher) {
    override suspend fun run(params: Unit?): Result<Product> {
        // ready is invoked first, and the product is fetched only after that call returns.
        ready()
        return productRepository.getVipProduct()
    }
}
