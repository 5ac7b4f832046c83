/*
 * Loads creation types through the use case into LiveData, once on construction and again on every
 * refresh call.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CreationViewModel(
    private val repository: GetCreationTypesUseCase
) : BaseViewModel() {
    private val mutableCreationTypes = MutableLiveData<Result<List<CreationType>>>()
    val creationTypes: LiveData<Result<List<CreationType>>> = mutableCreationTypes

    init {
        refreshCreationTypes()
    }

    fun refreshCreationTypes() {
        viewModelScope.launch {
            val result = repository()
            // Each finished call overwrites the value, so with overlapping refreshes the last one
            // to finish wins.
            mutableCreationTypes.value = result
        }
    }
}
