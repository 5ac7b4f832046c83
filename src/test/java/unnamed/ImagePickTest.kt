/*
 * Registers DeviceImages under MediaStore's authority, builds ImagePickViewModel on one
 * MediaStoreRepository shared by its repository and both use cases, and reads results by idling
 * the paused main looper until a LiveData holds a value. The provider answers every query with the
 * same three rows, newest first, or throws SecurityException while denied is set. That switch lets
 * one test walk images, albums and back navigation, and the other check the permission message.
 */
package unnamed

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The device's images by album through MediaStoreRepository and ImagePickViewModel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ImagePickTest {

    /** The device's media store: three images in two albums, newest first. */
    class DeviceImages : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // denied lives in the companion object because Robolectric creates the provider
            // instance itself; tests set it before viewModel() and reset it afterwards.
            if (denied) throw SecurityException("denied")
            // Each row has three values, so the projection the repository asks for must have three
            // columns in this order; otherwise addRow throws IllegalArgumentException.
            return MatrixCursor(projection).apply {
                // Each row holds an image id, a value shared by rows of the same album (20 for
                // Dogs, 10 for Cats) and the album name.
                addRow(arrayOf<Any>(3L, 20L, "Dogs"))
                addRow(arrayOf<Any>(2L, 10L, "Cats"))
                addRow(arrayOf<Any>(1L, 10L, "Cats"))
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            var denied = false
        }
    }

    private val context: Application = RuntimeEnvironment.getApplication()

    private fun viewModel(): ImagePickViewModel {
        // Registered on every call, before MediaStoreRepository queries through the context's
        // resolver.
        Robolectric.setupContentProvider(DeviceImages::class.java, MediaStore.AUTHORITY)
        val media = MediaStoreRepository(context)
        return ImagePickViewModel(
            ImageRepository(Dispatchers.IO, media),
            FetchItemsUseCase(Dispatchers.IO, media),
            FetchCategoryImagesUseCase(Dispatchers.IO, media)
        )
    }

    /**
     * Polls for up to ten seconds: each pass idles the main looper so posted LiveData updates run,
     * then sleeps 10 ms while the IO dispatcher works. It returns the first non-null value, so a
     * LiveData that is read again must be cleared first.
     */
    private fun <T> await(data: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (data.value == null) {
            check(System.currentTimeMillis() < deadline) { "no value" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    @Test
    fun imagesAndAlbumsComeFromTheMediaStore() {
        DeviceImages.denied = false
        val viewModel = viewModel()

        viewModel.loadAllImages()
        assertEquals(listOf(3L, 2L, 1L), await(viewModel.images).map { it.id })

        viewModel.loadAllCategories()
        val albums = await(viewModel.categories)
        // "All images" covers all three rows; Dogs has one row, Cats two.
        assertEquals(listOf("All images" to 3, "Dogs" to 1, "Cats" to 2), albums.map { it.name to it.count })
        // The all-images showcase is id 3, the first and newest row.
        assertEquals(3L, albums[0].showCaseImage?.id)

        // Clearing images makes await wait for the album's list instead of returning the earlier
        // one.
        viewModel.images.value = null
        // albums[2] is Cats, so only ids 2 and 1 are expected.
        viewModel.loadCategoryImages(albums[2])
        assertEquals(listOf(2L, 1L), await(viewModel.images).map { it.id })
        assertTrue(viewModel.loadState.value is ImagePickViewModel.UiState.CategorySelected)

        // Back from an album goes to the album list; back from the album list closes the screen.
        assertTrue(viewModel.backToCategories())
        // The state change is posted to the paused main looper, so it must be idled before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ImagePickViewModel.UiState.Idle, viewModel.loadState.value)
        assertFalse(viewModel.backToCategories())
    }

    @Test
    fun noPermissionShowsTheMessage() {
        DeviceImages.denied = true
        val viewModel = viewModel()

        viewModel.loadAllImages()

        // The SecurityException thrown by the provider reaches the view model's message LiveData
        // as this text.
        assertEquals("No permission to read the device's images", await(viewModel.message))
        // Reset so later tests get rows again.
        DeviceImages.denied = false
    }
}
