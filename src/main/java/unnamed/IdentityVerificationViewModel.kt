package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sends a real-name record and loads the one the server already holds.
 */
class IdentityVerificationViewModel(
    private val getVerificationStatus: GetVerificationStatusUseCase,
    private val submitVerification: SubmitVerificationUseCase,
) : ViewModel() {

    private val _currentIdentity = MutableLiveData<IdentityInfo?>()

    /** The record last submitted. */
    val currentIdentity: LiveData<IdentityInfo?> = _currentIdentity

    private val _submitResult = MutableLiveData<OneShotValue<Result<IdentityVerificationResult>>>()

    val submitResult: LiveData<OneShotValue<Result<IdentityVerificationResult>>> = _submitResult

    private val _identityResult = MutableLiveData<Result<IdentityInfo?>>()

    /** The record the server holds; a success without one when it holds none. */
    val identityResult: LiveData<Result<IdentityInfo?>> = _identityResult

    fun submit(identity: IdentityInfo) {
        _currentIdentity.value = identity
        viewModelScope.launch {
            _submitResult.value = OneShotValue(submitVerification(identity))
        }
    }

    fun loadIdentity() {
        viewModelScope.launch {
            _identityResult.value = getVerificationStatus(Unit)
        }
    }
}

/** Loads the real-name record the server holds. */
typealias GetVerificationStatusUseCase = UserFetchUseCase

/** Sends a real-name record to the server. */
typealias SubmitVerificationUseCase = FetchUseCase2
