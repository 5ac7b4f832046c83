/*
 * Backs a drawing screen by exposing the palette and tool LiveData, the current color and the
 * brush and eraser widths, and by loading and saving a drawing. The selected palette is derived
 * through switchMap over the palette list, where a default palette is picked and its empty
 * swatches are filled from stored values. Saving records the current palette and color, then saves
 * the bitmap under creationId. openCreation sets creationId and each successful save replaces it,
 * so later saves reuse that id. Source failures are posted to message.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class DrawViewModel(
    private val creationRepository: CreationRepository,
    private val bitmapSaver: SaveBitmapUseCase,
    private val keyValueStore: GetItemIdsUseCase,
    private val defaultPalette: DefaultPaletteUseCase,
    private val creationUpdater: CreationUpdater,
    paletteSource: PaletteResultSource,
    toolSource: ToolListSource
) : BaseViewModel() {

    var creationId: Long? = null
        private set
    val currentPalette = MutableLiveData<DrawPalette>()
    val currentColor = MutableLiveData(Color.BLACK)
    var brushWidth = 10f
    var eraserWidth = 25f
    /**
     * On failure the error text goes to message and a LiveData holding null is used, so observers
     * still receive a value.
     */
    val selectedPalette = when(val result = paletteSource.run()) {
        is Result.Success -> result.value.switchMap { selectPalette(it) }
        is Result.Failure -> message.run {
            value = result.exception.localizedMessage
            MutableLiveData(null)
        }
    }
    val tools: LiveData<ToolItem?> = when(val result = toolSource.run()) {
        is Result.Success -> result.value
        is Result.Failure -> message.run {
            value = result.exception.localizedMessage
            MutableLiveData(null)
        }
    }

    fun createTools() = tools

    /**
     * The default selection applies only while currentPalette is unset and the default has a
     * palette id; otherwise the first palette that is neither custom nor locked is chosen, or null
     * if none is.
     */
    private fun selectPalette(list: List<DrawPalette>): LiveData<DrawPalette?> {
        val selection = defaultPalette.run()
        val paletteId = selection?.paletteId
        val result = MutableLiveData<DrawPalette?>()

        return if (currentPalette.value == null && selection != null && paletteId != null) {
            val match = list.find { it.id == paletteId }

            // The default color is applied even when no palette in the list matches paletteId, in
            // which case the result holds null.
            currentColor.value = selection.color
            // The swatches are filled in a coroutine, so the returned LiveData starts empty and
            // receives the copied palette once the stored colors arrive.
            if (match != null && match.swatches.isEmpty()) {
                viewModelScope.launch {
                    // 12 slots filled by position; slots left empty are dropped
                    val colors = MutableList<Int?>(12) { null }
                    keyValueStore.run("palette_creation").forEachIndexed { index, color ->
                        colors[index] = color
                    }
                    result.value = match.copy(swatches = colors.filterNotNull().map { ColorFormatter.format(it) })
                }
                result
            } else {
                result.value = match
                result
            }
        } else {
            result.value = list.find { it.isCustom.not() && it.isLocked.not() }
            result
        }
    }

    fun saveBitmap(
        bitmap: Bitmap,
        @ColorInt color: Int,
        onSaved: (SavedBitmap) -> Unit,
    ) = viewModelScope.launch {
        currentPalette.value?.run {
            // The palette id and current color are stored before the bitmap save begins, and this
            // happens whether or not that save succeeds.
            creationUpdater.run(CreationUpdater.Input(id, currentColor.value!!))
        }
        runUseCaseWithCallbacks(
            block = {
                bitmapSaver(
                    SaveBitmapUseCase.SaveBitmapInput(
                        creationId,
                        bitmap,
                        color
                    )
                )
            },
            onSuccess = {
                yield()
                creationId = it.id
                onSaved(it)
            }
        )
    }

    fun openCreation(
        id: Long?,
        onSuccess: (Bitmap, Int) -> Unit,
        onFailure: () -> Unit
    ) {
        // The id is stored before loading, so it stays set even when the load fails; a null id
        // reports failure at once without a lookup.
        creationId = id
        if (id != null) {
            viewModelScope.launch {
                when (val result = creationRepository.run(id)) {
                    is Result.Success -> with(result.value) {
                        onSuccess(bitmap, labels)
                    }
                    is Result.Failure -> message.run {
                        value = result.exception.localizedMessage
                        onFailure()
                    }
                }
            }
        } else {
            onFailure()
        }
    }
}
