package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navGraphViewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject

/**
 * 作品
 */
class AvatarGalleryFragment : ViewCacheFragment(R.layout.h) {

    companion object {
        /**
         * The key "gallery_type" must match the one read in onViewCreated.
         */
        fun newInstance(galleryType: Int) = AvatarGalleryFragment().apply {
            arguments = bundleOf(
                "gallery_type" to galleryType,
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: AppNavigator

    /**
     * Scoped to the R.id.w navigation graph, so fragments in that graph share one instance and its
     * selection.
     */
    private val viewModel by navGraphViewModels<AvatarGalleryViewModel>(R.id.w) { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val galleryType = requireArguments().getInt("gallery_type")
        val recyclerView = view.findViewById<RecyclerView>(R.id.b0)

        val listAdapter = AsyncDiffModelAdapter(
            AsyncDifferConfig.Builder(itemDiffCallback).build(),
            interceptor = { model -> PhotoItem(model) }
        )
        val adapter = FastAdapter.with(listAdapter)
        // Clicks attach only to clickableView of a PhotoItem.ViewHolder; other holders return null
        // and get no listener.
        adapter.addEventHook(object : ClickEventHook<PhotoItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return if (viewHolder is PhotoItem.ViewHolder) {
                    viewHolder.clickableView
                } else null
            }

            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                view.setOnClickListener {
                    val holderItem: AdapterItem? = FastAdapter.getHolderAdapterItem(viewHolder)
                    // Items that are not PhotoItem are ignored.
                    val item = holderItem as? PhotoItem ?: return@setOnClickListener
                    // The view model is updated first, then the item flag, then only this position
                    // is redrawn.
                    val newSelected = !item.isSelected
                    if (newSelected) {
                        viewModel.select(item.model.id)
                    } else {
                        viewModel.deselect(item.model.id)
                    }
                    item.isSelected = newSelected
                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                }
            }
        })

        adapter.setOnLongClickListener { _, _, item, _ ->
            item.model.run {
                //预览本地图片

                val path = imagePath

                // this.path is needed because the local path shadows the model's property.
                // Returning false leaves the long click unconsumed when the mode's file is blank.
                if (renderMode == RenderMode.PURE && this.path.isNotBlank()
                    || renderMode == RenderMode.LAYER && layerPath.isNotBlank()
                ) {
                    ImageNavigator.openImage(this@AvatarGalleryFragment, ImageItem(path), navigator)
                    true
                } else {
                    false
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                2,
                dimenToPxInt(recyclerView.context, 12)
            )
        )

        // Each emitted list is diffed off the main thread with itemDiffCallback before display.
        observeViewLifecycle(viewModel.photos(galleryType)) { photos ->
            listAdapter.submitList(photos)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
