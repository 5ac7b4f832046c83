/*
 * Shows a picture passed in the launching intent, lets the user save it to device storage or share
 * it, and manages a removable watermark, a banner ad and a rating prompt. onCreate reads the
 * ImageSource extra and asks the view model for its bitmap, and only then wires the share and save
 * actions. Saving checks storage permissions and then goes through onPermissionsGranted, which
 * renders the preview, plus an optional watermark, through captureBitmap. The observed user state
 * decides whether the watermark and banner are visible, and results from the VIP and login screens
 * reload that state.
 */
package com.mellarel.painterspace.app.picture.save

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.mellarel.painterspace.app.picture.R
import javax.inject.Inject
import unnamed.AdHelper
import unnamed.AppPreferences
import unnamed.AvatarGlobals
import unnamed.BitmapSaver
import unnamed.DebugConfig
import unnamed.DialogHelper
import unnamed.ImageSource
import unnamed.InjectableActivity
import unnamed.LoadingDialog
import unnamed.LoadingHelper
import unnamed.MainRefreshStore
import unnamed.MarketIntentFactory
import unnamed.MessageFormatter
import unnamed.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
import pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
import unnamed.PermissionRequestBuilder
import unnamed.SaveViewModel
import unnamed.ShareDialogHelper
import unnamed.ShareRouter
import unnamed.SupportInfo
import unnamed.Toast2
import unnamed.WatermarkHelper
import unnamed.observeValues
import unnamed.setMessage
import unnamed.showDialog
import unnamed.startActivitySafely

class SaveActivity : InjectableActivity(), PermissionCallbacks, RationaleCallbacks {

    @Inject
    internal lateinit var shareRouter: ShareRouter

    @Inject
    internal lateinit var supportInfo: SupportInfo

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SaveViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save)
        viewModel = ViewModelProvider(this, viewModelFactory)[SaveViewModel::class.java]

        // A missing extra ends the screen before any listener or observer is attached.
        val entity = intent.getParcelableExtra<ImageSource>("share_entity")
        if (null == entity) {
            finish()
            return
        }

        // A null bitmap closes the screen. Otherwise the preview is filled and the buttons are
        // bound, so sharing and saving are only wired once an image exists.
        viewModel.loadBitmap(entity) { bitmap ->
            if (null == bitmap) {
                finish()
                return@loadBitmap
            }
            findViewById<ImageView>(R.id.t).setImageBitmap(bitmap)
            // The same code is passed both to the direct grant call and to the permission request,
            // so onPermissionsGranted receives the same value on either path.
            val requestCode = 0
            // The helper receives one lambda that produces the rendered bitmap and one that starts
            // the save flow.
            ShareDialogHelper.bindShareButtons(
                this,
                findViewById(R.id.y),
                { captureBitmap() },
                {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // If both storage permissions are already held, the grant callback runs at
                    // once with an empty list. Otherwise a loading indicator is shown until the
                    // denied, granted or rationale-accepted callback hides it.
                    if (PermissionHelper.hasPermissions(this, *permissions)) {
                        onPermissionsGranted(requestCode, mutableListOf())
                    } else {
                        LoadingHelper.showLoading(findViewById(R.id.C))
                        val request = PermissionRequestBuilder(this, requestCode, *permissions)
                            .setRationale(R.string.save_permission_rationale)
                            .build()
                        PermissionHelper.requestPermissions(request)
                    }
                })
            // Trigger the save button automatically once the screen is resumed
            if (null != intent && intent.getBooleanExtra("save_to_device", false)) {
                // launchWhenResumed waits until the screen is in the RESUMED state, and post
                // queues the click on the view's message queue so it runs after the current pass.
                lifecycleScope.launchWhenResumed {
                    findViewById<View>(R.id.l).run {
                        post { performClick() }
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.m).setOnClickListener { shareEntity() }
        findViewById<ImageView>(R.id.n).setOnClickListener { exitWithSave() }
        findViewById<View>(R.id.z).setOnClickListener { onWatermarkClick(it) }
        observeValues(viewModel.userState) {
            // A null user state counts as non-VIP, so the watermark view stays visible.
            val vip = it?.isVip == true
            findViewById<View>(R.id.z).visibility = if (vip) View.GONE else View.VISIBLE
            // The banner container is hidden for VIP users when supportInfo is enabled, in debug
            // builds, or when loadingFlag is false. Otherwise a banner is requested.
            if ((vip && supportInfo.isEnabled) || DebugConfig.isDebug
                || !AvatarGlobals.loadingFlag.get()
            ) {
                findViewById<FrameLayout>(R.id.x).visibility = View.GONE
            } else {
                AdHelper.loadBanner(this) { view ->
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        TransitionManager.beginDelayedTransition(
                            findViewById<MaterialCardView>(R.id.o)
                        )
                        findViewById<FrameLayout>(R.id.x).addView(view)
                    }
                }
            }
        }
        viewModel.observeMessage(this) {
            Toast2.makeText(this, MessageFormatter.format(it), Toast.LENGTH_SHORT).show()
        }
        // The prompt appears on every creation until setRated stores true. Only the positive
        // action sets it here.
        if (!AppPreferences.isRated(this) && !DebugConfig.isDebug) {
            showDialog(
                title = R.string.rate_title,
                maybeLater = R.string.rate_later,
                never = R.string.rate_never,
                ok = R.string.rate_ok,
                sideEffectNo = { shareRouter.openFeedback(this) },
                sideEffectYes = {
                    startActivitySafely(MarketIntentFactory.buildMarketIntent(this), R.string.error_open_market)
                    AppPreferences.setRated(this, true)
                })
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        // Hands the result to the helper, which calls back into this activity's granted or denied
        // methods.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only clears the loading indicator. Nothing is saved.
        LoadingHelper.hideLoading(findViewById(R.id.C))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LoadingHelper.hideLoading(findViewById(R.id.C))
        try {
            val bitmapSaver = BitmapSaver(this)
            val bitmap = captureBitmap()
            // Uses PNG when the save_as_png extra is true, and JPEG otherwise, including when the
            // extra is absent.
            bitmapSaver.saveBitmap(bitmap,
                if (null != intent && intent.getBooleanExtra("save_as_png", false)) {
                    Bitmap.CompressFormat.PNG
                } else {
                    Bitmap.CompressFormat.JPEG
                })
            // The confirmation label is shown for 2000 ms, and only while resumed. The delayed
            // task looks the view up again through a safe call.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                findViewById<TextView>(R.id.F)?.run {
                    visibility = View.VISIBLE
                    postDelayed({
                        this@SaveActivity.findViewById<TextView>(R.id.F)?.visibility = View.GONE
                    }, 2_000)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while capturing or saving becomes a short toast with the
            // failure text followed by the exception message.
            val s = getString(R.string.save_failed) + " " + e.message
            Toast2.makeText(
                this, MessageFormatter.format(s), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LoadingHelper.hideLoading(findViewById(R.id.C))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // On success the main screen is flagged for refresh and a dialog is shown. When data
            // is present but lacks logged_in, the default false opens login. When data is null,
            // the comparison is null == false, so the user is reloaded.
            ShareRouter.REQUEST_VIP -> {
                if (resultCode == RESULT_OK) {
                    MainRefreshStore.setShouldRefreshMain(this, true)
                    DialogHelper.show2(this) {
                        if (data?.getBooleanExtra("logged_in", false) == false) {
                            shareRouter.openLogin(this)
                        } else {
                            viewModel.loadUser()
                        }
                    }
                }
            }

            ShareRouter.REQUEST_LOGIN -> {
                // Reloads the user whatever the result code, so userState emits again and the
                // watermark and banner visibility are recomputed.
                viewModel.loadUser()
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun exitWithSave() {
        shareRouter.navigateHome(this)
        finish()
    }

    private fun shareEntity() {
        // A null share intent starts nothing, but the screen still finishes.
        shareRouter.createShareIntent(this, viewModel.entity)?.let { startActivity(it) }
        finish()
    }

    private fun captureBitmap(): Bitmap {
        // drawToBitmap renders the view at its on-screen size, so the output matches the preview,
        // not the source image's resolution.
        var bitmap = findViewById<ImageView>(R.id.t).drawToBitmap()
        // Non-VIP users get the watermark while it is still shown
        viewModel.userState.value?.let {
            // The watermark is applied only when the user state is known, the user is not VIP, and
            // the watermark view is still visible. Hiding that view after a watched ad therefore
            // removes the watermark from later captures.
            if (!it.isVip && findViewById<View>(R.id.z).visibility == View.VISIBLE) {
                bitmap = WatermarkHelper.addWatermark(bitmap, this)
            }
        }
        return bitmap
    }

    private fun onWatermarkClick(view: View) {
        // With supportInfo enabled the tap opens the VIP page with the source "marker". Otherwise
        // an ad is loaded behind a loading dialog that shows retry messages, closes on failure,
        // and on success also hides the watermark view.
        if (supportInfo.isEnabled) {
            shareRouter.openVipPage(this, "marker")
        } else {
            val dialog = LoadingDialog(this)
            dialog.show(getString(R.string.save_loading_ad))
            AdHelper.loadAd(this,
                onRetry = { message ->
                    dialog.setMessage(message.toString())
                },
                onLoadAdFail = {
                    dialog.dismiss()
                },
                onWatchAdSuccess = {
                    dialog.dismiss()
                    view.visibility = View.GONE
                })
        }
    }

    companion object {

        fun createIntent(
            context: Context,
            entity: ImageSource?,
            title: String?,
            showWatermark: Boolean,
            saveToDevice: Boolean,
            saveAsPng: Boolean
        ): Intent {
            // Only share_entity, save_to_device and save_as_png are read back by this activity.
            return Intent(context, SaveActivity::class.java)
                .putExtra("share_entity", entity)
                .putExtra("title", title)
                .putExtra("show_watermark", showWatermark)
                .putExtra("save_to_device", saveToDevice)
                .putExtra("save_as_png", saveAsPng)
        }
    }
}
