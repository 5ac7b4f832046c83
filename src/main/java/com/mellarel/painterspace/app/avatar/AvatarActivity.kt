/*
 * Runs the avatar editor for one subject, with a strip of paged categories, the decoration items
 * of the selected category, a colour panel for one selected recolourable item, and an optional
 * freehand drawing layer over the avatar. Everything runs through AvatarViewModel LiveData.
 * avatarDetail triggers the first preset, pagedEntities fills categoryList, and selectedEntity
 * drives the decoration list, the draw tools and the zoom reset. items drives both the layered
 * decoration view and the selection marks, and selectedItem drives the colour panel. Exporting
 * flattens the preview, decoration and drawing layers into a cached PNG, opens it in preview and
 * records tracker events.
 */
package com.mellarel.painterspace.app.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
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
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.slider.Slider
import com.mellarel.painterspace.app.draw.draw.DrawView
import unnamed.ActivityAvatarBinding
import unnamed.AvatarCategoryPresetsEntity
import unnamed.AvatarDecorationCategoryEntity
import unnamed.AvatarDecorationCategoryItem
import unnamed.AvatarItem
import unnamed.AvatarViewModel
import unnamed.ColorPickerItem
import unnamed.DecorationItem
import unnamed.DecorationRemoveItem
import unnamed.AdPromptDialog
import unnamed.DrawMode
import unnamed.DressupItem
import unnamed.EventObserver
import unnamed.ImageSource
import unnamed.InjectableActivity
import unnamed.ItemDiffUtil
import unnamed.ItemList
import unnamed.ItemsAdapter
import unnamed.MainRefreshStore
import unnamed.Navigator
import unnamed.PagedItemList
import unnamed.Result
import unnamed.RewardAdLoader
import unnamed.SelectionPayload
import unnamed.DrawToolsLayout
import unnamed.SpacingItemDecoration
import unnamed.Toast2
import unnamed.Tracker
import unnamed.ViewBrushPreviewBinding
import unnamed.ViewDrawToolsBinding
import unnamed.ZipImage
import unnamed.dpToPx
import unnamed.dpToPxExact
import unnamed.dpToPxInt
import unnamed.fill
import unnamed.isCancelable
import unnamed.isRemovable
import unnamed.navigate
import unnamed.navigateToPreview
import unnamed.reportError
import unnamed.show
import unnamed.track
import unnamed.ensureFileExists
import unnamed.errorMessage
import unnamed.runOnResume
import unnamed.scrollToItem
import unnamed.showDialog
import unnamed.toHexColor
import unnamed.toastText
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Needs a "subjectId" extra. If it is missing, loadSubjectFromIntent calls finish() during
 * onCreate.
 */
class AvatarActivity : InjectableActivity() {

    companion object {
        /**
         * The id goes in under the key that loadSubjectFromIntent reads back. -1 is treated there
         * as "no id", so callers must pass a real id.
         */
        fun createIntent(context: Context, subjectId: Long): Intent {
            return Intent(context, AvatarActivity::class.java)
                .putExtra("subjectId", subjectId)
        }
    }

    /**
     * The lambda reads viewModelFactory when the view model is first accessed, so the injected
     * field must already be set by then.
     */
    private val viewModel by viewModels<AvatarViewModel> {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: ActivityAvatarBinding

    /**
     * Each call builds a new AutoTransition that animates the panels around the lists and the
     * avatar but not the lists and the avatar themselves. The draw tools are excluded by id
     * because that layout is added and removed at runtime.
     */
    private fun createAnimationTransition(): TransitionSet {
        return AutoTransition().apply {
            excludeTarget(binding.decorationList, true)
            excludeTarget(binding.categoryList, true)
            excludeTarget(R.id.drawToolsLayout, true)
            excludeTarget(binding.avatarContainer, true)
        }
    }

    /**
     * binding must be inflated before any setup step, because each of them reads it. If
     * loadSubjectFromIntent calls finish(), the remaining setup calls still run in this same
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindowInsets()
        loadSubjectFromIntent()
        setupListeners()
        setupDecorationView()
        setupAvatarList()
        setupCategoryList()
        setupDecorationList()
        setupDrawView()
    }

    private fun setupWindowInsets() {
        // The content is drawn edge to edge, so the listener below applies the system bar insets
        // by hand.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top inset becomes the height of a spacer view instead of root padding. The sides
            // and bottom are applied as root padding.
            binding.statusBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
                height = systemBars.top
            }
            view.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun loadSubjectFromIntent() {
        // A null intent and a missing extra both collapse to the -1 sentinel.
        val subjectId = intent?.getLongExtra("subjectId", -1L) ?: -1L
        if (subjectId == -1L) {
            finish()
            return
        }
        viewModel.subjectId = subjectId
        // On Success the activity tries the initial preset. On Failure it shows the error and
        // closes. Any other result value is ignored.
        viewModel.avatarDetail.observe(this) { result ->
            if (result is Result.Success) {
                requestPresetsIfNeeded()
            } else if (result is Result.Failure) {
                Toast2.makeText(
                    this,
                    toastText(result.throwable.errorMessage(this)),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    /**
     * Applies initialDecorations only once, when three things hold: categories are present, the
     * detail loaded, and items is still null. The detail and the category list can arrive in
     * either order, so this is called from both observers. Once items has a value, later calls
     * never overwrite the user's edits. An adapter that is not yet set gives a null itemCount,
     * which also passes the first check.
     */
    private fun requestPresetsIfNeeded() {
        // Apply the initial preset once the categories are loaded and nothing is applied yet
        if (binding.categoryList.adapter?.itemCount != 0 &&
            viewModel.avatarDetail.value is Result.Success &&
            viewModel.items.value == null
        ) {
            // The cast holds because the condition just above checked that the value is a
            // Result.Success.
            viewModel.applyPreset(
                (viewModel.avatarDetail.value as Result.Success<AvatarCategoryPresetsEntity>).data.initialDecorations
            )
        }
    }

    private fun setupListeners() {
        // "X" button clicked
        binding.backButton.setOnClickListener {
            // The X button and the system back gesture both go through onBackRequested, so both
            // get the same unsaved-changes check.
            onBackRequested()
        }

        // Registered with this activity as the lifecycle owner, it takes over system back, so the
        // screen closes only through exitWithResult.
        onBackPressedDispatcher.addCallback(this) {
            onBackRequested()
        }

        // Random preset clicked
        var presetIndex = 0
        // presetIndex is captured by this closure and survives across clicks, so confirmations
        // cycle through randomDecorations in order. With 3 presets the clicks pick indexes 0, 1,
        // 2, 0 and so on. An empty list or a detail that is not a Success does nothing and does
        // not advance the index.
        binding.presetNextButton.setOnClickListener {
            showDialog(
                message = R.string.avatar_random_message,
                primaryButton = R.string.avatar_random_confirm,
                onPrimaryButtonClick = {
                    (viewModel.avatarDetail.value as? Result.Success)?.data?.randomDecorations
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { it[presetIndex++ % it.size] }
                        ?.let { viewModel.applyPreset(it) }
                }
            )
        }
        // Reset to initial state
        binding.presetResetButton.setOnClickListener {
            // Reset applies initialDecorations and clears the drawing, then calls the same fill(0)
            // used when the draw view is first set up. Nothing happens unless the detail is a
            // Success.
            showDialog(
                message = R.string.avatar_reset_message,
                primaryButton = R.string.avatar_reset_confirm,
                onPrimaryButtonClick = {
                    (viewModel.avatarDetail.value as? Result.Success)?.data?.initialDecorations
                        ?.let {
                            viewModel.applyPreset(it)
                            binding.drawView.clear()
                            binding.drawView.fill(0)
                        }
                }
            )
        }
        // Export
        binding.exportButton.setOnClickListener {
            exportAvatar()
        }
        // Update avatar container's size to a square
        val avatarContainerSize =
            Resources.getSystem().displayMetrics.widthPixels - dpToPx(31)
        // The container is made square. Its side is the full display width from the system
        // resources minus dpToPx(31). For example, if dpToPx(31) returned 93 on a 1080 px wide
        // screen, the side would be 987 px.
        binding.avatarContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            width = avatarContainerSize
            height = avatarContainerSize
        }
        // Reset zoom layout
        val zoomLayout = binding.zoomLayout
        // post defers the zoom until the zoom layout has been laid out. The 0.827777f value must
        // match the one resetZoom checks and restores.
        zoomLayout.post {
            zoomLayout.zoomTo(0.827777f, false)
        }
    }

    /**
     * "Unmodified" means two things: items equals initialDecorations by list equality, which is
     * element by element and order-sensitive, and the draw view has no undo history. If the detail
     * never loaded and nothing was applied, both sides are null and the screen exits without a
     * dialog.
     */
    private fun onBackRequested() {
        // Not modified
        if (viewModel.items.value == (viewModel.avatarDetail.value as? Result.Success)?.data?.initialDecorations &&
            !binding.drawView.canUndo
        ) {
            exitWithResult()
            return
        }
        // Confirm
        showDialog(
            message = R.string.avatar_exit_message,
            primaryButton = R.string.avatar_exit_confirm,
            onPrimaryButtonClick = {
                exitWithResult()
            },
        )
    }

    private fun exitWithResult() {
        // The navigator call runs first, then the activity finishes.
        navigator.navigate(this)
        finish()
    }

    /**
     * The float is compared exactly, so the animated zoom runs only when the current zoom differs
     * in any way from the reset value.
     */
    private fun resetZoom() {
        if (binding.zoomLayout.zoom != 0.827777f) {
            binding.zoomLayout.zoomTo(0.827777f, true)
        }
    }

    /**
     * Fills categoryList with paged category entities. The interceptor wraps each entity as an
     * AvatarDecorationCategoryItem. A click selects the category and scrolls it into view, and
     * returning true marks the click as handled.
     */
    private fun setupAvatarList() {
        val itemAdapter = PagedItemList(
            AsyncDifferConfig.Builder(AvatarDiffCallback()).build(),
            interceptor = { entity: AvatarDecorationCategoryEntity -> AvatarDecorationCategoryItem(entity) }
        )
        val fastAdapter = ItemsAdapter.with(itemAdapter).apply {
            onClickListener = { _, _, item, _ ->
                viewModel.selectEntity(item.entity)
                binding.categoryList.scrollToItem(item)
                true
            }
        }
        binding.categoryList.adapter = fastAdapter
        binding.categoryList.addItemDecoration(
            SpacingItemDecoration(
                dpToPx(5),
                dpToPx(12)
            )
        )
        // Walks every adapter position and rebinds only the rows whose selection flag flips, using
        // SelectionPayload for a partial rebind. Positions where getItem returns null are skipped.
        viewModel.selectedEntity.observe(this) { entity ->
            for (i in 0 until fastAdapter.itemCount) {
                val item = fastAdapter.getItem(i) ?: continue
                val isSelected = item.entity.id == entity.id
                if (isSelected != item.isSelected) {
                    item.isSelected = isSelected
                    fastAdapter.notifyItemChanged(i, SelectionPayload)
                }
            }
        }
        // The submitList callback runs after the new list is committed, so find and first work on
        // the reloaded data. An empty load leaves the selection alone.
        viewModel.pagedEntities.observe(this) { pagedList ->
            itemAdapter.submitList(pagedList) {
                if (pagedList.loadedCount == 0) {
                    return@submitList
                }
                // Restore the selection with the reloaded entity, or select the first one
                val selected = viewModel.selectedEntity.value
                if (selected != null) {
                    val entity = pagedList.find { it.id == selected.id }
                    // The category is selected again only if it is still present but no longer
                    // equal, so the view model holds the fresh copy. If it vanished, the old
                    // selection stays. In both cases the preset check runs next, now that
                    // categories exist.
                    if (entity != null && entity != selected) {
                        viewModel.selectEntity(entity)
                    }
                } else {
                    viewModel.selectEntity(pagedList.first())
                }
                requestPresetsIfNeeded()
            }
        }
        // Errors
        val errors = viewModel.errors
        // Earlier observers for this owner are removed before observing, so each error event
        // produces a single toast.
        errors.removeObservers(this)
        errors.observe(this, EventObserver<Throwable> { throwable ->
            Toast2.makeText(
                this@AvatarActivity,
                toastText(throwable.errorMessage(this@AvatarActivity)),
                Toast.LENGTH_SHORT
            ).show()
        })
    }

    /**
     * Builds decorationList from two adapters: an optional "remove" tile first, then the
     * category's items. ISOLATED_STABLE_IDS keeps the two adapters' stable ids from colliding.
     */
    private fun setupCategoryList() {
        val removeAdapter = ItemList<DecorationRemoveItem>()
        val removeFastAdapter = ItemsAdapter.with(removeAdapter)
        val itemAdapter = ItemList<DressupItem>()
        val fastAdapter = ItemsAdapter.with(itemAdapter)
        val concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
            removeFastAdapter,
            fastAdapter,
        )
        // The remove tile passes every item of the current category to removeItems, not only the
        // applied ones.
        removeFastAdapter.onClickListener = { _, _, _, _ ->
            viewModel.removeItems(itemAdapter.adapterItems.map { it.item })
            true
        }
        // The branches are checked in order. Clickable items toggle. Otherwise, a removable
        // category offers a rewarded ad unlock, and a paid item opens VIP. Any other item does
        // nothing, but the click is still consumed.
        fastAdapter.onClickListener = { _, _, item, position ->
            var decorationItem = item.item
            when {
                item.isClickable -> {
                    if (!item.isSelected) {
                        // Apply the selected color if this item supports it
                        if (decorationItem.colors.isNotEmpty()) {
                            val selectedColor = viewModel.selectedColor
                            if (selectedColor != null && decorationItem.colors.contains(selectedColor)) {
                                // The item is recoloured only when the remembered colour is among
                                // its own colours. The item takes the colour's decorationColor,
                                // and each attached decoration takes associatedColor. For example,
                                // a colour C with decorationColor X and associatedColor Y yields
                                // the item in X and its decorations in Y.
                                decorationItem = decorationItem.copy(
                                    decorationColor = selectedColor.decorationColor,
                                    decorations = decorationItem.decorations.map { decoration ->
                                        decoration.copy(
                                            decorationColor = selectedColor.associatedColor
                                        )
                                    })
                            }
                        }
                        viewModel.addItems(listOf(decorationItem))
                    }
                    // Only cancelable categories allow deselecting
                    else if (viewModel.selectedEntity.value?.isCancelable == true) {
                        viewModel.removeItems(listOf(decorationItem))
                    }
                }
                decorationItem.entity.isRemovable -> {
                    // Unlock with a rewarded ad, then apply the item
                    val dialogHelper = AdPromptDialog(this@AvatarActivity)
                    dialogHelper.show(getString(R.string.avatar_ad_loading))
                    // On reward, the item is marked clickable and rebound, and then this same
                    // listener is called again with a null view. This time it takes the clickable
                    // branch and applies the item.
                    RewardAdLoader.show(
                        this@AvatarActivity,
                        onMessage = { message: String? ->
                            dialogHelper.setMessage(message.toString())
                        },
                        onFailed = {
                            dialogHelper.dismiss()
                        },
                        onRewarded = {
                            dialogHelper.dismiss()
                            item.isClickable = true
                            fastAdapter.notifyItemChanged(position)
                            fastAdapter.onClickListener?.invoke(null, itemAdapter, item, position)
                        }
                    )
                }
                decorationItem.entity.isPaid -> {
                    navigator.navigateToVip(this@AvatarActivity, "portrait_dressup")
                }
            }
            true
        }
        binding.decorationList.adapter = concatAdapter
        // The observer is kept in a val so that the same instance can be removed and added again
        // on each category change.
        val onLiveDataChangedObserver = Observer<List<AvatarItem>> { items ->
            updateDecorationSelection(fastAdapter, this, items)
        }
        // On a category change, the list scrolls to the top, the remove tile is shown only for
        // removable categories (and added at most once), and the items are diffed in.
        viewModel.selectedEntity.observe(this) { entity ->
            binding.decorationList.scrollToPosition(0)
            // Remove
            if (entity.isRemovable) {
                if (removeAdapter.adapterItemCount == 0) {
                    removeAdapter.add(DecorationRemoveItem())
                }
            } else {
                removeAdapter.clear()
            }
            // Items
            ItemDiffUtil.set(itemAdapter, entity.decorations.map {
                DressupItem(it)
            })
            // Observer
            viewModel.items.removeObserver(onLiveDataChangedObserver)
            // Observing again makes LiveData deliver the current items to the new registration.
            // This recomputes the selection marks for the category's new rows right away. It must
            // come after ItemDiffUtil.set so the marks apply to the new rows.
            viewModel.items.observe(this, onLiveDataChangedObserver)
            // Reset zoom
            resetZoom()
        }
    }

    /**
     * Marks the rows whose item id is among the applied items, then picks the item for the colour
     * panel. A row counts only if it is the single selected row in this category and has colors.
     * For example, one selected row with colours passes that item. A second selected row sets the
     * count to 2 and leaves null, whatever came first. The result goes to selectItem, whose
     * selectedItem drives onCategoryChanged.
     */
    private fun updateDecorationSelection(
        fastAdapter: ItemsAdapter<DressupItem>,
        activity: AvatarActivity,
        items: List<AvatarItem>
    ) {
        val selectedAvatarItemIdList = items.map { it.id }
        var selectedAvatarItem: AvatarItem? = null
        var selectedCount = 0
        for (i in 0 until fastAdapter.itemCount) {
            val dressupItem = fastAdapter.getItem(i) ?: continue
            // Check selection
            val newCorrectIsSelected = dressupItem.item.id in selectedAvatarItemIdList
            if (newCorrectIsSelected != dressupItem.isSelected) {
                dressupItem.isSelected = newCorrectIsSelected
                fastAdapter.notifyItemChanged(i, SelectionPayload)
            }
            // Only a single selected item with colors can be recolored
            if (newCorrectIsSelected) {
                selectedCount++
                selectedAvatarItem = if (selectedCount == 1 && dressupItem.item.colors.isNotEmpty()) {
                    dressupItem.item
                } else {
                    null
                }
            }
        }
        activity.viewModel.selectItem(selectedAvatarItem)
    }

    private fun setupDecorationList() {
        val itemAdapter = ItemList<DecorationItem>()
        val fastAdapter = ItemsAdapter.with(itemAdapter)
        // This acts only when an item is selected for recolouring and the tapped colour is not
        // already chosen. The colour is remembered in selectedColor, which the decoration click
        // later uses to pre-colour new items.
        fastAdapter.onClickListener = { _, _, item, _ ->
            val avatarItem = viewModel.selectedItem.value
            if (avatarItem != null && !item.isSelected) {
                val color = item.decorationColor
                // Apply color
                viewModel.selectedColor = color
                // Update avatar decoration
                val newAvatarItems = listOf(
                    avatarItem.copy(
                        decorationColor = color.decorationColor
                    )
                ) +
                        avatarItem.decorations.map {
                            it.copy(decorationColor = color.associatedColor)
                        }
                // One addItems call sends the recoloured item together with all of its attached
                // decorations, each in associatedColor. Then only the tapped colour is marked.
                viewModel.addItems(newAvatarItems)
                // Update selection
                for (i in 0 until fastAdapter.itemCount) {
                    val colorItem = fastAdapter.getItem(i) ?: continue
                    val newIsSelected = colorItem.decorationColor == color
                    if (newIsSelected != colorItem.isSelected) {
                        colorItem.isSelected = newIsSelected
                        fastAdapter.notifyItemChanged(i, SelectionPayload)
                    }
                }
            }
            true
        }
        // colorList is rebuilt by onCategoryChanged on every selectedItem change, including a
        // change to null.
        binding.colorList.adapter = fastAdapter
        binding.colorList.addItemDecoration(SpacingItemDecoration(dpToPx(6)))
        // Update color list
        viewModel.selectedItem.observe(this) { item ->
            onCategoryChanged(
                activity = this@AvatarActivity,
                itemAdapter = itemAdapter,
                fastAdapter = fastAdapter,
                selectedItem = item
            )
        }
    }

    /**
     * Runs on every selectedItem value. The transition starts only when the panel's visibility
     * actually has to flip, so repeated values animate nothing. The bottom panel is 238 dp while
     * hidden and 275 dp while shown. The colour rows keep their index, a null item gives an empty
     * list, and a row is marked when it equals the remembered selectedColor.
     */
    private fun onCategoryChanged(
        activity: AvatarActivity,
        itemAdapter: ItemList<DecorationItem>,
        fastAdapter: ItemsAdapter<DecorationItem>,
        selectedItem: AvatarItem?
    ) {
        if (selectedItem == null && activity.binding.decorationPanel.visibility == View.VISIBLE) {
            // Hide
            TransitionManager.beginDelayedTransition(
                activity.binding.root,
                activity.createAnimationTransition()
            )
            activity.binding.decorationPanel.visibility = View.GONE
            activity.binding.colorList.visibility = View.GONE
            activity.binding.bottomPanel.updateLayoutParams<ViewGroup.LayoutParams> {
                height = activity.dpToPx(238)
            }
        } else if (selectedItem != null && activity.binding.decorationPanel.visibility != View.VISIBLE) {
            // Show
            TransitionManager.beginDelayedTransition(
                activity.binding.root,
                activity.createAnimationTransition()
            )
            activity.binding.decorationPanel.visibility = View.VISIBLE
            activity.binding.colorList.visibility = View.VISIBLE
            activity.binding.bottomPanel.updateLayoutParams<ViewGroup.LayoutParams> {
                height = activity.dpToPx(275)
            }
        }
        // Update color list
        ItemDiffUtil.set(itemAdapter, selectedItem?.colors?.mapIndexed { index, color ->
            DecorationItem(color, index)
        } ?: emptyList())
        // Update selection
        val count = fastAdapter.itemCount
        for (i in 0 until count) {
            val colorItem = fastAdapter.getItem(i) ?: continue
            val newIsSelected = colorItem.decorationColor == activity.viewModel.selectedColor
            if (newIsSelected != colorItem.isSelected) {
                colorItem.isSelected = newIsSelected
                fastAdapter.notifyItemChanged(i, SelectionPayload)
            }
        }
    }

    private fun setupDecorationView() {
        // The decoration view takes its zip image source from the view model. The callback hides
        // the progress view after each update.
        binding.decorationView.getAvatarZipImage = viewModel.avatarZip
        binding.decorationView.callback = object : AvatarDecorationView.Callback {
            override fun onDecorationsUpdated() {
                binding.progressView.visibility = View.GONE
            }

            // The loaded image is shown in avatarPreview through Glide, with disk caching turned
            // off and a crossfade. A removal clears both the Glide request and the drawable.
            override fun onDecorationLoaded(decoration: AvatarItem, image: ZipImage) {
                Glide.with(this@AvatarActivity)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.avatarPreview)
            }

            override fun onDecorationRemoved(decoration: AvatarItem) {
                Glide.with(this@AvatarActivity).clear(binding.avatarPreview)
                binding.avatarPreview.setImageDrawable(null)
            }
        }
        // This is a second observer of items, next to the one in setupCategoryList. Every change
        // resets the zoom and hands the whole list to the decoration view.
        viewModel.items.observe(this) {
            onDecorationsChanged(this@AvatarActivity, it)
        }
    }

    private fun onDecorationsChanged(
        activity: AvatarActivity,
        items: List<AvatarItem>
    ) {
        activity.resetZoom()
        activity.binding.decorationView.updateDecorations(items)
    }

    /**
     * Drawing stays disabled until renderDrawTools sees a category with brush colours.
     */
    private fun setupDrawView() {
        // Set initial values
        binding.drawView.canDraw = false
        binding.drawView.fill(0)

        // Setup draw tools
        viewModel.selectedEntity.observe(this) { entity ->
            renderDrawTools(this, entity)
        }
    }

    /**
     * Runs on each category change. The transition begins before any view is added or removed, so
     * the tools slide in and out.
     */
    private fun renderDrawTools(
        activity: AvatarActivity,
        entity: AvatarDecorationCategoryEntity
    ) {
        // Hide or show draw tools
        TransitionManager.beginDelayedTransition(
            activity.binding.root,
            activity.createAnimationTransition()
        )
        // Check if the current category has brush colors
        val brushColors = entity.brushColors
        activity.binding.drawView.canDraw = brushColors.isNotEmpty()
        // The tools layout is found by id and reused across categories. A new one is created only
        // when absent. Its width of 0 is a match-constraints width, spanning canvasLayout along
        // the bottom.
        var drawToolsLayout: DrawToolsLayout? = activity.binding.root.findViewById(R.id.drawToolsLayout)
        // Empty brush colors
        if (brushColors.isEmpty()) {
            // Hide draw tools
            if (drawToolsLayout != null) {
                activity.binding.root.removeView(drawToolsLayout)
            }
            return
        }
        if (drawToolsLayout == null) {
            drawToolsLayout = DrawToolsLayout(activity).apply {
                id = R.id.drawToolsLayout
            }
            activity.binding.root.addView(
                drawToolsLayout,
                ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    startToStart = R.id.canvasLayout
                    endToEnd = R.id.canvasLayout
                    bottomToBottom = R.id.canvasLayout
                })
        }
        // Draw tools
        val drawToolsBinding = drawToolsLayout.binding
        // The listener, the click handlers and the slider listeners are assigned again on every
        // call because the layout may be reused. The slider listeners are cleared first because
        // add* accumulates, while setOnClickListener replaces.
        activity.binding.drawView.listener = object : DrawView.Listener {
            override fun onDrawChanged() {
                updateUndoRedoButtons(drawToolsBinding, activity)
            }

            override fun onColorChanged(color: Int) {
            }

        }
        drawToolsBinding.undoButton.setOnClickListener {
            activity.binding.drawView.undo()
            updateUndoRedoButtons(drawToolsBinding, activity)
        }
        drawToolsBinding.redoButton.setOnClickListener {
            activity.binding.drawView.redo()
            updateUndoRedoButtons(drawToolsBinding, activity)
        }
        drawToolsBinding.brushButton.setOnClickListener {
            activity.binding.drawView.drawMode = DrawMode.DRAW
            drawToolsBinding.brushButton.isSelected = true
            drawToolsBinding.eraserButton.isSelected = false
        }
        drawToolsBinding.eraserButton.setOnClickListener {
            activity.binding.drawView.drawMode = DrawMode.ERASER
            drawToolsBinding.brushButton.isSelected = false
            drawToolsBinding.eraserButton.isSelected = true
        }
        // brushPreview lives from touch start to touch stop. The change listener resizes it only
        // while it exists.
        var brushPreview: ImageView? = null
        drawToolsBinding.sizeSlider.clearOnChangeListeners()
        drawToolsBinding.sizeSlider.clearOnSliderTouchListeners()
        drawToolsBinding.sizeSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // The same dpToPxInt value sets both the stroke width and the preview's size, so
                // the preview shows the real stroke size. Only user changes count, which is why
                // setting the slider's value later does not set drawWidth.
                val size = activity.dpToPxInt(value)
                activity.binding.drawView.drawWidth = size.toFloat()
                // Change preview size
                brushPreview?.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = size
                    height = size
                }
            }
        }
        drawToolsBinding.sizeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Show the brush size preview while dragging
                brushPreview = ViewBrushPreviewBinding.inflate(activity.layoutInflater).root
                activity.binding.brushPreviewContainer.addView(
                    brushPreview,
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    })
            }

            override fun onStopTrackingTouch(slider: Slider) {
                activity.binding.brushPreviewContainer.removeView(brushPreview)
                brushPreview = null
            }

        })
        val itemAdapter = ItemList<ColorPickerItem>()
        val fastAdapter = ItemsAdapter.with(itemAdapter)
        // Tapping a colour also presses the brush button, which switches out of eraser mode. It
        // then sets drawColor and marks only that colour as selected.
        fastAdapter.onClickListener = { _, _, item, _ ->
            drawToolsBinding.brushButton.performClick()
            val color = item.color
            activity.binding.drawView.drawColor = color.color
            // Update selection
            val count = fastAdapter.itemCount
            for (i in 0 until count) {
                val colorItem = fastAdapter.getItem(i) ?: continue
                val correctSelected = colorItem.color == color
                if (correctSelected != colorItem.isSelected) {
                    colorItem.isSelected = correctSelected
                    fastAdapter.notifyItemChanged(i, SelectionPayload)
                }
            }
            true
        }
        drawToolsBinding.colorList.adapter = fastAdapter
        ItemDiffUtil.set(itemAdapter, brushColors.map { color ->
            ColorPickerItem(
                color
            )
        })

        // Click first color
        if (brushColors.isNotEmpty()) {
            // brushColors is non-empty here after the early return. The first colour is selected
            // in code with a null view, which also selects the brush. The width is set to 7 dp
            // directly because the slider's own listener ignores changes that are not from the
            // user.
            fastAdapter.onClickListener?.invoke(
                null,
                itemAdapter,
                itemAdapter.adapterItems[0],
                0
            )
            activity.binding.drawView.drawWidth = activity.dpToPxExact(7f)
            drawToolsBinding.sizeSlider.value = 7f
            // Update undo and redo
            updateUndoRedoButtons(drawToolsBinding, activity)
        }
    }

    /**
     * Undo and redo are enabled from the draw view's history. This runs after each draw change,
     * each undo and redo, and each tools setup.
     */
    private fun updateUndoRedoButtons(
        drawToolsBinding: ViewDrawToolsBinding,
        activity: AvatarActivity
    ) {
        drawToolsBinding.undoButton.isEnabled = activity.binding.drawView.canUndo
        drawToolsBinding.redoButton.isEnabled = activity.binding.drawView.canRedo
    }

    /**
     * [Navigator.REQUEST_LOGIN] comes back from login and refreshes the user.
     * [Navigator.REQUEST_VIP] comes back from VIP: on OK the main screen is flagged for refresh, and
     * after resuming, an explicit "logged_in" false opens login. Anything else, including missing
     * data, refreshes the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Login
            Navigator.REQUEST_LOGIN -> {
                viewModel.refreshUser()
            }
            // VIP
            Navigator.REQUEST_VIP -> {
                if (resultCode == Activity.RESULT_OK) {
                    MainRefreshStore.setShouldRefreshMain(this, true)
                    runOnResume {
                        if (data != null && !data.getBooleanExtra("logged_in", true)) {
                            navigator.navigateToLogin(this)
                        } else {
                            viewModel.refreshUser()
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Layers are drawn at (0, 0) in this order: white, avatarPreview, decorationView, drawView.
     * Each one covers the one before. The bitmap takes its size from brushPreviewContainer. Each
     * export overwrites the same cache file. Any exception, including drawToBitmap on a view that
     * is not laid out, is reported to Tracker with no message to the user.
     */
    private fun exportAvatar() {
        try {
            val exportedImageFile = File(cacheDir, "avatar.png").ensureFileExists()
            // Export to file
            val bitmapWidth = binding.brushPreviewContainer.width
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, binding.brushPreviewContainer.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Background
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(binding.avatarPreview.drawToBitmap(), 0f, 0f, null)
            // Decorations
            canvas.drawBitmap(
                binding.decorationView.drawToBitmap(Bitmap.Config.ARGB_8888),
                0f,
                0f,
                null
            )
            // Draw view
            canvas.drawBitmap(binding.drawView.drawToBitmap(), 0f, 0f, null)
            FileOutputStream(exportedImageFile).use {
                // PNG is lossless, so Android ignores the quality value of 100.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // Open the preview
            startActivity(
                navigator.navigateToPreview(
                    this, ImageSource.CacheFile(
                        path = exportedImageFile.absolutePath
                    ), fromDraft = false, openRepaint = true
                )
            )
            val items = viewModel.items.value
            if (items != null) {
                // Items that are not attached decorations of another item
                val decorationIdList = items.flatMap { it.decorations }.map { it.id }
                // Each main item is tracked once by id. Colours are de-duplicated, so two items in
                // the same colour record one event.
                val mainItems = items.filter { item -> item.id !in decorationIdList }
                // Stat portrait dressup usage
                mainItems.forEach { item ->
                    Tracker.event("portrait_dressup_save").track(item.id.toString())
                }
                // Stat avatar color usage
                mainItems.mapNotNull { item -> item.decorationColor?.color }
                    .distinct()
                    .forEach { color ->
                        Tracker.event("avatar_color").track(toHexColor(color).lowercase())
                    }
            }
            // Stat draw on avatar usage
            if (binding.drawView.canUndo) {
                // Having undo history is what counts as having drawn on the avatar.
                Tracker.event("draw_on_avatar").track("portrait_brush_total_save")
            }
        } catch (e: Exception) {
            Tracker.reportError(e)
        }
    }

    /**
     * Rows match by id, and contents compare by full equality. A changed entity that keeps its id
     * is updated in place instead of being removed and inserted.
     */
    class AvatarDiffCallback : DiffUtil.ItemCallback<AvatarDecorationCategoryEntity>() {
        override fun areItemsTheSame(
            oldItem: AvatarDecorationCategoryEntity,
            newItem: AvatarDecorationCategoryEntity
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AvatarDecorationCategoryEntity,
            newItem: AvatarDecorationCategoryEntity
        ): Boolean {
            return oldItem == newItem
        }
    }
}
