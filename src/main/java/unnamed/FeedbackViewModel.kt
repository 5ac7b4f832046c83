/*
 * Sends a contact form in viewModelScope and publishes the use case result to resultLiveData; each
 * call launches its own coroutine.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FeedbackViewModel(
    private val repository: SendContactFormUseCase,
) : BaseViewModel() {

    val resultLiveData = ValueHolder<DataResult<Unit>>()

    fun sendFeedback(name: String, email: String?) = viewModelScope.launch {
        resultLiveData.set(repository.invoke(SendContactFormUseCase.ContactFormParams(name, email)))
    }
}
