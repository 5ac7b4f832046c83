/*
 * Keeps a twelve-slot colour palette, a template list and the current user for a drawing screen.
 * Templates are read synchronously when the model is built. The palette is then filled from the
 * source under the "palette_creation" key, and the user loads after that. When the model is
 * cleared, the palette is written back under the same key.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DrawPaletteViewModel(
    private val paletteSource: PaletteDataSource,
    private val paletteStore: PaletteStore,
    resultSource: PaletteResultSource,
    private val userSource: UserDataSource,
) : BaseViewModel() {
    val palette = MutableLiveData<List<Int?>>()
    val templates: LiveData<List<DrawPalette>?>
    val user = MutableLiveData<UserInfo>()

    init {
        val templateResult = resultSource.runSync()
        templates = when (templateResult) {
            is Result.Success -> templateResult.data
            is Result.Failure -> {
                // If the template read fails, its error text goes to message and templates holds a
                // null list.
                message.value = templateResult.exception.localizedMessage
                MutableLiveData(null)
            }
        }
        viewModelScope.launch {
            // Every slot starts as null, so a stored list shorter than twelve leaves its trailing
            // slots empty; indices from the source must stay within 0..11.
            val tempPalette = ArrayList<Int?>(12).apply {
                for (i in 0..11) {
                    add(null)
                }
            }
            paletteSource.execute("palette_creation").forEachIndexed { index, id ->
                tempPalette[index] = id
            }
            palette.value = tempPalette

            loadUser()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled once onCleared runs, so the save is launched in
        // GlobalScope.
        GlobalScope.launch {
            palette.value?.let {
                paletteStore.execute(
                    PaletteStore.SaveParams(
                        "palette_creation",
                        it
                    )
                )
            }
        }
    }

    private suspend fun loadUser() {
        runUseCase(
            block = {
                userSource()
            },
            onSuccess = {
                user.value = it
            }
        )
    }

    fun reloadUser() = viewModelScope.launch {
        loadUser()
    }
}
