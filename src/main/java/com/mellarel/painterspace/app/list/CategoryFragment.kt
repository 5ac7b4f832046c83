/*
 * Displays categories as tabs over a view pager, with one leading tab before the category tabs.
 * The category list and the tab titles come from the activity-scoped MainViewModel, which is
 * obtained in onCreate. Each category list it emits gets a new pager adapter, and the tab layout
 * is then rebound to that pager.
 */
package com.mellarel.painterspace.app.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import unnamed.BasePagerAdapter
import unnamed.Category
import unnamed.CategoryListFragment
import unnamed.MainViewModel
import unnamed.ViewCacheFragment2
import unnamed.observeViewLifecycleNotNull
import unnamed.toNonNull

internal class CategoryFragment : ViewCacheFragment2() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope shares this view model with the activity's other fragments. It must be
        // set here, before onViewCreated and the pager adapter read it.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewLifecycleNotNull(viewModel.categories) {
            // A new adapter is built for each emission on the child fragment manager, so the page
            // fragments belong to this fragment.
            view.findViewById<ViewPager>(R.id.F0).adapter = PagerAdapter(it, this, childFragmentManager)
            view.findViewById<TabLayout>(R.id.l0).setupWithViewPager(view.findViewById(R.id.F0))
        }
    }

    private class PagerAdapter(
        private val items: List<Category>,
        private val fragment: CategoryFragment,
        fragmentManager: FragmentManager
    ) : BasePagerAdapter(fragmentManager) {
        /**
         * One extra slot for the leading tab, so 3 categories give 4 pages.
         */
        override fun getCount(): Int = items.size + 1

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            0 -> fragment.getString(R.string.category_tab_first)
            else -> fragment.viewModel.requireTitle(items[position - 1].id)
        }.toNonNull()

        /**
         * Builds each page from the category one slot before its position, the same offset used
         * for the titles.
         */
        override fun getItem(position: Int): Fragment = CategoryListFragment.newInstance(items[position - 1].id)
    }
}
