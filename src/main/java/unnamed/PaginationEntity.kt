/*
 * Bundles a paged list flow, a load-state flow and load and refresh callbacks, and exposes both
 * flows as LiveData built lazily on first access. observe attaches lifecycle-bound observers to
 * both and forwards each emission to the given callbacks.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.flow.Flow

data class PaginationEntity<Entity>(
    val flow: Flow<List<Entity>>,
    val state: Flow<State>,
    val load: () -> Unit,
    val refresh: (() -> Unit)?,
) {

    sealed interface State {

        object Idle : State

        object Loading : State

        object Loaded : State

        class Error(val throwable: Throwable) : State

        object Refreshing : State

        class Failed(val throwable: Throwable) : State
    }

    /**
     * Lazy so one LiveData is built and reused; asLiveData collects the flow only while it has
     * active observers.
     */
    private val entitiesLazy = lazy {
        flow.asLiveData()
    }

    /**
     * Repeated states are dropped; Error and Failed are plain classes, so two of them with the
     * same throwable still count as different.
     */
    private val stateLazy = lazy {
        state.asLiveData().distinctUntilChanged()
    }

    val entitiesLiveData
        get() = entitiesLazy.value

    val stateLiveData
        get() = stateLazy.value

    interface Subscription

    /**
     * Observers register in the returned object's init, entities first; every call adds new
     * observers, so observing twice with one owner delivers each value twice.
     */
    fun observe(
        owner: LifecycleOwner,
        onEntities: (entities: List<Entity>) -> Unit,
        onState: (state: State) -> Unit
    ): Subscription = object : Subscription {
        init {
            entitiesLiveData.observe(owner) {
                notifyEntities(onEntities, it)
            }
            stateLiveData.observe(owner) {
                notifyState(onState, it)
            }
        }
    }

    private fun notifyEntities(
        m: (entities: List<Entity>) -> Unit,
        entities: List<Entity>,
    ) {
        m.invoke(entities)
    }

    private fun notifyState(
        m: (state: State) -> Unit,
        state: State,
    ) {
        m.invoke(state)
    }
}
