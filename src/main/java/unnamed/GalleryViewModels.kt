package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.launch

/**
 * The gallery screen: which tab it opens on.
 */
class GalleryViewModel : BaseViewModel() {

    private var selectSecondTab = false

    fun shouldSelectSecondTab() = selectSecondTab

    fun setShouldSelectSecondTab(select: Boolean) {
        selectSecondTab = select
    }
}

/**
 * The works of the gallery tabs, one paged list per gallery type, and the works the user selected.
 */
class AvatarGalleryViewModel(
    private val fetcher: GalleryFetcher
) : BaseViewModel() {

    private val lists = mutableMapOf<Int, LiveData<PagedList<Photo>>>()

    val selectedIds = mutableSetOf<Long>()

    fun photos(galleryType: Int): LiveData<PagedList<Photo>> = lists.getOrPut(galleryType) {
        val entity = fetcher.runSync(GalleryFetcher.Params(viewModelScope, galleryType))
        entity.error.observeForever { message.value = it.localizedMessage }
        entity.pagedList
    }

    fun select(id: Long) {
        selectedIds += id
    }

    fun deselect(id: Long) {
        selectedIds -= id
    }
}

/**
 * The upload page: the banners to upload to and the upload limit.
 */
class UploadViewModel(
    private val getUploads: GetUploadsUseCase
) : BaseViewModel() {

    val uploadInfo = MutableLiveData<UploadEntity>()

    fun load() = viewModelScope.launch {
        runUseCase({ getUploads.execute() }, { uploadInfo.value = it })
    }
}

/**
 * Loads the upload page from the server.
 */
class GetUploadsUseCase(
    context: kotlin.coroutines.CoroutineContext,
    private val repository: PainterApi,
    private val dispatcher: CoroutineDispatcherProvider
) : UseCase<Unit, Result<UploadEntity>>(context) {

    override suspend fun load(params: Unit?): Result<UploadEntity> {
        dispatcher()
        return repository.getUploadInfo()
    }
}

/**
 * The topics, page by page.
 */
class TopicViewModel(
    repository: PaymentRepository
) : BaseViewModel() {

    private val topics = repository.observeTopics(viewModelScope)

    val pagedList: LiveData<PagedList<TopicItem>> = topics.pagedList

    init {
        topics.error.observeForever { message.value = it.localizedMessage }
    }

    fun observe(owner: androidx.lifecycle.LifecycleOwner, block: (String) -> Unit) =
        observeMessage(owner, block)
}
