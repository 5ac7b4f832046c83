package com.mellarel.painterspace.app.user

import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DeleteUseCase
import unnamed.GetAllLocalPictures
import unnamed.PictureResourcesRepositoryImpl
import unnamed.RedrawUseCase
import unnamed.Result
import unnamed.UserAreaTestApp
import unnamed.UserAvatarPreferences
import unnamed.UserPreferencesRepository
import unnamed.UserViewModel
import unnamed.idleUntil

/**
 * J19: the pictures coloured on this device (filesDir/images) come newest first; the sheet's redraw
 * clears a picture's colouring and keeps its sketch, delete removes the picture and reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserAreaTestApp::class)
class UserPicturesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val images get() = File(app.filesDir, "images")

    private fun picture(id: String, modified: Long): File {
        val dir = File(images, id).apply { mkdirs() }
        listOf("sketch.png", "working.png").forEach { name ->
            File(dir, name).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        File(dir, "working.png").setLastModified(modified)
        return dir
    }

    private fun viewModel(): UserViewModel {
        val repository = PictureResourcesRepositoryImpl(Dispatchers.IO, app, retrofit2.Retrofit.Builder().baseUrl("http://127.0.0.1/").build())
        val preferences = object : UserPreferencesRepository {
            override val state = MutableStateFlow(UserAvatarPreferences(0, null, null))
            override suspend fun saveUserPreferences(vo: UserAvatarPreferences) {
                state.value = vo
            }
            override suspend fun getNewUserPreferences() = Result.Success(state.value)
        }
        return UserViewModel(
            preferences,
            GetAllLocalPictures(Dispatchers.IO, repository),
            RedrawUseCase(Dispatchers.IO, repository),
            DeleteUseCase(Dispatchers.IO, repository)
        )
    }

    @Test
    fun listsNewestFirstAndRedrawsAndDeletes() {
        picture("sea", 1_000_000L)
        val castle = picture("castle", 3_000_000L)
        picture("tree", 2_000_000L)
        val viewModel = viewModel()

        viewModel.loadPicturesAndUser()
        idleUntil { viewModel.pictures.value != null }
        assertEquals(listOf("castle", "tree", "sea"), viewModel.pictures.value!!.map { it.pictureId })

        var redrawn = false
        viewModel.redraw("castle") { redrawn = true }
        idleUntil { redrawn }
        assertFalse(File(castle, "working.png").exists())
        assertTrue(File(castle, "sketch.png").exists())

        viewModel.delete("tree")
        idleUntil { viewModel.pictures.value!!.size == 2 }
        assertFalse(File(images, "tree").exists())
        assertEquals(setOf("castle", "sea"), viewModel.pictures.value!!.map { it.pictureId }.toSet())
    }

    @Test
    fun noPicturesGiveAnEmptyList() {
        val viewModel = viewModel()
        viewModel.loadPicturesAndUser()
        idleUntil { viewModel.pictures.value != null }
        assertTrue(viewModel.pictures.value!!.isEmpty())
    }
}
