package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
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
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.mellarel.painterspace.app.list.R
import com.mellarel.painterspace.app.list.pick.ImagePickActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.PainterSpaceServer
import unnamed.GalleryScreens.Companion.idle
import unnamed.GalleryScreens.Companion.waitFor

/**
 * J12 gallery, J13 pick and J14 upload driven from their screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GalleryScreensTest {

    /** The device's media store with one image. */
    class DeviceImages : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (projection == null) {
                MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>("sun.png")) }
            } else {
                MatrixCursor(projection).apply { addRow(arrayOf<Any>(7L, 1L, "Camera")) }
            }
        override fun getType(uri: Uri): String = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            lateinit var image: File
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var screens: GalleryScreens

    @Before
    fun setUp() {
        val server = PainterSpaceServer().start()
        System.setProperty("painterspace.uploadUrl", server.uploadUrl)
        screens = GalleryScreens(server, context)
        GalleryScreens.current = screens
        DeviceImages.image = File(context.cacheDir, "sun.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        shadowOf(context.contentResolver).registerInputStreamSupplier(
            Uri.parse("content://media/external/images/media/7")
        ) { DeviceImages.image.inputStream() }
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        System.clearProperty("painterspace.uploadUrl")
        screens.server.shutdown()
    }

    private fun galleryWorks(type: Int) = runBlocking {
        screens.retrofit.create(DrawService.GalleryService::class.java).getGalleryWorks(type, 1, 20).execute().body()!!
    }

    /** Picks the device's image on the pick screen and confirms it; the upload dialog opens. */
    private fun pickAndConfirm(galleryType: Int): ImagePickActivity {
        val activity = Robolectric.buildActivity(
            ImagePickActivity::class.java,
            ImagePickActivity.createIntent(context, galleryType)
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.e0)
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val confirm = activity.findViewById<MaterialButton>(R.id.g)
        assertFalse(confirm.isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        idle()
        return activity
    }

    private fun uploadDialog(activity: ImagePickActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<UploadDialogFragment>().single()

    @Test
    fun pickedImageIsUploadedToTheGalleryAndShownInItsTab() {
        screens.signIn("painter")

        val activity = pickAndConfirm(2)
        val dialog = uploadDialog(activity)
        val close = dialog.requireView().findViewById<MaterialButton>(com.mellarel.painterspace.app.third.R.id.i)
        waitFor { close.isEnabled }
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(com.mellarel.painterspace.app.third.R.id.o).visibility)
        close.performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(1, galleryWorks(2).size)

        val host = Robolectric.buildActivity(
            ScreenHostActivity::class.java,
            android.content.Intent(context, ScreenHostActivity::class.java).putExtra("graph", com.mellarel.painterspace.R.xml.nav_gallery)
        ).setup().get()
        val tabs = host.findViewById<TabLayout>(R.id.m0)
        assertEquals(listOf("Coloured works", "Drawings"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        host.findViewById<ViewPager2>(R.id.G0).setCurrentItem(1, false)
        idle()
        waitFor {
            host.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AvatarGalleryFragment>()
                .any { it.requireArguments().getInt("gallery_type") == 2 && it.view?.findViewById<RecyclerView>(R.id.b0)?.adapter?.itemCount == 1 }
        }
    }

    @Test
    fun uploadWithoutSignInShowsTheError() {
        val activity = pickAndConfirm(1)
        val dialog = uploadDialog(activity)
        val message = dialog.requireView().findViewById<TextView>(com.mellarel.painterspace.app.third.R.id.v)
        waitFor { message.text.startsWith("Upload failed") }

        assertFalse(dialog.requireView().findViewById<MaterialButton>(com.mellarel.painterspace.app.third.R.id.i).isEnabled)
        assertTrue(dialog.isCancelable)
        assertEquals(0, galleryWorks(1).size)
    }

    @Test
    fun uploadPageListsTheGalleriesAndOpensThePickScreen() {
        screens.signIn("reader")
        val host = Robolectric.buildActivity(
            ScreenHostActivity::class.java,
            android.content.Intent(context, ScreenHostActivity::class.java).putExtra("graph", com.mellarel.painterspace.R.xml.nav_gallery)
        ).setup().get()

        host.findViewById<View>(R.id.e).performClick()
        idle()
        val list = host.findViewById<RecyclerView>(R.id.i0)
        waitFor { list.adapter!!.itemCount == 4 && list.findViewHolderForAdapterPosition(2) != null }
        val drawing = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("绘画作品", drawing.findViewById<TextView>(R.id.D0).text.toString())
        drawing.findViewById<MaterialButton>(R.id.m).performClick()

        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ImagePickActivity::class.java.name, started.intent.component!!.className)
        assertEquals(2, started.intent.getIntExtra("from_gallery_type", 0))
    }
}
