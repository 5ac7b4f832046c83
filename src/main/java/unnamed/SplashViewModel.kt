package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs startup work as soon as it is created: first initTask, then the global config use case.
 */
class SplashViewModel(
    private val repository: SplashRepository,
    useCase: GlobalConfigUseCase,
    private val initTask: InitTask,
) : BaseViewModel() {
    val liveData = MutableLiveData<Unit>()

    init {
        viewModelScope.launch {
            initTask.invoke()
            try {
                useCase.invoke(Unit)
                // Unit on success and null on failure, so an observer can tell the two outcomes
                // apart.
                liveData.value = Unit
            } catch (e: Exception) {
                liveData.value = null
            }
        }
    }

    suspend fun loadData(): RemoteConfig {
        return repository.invoke()
    }
}
