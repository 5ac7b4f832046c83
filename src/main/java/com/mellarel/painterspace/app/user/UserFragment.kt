/*
 * Shows the user screen: a profile header that follows the login state, shortcut entries to other
 * screens, and a two-column grid of local pictures, each with an options sheet. onCreate fetches
 * both view models, which onViewCreated relies on. onViewCreated then wires the header, the grid
 * adapters and the observers. Picture lists flow from UserViewModel through ListObserver into the
 * picture adapter, while a second adapter holds one fixed layout item after the pictures. Sheet
 * actions hand off to the uploader or the view model, and a redraw refreshes the grid through
 * AdapterRefresher.
 */
package com.mellarel.painterspace.app.user

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import unnamed.CachePreviewItem
import unnamed.CircleCrop
import unnamed.CustomEventHook
import unnamed.ErrorLogger
import unnamed.FastAdapter
import unnamed.ImageOptions
import unnamed.ItemAdapter
import unnamed.LocalPictureEntity
import unnamed.MainViewModel
import unnamed.NavAnimations
import unnamed.PictureNavigator
import unnamed.SimpleLayoutItem
import unnamed.SupportInfo
import unnamed.UserSheetBinding
import unnamed.UserViewModel
import unnamed.Uploader
import unnamed.ViewCacheFragment2
import unnamed.applyExpandedFit
import unnamed.defaultTransition
import unnamed.dp2px
import unnamed.observeViewLifecycle
import unnamed.showDialog

class UserFragment : ViewCacheFragment2(R.layout.fragment_user) {

    /**
     * Must be injected before onCreate, which reads it for both view models.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UserViewModel
    private lateinit var stateViewModel: MainViewModel

    @Inject
    lateinit var uploader: Uploader

    @Inject
    lateinit var accessChecker: SupportInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Both view models are scoped to the activity, so this fragment shares their instances
        // with other fragments of the same activity.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[UserViewModel::class.java]
        stateViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory)[MainViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()

        // Rebinds every grid row on each resume so the rows redraw from current data; the
        // null-safe chain skips this when there is no view.
        view?.findViewById<RecyclerView>(R.id.x)?.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context

        // Hides the block with id v when the checker reports it disabled; nothing here shows it
        // again.
        if (!accessChecker.isEnabled) {
            requireView().findViewById<View>(R.id.v).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.f).setOnClickListener {
            onMenuOneClick(it)
        }
        requireView().findViewById<ImageView>(R.id.h).setOnClickListener {
            onMenuTwoClick(it)
        }
        requireView().findViewById<TextView>(R.id.G).setOnClickListener {
            onMenuThreeClick(it)
        }

        // Runs on each userState change: it first drops observers of viewModel.user tied to this
        // view lifecycle, then clears any pending avatar load so an older image cannot land after
        // the new one is set.
        observeViewLifecycle(stateViewModel.userState) {
            val user = it?.user
            viewModel.user.removeObservers(viewLifecycleOwner)
            val avatar = requireView().findViewById<ImageView>(R.id.r)
            Glide.with(avatar).clear(avatar)
            // Logged out: show login prompts and a placeholder avatar, make the name label start
            // login, and hide entry G.
            if (user == null) {
                requireView().findViewById<TextView>(R.id.H).setText(R.string.user_login)
                requireView().findViewById<TextView>(R.id.F)
                    .setText(R.string.user_login_hint)
                requireView().findViewById<ImageView>(R.id.r)
                    .setImageResource(R.drawable.user_avatar_placeholder)
                requireView().findViewById<TextView>(R.id.H).setOnClickListener {
                    onLoginClick(it)
                }
                requireView().findViewById<TextView>(R.id.G).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.H).text = user.userName
                requireView().findViewById<TextView>(R.id.F).text = null
                Glide.with(this)
                    .load(user.userIconUri)
                    .transition(ImageOptions.defaultTransition())
                    .transform(CircleCrop())
                    .into(requireView().findViewById<ImageView>(R.id.r))
                requireView().findViewById<TextView>(R.id.H).setOnClickListener(null)
                requireView().findViewById<TextView>(R.id.G).visibility = View.VISIBLE
            }

            // Badge u shows only for a non-null state flagged VIP.
            requireView().findViewById<ImageView>(R.id.u).isVisible =
                it != null && it.isVip
        }

        val recycler = requireView().findViewById<RecyclerView>(R.id.x)

        // Looks for PictureNavigator on the parent fragment, then the host context, then the
        // activity, and throws during view creation if none implements it.
        val callback = parentFragment as? PictureNavigator
            ?: this.context as? PictureNavigator ?: activity as? PictureNavigator
        ?: throw IllegalStateException("Cannot find callback ${PictureNavigator::class.java}")

        // Bottom padding is requestCode plus 10 dp in pixels; for example, requestCode 20 at 3x
        // density gives 20 + 30 = 50 px.
        recycler.setPadding(
            recycler.paddingLeft,
            recycler.paddingTop,
            recycler.paddingRight,
            callback.requestCode + recycler.context.dp2px(10)
        )

        val pictureAdapter = ItemAdapter<CachePreviewItem>()
        val loadingAdapter = ItemAdapter<SimpleLayoutItem>()
        // The adapters are combined in this order, so picture items come first and the single
        // layout item always sits after them.
        val adapter = FastAdapter.with(listOf(pictureAdapter, loadingAdapter))

        loadingAdapter.add(SimpleLayoutItem())

        // A tap on a picture item opens that picture and returns true; any other item returns
        // false, so the click is left unhandled here.
        adapter.onClickListener = { _, _, item, _ ->
            if (item is CachePreviewItem) {
                ErrorLogger.tag("function_click")
                    .log("mine")
                uploader.openPicture(context, item.data.pictureId)
                true
            } else false
        }

        // A click on a preview's back image opens the options sheet for that picture; holders of
        // other types yield no view and get no listener.
        adapter.addEventHook(object : CustomEventHook<CachePreviewItem>() {
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                return (viewHolder as? CachePreviewItem.PreviewViewHolder)?.backImage
            }

            override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
                view.setOnClickListener {
                    // The item is read from the holder at click time, so a recycled holder acts on
                    // whatever it shows now; a missing item or missing data ends the click
                    // silently.
                    val item = FastAdapter.getHolderAdapterItem<CachePreviewItem>(viewHolder)
                    val itemData = item?.data ?: return@setOnClickListener

                    ErrorLogger.tag("function_click")
                        .log("mine")
                    showOptionsSheet(context, itemData)
                }
            }
        })
        val layoutManager = GridLayoutManager(context, 2)
        // The span lookup depends on this span count of 2: layout items fill a row, and pictures
        // sit two per row.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(adapter)
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter

        // Requests pictures and user data, then observes the picture list for this view's
        // lifetime, passing each emission to ListObserver.
        viewModel.loadPicturesAndUser()
        observeViewLifecycle(viewModel.pictures, ListObserver(recycler, this, pictureAdapter))
    }

    /**
     * The first two menu handlers log the click; all three navigate to their destinations with the
     * default animations.
     */
    private fun onMenuOneClick(view: View) {
        ErrorLogger.tag("function_click")
            .log("mine")
        findNavController().navigate(
            R.id.m,
            null,
            NavAnimations.defaultNavOptions()
        )
    }

    private fun onMenuTwoClick(view: View) {
        ErrorLogger.tag("function_click")
            .log("mine")
        findNavController().navigate(
            R.id.o,
            null,
            NavAnimations.defaultNavOptions()
        )
    }

    private fun onMenuThreeClick(view: View) {
        findNavController().navigate(
            R.id.n,
            null,
            NavAnimations.defaultNavOptions()
        )
    }

    /**
     * Login is handed to the uploader together with the hosting activity.
     */
    private fun onLoginClick(view: View) {
        ErrorLogger.tag("function_click")
            .log("mine")
        uploader.login(requireActivity())
    }

    /**
     * Builds a new bottom sheet on each tap, dimmed to 0.4, and each of its four buttons dismisses
     * the sheet before acting on this entity.
     */
    private fun showOptionsSheet(context: Context, entity: LocalPictureEntity) {
        val dialog = BottomSheetDialog(context, R.style.UserSheetDialog)
        dialog.applyExpandedFit()
        dialog.window?.setDimAmount(0.4f)

        val binding = UserSheetBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        binding.uploadButton.setOnClickListener {
            onUploadClick(dialog, entity, it)
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClick(dialog, context, entity, it)
        }
        binding.deleteButton.setOnClickListener {
            onDeleteClick(dialog, context, entity, it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClick(dialog, it)
        }

        dialog.show()
    }

    private fun onUploadClick(
        dialog: BottomSheetDialog,
        entity: LocalPictureEntity,
        view: View
    ) {
        dialog.dismiss()

        // The last argument is true only when a user state exists and is not VIP; a null state
        // passes false.
        val state = stateViewModel.userState.value
        uploader.upload(
            childFragmentManager,
            entity.workingFile.absolutePath,
            state != null && !state.isVip
        )
    }

    private fun onConfirmClick(
        dialog: BottomSheetDialog,
        context: Context,
        entity: LocalPictureEntity,
        view: View
    ) {
        dialog.dismiss()

        // The redraw runs only after confirmation, and AdapterRefresher is passed so that, when
        // called, it makes the grid redraw its rows.
        context.showDialog(
            message = R.string.user_redraw_confirm,
            positiveText = R.string.user_redraw,
            onPositiveClick = { viewModel.redraw(entity.pictureId, AdapterRefresher(this)) }
        )
    }

    private fun onDeleteClick(
        dialog: BottomSheetDialog,
        context: Context,
        entity: LocalPictureEntity,
        view: View
    ) {
        dialog.dismiss()

        // Deletion runs only from the positive button; unlike redraw, no refresher is passed here.
        context.showDialog(
            message = R.string.user_delete_confirm,
            positiveText = R.string.user_delete,
            onPositiveClick = { viewModel.delete(entity.pictureId) }
        )
    }

    private fun onCancelClick(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }
}
