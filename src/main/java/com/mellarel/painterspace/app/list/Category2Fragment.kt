/*
 * Shows one category's pictures in a grid, with an optional banner row and a load-state row. The
 * category id comes from the "id" argument and starts the view model's load. After that, every
 * pagination emission rebuilds the picture adapter and its concat adapter, and every filter
 * emission replaces the banner content. A click on a picture is routed by its type to a nested
 * category screen, a picture viewer or selection, and a selection is also passed to the
 * activity-scoped MainViewModel.
 */
package com.mellarel.painterspace.app.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import unnamed.AdapterUpdater
import unnamed.Category2Binding
import unnamed.Category2BannerItem
import unnamed.Category2ViewModel
import unnamed.ErrorLogger
import unnamed.ImageItem
import unnamed.PictureGridAdapter as ImageListAdapter
import unnamed.ItemAdapter
import unnamed.ListStateBinder
import unnamed.LoadStateAdapter
import unnamed.MainViewModel
import unnamed.NavAnimations
import unnamed.PaginationEntity
import unnamed.RemotePicture
import unnamed.PictureOpener
import unnamed.SelectionHelper
import unnamed.ViewCacheFragment2
import unnamed.applyFullSpanTypes
import unnamed.create
import unnamed.toggleSelect

internal class Category2Fragment : ViewCacheFragment2(R.layout.category2) {

    /**
     * Supplies both view models, so it must be injected before the lazy view model delegates are
     * first read in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only used when a click falls through to toggling selection.
     */
    @Inject
    lateinit var selectionHelper: SelectionHelper

    private val viewModel by viewModels<Category2ViewModel> { viewModelFactory }

    /**
     * Scoped to the activity, so a selection made here reaches state shared with the activity's
     * other fragments.
     */
    private val parentViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        val binding = Category2Binding.bind(view)

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // 绑定页面传参
        val arguments = requireArguments()
        // getLong returns 0 when the key is missing, so a bundle not built by createArguments
        // loads category 0.
        val id = arguments.getLong("id")

        // 加载作品列表数据
        viewModel.loadCategory(id)

        // 适配作品列表
        val bannerItemAdapter = ItemAdapter<Category2BannerItem>()
        // The banner adapter is wrapped once here so the same wrapper can be added to every
        // rebuilt concat adapter.
        val loadStateAdapter = LoadStateAdapter.create(bannerItemAdapter)
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter here is the concat adapter, so positions are global. Banner rows
                    // fill two spans, and every other row, pictures included, takes one.
                    return if (binding.recyclerView.adapter?.getItemViewType(position) == R.layout.item_category2_banner) {
                        2
                    } else {
                        1
                    }
                }
            }
        binding.recyclerView.applyFullSpanTypes()
        // Each emission replaces the whole recycler adapter rather than updating the old one.
        viewModel.paginationLiveData().observe(viewLifecycleOwner) {
            bindItems(binding, context, loadStateAdapter, it)
        }
        // 恢复时刷新列表
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Rebinds every row when the view resumes; with 30 items this is
                // notifyItemRangeChanged(0, 30).
                binding.recyclerView.adapter?.let {
                    it.notifyItemRangeChanged(0, it.itemCount)
                }
            }
        })

        viewModel.filterLiveData().observe(viewLifecycleOwner) {
            // A blank filter removes the banner row.
            bannerItemAdapter.submitFilter(it)
        }
    }

    private fun bindItems(
        binding: Category2Binding,
        context: Context,
        loadStateAdapter: LoadStateAdapter,
        it: PaginationEntity<RemotePicture>
    ) {
        // Inside the click lambda, it is the clicked picture, which shadows the pagination entity
        // parameter.
        val adapter = ImageListAdapter(it.load) {
            ErrorLogger.event("function_click").tag("home")
            when (it.type) {
                // Type 2 opens another instance of this screen, using the picture's id as the
                // category id.
                2 -> {
                    findNavController().navigate(
                        R.id.r,
                        Category2Fragment.createArguments(it.id.toLong()),
                        NavAnimations.defaultNavOptions()
                    )
                }

                // Types 3 and 4 both open the picture and differ only in the boolean flag.
                3 -> PictureOpener.open(context, it.id, true)
                4 -> PictureOpener.open(context, it.id, false)
                else -> toggleSelect(ImageItem(it), selectionHelper) {
                    viewModel.selectItem(it.key)
                    parentViewModel.setLanguage(it.key)
                }
            }
        }
        val listStateBinder = ListStateBinder(
            binding.recyclerView,
            adapter,
        )
        val concatAdapter = listStateBinder.createConcatAdapter()
        // Inserted at index 1, so the load-state row follows whatever adapter createConcatAdapter
        // placed first.
        concatAdapter.addAdapter(1, loadStateAdapter)
        binding.recyclerView.adapter = concatAdapter
        // Ties this entity's state to the swipe-refresh layout, the progress bar and the error
        // text for the new adapter.
        listStateBinder.bind(
            viewLifecycleOwner = viewLifecycleOwner,
            stateViewData = it,
            stateViewSwipeRefreshLayout = binding.stateLayout.root,
            stateViewProgressBar = binding.stateLayout.progress,
            stateViewErrorTextView = binding.stateLayout.view,
        )
    }

    private fun ItemAdapter<Category2BannerItem>.submitFilter(string: String?) {
        AdapterUpdater.submit(
            this, if (string.isNullOrBlank()) listOf() else listOf(Category2BannerItem(string))
        )
    }

    companion object {
        /**
         * Returns the argument Bundle, the same as createArguments.
         */
        fun newInstance(id: Long) = createArguments(id)

        fun createArguments(id: Long) = Bundle().apply {
            putLong("id", id)
        }
    }
}
