package com.mellarel.painterspace.app.list.creation

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mellarel.painterspace.app.list.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.ApplicationNotifier
import unnamed.CreationType
import unnamed.CreationViewModel
import unnamed.DensityUtils
import unnamed.ErrorMessages
import unnamed.FastAdapter
import unnamed.FileOpener
import unnamed.ImageItem2
import unnamed.ItemAdapter
import unnamed.ListBinding
import unnamed.NavAnimations
import unnamed.NeedsPermission
import unnamed.PermissionUtils
import unnamed.PictureLoader
import unnamed.PictureNavigator
import unnamed.Result
import unnamed.SpacingItemDecoration
import unnamed.SupportInfo
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.error

class CreationFragment : ViewCacheFragment2(R.layout.list) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var config: SupportInfo

    private val viewModel by activityViewModels<CreationViewModel> { viewModelFactory }

    /**
     * Path of the last item tapped with type 7, held until the storage permission is granted;
     * onPermission reads it from there.
     */
    private var pendingPath: String? = null

    // Runs once the storage permission for REQUEST_CODE has been granted.
    @NeedsPermission(REQUEST_CODE)
    private fun onPermission() {
        lifecycleScope.launch {
            // If no path was stored yet, the coroutine returns without saving anything.
            PictureLoader.save(requireActivity(), pendingPath ?: return@launch)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also hands the result to PermissionUtils together with this fragment, so the grant for
        // REQUEST_CODE can be acted on.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        PictureLoader.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val binding = ListBinding.bind(view)
        val recyclerView = binding.recyclerView
        // The bottom padding is the navigator's getRequestCode() value plus 13 dp. The navigator
        // is looked for on the parent fragment, then the context, then the activity. If none is
        // found, this throws.
        val bottomPadding = (parentFragment as? PictureNavigator ?: this.context as? PictureNavigator
            ?: activity as? PictureNavigator
            ?: throw IllegalStateException("Cannot find callback ${PictureNavigator::class.java}")).requestCode
            .plus(DensityUtils.dpToPx(recyclerView.context, 13))
        // Only the bottom padding changes; the other three sides keep their current values.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop,
            recyclerView.paddingRight,
            bottomPadding
        )
        val itemAdapter = ItemAdapter<ImageItem2>()
        val fastAdapter = FastAdapter.with(itemAdapter).apply {
            // Picks the action from item.model.type, and unknown types show a short toast. The
            // listener always returns true, so every click counts as handled.
            onClickListener = { _, _, item, _ ->
                when (item.model.type) {
                    1 -> ApplicationNotifier.dispatch(
                        context,
                        item.model.path
                    )

                    2 -> FileOpener.open(context, item.model.path, true)
                    3 -> FileOpener.open(context, item.model.path, false)
                    // Types 4, 5, 6 and 8 all log the same function_click event, then a
                    // creation_click event naming their target, before navigating.
                    4 -> {
                        Analytics.event("function_click").send("creation")
                        Analytics.event("creation_click").send("draw")
                        recyclerView.findNavController()
                            .navigate(R.id.s, null, NavAnimations.defaultNavOptions())
                    }

                    5 -> {
                        Analytics.event("function_click").send("creation")
                        Analytics.event("creation_click").send("drawgallery")
                        recyclerView.findNavController()
                            .navigate(R.id.w, null, NavAnimations.defaultNavOptions())
                    }

                    6 -> {
                        Analytics.event("function_click").send("creation")
                        Analytics.event("creation_click").send("drawtopic")
                        recyclerView.findNavController()
                            .navigate(R.id.x, null, NavAnimations.defaultNavOptions())
                    }

                    7 -> {
                        // Stored before the request, because the grant arrives later through
                        // onRequestPermissionsResult and onPermission needs this path.
                        pendingPath = item.model.path
                        PermissionUtils.requestPermissions(
                            this@CreationFragment,
                            getString(R.string.creation_storage_rationale),
                            REQUEST_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }

                    // Type 8 navigates by a deep link URI read from a string resource, not by a
                    // destination id.
                    8 -> {
                        Analytics.event("function_click").send("creation")
                        Analytics.event("creation_click").send("portrait")
                        recyclerView.findNavController().navigate(
                            NavDeepLinkRequest.Builder.fromUri(
                                Uri.parse(getString(R.string.creation_avatar_link))
                            ).build(), NavAnimations.defaultNavOptions()
                        )
                    }

                    else -> Toast2.makeText(requireContext(), R.string.creation_unsupported, Toast.LENGTH_SHORT)
                        .show()
                }
                true
            }
        }
        recyclerView.adapter = fastAdapter
        // Item spacing of 12 dp, converted to pixels for this context.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                2,
                DensityUtils.dpToPx(context, 12)
            )
        )
        // Bound to the view lifecycle, so list updates stop when the view is destroyed and resume
        // with the next view.
        viewModel.creationTypes.observe(viewLifecycleOwner) {
            updateList(itemAdapter, binding, context, this, it)
        }
    }

    companion object {

        private const val REQUEST_CODE = 0

        private fun updateList(
            itemAdapter: ItemAdapter<ImageItem2>,
            binding: ListBinding,
            context: Context,
            fragment: CreationFragment,
            it: Result<List<CreationType>>,
        ) {
            when (it) {
                is Result.Success -> {
                    // On success the whole list is replaced; empty data leaves the list empty.
                    itemAdapter.setNewList(it.data.map { type -> ImageItem2(type) }, false)
                }

                is Result.Failure -> {
                    // On failure the current list is kept. The retry action asks the view model to
                    // refresh, and the new result arrives through the same observer.
                    Snackbar.make(
                        binding.root,
                        ErrorMessages.format(it.error, context),
                        Snackbar.LENGTH_LONG
                    )
                        .setAction(fragment.getString(R.string.creation_retry)) {
                            fragment.viewModel.refreshCreationTypes()
                        }.show()
                }
            }
        }
    }
}
