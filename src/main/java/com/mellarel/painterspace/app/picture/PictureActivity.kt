/*
 * Shows one picture for colouring in whichever of two editor views suits its background, and keeps
 * the two palette lists and the swatch panel in step with the chosen colour. The picture id comes
 * from the intent. The view model loads the picture and calls back showPicture, which picks the
 * editor and sets the shared editor field. Both editors read the colour through a ColorProvider
 * that returns the shared selectedColor. Each fill reports back to record the colour in the
 * history and save. Palettes arrive from the view model, are bound into the badge list, and a
 * selected badge fills the swatch panel, whose callbacks set selectedColor.
 */
package com.mellarel.painterspace.app.picture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlin.math.min
import unnamed.ActivityPictureBinding
import unnamed.Background
import unnamed.BadgeItem
import unnamed.ColorProvider
import unnamed.ColorSwatchPanel
import unnamed.FastAdapter
import unnamed.ImageSource
import unnamed.InjectableActivity
import unnamed.ItemAdapter
import unnamed.OnFillDownListener
import unnamed.PaletteEntity
import unnamed.PictureEditor
import unnamed.PictureViewModel
import unnamed.Toast2

/**
 * The colouring screen: shows the picture named by [EXTRA_PICTURE_ID], fills the tapped area with
 * the chosen colour, and saves the progress after each fill and when the screen is left.
 */
class PictureActivity : InjectableActivity(), ColorSwatchPanel.Listener {

    companion object {
        const val EXTRA_PICTURE_ID = "picture_id"

        /**
         * Ids of the two palettes built on the device; bindPalettes and selectPalette tell them
         * apart from the server's palettes by these ids.
         */
        private const val HISTORY_ID = "palette_history"
        private const val CUSTOM_ID = "palette_custom"

        /**
         * onCreate reads this extra through requireNotNull, so an intent built any other way
         * without it makes the screen throw at start.
         */
        fun createIntent(context: Context, pictureId: String): Intent =
            Intent(context, PictureActivity::class.java).putExtra(EXTRA_PICTURE_ID, pictureId)
    }

    /**
     * Must be set before viewModel is first read, because the viewModels factory lambda is only
     * run on that first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: PictureViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityPictureBinding
    private lateinit var swatchPanel: ColorSwatchPanel
    private val badgeAdapter = ItemAdapter<BadgeItem>()

    /**
     * The editor showing the picture; null until the picture is loaded.
     */
    private var editor: PictureEditor? = null

    /**
     * Null until a palette or swatch picks a colour; the editors read it at each fill, so a new
     * choice applies at the next tap without touching the editors.
     */
    private var selectedColor: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        swatchPanel = ColorSwatchPanel(binding.swatchPanel, this)

        // Both editors get the same listeners up front, since which one is shown is only known
        // once the picture has loaded.
        for (view in listOf<PictureEditor>(binding.solidView, binding.layerView)) {
            view.colorfulInterface = ColorProvider { selectedColor }
            view.onFillDownListener = OnFillDownListener { color ->
                viewModel.addToHistory(color)
                saveProgress()
            }
        }
        // The mode goes to both editors, so the one shown after a later load already has the
        // current mode.
        binding.toolView.onModeChanged = { mode ->
            binding.solidView.paintMode = mode
            binding.layerView.paintMode = mode
        }

        binding.undo.setOnClickListener {
            // Undo runs only on a loaded editor that can undo; saveProgress then refreshes both
            // buttons and stores the result.
            editor?.takeIf { it.canUndo }?.let { it.undo(); saveProgress() }
        }
        binding.redo.setOnClickListener {
            editor?.takeIf { it.canRedo }?.let { it.redo(); saveProgress() }
        }
        // Redraw sends a new background through showPicture, which may swap the visible editor and
        // replaces the editor field.
        binding.redraw.setOnClickListener { viewModel.redraw(::showPicture) }
        binding.close.setOnClickListener { finish() }
        binding.done.setOnClickListener {
            // Before the picture has loaded there is nothing to save and the tap does nothing; the
            // save screen opens only after the save completes.
            val picture = editor?.pictureBitmapToSave ?: return@setOnClickListener
            viewModel.saveBitmap(picture) {
                openSaveScreen(viewModel.pictureId)
                finish()
            }
        }

        val fastAdapter = FastAdapter.with(badgeAdapter)
        fastAdapter.onClickListener = { _, _, item, _ ->
            selectPalette(item)
            true
        }
        binding.paletteList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.paletteList.adapter = fastAdapter
        // A null palette list is bound as empty, so only the two local palettes show.
        viewModel.palettes.observe(this) { palettes -> bindPalettes(palettes.orEmpty()) }

        viewModel.observeMessage(this) { showMessage(it) }

        // The failure callback is empty, so if loading fails the editor stays null and undo, redo
        // and done do nothing.
        viewModel.loadPicture(requireNotNull(intent.getStringExtra(EXTRA_PICTURE_ID)), ::showPicture) {}
    }

    /**
     * The picture is stored each time the screen pauses, as well as after edits.
     */
    override fun onPause() {
        super.onPause()
        saveProgress()
    }

    private fun showMessage(message: String) {
        Toast2.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showPicture(background: Background) {
        // A Background.Layer goes to layerView and any other background goes to solidView; the
        // other view is hidden.
        val layered = background is Background.Layer
        binding.layerView.isVisible = layered
        binding.solidView.isVisible = !layered
        val view: PictureEditor = if (layered) binding.layerView else binding.solidView
        view.setPictureBitmap(background)
        // fitToFrame reads the drawable, so the chosen editor must be an ImageView for this cast
        // to succeed.
        fitToFrame(view as ImageView)
        editor = view
    }

    /**
     * Lays the editor out at its picture's own size and scales it as a whole to fit its frame, so
     * the editor gets each touch as a point of the picture.
     */
    private fun fitToFrame(view: ImageView) {
        // For example, a 2000×1000 picture in a 1000×800 frame is laid out at 2000×1000 and then
        // scaled by min(0.5, 0.8) = 0.5, so it shows at 1000×500.
        view.updateLayoutParams {
            width = view.drawable.intrinsicWidth
            height = view.drawable.intrinsicHeight
        }
        // The scale waits for the next layout, because the view's width and height only take the
        // new size once it has been laid out.
        view.doOnLayout {
            val frame = it.parent as View
            val scale = min(frame.width.toFloat() / it.width, frame.height.toFloat() / it.height)
            it.scaleX = scale
            it.scaleY = scale
        }
    }

    private fun saveProgress() {
        // The buttons are refreshed before the early return, so with no picture loaded both stay
        // disabled.
        binding.undo.isEnabled = editor?.canUndo == true
        binding.redo.isEnabled = editor?.canRedo == true
        val picture = editor?.pictureBitmapToSave ?: return
        viewModel.saveBitmap(picture) {}
    }

    /**
     * The recent colours and the user's own slots come first, then the server's palettes.
     */
    private fun bindPalettes(palettes: List<PaletteEntity>) {
        // The history palette is a snapshot of the recent colours, and the custom palette drops
        // empty (null) slots; selectPalette reads both again when they are picked.
        val local = listOf(
            PaletteEntity(HISTORY_ID, getString(R.string.palette_history), 0, viewModel.paletteHistory.toList(), false, true, false),
            PaletteEntity(CUSTOM_ID, getString(R.string.palette_custom), 0, viewModel.currentPalette.filterNotNull(), true, true, false)
        )
        // Badges are rebuilt on every update, so the earlier selection is carried over by palette
        // id.
        val selectedId = badgeAdapter.adapterItems.firstOrNull { it.isSelected }?.item?.id
        val items = (local + palettes).map { BadgeItem(it) }
        val kept = items.firstOrNull { it.item.id == selectedId }
        kept?.isSelected = true
        badgeAdapter.set(items)
        // If the earlier choice is gone, the first unlocked server palette is selected; with none,
        // nothing is selected and the swatch panel keeps its colours.
        if (kept == null) {
            badgeAdapter.adapterItems.firstOrNull { it.item.id !in setOf(HISTORY_ID, CUSTOM_ID) && it.item.isUnlock }
                ?.let { selectPalette(it) }
        }
    }

    /**
     * A locked palette stays unselected: the server marks it unlocked once the user may use it.
     */
    private fun selectPalette(badge: BadgeItem) {
        val palette = badge.item
        if (!palette.isUnlock) {
            showMessage(getString(R.string.palette_locked))
            return
        }
        // Only badges whose selection actually changes are redrawn, with the BadgeChange payload
        // passed for a partial update.
        badgeAdapter.adapterItems.forEachIndexed { index, item ->
            if (item.isSelected != (item === badge)) {
                item.isSelected = item === badge
                badgeAdapter.fastAdapter?.notifyAdapterItemChanged(index, BadgeItem.BadgeChange)
            }
        }
        // Local palettes are read from the view model at selection time, so they show the current
        // colours rather than those in the badge.
        val swatches = when (palette.id) {
            HISTORY_ID -> viewModel.paletteHistory.toList()
            CUSTOM_ID -> viewModel.currentPalette.filterNotNull()
            else -> palette.swatches
        }
        // Only the custom palette lets a long press store a colour into a slot.
        swatchPanel.longPressEnabled = palette.id == CUSTOM_ID
        swatchPanel.bindColors(swatches, isLight = palette.id == CUSTOM_ID)
        // The first swatch becomes the current colour; an empty palette leaves selectedColor
        // unchanged.
        swatches.firstOrNull()?.let { color ->
            selectedColor = color
            swatchPanel.selectColor(color)
        }
    }

    override fun onColorSelected(color: Int) {
        selectedColor = color
    }

    /**
     * Puts the chosen colour into the user's own slot at [index].
     */
    override fun onColorLongPressed(index: Int, view: ColorSwatchView) {
        // With no colour chosen yet there is nothing to store, and the long press is ignored.
        val color = selectedColor ?: return
        viewModel.setPaletteColor(index, color)
        swatchPanel.bindColors(viewModel.currentPalette.filterNotNull(), isLight = true)
        swatchPanel.selectColor(color)
    }

    /**
     * Starts the save screen with the extras SaveActivity.createIntent gives it.
     */
    private fun openSaveScreen(pictureId: String) {
        // The target is named by a string and the extras by literal keys, so renaming that class
        // or its keys is not caught at compile time.
        startActivity(
            Intent().setClassName(this, "com.mellarel.painterspace.app.picture.save.SaveActivity")
                .putExtra("share_entity", ImageSource.Picture(pictureId))
                .putExtra("show_watermark", true)
                .putExtra("save_to_device", false)
                .putExtra("save_as_png", false)
        )
    }
}
