package com.mellarel.painterspace.app.list.creation.gallery.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R
import com.mellarel.painterspace.app.list.pick.ImagePickActivity
import unnamed.ClickEventHook
import unnamed.CountItem
import unnamed.FastAdapter
import unnamed.GridSpacingDecoration
import unnamed.ItemAdapter
import unnamed.ProductItem
import unnamed.SelectableItem
import unnamed.TextItem
import unnamed.Toast2
import unnamed.UploadViewModel
import unnamed.ViewCacheFragment2
import unnamed.dimenToPxInt
import unnamed.isViewAttached
import unnamed.observeViewLifecycleNotNull
import unnamed.text
import java.util.ArrayList

class UploadFragment : ViewCacheFragment2(R.layout.n) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by navGraphViewModels<UploadViewModel>(R.id.w) { viewModelFactory }

    /**
     * The request code is not checked. Any result other than RESULT_OK, such as a cancelled pick,
     * leaves the current list unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            viewModel.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        val recycler = requireView().findViewById<RecyclerView>(R.id.i0)
        val itemAdapter = ItemAdapter<SelectableItem<*>>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        fastAdapter.addEventHook(object : ClickEventHook<SelectableItem<out RecyclerView.ViewHolder>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                // Only the button inside a product cell gets the click listener. The header and
                // count cells get none.
                return (viewHolder as? ProductItem.ProductViewHolder)?.button
            }

            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                view.setOnClickListener {
                    val item: ProductItem? = FastAdapter.getHolderAdapterItem(viewHolder)
                    // A holder that no longer maps to a ProductItem yields null, and the click is
                    // then ignored.
                    val product = item?.model ?: return@setOnClickListener
                    startActivityForResult(
                        ImagePickActivity.createIntent(context, product.galleryType),
                        0
                    )
                }
            }
        })
        recycler.adapter = fastAdapter
        recycler.addItemDecoration(GridSpacingDecoration(context.dimenToPxInt(16)))

        // The view model is scoped to the R.id.w nav graph, so a recreated view reuses the loaded
        // value instead of loading again.
        if (viewModel.uploadInfo.value == null) {
            viewModel.load()
        }

        // The whole list is rebuilt on each update, in this order: header text, one ProductItem
        // per banner, then the count. With no banners, only the header and count remain.
        observeViewLifecycleNotNull(viewModel.uploadInfo) { uploadInfo ->
            val items = ArrayList<SelectableItem<*>>()
            items.add(TextItem(getString(R.string.p)))
            uploadInfo.banners.forEach {
                items.add(ProductItem(it))
            }
            items.add(CountItem(uploadInfo.limit))
            itemAdapter.set(items)
        }

        // Observing is deferred by one frame. showMessages returns early if the view has been
        // detached by then.
        view.post {
            showMessages()
        }
    }

    private fun showMessages() {
        if (!isViewAttached) return
        viewModel.observeMessages(viewLifecycleOwner) {
            Toast2.makeText(requireContext(), it.text(), Toast.LENGTH_SHORT).show()
        }
    }
}
