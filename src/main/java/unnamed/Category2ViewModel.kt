package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A sub-category (subject) page: its banner and its pictures, loaded a page at a time.
 */
class Category2ViewModel(
    private val repository: PictureCategoryRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val subjectId = MutableLiveData<Long>()

    private val pagination = MutableLiveData<PaginationEntity<RemotePicture>>()

    private val banner = subjectId.switchMap { repository.observeBanner(it).asLiveData() }

    private var selectedKey: String? = null

    fun paginationLiveData(): LiveData<PaginationEntity<RemotePicture>> = pagination

    /** The subject's banner image; null until its first page has come. */
    fun filterLiveData(): LiveData<String?> = banner

    fun selectItem(key: String) {
        selectedKey = key
    }

    /**
     * Starts paging the subject [id]; a page recreated with the same id keeps what is loaded.
     */
    fun loadCategory(id: Long) {
        if (subjectId.value == id) return
        subjectId.value = id
        pagination.value = repository.pagination(viewModelScope, dispatcher, id)
    }
}
