/*
 * Shows saved drawings in a two-column grid, under a single header item that opens the editor
 * through the router without an id. The adapter's click listener opens a drawing by its id. A
 * click hook on each drawing's container view shows a bottom sheet to export, open or delete that
 * drawing. Drawings are reloaded from the view model on every start, and each emitted list
 * replaces only the drawing adapter's items while the header adapter keeps its one item. The
 * router and the view model factory are lateinit and are used while building the view, so both
 * must be assigned before then.
 */
package com.mellarel.painterspace.app.list.creation.studio

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mellarel.painterspace.app.list.R
import unnamed.ClickEventHook
import unnamed.Draw
import unnamed.DrawItem
import unnamed.FastAdapter
import unnamed.FragmentStudioBinding
import unnamed.ItemAdapter
import unnamed.ListItem
import unnamed.MainViewModel
import unnamed.PictureNavigator
import unnamed.SelectableItem
import unnamed.SheetStudioBinding
import unnamed.StudioRouter
import unnamed.StudioViewModel
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.applyExpandedFit
import unnamed.dimenToPxInt
import unnamed.file
import unnamed.isViewAttached
import unnamed.observeMessages
import unnamed.observeViewLifecycleNotNull
import unnamed.showDialog
import unnamed.text

class StudioFragment : ViewCacheFragment2(R.layout.fragment_studio) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: StudioViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Scoped to the activity, so the user state read by the export action is shared with other
     * fragments of the same activity.
     */
    private val sharedViewModel by activityViewModels<MainViewModel> {
        viewModelFactory
    }

    lateinit var router: StudioRouter

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from an activity opened by the router, so new or
        // edited drawings appear.
        viewModel.loadDraws()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        val binding = FragmentStudioBinding.bind(view)

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        val recycler = binding.recycler
        // Looked up in the parent fragment first, then the context, then the activity; if none of
        // them implements PictureNavigator, error throws IllegalStateException.
        val pictureNavigator = parentFragment as? PictureNavigator
            ?: this.context as? PictureNavigator
            ?: activity as? PictureNavigator
            ?: error("Cannot find callback ${PictureNavigator::class.java}")
        // Only the bottom padding changes: it becomes the navigator's requestCode plus
        // dimenToPxInt(13), so a requestCode of 100 and a converted value of 39 give 139.
        recycler.setPadding(
            recycler.paddingLeft,
            recycler.paddingTop,
            recycler.paddingRight,
            pictureNavigator.requestCode
                + recycler.context.dimenToPxInt(13)
        )
        val headerAdapter = ItemAdapter<ListItem>()
        val drawItemAdapter = ItemAdapter<DrawItem>()
        // The header adapter comes first, so the header always sits at position 0, ahead of every
        // drawing.
        val fastAdapter = FastAdapter.with<SelectableItem<out RecyclerView.ViewHolder>>(arrayListOf(headerAdapter, drawItemAdapter))
        fastAdapter.addEventHook(object :
            ClickEventHook<SelectableItem<out RecyclerView.ViewHolder>>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return when (viewHolder) {
                    is DrawItem.DrawViewHolder -> viewHolder.containerView
                    else -> null
                }
            }

            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                view.setOnClickListener {
                    val di: DrawItem? = FastAdapter.getHolderAdapterItem(viewHolder)
                    val item = di?.draw ?: return@setOnClickListener
                    showItemSheet(view, item)
                }
            }
        })
        // Returns true for every click, including item types matched by neither branch.
        fastAdapter.onClickListener = { v, _, item, _ ->
            when (item) {
                is ListItem -> startActivity(router.createIntent(context))
                is DrawItem -> startActivity(
                    router.createIntent(context, item.draw.id)
                )
            }
            true
        }
        // No span size lookup is set, so the header takes one cell like any drawing.
        recycler.layoutManager = GridLayoutManager(context, 2)
        recycler.adapter = fastAdapter

        headerAdapter.set(listOf(ListItem()))
        // Each emission maps every draw to a DrawItem and replaces all drawing items at once.
        observeViewLifecycleNotNull(viewModel.draws) { draws ->
            drawItemAdapter.set(draws.map(::DrawItem))
        }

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

    /**
     * Builds a fresh sheet on each call; every button dismisses it before acting.
     */
    private fun showItemSheet(view: View, draw: Draw) {
        val dialog = BottomSheetDialog(view.context, R.style.StudioSheetTheme)
        dialog.applyExpandedFit()
        val binding = SheetStudioBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        binding.exportButton.setOnClickListener {
            dialog.dismiss()
            router.export(
                childFragmentManager,
                draw.file.absolutePath,
                sharedViewModel.userState.value?.isVip == false
            )
        }

        binding.openButton.setText(R.string.studio_open)
        binding.openButton.setOnClickListener {
            dialog.dismiss()
            startActivity(router.createIntent(dialog.context, draw.id))
        }

        binding.deleteButton.setOnClickListener {
            dialog.dismiss()

            // Deletion runs only from the confirmation dialog's positive button; dismissing the
            // dialog keeps the drawing.
            dialog.context.showDialog(
                R.string.studio_delete_question,
                positiveText = R.string.studio_delete
            ) {
                viewModel.delete(draw.id)
            }
        }

        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
