/*
 * Checks the share dialog from the Mine screen. The test writes a picture's files where the Mine
 * grid reads them, navigates there, opens the picture's sheet, and uses its upload button to start
 * the ShareFragment tagged "share" among UserFragment's child fragments. It then checks the
 * dialog's width, the album save toast, the ACTION_SEND intent and its FileProvider Uri, and the
 * QQ and QZone bundles recorded on Tencent.lastShare. Finally it checks that closing removes the
 * fragment.
 */
package com.mellarel.painterspace.app.user

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.host.AppHost
import com.tencent.tauth.Tencent
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ShareFragment
import unnamed.navHost
import unnamed.shownScreen

/**
 * The share dialog of a picture coloured on this device, from its sheet on the Mine screen:
 * it saves the picture to the album, shares it to other apps through the FileProvider and to QQ and
 * QZone, and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ShareFragmentTest {

    /** A picture coloured on this device, as the editor leaves it. */
    private fun colouredPicture(id: String) {
        // Creates filesDir/images/<id> with sketch.png and working.png, each a 40×40 solid red
        // PNG. The quality value 100 is ignored for PNG.
        val dir = File(AppHost.context.filesDir, "images/$id").apply { mkdirs() }
        listOf("sketch.png", "working.png").forEach { name ->
            File(dir, name).outputStream().use {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    /** The first picture on the Mine screen's grid. */
    private fun cell(main: com.mellarel.painterspace.ui.MainActivity): View? =
        shownScreen(main)?.view?.findViewById<RecyclerView>(R.id.x)?.let { grid ->
            (0 until grid.childCount).firstNotNullOfOrNull { grid.getChildAt(it).findViewById<View>(R.id.t) }
        }

    @Test
    fun aPictureFromMineIsSavedSharedAndTheDialogCloses() {
        // Grants both storage permissions up front, so a permission check on the save path passes
        // without a prompt.
        shadowOf(AppHost.context as android.app.Application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        colouredPicture("sea")
        val main = AppHost.startHome()
        navHost(main).navController.navigate(R.id.userFragment)
        // The grid fills asynchronously, so the test waits for a first cell before reading the
        // shown fragment.
        AppHost.runUntil { cell(main) != null }
        val mine = shownScreen(main) as UserFragment
        cell(main)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.uploadButton).performClick()
        // The as? cast keeps this poll null-safe until the fragment is added. The poll waits until
        // its bitmap has loaded, because the buttons below act on it.
        AppHost.runUntil { (mine.childFragmentManager.findFragmentByTag("share") as? ShareFragment)?.bitmap != null }
        val share = mine.childFragmentManager.findFragmentByTag("share") as ShareFragment
        // The dialog is as wide as its share buttons, and fits the screen.
        val buttons = share.requireDialog().findViewById<View>(R.id.shareQq).parent as ViewGroup
        // Every button's right edge must lie within the row's width, so none is clipped.
        assertTrue((0 until buttons.childCount).all { buttons.getChildAt(it).right <= buttons.width })
        assertTrue(buttons.width <= share.requireView().width)
        assertTrue(share.requireView().width <= AppHost.context.resources.displayMetrics.widthPixels)

        ShadowToast.reset()
        // The click must produce a toast reading exactly "Saved to the album"; the toast was
        // cleared just before.
        share.requireDialog().findViewById<View>(R.id.l).performClick()
        AppHost.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved to the album", ShadowToast.getTextOfLatestToast())

        share.requireDialog().findViewById<View>(R.id.shareWeibo).performClick()
        val started = AppHost.nextScreen(main)!!
        @Suppress("DEPRECATION")
        val send = if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else started
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The Uri must carry the app's FileProvider authority. The copy it points to is the
        // fixed-name JPEG in externalCacheDir, which must not be empty.
        assertEquals("com.mellarel.painterspace.fileprovider", stream.authority)
        assertTrue(File(AppHost.context.externalCacheDir, "images/painterspace-share-image.jpg").length() > 0)

        // QZone goes to QQ with the QZone flag, a QQ friend without it.
        share.requireDialog().findViewById<View>(R.id.shareQzone).performClick()
        // Tencent.lastShare holds only the most recent share's bundle, so the QQ click below
        // replaces the QZone bundle checked here.
        assertEquals(1, Tencent.lastShare!!.getInt("cflag"))
        share.requireDialog().findViewById<View>(R.id.shareQq).performClick()
        assertFalse(Tencent.lastShare!!.containsKey("cflag"))

        share.requireDialog().findViewById<View>(R.id.closeButton).performClick()
        // A fixed 500 ms lets the dismissal's fragment transaction run before the tag lookup
        // expects null.
        AppHost.runUntil(java.time.Duration.ofMillis(500))
        assertNull(mine.childFragmentManager.findFragmentByTag("share"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
