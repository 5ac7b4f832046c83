/*
 * Hosts a drawing screen: a square DrawView canvas, a top bar of undo, redo, save and exit
 * actions, and option buttons that swap one bottom panel between a color list, a width slider and
 * a shape selector. Drawing state sits in the DrawView, while brush and eraser widths, the current
 * color and palette live in DrawViewModel, and observers copy changes from there into the canvas.
 * Saving captures the canvas container as a bitmap and hands it to the view model. If the intent
 * carried a topic id, the result opens an ImageExporter dialog; otherwise it opens the saved
 * creation. onCreate must load the creation and wire every listener before any observer or click
 * can touch the views.
 */
package com.mellarel.painterspace.app.draw

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.mellarel.painterspace.app.draw.draw.DrawView
import com.mellarel.painterspace.app.draw.palette.DrawPaletteActivity
import javax.inject.Inject
import unnamed.ColorListView
import unnamed.ColorParser
import unnamed.DensityUtils
import unnamed.DrawMode
import unnamed.DrawViewModel
import unnamed.ImageExporter
import unnamed.ImageSource
import unnamed.InjectableActivity
import unnamed.KeyValueSettings
import unnamed.LoadingDialog
import unnamed.Navigator
import unnamed.PaletteColor
import unnamed.Provider
import unnamed.Shape
import unnamed.SliderLayout
import unnamed.Toast2
import unnamed.ToolSelectorView
import unnamed.formatMessage
import unnamed.observeNotNull
import unnamed.observeValues
import unnamed.file
import unnamed.createIntent
import unnamed.parseColor

/**
 * The DrawView reports edits and background color through DrawView.Listener, and the export dialog
 * reports completion through ImageExporter.Listener; both land in this activity.
 */
class DrawActivity : InjectableActivity(), DrawView.Listener, ImageExporter.Listener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var saveDialogProvider: Provider<ImageExporter>

    @Inject
    lateinit var settingsProvider: Provider<KeyValueSettings>

    /**
     * viewModels resolves lazily, so viewModelFactory must already be injected when onCreate first
     * touches viewModel.
     */
    private val viewModel: DrawViewModel by viewModels { viewModelFactory }

    /**
     * Set by onDrawChanged and cleared only by confirmExit after its save finishes; while it is
     * true, leaving the screen first saves the canvas.
     */
    private var dirty = false

    /**
     * Every panel swap animates the root layout with this transition. List views and their
     * children are excluded so their own contents are not animated along with the layout change.
     */
    private fun createTransition(): Transition {
        val transition = AutoTransition()
        transition.excludeTarget(RecyclerView::class.java, true)
        transition.excludeChildren(RecyclerView::class.java, true)
        transition.excludeTarget(ColorListView::class.java, true)
        transition.excludeChildren(ColorListView::class.java, true)
        return transition
    }

    private fun captureBitmap(): Bitmap {
        // drawToBitmap throws if the view has not been laid out yet, so this may only be called
        // from user actions after layout, as the save and exit paths do.
        return findViewById<FrameLayout>(R.id.v).drawToBitmap()
    }

    private fun setupTopBarListeners() {
        // Both this view and the back button go through confirmExit, so unsaved edits are saved
        // before finish.
        findViewById<ImageView>(R.id.c).setOnClickListener {
            confirmExit { finish() }
        }

        findViewById<ImageView>(R.id.g).apply {
            // Disabled at start; updateUndoRedoState enables it once the DrawView reports canUndo
            // after a drawing change.
            isEnabled = false
            setOnClickListener {
                this@DrawActivity.findViewById<DrawView>(R.id.F).undo()
                updateUndoRedoState()
            }
        }

        findViewById<ImageView>(R.id.e).setOnClickListener {
            // Toggles this view's selected flag and shows R.id.x only while it is selected.
            it.isSelected = !it.isSelected
            findViewById<View>(R.id.x).visibility =
                if (it.isSelected) View.VISIBLE else View.GONE
        }

        findViewById<ImageView>(R.id.d).apply {
            // Starts disabled like the undo view and follows canRedo through updateUndoRedoState.
            isEnabled = false
            setOnClickListener {
                this@DrawActivity.findViewById<DrawView>(R.id.F).redo()
                updateUndoRedoState()
            }
        }

        findViewById<ImageView>(R.id.f).setOnClickListener {
            // The loading dialog stays on screen until the saveBitmap callback dismisses it.
            val dialog = LoadingDialog(this)
            dialog.show(getString(R.string.draw_saving))
            viewModel.saveBitmap(captureBitmap(), findViewById<DrawView>(R.id.F).currentBackgroundColor) { result ->
                dialog.dismiss()
                // With topic_id present, the saved file goes to the export dialog, and its
                // onFinished callback later closes this screen. Without it, the activity opens the
                // creation by its id, returns RESULT_OK and finishes.
                if (intent?.hasExtra("topic_id") == true) {
                    saveDialogProvider.get().showDialog(
                        supportFragmentManager,
                        Uri.fromFile(result.file),
                        3,
                        intent.getLongExtra("topic_id", 0),
                        true
                    )
                } else {
                    startActivity(
                        navigator.createIntent(
                            this@DrawActivity,
                            ImageSource.Creation(result.id)
                        )
                    )
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun showColorPanel() {
        // Each emitted tool set rebuilds the bottom panel as a color list whose taps change the
        // canvas background, not the draw color.
        observeValues(viewModel.createTools()) {
            TransitionManager.beginDelayedTransition(
                findViewById<ConstraintLayout>(R.id.B),
                createTransition()
            )
            // Reuses the ColorListView if it is already the first child of R.id.w, for example
            // after the palette panel. Otherwise it clears the container and adds a new one
            // DensityUtils.dimenToPxInt(this, 60) pixels tall. Because the instance is shared,
            // whichever handler last assigned onColorSelected decides what a tap does.
            val view =
                (findViewById<FrameLayout>(R.id.w).getChildAt(0) as? ColorListView) ?: let {
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    val view = ColorListView(this)
                    findViewById<FrameLayout>(R.id.w).addView(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dimenToPxInt(this, 60)
                    )
                    view
                }

            view.onColorSelected = {
                if (it != null) {
                    findViewById<DrawView>(R.id.F).commitColor(it)
                }
            }

            // A null emission shows an empty list; the current background color is passed so the
            // list can mark it.
            val colors = it?.colors ?: emptyList()
            view.setColors(
                colors,
                findViewById<DrawView>(R.id.F).currentBackgroundColor
            )
        }
    }

    private fun setupDrawView() {
        findViewById<FrameLayout>(R.id.u).apply {
            val layoutParams = layoutParams
            // Keep the canvas square, as wide as the system display minus
            // DensityUtils.dimenToPxInt(this, 20). For example, on a 1080 px display where that value
            // is 60 px, the canvas is 1020 x 1020.
            layoutParams.height =
                Resources.getSystem().displayMetrics.widthPixels - DensityUtils.dimenToPxInt(
                    this@DrawActivity,
                    20
                )
            layoutParams.width = layoutParams.height
            setLayoutParams(layoutParams)
        }
        // Registering the listener here lets onDrawChanged and onColorChanged reach this activity.
        findViewById<DrawView>(R.id.F).listener = this
        // The canvas starts with the stored brush width, matching what the brush slider later
        // shows.
        findViewById<DrawView>(R.id.F).drawWidth = viewModel.brushWidth
    }

    private fun observeViewModel() {
        // Observes selectedPalette only once, so later changes to it cannot overwrite a palette
        // the user has picked.
        viewModel.selectedPalette.observe(this, object : Observer<PaletteColor?> {
            override fun onChanged(value: PaletteColor?) {
                // Only the first emitted palette is taken over
                viewModel.selectedPalette.removeObserver(this)
                viewModel.currentPalette.value = value
            }
        })
        // Each new current color goes both to the DrawView as the stroke color and to a
        // ColorDrawable preview shown in the options view's binding.h.
        observeNotNull(viewModel.currentColor) {
            findViewById<DrawView>(R.id.F).drawColor = it
            val drawable = ColorDrawable(it)
            findViewById<DrawOptionsView>(R.id.A).binding.h.setImageDrawable(
                drawable
            )
        }
        // Runs for every palette assignment, including the self-assignment in the binding.g click
        // and the result from DrawPaletteActivity, and rebuilds the color list from that palette.
        observeValues(viewModel.currentPalette) {
            TransitionManager.beginDelayedTransition(
                findViewById<ConstraintLayout>(R.id.B),
                createTransition()
            )
            findViewById<DrawOptionsView>(R.id.A).binding.g.isSelected = true
            val view =
                (findViewById<FrameLayout>(R.id.w).getChildAt(0) as? ColorListView) ?: let {
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    val view = ColorListView(this)
                    findViewById<FrameLayout>(R.id.w).addView(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dimenToPxInt(this, 60)
                    )
                    view
                }

            view.onColorSelected = {
                if (it != null) {
                    // Writing currentColor reaches the DrawView through the observer above rather
                    // than directly.
                    viewModel.currentColor.value = it
                } else {
                    // A null entry opens the palette picker with request code 0. onActivityResult
                    // turns its result into a new currentPalette.
                    startActivityForResult(
                        DrawPaletteActivity.createIntent(this, viewModel.currentPalette.value?.id),
                        0
                    )
                }
            }

            // Each swatch is parsed through ColorParser, and a null palette shows an empty list.
            // Black is marked when no current color has been set yet.
            val colors = it?.swatches?.map { ColorParser.parseColor(it) } ?: emptyList()
            view.setColors(colors, viewModel.currentColor.value ?: Color.BLACK, true)
        }
        viewModel.observeMessage(this) {
            Toast2.makeText(this, formatMessage(it), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDrawChanged() {
        // Any stroke, undo or redo marks the canvas unsaved and refreshes the enabled state of the
        // undo and redo views.
        dirty = true
        updateUndoRedoState()
    }

    private fun setupOptionsListeners() {
        // A blank or missing background_url leaves binding.b visible and R.id.m untouched;
        // otherwise Glide loads the URL into R.id.m and binding.b is hidden.
        intent?.getStringExtra("background_url")?.let {
            if (!it.isNullOrBlank()) {
                findViewById<DrawOptionsView>(R.id.A).binding.b.visibility = View.GONE
                Glide.with(this).load(it).into(findViewById<ImageView>(R.id.m))
            }
        }

        findViewById<DrawOptionsView>(R.id.A).let { options ->
            options.binding.g.setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.B),
                    createTransition()
                )
                // The binding.g, binding.d, binding.c and binding.e buttons all work as toggles. A
                // second tap on the selected button deselects it and empties the panel; otherwise
                // options.setSelection marks it and the panel is rebuilt.
                if (it.isSelected) {
                    it.isSelected = false
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    return@setOnClickListener
                }
                options.setSelection(it)
                findViewById<DrawView>(R.id.F).drawMode = DrawMode.DRAW
                // Assigning the palette its own value makes the currentPalette observer run again
                // and rebuild the color list, since this branch adds no panel itself.
                viewModel.currentPalette.value = viewModel.currentPalette.value
            }
            options.binding.d.setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.B),
                    createTransition()
                )
                if (it.isSelected) {
                    it.isSelected = false
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    return@setOnClickListener
                }
                options.setSelection(it)
                findViewById<DrawView>(R.id.F).drawMode = DrawMode.DRAW
                findViewById<DrawView>(R.id.F).drawTool = Shape.Triangle
                findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.STROKE
                // Brush and eraser widths are kept apart in the view model. For example, after
                // setting the brush to 12 and the eraser to 40, switching back to this button
                // restores 12 on both the canvas and the slider.
                findViewById<DrawView>(R.id.F).drawWidth = viewModel.brushWidth
                findViewById<FrameLayout>(R.id.w).apply {
                    removeAllViews()
                    val sliderLayout = SliderLayout(this@DrawActivity)
                    addView(
                        sliderLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dimenToPxInt(this@DrawActivity, 60)
                    )
                    sliderLayout.setValue(viewModel.brushWidth)
                    // Slider moves update the live canvas width and the stored brush width
                    // together, so the next selection of this tool starts from the last value.
                    sliderLayout.onChanged = {
                        this@DrawActivity.findViewById<DrawView>(R.id.F).drawWidth = it
                        viewModel.brushWidth = it
                    }
                }
            }
            options.binding.c.setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.B),
                    createTransition()
                )
                if (it.isSelected) {
                    it.isSelected = false
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    return@setOnClickListener
                }
                options.setSelection(it)
                // The eraser shares the stroke tool and style of the brush but reads and writes
                // eraserWidth.
                findViewById<DrawView>(R.id.F).drawMode = DrawMode.ERASER
                findViewById<DrawView>(R.id.F).drawTool = Shape.Triangle
                findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.STROKE
                findViewById<DrawView>(R.id.F).drawWidth = viewModel.eraserWidth
                findViewById<FrameLayout>(R.id.w).apply {
                    removeAllViews()
                    val sliderLayout = SliderLayout(this@DrawActivity)
                    addView(
                        sliderLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dimenToPxInt(this@DrawActivity, 60)
                    )
                    sliderLayout.setValue(viewModel.eraserWidth)
                    sliderLayout.onChanged = {
                        this@DrawActivity.findViewById<DrawView>(R.id.F).drawWidth = it
                        viewModel.eraserWidth = it
                    }
                }
            }
            options.binding.e.setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.B),
                    createTransition()
                )
                if (it.isSelected) {
                    it.isSelected = false
                    findViewById<FrameLayout>(R.id.w).removeAllViews()
                    return@setOnClickListener
                }
                options.setSelection(it)
                findViewById<DrawView>(R.id.F).drawMode = DrawMode.DRAW
                val toolSelectorView =
                    findViewById<FrameLayout>(R.id.w).getChildAt(0) as? ToolSelectorView ?: let {
                        findViewById<FrameLayout>(R.id.w).removeAllViews()
                        val toolSelectorView = ToolSelectorView(this@DrawActivity)
                        findViewById<FrameLayout>(R.id.w).addView(
                            toolSelectorView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dimenToPxInt(this@DrawActivity, 60)
                        )
                        toolSelectorView
                    }

                // Each selector id sets a shape and a fill or stroke style. An id not listed
                // leaves the DrawView's tool and style unchanged.
                toolSelectorView.onSelected = {
                    when (it.id) {
                        R.id.L -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Rectangle
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.FILL
                        }

                        R.id.M -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Pentagon
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.STROKE
                        }

                        R.id.I -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Pentagon
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.FILL
                        }

                        R.id.N -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Star
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.STROKE
                        }

                        R.id.J -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Star
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.FILL
                        }

                        R.id.O -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Octagon
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.STROKE
                        }

                        R.id.K -> {
                            findViewById<DrawView>(R.id.F).drawTool = Shape.Octagon
                            findViewById<DrawView>(R.id.F).drawStyle = Paint.Style.FILL
                        }

                        else -> Shape.Triangle
                    }
                }
            }
            options.binding.b.setOnClickListener {
                // Unlike the other option buttons there is no toggle-off here: every tap selects
                // it and rebuilds the background color panel.
                options.setSelection(it)
                showColorPanel()
            }
        }
    }

    override fun onFinished() {
        // Called by the export dialog. With a null creationId nothing happens and the activity
        // stays open; otherwise it opens the creation, returns RESULT_OK and finishes.
        viewModel.creationId?.let {
            startActivity(
                navigator.createIntent(this, ImageSource.Creation(it), getString(R.string.draw_save_title))
            )
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun confirmExit(action: () -> Unit) {
        // Unsaved canvases are saved before the action runs, and dirty is cleared inside the
        // callback so a second exit does not save again. A clean canvas runs the action at once.
        if (dirty) {
            val dialog = LoadingDialog(this)
            dialog.show(getString(R.string.draw_saving))
            viewModel.saveBitmap(captureBitmap(), findViewById<DrawView>(R.id.F).currentBackgroundColor) {
                dirty = false
                dialog.dismiss()
                action()
            }
        } else {
            action()
        }
    }

    private fun updateUndoRedoState() {
        findViewById<ImageView>(R.id.g).isEnabled = findViewById<DrawView>(R.id.F).canUndo
        findViewById<ImageView>(R.id.d).isEnabled = findViewById<DrawView>(R.id.F).canRedo
    }

    override fun onColorChanged(color: Int) {
        findViewById<View>(R.id.G).setBackgroundColor(color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 0 matches the palette picker started from the palette list. A cancelled
        // result leaves the palette as it was, and other codes go to the superclass.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                viewModel.currentPalette.value = DrawPaletteActivity.getPaletteFromIntent(data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        confirmExit {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draw)
        // Passes the id extra only when present, so 0 is never mistaken for a stored creation. The
        // first callback loads the stored bitmap and background color into the DrawView; the
        // second starts a white canvas.
        viewModel.openCreation(
            intent?.let {
                if (it.hasExtra("id")) {
                    it.getLongExtra("id", 0)
                } else {
                    null
                }
            },
            { bitmap, color ->
                findViewById<DrawView>(R.id.F).setImageBitmap(bitmap)
                findViewById<DrawView>(R.id.F).commitColor(color)
            },
            {
                findViewById<DrawView>(R.id.F).commitColor(Color.WHITE)
            })

        // These run after setContentView so every findViewById lookup resolves.
        setupTopBarListeners()
        setupDrawView()
        setupOptionsListeners()
        observeViewModel()
        settingsProvider.get()?.getStoredSet()?.clear()
        // Draws behind the system bars; the insets listener below then keeps content clear of
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.B)) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top margin is the status inset plus DensityUtils.dimenToPxInt(this, 7). For example,
            // a 63 px top inset with a 21 px result gives 84 px. The root gets side and bottom
            // padding instead.
            findViewById<View>(R.id.s).updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin =
                    systemBarsInsets.top + DensityUtils.dimenToPxInt(this@DrawActivity, 7)
            }
            view.updatePadding(
                left = systemBarsInsets.left,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    companion object {
        /**
         * Extras are written only for non-null arguments, and DrawActivity checks presence with
         * hasExtra. A missing id opens a blank canvas, and a missing topicId makes save open the
         * creation instead of the export dialog.
         */
        fun createIntent(
            context: Context,
            id: Long?,
            topicId: Long?,
            backgroundUrl: String?
        ): Intent {
            val intent = Intent(context, DrawActivity::class.java)
            if (id != null) {
                intent.putExtra("id", id)
            }
            if (topicId != null) {
                intent.putExtra("topic_id", topicId)
            }
            backgroundUrl?.let { intent.putExtra("background_url", it) }
            return intent
        }
    }

}
