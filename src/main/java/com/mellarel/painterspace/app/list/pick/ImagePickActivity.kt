/*
 * Hosts a picker where the user browses image categories and chooses one image to return or pass
 * on. onCreate wires one grid adapter that the view model fills with category tiles or picture
 * tiles, and redraws the header whenever loadState changes. The storage permission request comes
 * last, and loadAllImages() runs only once it is granted. The chosen image lives in
 * viewModel.selectedImage, and finishWithResult() reads it as the single exit point that may
 * return a Uri. Confirm either returns at once or hands the Uri to ImageExporter, whose onFinished
 * callback then returns it.
 */
package com.mellarel.painterspace.app.list.pick

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject
import unnamed.FastAdapter
import unnamed.GridSpacingItemDecoration
import unnamed.IAdapter
import unnamed.ImageExporter
import unnamed.ImagePickViewModel
import unnamed.ImageTextItem
import unnamed.InjectableActivity
import unnamed.ItemAdapter
import unnamed.ItemSelectionListener
import pub.devrel.easypermissions.EasyPermissions as PermissionHelper
import unnamed.PictureItem
import unnamed.SelectExtensionFactory
import unnamed.SelectableItem
import unnamed.StatusBarHelper
import unnamed.Toast2
import unnamed.dimenToPxInt
import unnamed.isMultiSelect
import unnamed.observeNotNull
import unnamed.toDisplayText

class ImagePickActivity : InjectableActivity(), ImageExporter.Listener,
    PermissionHelper.PermissionCallbacks, PermissionHelper.RationaleCallbacks {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var imagePicker: ImageExporter

    /**
     * Built lazily on first access, so the injected viewModelFactory must already be set by then.
     */
    private val viewModel: ImagePickViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_pick)

        // Image and text
        val pictureAdapter =
            ItemAdapter<SelectableItem<out RecyclerView.ViewHolder>>()
        val imageAdapter = FastAdapter.with(
            pictureAdapter
        )

        findViewById<ImageView>(R.id.f).setOnClickListener {
            onImageViewClick(imageAdapter, it)
        }
        // Keeps the header icon, the label s0 and the grid styling in step with the view model's
        // loadState.
        observeNotNull(viewModel.loadState) { state ->
            if (state == ImagePickViewModel.UiState.Loading) {
                findViewById<ImageView>(R.id.f).setImageResource(R.drawable.pick_close)
                findViewById<MaterialTextView>(R.id.s0).apply {
                    isVisible = true
                    setText(R.string.pick_all_images)
                }
            } else if (state == ImagePickViewModel.UiState.Idle) {
                findViewById<ImageView>(R.id.f).setImageResource(R.drawable.pick_open_album)
                findViewById<MaterialTextView>(R.id.s0).isVisible = false
            } else if (state is ImagePickViewModel.UiState.CategorySelected) {
                findViewById<ImageView>(R.id.f).setImageResource(R.drawable.pick_close)
                findViewById<MaterialTextView>(R.id.s0).apply {
                    isVisible = true
                    text = state.category.name
                }
            }
            // Idle gets a tinted background with 2 side padding and no top padding. Other states
            // clear the background and use 6 side and 12 top padding. The bottom padding is always
            // kept.
            findViewById<RecyclerView>(R.id.e0).apply {
                if (state is ImagePickViewModel.UiState.Idle) {
                    setBackgroundColor(Color.parseColor("#FAFAFA"))
                    val padding = context.dimenToPxInt(2)
                    setPadding(
                        padding,
                        0,
                        padding,
                        paddingBottom
                    )
                } else {
                    background = null
                    val padding = context.dimenToPxInt(6)
                    setPadding(
                        padding,
                        context.dimenToPxInt(12),
                        padding,
                        paddingBottom
                    )
                }
            }
        }
        // This listener is replaced by the one set further down, which also calls
        // loadAllCategories().
        findViewById<MaterialTextView>(R.id.s0).setOnClickListener {
            onClearClick(it)
        }

        val select = SelectExtensionFactory.create(
            imageAdapter
        )
        // Multi-select is on, so several tiles can show as selected while selectedImage holds only
        // the latest pick.
        select.isSelectable = true
        select.isMultiSelect = true
        select.selectionListener =
            object : ItemSelectionListener<SelectableItem<out RecyclerView.ViewHolder>> {
                override fun onSelectionChanged(
                    item: SelectableItem<out RecyclerView.ViewHolder>,
                    selected: Boolean
                ) {
                    // Selecting a picture stores it. Deselecting the stored picture clears it and
                    // disables confirm.
                    if (item is PictureItem && selected) {
                        findViewById<MaterialButton>(R.id.g).isEnabled = true
                        viewModel.selectedImage.value = item.data
                    } else if (item is PictureItem && viewModel.selectedImage.value == item.data) {
                        findViewById<MaterialButton>(R.id.g).isEnabled = false
                        viewModel.selectedImage.value = null
                    }
                }

            }

        // Only category tiles consume the click and open that category; returning false lets
        // picture clicks reach selection handling.
        imageAdapter.onClickListener =
            { _: View?, _: IAdapter<SelectableItem<out RecyclerView.ViewHolder>>, item: SelectableItem<out RecyclerView.ViewHolder>, _: Int ->
                if (item is ImageTextItem) {
                    viewModel.loadCategoryImages(item.model)
                    true
                } else {
                    false
                }
            }

        findViewById<RecyclerView>(R.id.e0).apply {
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // A category tile takes 4 spans, a full row given the 4 columns passed to
                    // GridSpacingItemDecoration, while each picture takes one cell.
                    override fun getSpanSize(position: Int): Int {
                        return if (imageAdapter.getItem(position) is ImageTextItem) {
                            4
                        } else {
                            1
                        }
                    }
                }
            setHasFixedSize(true)
            adapter = imageAdapter
            addItemDecoration(
                GridSpacingItemDecoration(
                    4, context.dimenToPxInt(4)
                )
            )
        }
        val screenWidth = resources.displayMetrics.widthPixels
        // Each picture tile is sized to a quarter of the screen, e.g. 1080 px wide gives 270 px
        // tiles.
        val width = screenWidth / 4
        observeNotNull(viewModel.images) {
            pictureAdapter.setNewList(it.map { photo -> PictureItem(photo, width) })
        }
        observeNotNull(viewModel.categories) {
            pictureAdapter.setNewList(it.map { category -> ImageTextItem(category) })
        }
        viewModel.observeMessage(this) { message ->
            Toast2.makeText(this, message.toDisplayText(), Toast.LENGTH_SHORT).show()
        }

        findViewById<MaterialTextView>(R.id.s0).setOnClickListener {
            onResetClick(it)
        }
        // Confirm starts disabled until the selection listener stores a picture.
        findViewById<MaterialButton>(R.id.g).apply {
            isEnabled = false
            setOnClickListener {
                onConfirmClick(it)
            }
        }

        StatusBarHelper.translucent(findViewById<CoordinatorLayout>(R.id.k0))
        // Uses request code 0. The results come back through onRequestPermissionsResult and then
        // to the callbacks below.
        PermissionHelper.requestPermissions(
            this,
            getString(R.string.pick_storage_rationale),
            0,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * When Idle, the icon opens the first category, and does nothing if item 0 is not a category
     * tile. In any other state it closes the screen without setting a result.
     */
    private fun onImageViewClick(
        imageAdapter: FastAdapter<SelectableItem<out RecyclerView.ViewHolder>>,
        view: View
    ) {
        if (viewModel.loadState.value == ImagePickViewModel.UiState.Idle) {
            viewModel.loadCategoryImages(
                (imageAdapter.getItem(0) as? ImageTextItem)?.model ?: return
            )
        } else {
            finish()
        }
    }

    private fun onClearClick(view: View) {
        viewModel.loadAllCategories()
    }

    private fun onResetClick(view: View) {
        viewModel.loadAllCategories()
    }

    /**
     * If the launching intent is missing, nothing happens. With JUST_PICK the selected Uri is
     * returned at once; otherwise the Uri goes to imagePicker, and its onFinished later ends the
     * screen.
     */
    private fun onConfirmClick(view: View) {
        val justPick = intent?.getBooleanExtra(JUST_PICK, false) ?: return
        if (justPick) {
            finishWithResult()
        } else {
            // Defaults to 0 when the caller did not pass a gallery type.
            val fromGalleryType = intent?.getIntExtra(FROM_GALLERY_TYPE, 0) ?: return
            val uri = viewModel.selectedImage.value?.uri ?: return
            imagePicker.showDialog(
                supportFragmentManager,
                uri,
                2,
                fromGalleryType,
                false
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        handleBackPress()
        return true
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    private fun handleBackPress() {
        // Back goes to the view model first. The screen closes only when backToCategories() returns false.
        if (!viewModel.backToCategories()) {
            finishWithResult()
        }
    }

    /**
     * RESULT_OK with the Uri as data is set only when an image is selected; otherwise the screen
     * finishes with Android's default cancelled result.
     */
    private fun finishWithResult() {
        val uri = viewModel.selectedImage.value?.uri
        if (uri != null) {
            setResult(Activity.RESULT_OK, Intent().setData(uri))
        }
        finish()
    }

    /**
     * Denial restores the status bar but loads no images, so the grid stays empty.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        StatusBarHelper.restore(findViewById<CoordinatorLayout>(R.id.k0))
    }

    override fun onRationaleAccepted(requestCode: Int) {
        StatusBarHelper.restore(findViewById<CoordinatorLayout>(R.id.k0))
    }

    override fun onRationaleDenied(requestCode: Int) {
        Unit
    }

    /**
     * Image loading starts only here, after storage permission is granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        StatusBarHelper.restore(findViewById<CoordinatorLayout>(R.id.k0))
        viewModel.loadAllImages()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results so EasyPermissions can dispatch to the granted, denied and rationale
        // callbacks above.
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Called by ImageExporter once its dialog completes, so the selected Uri is returned the same
     * way as with JUST_PICK.
     */
    override fun onFinished() {
        finishWithResult()
    }

    companion object {

        private const val FROM_GALLERY_TYPE = "from_gallery_type"

        private const val JUST_PICK = "just_pick"

        /**
         * Launch with this so both extras read in onConfirmClick are present; justPick defaults to
         * false, which routes confirm through the exporter dialog.
         */
        fun createIntent(context: Context, fromGalleryType: Int, justPick: Boolean = false) =
            Intent(context, ImagePickActivity::class.java)
                .putExtra(FROM_GALLERY_TYPE, fromGalleryType)
                .putExtra(JUST_PICK, justPick)

    }
}
