package com.mellarel.painterspace.app.list.creation.topic

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.app.list.R
import unnamed.FragmentTopicBinding
import unnamed.AsyncDiffModelAdapter
import unnamed.ClickEventHook
import unnamed.FastAdapter
import unnamed.GridSpacingDecoration
import unnamed.NavAnimations
import unnamed.Toast2
import unnamed.TopicAdapterItem
import unnamed.TopicItem
import unnamed.TopicViewModel
import unnamed.ViewCacheFragment2
import unnamed.dpToPxInt
import unnamed.isViewAttached
import unnamed.observeViewLifecycle
import unnamed.toCharSequence

class TopicFragment : ViewCacheFragment2(R.layout.fragment_topic) {

    /**
     * Scoped to the nav graph R.id.x, so every destination in that graph shares one instance. The
     * factory must be assigned before the first access, or reading the lateinit property throws.
     */
    val viewModel by navGraphViewModels<TopicViewModel>(R.id.x) {
        viewModelFactory
    }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        val listView = FragmentTopicBinding.bind(view).recyclerView
        val modelAdapter = AsyncDiffModelAdapter<TopicItem, TopicAdapterItem>(
            AsyncDifferConfig.Builder(ItemDiffCallback).build(),
            interceptor = ItemFactory
        )
        val fastAdapter = FastAdapter.with(modelAdapter).apply {
            addEventHook(object : ClickEventHook<TopicAdapterItem>() {
                override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                    return (viewHolder as? TopicAdapterItem.ViewHolder)?.clickView
                }

                override fun attachEvent(
                    view: View,
                    viewHolder: RecyclerView.ViewHolder
                ) {
                    // Forwards clicks on the holder's view to the adapter's click listener
                    view.setOnClickListener {
                        // The holder may no longer be bound to an item by the time the click
                        // arrives, and then the click is ignored.
                        val item: TopicAdapterItem =
                            FastAdapter.getHolderAdapterItem(viewHolder) ?: return@setOnClickListener
                        this@apply.onClickListener?.invoke(
                            it,
                            modelAdapter,
                            item,
                            viewHolder.bindingAdapterPosition
                        )
                    }
                }
            })
            onClickListener = { _, _, item, _ ->
                listView.findNavController().navigate(
                    R.id.u,
                    TopicDetailFragment.ARGS.createArgs(item.item),
                    NavAnimations.defaultNavOptions()
                )
                true
            }
        }
        listView.adapter = fastAdapter
        listView.addItemDecoration(GridSpacingDecoration(context.dpToPxInt(12)))

        observeViewLifecycle(viewModel.pagedList) {
            modelAdapter.submitList(it)
        }

        // Message observation is deferred until after the current layout pass.
        view.post {
            observeMessages()
        }
    }

    private fun observeMessages() {
        // The view may be gone by the time the posted block runs, so registration is skipped.
        if (!isViewAttached) return

        viewModel.observe(viewLifecycleOwner) {
            Toast2.makeText(requireContext(), it.toCharSequence(), Toast.LENGTH_SHORT).show()
        }
    }

    private object ItemFactory : (TopicItem) -> TopicAdapterItem {
        override fun invoke(value: TopicItem) = TopicAdapterItem(value)
    }

    /**
     * Same id with unequal contents produces a rebind rather than a remove and insert.
     */
    private object ItemDiffCallback : DiffUtil.ItemCallback<TopicItem>() {
        override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
            return oldItem == newItem
        }
    }
}
