/*
 * Keeps the draw list in LiveData: construction loads it and, on the main dispatcher, prepares and
 * refreshes drawUseCase. NonCancellable detaches that coroutine from viewModelScope, so clearing
 * the view model doesn't cancel it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

class StudioViewModel(
    val repository: DrawRepository,
    val drawDao: DrawDao,
    val drawUseCase: DrawUseCase,
) : BaseViewModel() {

    val draws = MutableLiveData<List<Draw>>()

    init {
        loadDraws()
        viewModelScope.launch(Dispatchers.Main + NonCancellable) {
            drawUseCase.prepare()
            drawUseCase.refresh()
        }
    }

    fun loadDraws() = viewModelScope.launch {
        draws.value = repository.load()
    }

    fun delete(id: Long) = viewModelScope.launch {
        // Reloads the list through the second callback passed to runUseCaseWithCallbacks.
        runUseCaseWithCallbacks({
            drawDao.delete(id)
        }, {
            loadDraws()
        })
    }
}
