/*
 * Backs the home screen by loading banners, sections, categories with their pictures and the
 * current user into LiveData, paging more pictures per category on demand, and finding or creating
 * the local entity that editing opens. picturesByKey is the shared store: loadHomeInfo fills it,
 * requestMorePictures appends to it, and getPictures and findPicture read it. All of them go
 * through getOrPut, so a LiveData handed out early is the same one filled later. Failures go to
 * errorMessage or to the caller's callbacks. Construction starts the home and user loads, then
 * runs first-launch user setup and initial data.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainViewModel(
    private val repository: HomeRepository,
    private val userRepository: GetPicturesUseCase,
    private val localStore: LocalStore,
    private val settingsStore: SettingsStore,
    private val taskRepository: ItemUseCase,
    private val pictureRepository: FetchFillDb,
    private val tagRepository: LoadByNameUseCase,
    pageInfoSource: PageInfoSource,
    saveLaunchPageInfoToLocal: SaveLaunchPageInfoToLocal,
    private val userInfoUseCase: GetUser,
    private val localUserRepository: DataLoadUseCase,
    initLocalUserUseCase: InitLocalUserUseCase,
    initialDataUseCase: InitialDataUseCase,
) : BaseViewModel() {

    val banners = MutableLiveData<List<Banner>>()
    val sections = MutableLiveData<List<HomeFunctionEntity>>()

    val categories = MutableLiveData<List<Category>>()
    /**
     * Keyed by category id. Insertion order decides which category findPicture searches first.
     */
    private val picturesByKey = LinkedHashMap<String, MutableLiveData<List<RemotePicture>>>()

    val userState = MutableLiveData<GetUser.Result?>()
    val messages = SingleLiveEvent<String>()

    fun launchLoadHomeInfo() = viewModelScope.launch {
        loadHomeInfo()
    }

    // Starts the load in the view model scope and returns its job without waiting for it.
    private suspend fun loadHomeInfo() = viewModelScope.launch {
        val response = repository()
        if (response is Result.Success) {
            banners.value = response.value.banners
            sections.value = response.value.sections
            categories.value = response.value.categories.map {
                Category(it.id, it.name)
            }
            // Each category's LiveData is overwritten with the response's pictures, so pages
            // appended earlier by requestMorePictures are replaced.
            for (categorySection in response.value.categories) {
                userRepository.markFinished(categorySection.id)
                picturesByKey.getOrPut(categorySection.id) {
                    MutableLiveData()
                }.value = categorySection.pictures
            }
        } else if (response is Result.Failure) {
            // On failure only sections is cleared, while banners and categories keep whatever they
            // last held.
            sections.value = emptyList()
            errorMessage.value = response.exception.localizedMessage
        }
        // Runs after the response is handled, whether it succeeded or failed.
        runUseCaseWithCallbacks(
            { pictureRepository() },
            {
            }
        )
    }

    private suspend fun loadUser() {
        val result = userInfoUseCase()
        if (result is Result.Success) {
            userState.value = result.value
        } else if (result is Result.Failure) {
            errorMessage.value = result.exception.localizedMessage
        }
    }

    fun setLanguage(v: String) {
        localStore.setLanguage(v)
    }

    /**
     * loadUser finishes before the home load is started.
     */
    fun reloadInfoUser() = viewModelScope.launch {
        loadUser()
        loadHomeInfo()
    }

    fun reloadLocalUser() = viewModelScope.launch {
        // If no user result has been loaded yet, the safe call skips copy and userState stays
        // null.
        userState.value = userState.value?.copy(
            user = localUserRepository()
        )
    }

    fun requestMorePictures(
        categoryId: String,
        onFinished: () -> Unit,
        onNoMore: () -> Unit,
    ) = viewModelScope.launch {
        val livePictures = picturesByKey.getOrPut(categoryId) {
            MutableLiveData()
        }
        val result = userRepository(GetPicturesUseCase.Params(categoryId))
        if (result is Result.Success) {
            val newPictures = result.value
            // Appends rather than replaces, so 20 shown plus 10 fetched gives 30. An empty page
            // means the category has no more, so onNoMore runs before onFinished.
            if (newPictures.isNotEmpty()) {
                livePictures.value = livePictures.value.orEmpty().toMutableList() + newPictures
            } else {
                onNoMore()
            }
            onFinished()
        } else if (result is Result.Failure) {
            errorMessage.value = result.exception.localizedMessage
            // onFinished runs on both the success and the failure path.
            onFinished()
        }
    }

    fun requireTitle(categoryId: String): String {
        val category = categories.value?.firstOrNull { it.id == categoryId }
        val name = category?.name
        // Throws IllegalArgumentException when categories are not loaded yet or hold no category
        // with this id.
        return requireNotNull(name)
    }

    fun hasFeature(feature: String) = settingsStore.hasFeature(feature)

    fun enterEditScreen(
        picture: RemotePicture,
        onSuccess: (LocalPictureEntity) -> Unit,
        onError: (String) -> Unit,
    ) = viewModelScope.launch {
        // An existing local entity for this picture id is reused. A new one is created only when
        // the lookup succeeds with null, and a failed lookup reports its error without creating
        // one.
        val local = tagRepository(picture.id)
        if (local is Result.Success) {
            val existingTask = local.value
            if (existingTask != null) {
                onSuccess(existingTask)
                return@launch
            }
            val newTask = taskRepository(picture)
            if (newTask is Result.Success) {
                onSuccess(newTask.value)
            } else if (newTask is Result.Failure) {
                onError(newTask.exception.localizedMessage.toString())
            }
        } else if (local is Result.Failure) {
            onError(((local).exception.localizedMessage.toString()))
            return@launch
        }
    }

    /**
     * Returns the first match across all categories, or null when no loaded list holds the id.
     */
    fun findPicture(pictureId: String): RemotePicture? =
        picturesByKey.values
            .asSequence()
            .mapNotNull { it.value }
            .flatten()
            .find { it.id == pictureId }

    /**
     * Creates an empty LiveData on first request, so a category can be observed before its
     * pictures arrive.
     */
    fun getPictures(categoryId: String): LiveData<List<RemotePicture>> = picturesByKey.getOrPut(categoryId) {
        MutableLiveData()
    }

    init {
        viewModelScope.launch {
            // The home and user loads start concurrently.
            val homeTask = async {
                loadHomeInfo()
            }
            val userTask = async {
                loadUser()
            }
            homeTask.await()
            userTask.await()
            val user = userState.value?.user
            if (user != null) {
                // For a user whose from field is blank, the local user is initialised and
                // userState refreshed. reloadLocalUser launches its own coroutine, so it may still
                // be running when initialDataUseCase is called.
                if (user.from.isBlank()) {
                    initLocalUserUseCase()
                    reloadLocalUser()
                }
            }
            // Runs whether or not a user was loaded.
            initialDataUseCase(InitialDataUseCase.Params())
        }
    }
}
