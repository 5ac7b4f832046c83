/*
 * Shows one category's pictures in a two-column grid, taking the category id from the arguments
 * set by newInstance and loading and paging the list through the activity-scoped MainViewModel. A
 * tapped picture branches on its type: 2 opens a subcategory screen, 3 and 4 call unlockFeatures
 * with opposite flags, and any other type goes through handleMaterial, whose callback selects the
 * item. The grid's scroll position is saved in onSaveInstanceState and handed back in
 * onViewStateRestored.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.base.ui.OrientationAwareRecyclerView
import com.mellarel.painterspace.app.list.Category2Fragment
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject

class CategoryListFragment : ViewCacheFragment2() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MainViewModel

    @Inject
    lateinit var parentViewModel: UnlockProvider

    companion object {
        /**
         * When hasBottomView is true, onViewCreated pads the grid's bottom by the requestCode of
         * the PictureNavigator found for this fragment.
         */
        fun newInstance(categoryId: String, hasBottomView: Boolean = false): CategoryListFragment {
            val fragment = CategoryListFragment()
            fragment.arguments = bundleOf("category_id" to categoryId,
                "has_bottom_view" to hasBottomView)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so fragments of the same activity share this MainViewModel
        // instance and its picture lists.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows of the grid each time the fragment resumes; does nothing if no adapter
        // is set yet.
        requireView().findViewById<OrientationAwareRecyclerView>(R.id.j0).adapter?.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        view?.findViewById<OrientationAwareRecyclerView>(R.id.j0)?.let {
            outState.putParcelable("layout_manager_state", it.layoutManager?.onSaveInstanceState())
        }

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // A missing category id throws, so the fragment must be created through newInstance or
        // with an equivalent bundle; the message reads "Missing category id was null."
        val categoryId = arguments?.getString("category_id")
            ?: throw IllegalArgumentException(String.format("%s was null.", "Missing category id"))
        if (arguments?.getBoolean("has_bottom_view") == true) {
            view.findViewById<OrientationAwareRecyclerView>(R.id.j0).apply {
                clipToPadding = false
                // The callback is looked up on the parent fragment, then the context, then the activity
                val callback = parentFragment as? PictureNavigator
                    ?: this@CategoryListFragment.context as? PictureNavigator
                    ?: activity as? PictureNavigator
                    ?: throw IllegalStateException("Cannot find callback " + PictureNavigator::class.java)
                // The navigator's requestCode is used as the bottom padding in pixels; with
                // clipToPadding off, the last rows can still scroll into that padded area.
                updatePadding(bottom = callback.requestCode)
            }
        }

        val recyclerView = view.findViewById<OrientationAwareRecyclerView>(R.id.j0)

        val adapter1 = ItemAdapter<ImageItem>()
        val adapter2: FastAdapter<IItem<out RecyclerView.ViewHolder>> = FastAdapter.with(listOf(adapter1))
        adapter2.onClickListener = { _, _, clickedItem, position ->
            if (clickedItem is ImageItem) {
                ErrorLogger.tag("function_click").log("home")
                val picture = clickedItem.model
                when (picture.type) {
                    // picture.link must parse as a Long here, or toLong throws
                    // NumberFormatException.
                    2 -> recyclerView.findNavController()
                        .navigate(
                            R.id.r,
                            Category2Fragment.newInstance(picture.link.toLong()),
                            NavAnimations.defaultNavOptions()
                        )
                    3 -> {
                        unlockFeatures(context, picture.link, true)
                    }
                    4 -> {
                        unlockFeatures(context, picture.link, false)
                    }
                    else -> handleMaterial(clickedItem, parentViewModel) {
                        (clickedItem as ImageItem).setSelected(true)
                        // Only the clicked row is redrawn, using the position passed in at click
                        // time, and the picture id then goes to setLanguage.
                        adapter2.notifyItemChanged(position)
                        viewModel.setLanguage(picture.id)
                    }
                }
                true
            } else false
        }

        recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = adapter2
            clipToPadding = false
            addOnScrollListener(object : EndlessScrollListener() {
                // Blocks overlapping requests: set before requestMorePictures and cleared only by
                // its onFinished callback, so onLoadMore calls in between are dropped.
                private var loading = false

                override fun onLoadMore(page: Int) {
                    if (!loading) {
                        loading = true
                        viewModel.requestMorePictures(
                            categoryId,
                            onFinished = { loading = false },
                            onNoMore = { disable() }
                        )
                    }
                }
            })
        }

        // Each emitted list is rebuilt into ImageItems with unlocked read from hasFeature, and
        // FastAdapterDiffUtil.set diffs it against the current items rather than resetting the
        // adapter.
        observeViewLifecycleNotNull(viewModel.getPictures(categoryId)) { list ->
            val items = list.map { ImageItem(it, unlocked = viewModel.hasFeature(it.id)) }
            FastAdapterDiffUtil.set(adapter1, items)
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On first creation there is no bundle, and the layout manager keeps its default starting
        // position.
        if (savedInstanceState != null) {
            view?.findViewById<OrientationAwareRecyclerView>(R.id.j0)?.layoutManager?.onRestoreInstanceState(
                savedInstanceState.getParcelable("layout_manager_state")
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
