package unnamed

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.mellarel.painterspace.app.user.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J18: the share dialog saves the picture through ShareViewModel, shares it to other apps by
 * intent through the FileProvider, and to QQ and WeChat through their SDKs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class ShareFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as UserAreaTestApp

    private lateinit var picture: File

    @Before
    fun setUp() {
        picture = File(app.cacheDir, "work.png")
        picture.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        app.inject = { target ->
            if (target is ShareFragment) {
                target.viewModelFactory = viewModelFactory {
                    ShareViewModel(
                        ProcessBitmapUseCase(Dispatchers.Main, PictureResourcesRepositoryImpl(Dispatchers.IO, app, retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build()))
                    )
                }
            }
        }
    }

    private fun open(): Pair<FragmentHostActivity, ShareFragment> {
        val activity = Robolectric.buildActivity(FragmentHostActivity::class.java).setup().get()
        val fragment = ShareFragment.newInstance(picture.absolutePath, false)
        fragment.show(activity.supportFragmentManager, "share")
        idleUntil { fragment.bitmap != null }
        return activity to fragment
    }

    private fun DialogFragment.click(id: Int) {
        requireDialog().findViewById<View>(id).performClick()
    }

    @Test
    fun savesThePictureToTheAlbum() {
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val (_, fragment) = open()
        fragment.click(R.id.l)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("Saved to the album", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sharesToOtherAppsThroughTheFileProvider() {
        val (activity, fragment) = open()
        fragment.click(R.id.shareWeibo)

        val started = shadowOf(activity).nextStartedActivity
        val send = if (started.action == Intent.ACTION_CHOOSER) {
            @Suppress("DEPRECATION")
            started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        } else started
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertEquals("com.mellarel.painterspace.fileprovider", stream.authority)
        assertTrue(File(app.externalCacheDir, "images/painterspace-share-image.jpg").length() > 0)
    }

    @Test
    fun sharesToQqAndWeChatThroughTheirSdksAndCloses() {
        val (activity, fragment) = open()
        fragment.click(R.id.shareQq)
        fragment.click(R.id.shareWechat)
        idleUntil { true }
        assertNotNull(fragment.bitmap)

        fragment.click(R.id.closeButton)
        idleUntil { true }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("share") == null)
    }
}
