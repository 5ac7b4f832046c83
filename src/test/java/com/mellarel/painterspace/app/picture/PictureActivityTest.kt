package com.mellarel.painterspace.app.picture

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.data.datas.PaletteData
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PainterSpaceServer
import unnamed.AndroidInjector
import unnamed.ColorSwatchPanel
import unnamed.DataSource
import unnamed.HasAndroidInjector
import unnamed.LoadByNameUseCase
import unnamed.LoadPalettesUseCase
import unnamed.LoadStringUseCase
import unnamed.PaletteConverter
import unnamed.PaletteDao
import unnamed.PaletteDataSource
import unnamed.PaletteRepositoryImpl
import unnamed.PaletteStore
import unnamed.PictureActivityInjector
import unnamed.PictureResourcesRepositoryImpl
import unnamed.PictureViewModel
import unnamed.RemotePicture
import unnamed.Result
import unnamed.SaveLocalPictureUseCase
import unnamed.GetUser
import unnamed.PaymentRepository2
import unnamed.ProfileDataSource
import unnamed.RequestDispatcher
import unnamed.SelectionStore
import unnamed.UserEntity

/**
 * The colouring screen (J6) opened as MainActivity opens it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PictureActivityTest.TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureActivityTest {

    /**
     * Hands PictureActivity the view model factory the app's graph would give it.
     */
    class TestApp : Application(), HasAndroidInjector {
        lateinit var factory: ViewModelProvider.Factory

        override fun androidInjector() = AndroidInjector<Any> { target ->
            PictureActivityInjector.injectViewModelFactory(target as PictureActivity, factory)
        }
    }

    /** The palette table kept in memory: the rows the repository stores are the rows observed. */
    private class MemoryPaletteDao : PaletteDao {
        val rows = MutableLiveData<List<PaletteData>>(emptyList())
        override fun getAll(): LiveData<List<PaletteData>> = rows
        override suspend fun insertPalettes(palettes: List<PaletteData>) = rows.postValue(palettes)
        override suspend fun deleteAll() = rows.postValue(emptyList())
    }

    /** A signed-in user who is not VIP; the screen only shows whom it colours for. */
    private class SignedInStore : SelectionStore {
        override val selectionFlow = UserEntity("1", "child", "", "qq") to false
        override suspend fun refresh() = Unit
        override suspend fun toggle(user: UserEntity?) = Unit
        override fun setSelected(user: UserEntity?, selected: Boolean) = Unit
        override suspend fun getSelected() = selectionFlow.first
        override fun clear() = Unit
    }

    /** Not reached: the stored user already carries the VIP state. */
    private val unusedPayments = object : PaymentRepository2 {
        override suspend fun fetchPayment(payWay: String, id: Int) = error("not used")
        override suspend fun checkPaid() = error("not used")
        override suspend fun fetchVipProduct() = error("not used")
    }

    private val unusedProfile = object : ProfileDataSource {
        override suspend fun fetchProfile() = error("not used")
        override suspend fun fetchToken() = error("not used")
        override suspend fun clearProfile() = error("not used")
        override val nickname: String? = null
        override var avatarUrl: String? = null
    }

    private lateinit var server: PainterSpaceServer
    private val app: TestApp get() = RuntimeEnvironment.getApplication() as TestApp
    private lateinit var pictures: PictureResourcesRepositoryImpl

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build())).build()
        pictures = PictureResourcesRepositoryImpl(Dispatchers.IO, app, retrofit)
        val palettes = PaletteRepositoryImpl(
            app, retrofit, app.getSharedPreferences("palettes", 0), PaletteConverter(), MemoryPaletteDao()
        )
        app.factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PictureViewModel(
                LoadPalettesUseCase(Dispatchers.IO, palettes),
                PaletteDataSource(Dispatchers.IO, palettes),
                PaletteStore(Dispatchers.IO, palettes),
                LoadByNameUseCase(Dispatchers.IO, pictures),
                LoadStringUseCase(Dispatchers.IO, pictures),
                SaveLocalPictureUseCase(Dispatchers.IO, pictures),
                DataSource(Dispatchers.IO, pictures),
                GetUser(Dispatchers.IO, SignedInStore(), unusedPayments, RequestDispatcher(Dispatchers.IO, unusedProfile))
            ) as T
        }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun tap(view: View, x: Int, y: Int) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
    }

    /** A saved PNG; null while the file is being written again. */
    private fun decode(file: File) = runCatching { file.readBytes() }.getOrNull()
        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    private fun workingPixel(file: File, x: Int, y: Int): Int = decode(file)?.getPixel(x, y) ?: 0

    @Test
    fun openAPictureFillTwoAreasRedrawAndFinish() {
        val body = OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "template/home").build())
            .execute().body!!.string()
        val zipUrl = Regex("\"url\":\"([^\"]+\\.zip)\"").findAll(body).toList()[1].groupValues[1]
        // As MainViewModel.enterEditScreen does before MainActivity opens the editor.
        val picture = RemotePicture("p2", "p2", null, zipUrl, "", 0, "", 0, true)
        runBlocking { pictures.fetchRemotePicture(picture) } as Result.Success

        val controller = Robolectric.buildActivity(
            PictureActivity::class.java, PictureActivity.createIntent(app, "p2")
        ).setup()
        val activity = controller.get()
        val solid = activity.findViewById<ColorfulSolidImageView>(R.id.solidView)
        val paletteList = activity.findViewById<RecyclerView>(R.id.paletteList)
        idleUntil { solid.visibility == View.VISIBLE && (paletteList.adapter?.itemCount ?: 0) > 2 }
        idleUntil { paletteList.findViewHolderForAdapterPosition(3) != null }

        // The first unlocked palette of the server is chosen, and its first colour.
        val swatches = activity.findViewById<android.view.ViewGroup>(R.id.A)
        val first = (swatches.getChildAt(0) as ColorSwatchView).state as ColorSwatchView.SwatchState.SolidState
        val working = File(app.filesDir, "images/p2/working.png")
        tap(solid, 10, 10)
        idleUntil { working.exists() && workingPixel(working, 10, 10) == first.color }

        val second = (swatches.getChildAt(1) as ColorSwatchView).state as ColorSwatchView.SwatchState.TintedState
        swatches.getChildAt(1).performClick()
        val sketch = decode(File(app.filesDir, "images/p2/sketch.png"))!!
        val saved = decode(working)!!
        val inner = (0 until sketch.width * sketch.height).first {
            sketch.getPixel(it % sketch.width, it / sketch.width) == Color.WHITE &&
                saved.getPixel(it % sketch.width, it / sketch.width) == Color.WHITE
        }
        tap(solid, inner % sketch.width, inner / sketch.width)
        idleUntil { workingPixel(working, inner % sketch.width, inner / sketch.width) == second.color }
        assertEquals(first.color, workingPixel(working, 10, 10))
        assertEquals(Color.BLACK, workingPixel(working, 0, 0))

        // A locked palette stays locked: it is not chosen and says so.
        val lockedPosition = (0 until paletteList.adapter!!.itemCount).first { position ->
            val holder = paletteList.findViewHolderForAdapterPosition(position)
            holder != null && holder.itemView.findViewById<View>(R.id.q).visibility == View.VISIBLE
        }
        paletteList.findViewHolderForAdapterPosition(lockedPosition)!!.itemView.performClick()
        assertEquals(app.getString(R.string.palette_locked), ShadowToast.getTextOfLatestToast())
        assertTrue((swatches.getChildAt(1) as ColorSwatchView).state is ColorSwatchView.SwatchState.SolidState)

        // Reopening shows the saved progress.
        controller.pause().stop().destroy()
        val reopened = Robolectric.buildActivity(PictureActivity::class.java, PictureActivity.createIntent(app, "p2")).setup().get()
        val reopenedView = reopened.findViewById<ColorfulSolidImageView>(R.id.solidView)
        idleUntil { reopenedView.visibility == View.VISIBLE }
        idleUntil { reopenedView.pictureBitmapToSave.let { (it as unnamed.Background.Solid).bitmap.getPixel(10, 10) } == first.color }

        // Redraw clears the progress.
        reopened.findViewById<View>(R.id.redraw).performClick()
        idleUntil { !working.exists() }
        idleUntil { (reopenedView.pictureBitmapToSave as unnamed.Background.Solid).bitmap.getPixel(10, 10) == Color.WHITE }

        // Done leads to the save screen.
        reopened.findViewById<View>(R.id.done).performClick()
        idleUntil { shadowOf(reopened).peekNextStartedActivity() != null }
        assertEquals(
            "com.mellarel.painterspace.app.picture.save.SaveActivity",
            shadowOf(reopened).nextStartedActivity.component!!.className
        )
    }
}
