/*
 * Loads the payment config on construction and creates orders, publishing results through
 * LiveData. Each call launches in viewModelScope and returns its Job. On Result.Failure the
 * exception's localized message goes to message instead of to a callback.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TreasureViewModel(
    private val repository: CreateOrderUseCase,
    private val configSource: GetPaymentConfig,
) : BaseViewModel() {
    val paymentConfig = MutableLiveData<PaymentConfig>()

    init {
        loadPaymentConfig()
    }

    /**
     * success receives the order data cast to T, or null if the cast fails; on Result.Failure it
     * is not called.
     */
    fun <T : PaymentInfo> checkOut(
        productId: String,
        buyNum: Int,
        success: (T?) -> Unit,
    ): Job {
        return viewModelScope.launch {
            val result = repository(CreateOrderUseCase.CreateOrderParams(productId, buyNum))
            if (result is Result.Success) {
                @Suppress("UNCHECKED_CAST")
                success(result.data as? T)
            } else if (result is Result.Failure) {
                message.value = result.exception.localizedMessage
            }
        }
    }

    fun loadPaymentConfig(): Job {
        return viewModelScope.launch {
            val result = configSource()
            if (result is Result.Success) {
                // Each successful load overwrites paymentConfig, so observers see the latest
                // config.
                paymentConfig.value = result.data
            } else if (result is Result.Failure) {
                message.value = result.exception.localizedMessage
            }
        }
    }
}

/** Creates the order for [productId] paid with method [payType] (1 Alipay, 2 WeChat, 3 QQ). */
fun <T : PaymentInfo> TreasureViewModel.createOrder(
    productId: String,
    payType: Int,
    success: (T?) -> Unit,
): Job = checkOut(productId, payType, success)
