/*
 * Holds the image picker's screen state as LiveData. Each load function launches in
 * viewModelScope, sets loadState first, then passes a repository call and a result setter to
 * runUseCase. loadAllImages and loadCategoryImages both write into images, and the state they
 * leave behind decides what backToCategories does.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ImagePickViewModel(
    val imageRepository: ImageRepository,
    val categoryRepository: FetchItemsUseCase,
    val categoryImageRepository: FetchCategoryImagesUseCase
) : BaseViewModel() {

    val selectedImage: MutableLiveData<Photo> = MutableLiveData()
    val loadState: MutableLiveData<UiState> = MutableLiveData()
    val images: MutableLiveData<List<Photo>> = MutableLiveData()
    val categories: MutableLiveData<List<Album>> = MutableLiveData()



    /**
     * Categories load under the Idle state, so going back afterwards starts nothing.
     */
    fun loadAllCategories() = viewModelScope.launch {
        loadState.value = UiState.Idle
        runUseCase({ categoryRepository.execute() },
            { categories.value = it })
    }

    fun loadAllImages() = viewModelScope.launch {
        // Loading stays set after the call, so a later backToCategories reloads categories and
        // returns true.
        loadState.value = UiState.Loading
        runUseCase({ imageRepository.execute() }, { images.value = it })
    }

    fun loadCategoryImages(category: Album) = viewModelScope.launch {
        // The chosen Album is kept in the state, and its id selects which images are fetched.
        loadState.value = UiState.CategorySelected(category)
        runUseCase({ categoryImageRepository.execute(category.id) },
            { images.value = it })
    }

    /**
     * Returns true only when it starts a category reload, that is after loadAllImages or
     * loadCategoryImages. Returns false in Idle or before any load has set a state.
     */
    fun backToCategories() = when (loadState.value) {
        UiState.Loading -> {
            loadAllCategories()
            true
        }
        UiState.Idle -> false
        is UiState.CategorySelected -> {
            loadAllCategories()
            true
        }
        null -> false
    }

    /**
     * The when in backToCategories covers every subtype plus null, so a new state must be handled there.
     */
    sealed class UiState {
        object Loading : UiState()
        object Idle : UiState()
        class CategorySelected(val category: Album) : UiState()
    }
}
