/*
 * Holds palette and picture state for a view: a nine-slot custom palette, a recent-colour history
 * of at most nine entries, the user, and the loaded picture's id and render mode. Palettes load
 * when the view model is built. A coroutine then restores both palette lists from pictureStore and
 * fetches the user. Call loadPicture before redraw or saveBitmap, because both read pictureId.
 * Both lists are written back when the view model is cleared.
 */
package unnamed

import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PictureViewModel(
    loadPalettes: LoadPalettesUseCase,
    val pictureStore: PaletteDataSource,
    val settingsStore: PaletteStore,
    val pictureInfoSource: LoadByNameUseCase,
    val pictureSource: LoadStringUseCase,
    val bitmapSaver: SaveLocalPictureUseCase,
    val dataSource: DataSource,
    val userRepository: UserDataSource
) : BaseViewModel() {
    lateinit var pictureId: String
        private set
    lateinit var renderMode: RenderMode
    val palettes: LiveData<List<PaletteEntity>>
    val currentPalette: MutableList<Int?>
    val paletteHistory = mutableListOf<Int>()
    val user = MutableLiveData<UserInfo>()

    init {
        palettes = when (val result = loadPalettes()) {
            is Result.Success -> result.value
            is Result.Failure -> {
                message.value = result.error.localizedMessage
                MutableLiveData(null)
            }
        }
        // Nine null slots. A stored custom palette overwrites the slots by position, and any slot
        // it does not reach stays null.
        currentPalette = MutableList(9) { null }

        viewModelScope.launch {
            // Clearing first means the restored history replaces any colours added before this
            // coroutine ran.
            paletteHistory.clear()
            paletteHistory.addAll(
                pictureStore("palette_history").toColorList()
            )
            pictureStore("palette_custom")
                .forEachIndexed { index, itemId -> currentPalette[index] = itemId }

            loadUser()
        }
    }

    fun setPaletteColor(index: Int, @ColorInt color: Int) {
        currentPalette[index] = color
    }

    fun addToHistory(@ColorInt color: Int) {
        // Keeps the history unique and capped at nine, with the newest colour last. With nine
        // colours stored, adding a new one first drops index 0. Re-adding a colour already present
        // only moves it to the end.
        if (paletteHistory.indexOf(color) != -1) paletteHistory.remove(color)
        if(paletteHistory.size == 9) paletteHistory.removeAt(0)
        paletteHistory.add(color)
        require(paletteHistory.size <= 9)
    }

    fun loadPicture(
        id: String,
        onLoaded: (Background) -> Unit,
        onPictureId: (String) -> Unit
    ) = viewModelScope.launch {
        // Set before the load, so redraw and saveBitmap use this id even if the load fails.
        pictureId = id
        when (val result = pictureSource(id)) {
            is Result.Success -> {
                renderMode = if (result.value is Background.Layer) RenderMode.LAYER else RenderMode.PURE
                onLoaded(result.value)
            }
            is Result.Failure -> errorMessage.value = result.error.localizedMessage
        }

        runUseCase(
            { pictureInfoSource(id) },
            onSuccess@{
                // The callback fires only for non-null info. For null, the lambda returns without
                // calling it.
                onPictureId(it?.pictureId ?: return@onSuccess)
            },
        )
    }

    public override fun onCleared() {
        super.onCleared()
        EmptyCoroutineScope.launch {
            // These are the same keys init reads, so the next instance restores these lists.
            settingsStore(PaletteStore.SaveParams("palette_history", paletteHistory))
            settingsStore(PaletteStore.SaveParams("palette_custom", currentPalette))
        }
    }

    fun loadUser() = viewModelScope.launch {
        when (val result = userRepository()) {
            is Result.Success -> user.value = result.value
            is Result.Failure -> message.value = result.error.localizedMessage
        }
    }

    fun redraw(onRedrawn: (Background) -> Unit) = viewModelScope.launch {
        // dataSource runs for the current picture before the picture is reloaded and passed to
        // onRedrawn.
        runUseCase({ dataSource(pictureId) })
        runUseCase({ pictureSource(pictureId) }, { onRedrawn(it) })
    }

    fun saveBitmap(background: Background, onSaved: () -> Unit) = viewModelScope.launch {
        bitmapSaver(SaveLocalPictureUseCase.SaveParams(pictureId, background))
        onSaved()
    }

}
