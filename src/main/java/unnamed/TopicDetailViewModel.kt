/*
 * Holds the state for one topic screen: the topic, two paged lists of its items, and actions on
 * single items. withTopic sets topicId and publishes the topic, so it must run before either load
 * method, because both pass topicId to the paging use case. Each paged source is built once, kept
 * in its property, and handed to the caller's block on that call and on every later call. Item
 * actions go through runUseCaseWithCallbacks, and the refreshed flag links refresh to onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import java.io.File
import kotlinx.coroutines.launch

class TopicDetailViewModel constructor(
        private val topicRepository: GetTopic,
        private val pagingProvider: LoadTopicUseCase,
        private val dataRefresher: ClearTopicItemCache,
        private val likeRepository: LikeTopicItem,
        private val unlikeRepository: UnlikeTopicItem,
        private val deleteRepository: DeleteTopicItem,
        private val shareRepository: ShareRepository
) : BaseViewModel() {

    /**
     * Stays 0 until withTopic runs, so a source loaded before that is built with id 0.
     */
    var topicId: Long = 0
        private set

    var trendingSource: LiveData<PagedList<TopicItemEntity>>? = null
        private set

    var newestSource: LiveData<PagedList<TopicItemEntity>>? = null
        private set

    private val topicResult = MutableLiveData<Result<TopicItem>>()

    /**
     * Observers are notified only when a value differs from the previous one, so calling withTopic
     * again with an equal result does not notify them again.
     */
    val distinctTopicResult = topicResult.distinctUntilChanged()

    private var refreshed: Boolean = false

    var page: Int = 1

    fun loadTrendingSource(block: (LiveData<PagedList<TopicItemEntity>>) -> Unit) =
        viewModelScope.launch {
            // Once a list is cached it is reused, so a later change to topicId does not reach this
            // source. Paging errors are forwarded to message as their localized text.
            val data = trendingSource
                    ?: pagingProvider.load(LoadTopicUseCase.Params(viewModelScope, topicId, 1))
                            .also {
                                trendingSource = it.pagedList
                                it.error.observeForever { error ->
                                    message.value = error.localizedMessage
                                }
                            }.pagedList
            block.invoke(data)
        }

    fun loadNewestSource(block: (LiveData<PagedList<TopicItemEntity>>) -> Unit) =
        viewModelScope.launch {
            // Works like the trending loader, but passes 2 as the last Params argument and keeps
            // its own cache.
            val data = newestSource
                    ?: pagingProvider.load(LoadTopicUseCase.Params(viewModelScope, topicId, 2))
                            .also {
                                newestSource = it.pagedList
                                it.error.observeForever { error ->
                                    message.value = error.localizedMessage
                                }
                            }.pagedList
            block.invoke(data)
        }

    fun withTopic(id: Long, topic: TopicItem?) {
        // The id of a passed topic takes precedence over id; when topic is null, id is used both
        // for topicId and for the fetch.
        topicId = topic?.id ?: id
        viewModelScope.launch {
            // A supplied topic is wrapped in Result.Success without calling the repository.
            topicResult.value = topic?.let { Result.Success(it) } ?: topicRepository.invoke(id)
        }
    }

    fun refresh(onComplete: () -> Unit) = viewModelScope.launch {
        dataRefresher.invoke()
        // Set only after the clear finishes, so that onCleared skips a second clear.
        refreshed = true
        onComplete()
    }

    fun deleteImage(itemId: Long, onDeleted: () -> Unit) = viewModelScope.launch {
        runUseCaseWithCallbacks(
                block = { deleteRepository.invoke(itemId) },
                onFinally = { onDeleted() }
        )
    }

    fun likeTopic(itemId: Long) = viewModelScope.launch {
        runUseCaseWithCallbacks(block = { likeRepository.invoke(itemId) })
    }

    fun unlikeTopic(itemId: Long) = viewModelScope.launch {
        runUseCaseWithCallbacks(block = { unlikeRepository.invoke(itemId) })
    }

    fun shareImage(imageUrl: String, onShared: (File) -> Unit, onDone: () -> Unit) =
            viewModelScope.launch {
                // The File produced by the share use case goes to onShared through onSuccess, and
                // onDone is passed as onFinally.
                runUseCaseWithCallbacks(
                        block = { shareRepository.invoke(imageUrl) },
                        onSuccess = { onShared(it) },
                        onFinally = { onDone() }
                )
            }

    // Clears the cached topic items unless a refresh has already done so;
    // runs outside viewModelScope because that scope is cancelled here.
    public override fun onCleared() {
        super.onCleared()
        if (!refreshed) {
            EmptyCoroutineScope.launch {
                dataRefresher.invoke()
            }
        }
    }
}
