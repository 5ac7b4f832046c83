/*
 * Holds the VIP screen's state. On creation it starts three separate loads in viewModelScope: the
 * user, the VIP product and the payment config. Each success is published to its own LiveData, and
 * each failure posts its localized message. The loads run concurrently, so their results can
 * arrive in any order, and each load can be called again to refresh.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VipViewModel(
    private val userRepository: GetUser,
    private val productRepository: GetVipProductUseCase,
    private val userSession: FetchFillDb,
    private val paymentStore: ClearCacheUseCase,
    private val paymentConfigRepository: GetPaymentConfig,
) : BaseViewModel() {

    val userLiveData = MutableLiveData<GetUser.Result>()

    val vipProductLiveData = MutableLiveData<Product.Info>()

    val paymentConfigLiveData = MutableLiveData<PaymentConfig>()

    init {
        loadUser()
        fetchVipProduct()
        loadPaymentConfig()
    }

    fun loadPaymentConfig() = viewModelScope.launch {
        when (val result = paymentConfigRepository()) {
            is Result.Success -> {
                paymentConfigLiveData.value = result.value
            }
            is Result.Failure -> {
                message.value = result.exception.localizedMessage
            }
        }
    }

    fun fetchVipProduct() = viewModelScope.launch {
        when (val result = productRepository()) {
            is Result.Success -> {
                // A success whose value isn't a Product.Info posts null instead of failing.
                vipProductLiveData.value = result.value as? Product.Info
            }
            is Result.Failure -> {
                message.value = result.exception.localizedMessage
            }
        }
    }

    fun loadUser() = viewModelScope.launch {
        when (val result = userRepository()) {
            is Result.Success -> {
                userLiveData.value = result.value
            }
            is Result.Failure -> {
                message.value = result.exception.localizedMessage
            }
        }
    }

    /**
     * GlobalScope keeps this running after the view model is cleared. The cache clear finishes
     * before the user session call starts.
     */
    fun clearCurrentUser() = GlobalScope.launch {
        paymentStore()
        userSession()
    }
}
