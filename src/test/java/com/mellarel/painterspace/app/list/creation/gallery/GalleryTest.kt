/*
 * Runs the gallery and upload flow as a signed-in user under Robolectric. CreationTab opens the
 * creation tab, AuthActivity signs in, the gallery's upload page starts ImagePickActivity for a
 * result, and the picker's UploadDialogFragment sends the chosen image. DeviceImages, registered
 * under the media store authority, supplies the device images, and the bytes of image 7 come from
 * a PNG written to the cache folder, so putImageOnDevice must run before the picker opens. The
 * picker is built by hand from the intent the main screen started, and its result is fed back with
 * receiveResult, because Robolectric does not start the next activity itself.
 */
package com.mellarel.painterspace.app.list.creation.gallery

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.list.creation.CreationTab
import com.mellarel.painterspace.app.list.creation.CreationTab.current
import com.mellarel.painterspace.app.list.creation.CreationTab.list
import com.mellarel.painterspace.app.list.creation.gallery.upload.UploadFragment
import com.mellarel.painterspace.app.list.pick.ImagePickActivity
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.host.AppHost
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AvatarGalleryFragment
import unnamed.UploadDialogFragment

/**
 * The gallery, picking an image and uploading, as a signed-in user goes from the creation tab:
 * the gallery's upload page, a banner's pick screen, the upload dialog (the Qiniu upload to
 * the server stand-in), and the work in the gallery's tab.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    /** The device's media store with two images; the second (7) is the one uploaded. */
    class DeviceImages : ContentProvider() {
        /**
         * Returning true reports the provider as loaded.
         */
        override fun onCreate() = true
        /**
         * A null projection is answered as a single-file metadata query and gets only a display
         * name. Any other projection gets two rows, id 8 first and then id 7, whose values fill
         * the projection's columns in order. MatrixCursor.addRow throws unless the projection has
         * exactly three columns.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (projection == null) {
                MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>("sun.png")) }
            } else {
                MatrixCursor(projection).apply {
                    addRow(arrayOf<Any>(8L, 1L, "Camera"))
                    addRow(arrayOf<Any>(7L, 1L, "Camera"))
                }
            }
        /**
         * Every uri reports image/png, whatever its id.
         */
        override fun getType(uri: Uri): String = "image/png"
        /**
         * Writes are ignored: insert returns null, and delete and update report zero rows changed.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Writes an 8 by 8 PNG to the cache folder, registers the provider, gives image 7's content
     * uri that file's stream, and grants READ_EXTERNAL_STORAGE before any picker runs.
     */
    private fun putImageOnDevice() {
        val image = File(AppHost.context.cacheDir, "sun.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        // Only id 7 has bytes behind it, which is why the upload test ends with the second image
        // picked.
        shadowOf(AppHost.context.contentResolver).registerInputStreamSupplier(
            Uri.parse("content://media/external/images/media/7")
        ) { image.inputStream() }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Signs in on the app's login screen with QQ. */
    private fun signIn(main: Activity) {
        // The login screen is built directly from an intent aimed at AuthActivity; the wait ends
        // when the activity finishes itself after the image button's sign-in.
        val login = Robolectric.buildActivity(AuthActivity::class.java, Intent(main, AuthActivity::class.java)).setup().get()
        login.findViewById<View>(R.id.imageQq).performClick()
        AppHost.runUntil { login.isFinishing }
    }

    @Test
    fun aPickedImageIsUploadedAndShowsInTheGallery() {
        putImageOnDevice()
        val main = CreationTab.open()
        signIn(main)
        // Row 1 of the creation hub opens the gallery, whose two tab titles are checked next.
        CreationTab.tapRow(main, R.id.recyclerView, 1)
        val tabs = main.findViewById<TabLayout>(R.id.m0)
        assertEquals(listOf("Coloured works", "Drawings"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // The upload page: a header, the two galleries' banners, the daily limit.
        main.findViewById<View>(R.id.e).performClick()
        // Waits until the current page is an UploadFragment whose list has four rows; position 2
        // is the drawings banner, identified by its title.
        AppHost.runUntil { (main.current() as? UploadFragment)?.list(R.id.i0)?.adapter?.itemCount == 4 }
        val drawings = main.current()!!.list(R.id.i0)!!.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("绘画作品", drawings.findViewById<TextView>(R.id.D0).text.toString())
        // The banner's R.id.m button starts the pick screen for a result.
        drawings.findViewById<View>(R.id.m).performClick()

        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(ImagePickActivity::class.java.name, pick.intent.component!!.className)
        // Built from the exact intent the main screen started, so the picker gets the same extras.
        val picker = Robolectric.buildActivity(ImagePickActivity::class.java, pick.intent).setup().get()
        val images = picker.findViewById<RecyclerView>(R.id.e0)
        // Both rows must exist, and position 1's view holder must be bound before it can be
        // tapped.
        AppHost.runUntil { images.adapter?.itemCount == 2 && images.findViewHolderForAdapterPosition(1) != null }
        val confirm = picker.findViewById<View>(R.id.g)
        // Confirm starts disabled while nothing is picked.
        assertFalse(confirm.isEnabled)
        // One picture is chosen at a time, and the selection mark follows the taps.
        val marked = { (0..1).filter { images.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.E0).isShown } }
        // Tapping 0 marks only 0, and tapping 1 then marks only 1, so a new choice replaces the
        // last one and image 7 is the one confirmed.
        for (position in 0..1) {
            images.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            AppHost.runUntil(java.time.Duration.ofSeconds(1))
            assertEquals(listOf(position), marked())
        }
        confirm.performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))

        // single fails if the picker holds no upload dialog or more than one.
        val dialog = picker.supportFragmentManager.fragments.filterIsInstance<UploadDialogFragment>().single()
        val close = dialog.requireView().findViewById<View>(R.id.i)
        // The test waits for the close button to become enabled before tapping it; closing then
        // finishes the picker with RESULT_OK.
        AppHost.runUntil { close.isEnabled }
        close.performClick()
        AppHost.runUntil { picker.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Delivers the picker's result to the main screen by hand, against the intent the main
        // screen started.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        // Back in the gallery, the drawings' tab shows the work.
        main.onBackPressed()
        // Back leaves the upload page for the gallery.
        AppHost.runUntil { main.current() is GalleryFragment }
        // Page 1 of the gallery pager is the drawings tab.
        main.findViewById<ViewPager2>(R.id.G0).setCurrentItem(1, false)
        // The tab's fragment is found by its gallery_type argument 2 and must list exactly one
        // work, the uploaded one; the same check is asserted after the wait so that a timeout
        // still fails.
        AppHost.runUntil {
            main.current()!!.childFragmentManager.fragments.filterIsInstance<AvatarGalleryFragment>()
                .any { it.requireArguments().getInt("gallery_type") == 2 && it.list(R.id.b0)?.adapter?.itemCount == 1 }
        }
        assertTrue(main.current()!!.childFragmentManager.fragments.filterIsInstance<AvatarGalleryFragment>()
            .any { it.requireArguments().getInt("gallery_type") == 2 && it.list(R.id.b0)?.adapter?.itemCount == 1 })
    }

    @Test
    fun tappingThePickedImageAgainTakesItBack() {
        putImageOnDevice()
        val main = CreationTab.open()
        signIn(main)
        CreationTab.tapRow(main, R.id.recyclerView, 1)
        main.findViewById<View>(R.id.e).performClick()
        AppHost.runUntil { (main.current() as? UploadFragment)?.list(R.id.i0)?.adapter?.itemCount == 4 }
        main.current()!!.list(R.id.i0)!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.m).performClick()
        val picker = Robolectric.buildActivity(ImagePickActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val images = picker.findViewById<RecyclerView>(R.id.e0)
        AppHost.runUntil { images.adapter?.itemCount == 2 && images.findViewHolderForAdapterPosition(0) != null }

        // Two taps on the same image: the first picks it and the second takes it back, leaving
        // nothing picked.
        repeat(2) {
            images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            AppHost.runUntil(java.time.Duration.ofSeconds(1))
        }
        assertFalse("confirm is enabled with no picture picked", picker.findViewById<View>(R.id.g).isEnabled)
        // Back goes from the pictures to the albums, then closes the screen with no picture.
        picker.onBackPressed()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        // Finishing with no pick leaves the result at RESULT_CANCELED, the activity's default.
        picker.onBackPressed()
        AppHost.runUntil { picker.isFinishing }
        assertEquals("a picture came back", Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
    }

    companion object {
        /**
         * JUnit runs class hooks only as static methods, so the server setup runs once before this
         * class's tests and is stopped after all of them.
         */
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppHost.stopServer()
    }
}
