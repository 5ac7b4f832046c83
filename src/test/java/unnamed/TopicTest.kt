package unnamed

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubs.server.PainterSpaceServer
import unnamed.GalleryScreens.Companion.idle
import unnamed.GalleryScreens.Companion.waitFor

/**
 * J15 topics and J16 topic detail against the server stand-in: the topic list (E12), a topic (E13),
 * a work submitted to it (E4, Qiniu, E14), its works by trending and newest (E16 through
 * TopicItemBoundaryCheck and the two tables), like and unlike (E17, E18) and deleting (E15).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreensApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TopicTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var screens: GalleryScreens
    private lateinit var db: TopicTestDb
    private lateinit var topics: TopicRepositoryImpl

    @Before
    fun setUp() {
        val server = PainterSpaceServer().start()
        System.setProperty("painterspace.uploadUrl", server.uploadUrl)
        screens = GalleryScreens(server, context)
        GalleryScreens.current = screens
        db = Room.inMemoryDatabaseBuilder(context, TopicTestDb::class.java).build()
        topics = TopicRepositoryImpl(context, screens.retrofit, db.topicItemDao, TopicDataMapper(), EntityConverter(), NewestEntityMapper())
        screens.topics = topics
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty("painterspace.uploadUrl")
        screens.server.shutdown()
    }

    private fun detailViewModel() = TopicDetailViewModel(
        GetTopic(Dispatchers.IO, topics),
        LoadTopicUseCase(topics),
        ClearTopicItemCacheUseCase(Dispatchers.IO, topics),
        LikeTopicItem(Dispatchers.IO, topics, dispatcher()),
        UnlikeTopicItem(Dispatchers.IO, topics, dispatcher()),
        DeleteTopicItem(Dispatchers.IO, topics, dispatcher()),
        ShareRepository(Dispatchers.IO, topics)
    )

    private fun dispatcher() = RequestDispatcher(Dispatchers.IO, object : ProfileDataSource {
        override suspend fun fetchProfile() = Unit
        override suspend fun fetchToken(): Result<String> = Result.Failure("no token")
        override suspend fun clearProfile() = Unit
        override val nickname: String? get() = screens.token
        override var avatarUrl: String? = null
    })

    /** Submits a drawing to the topic as the drawing screen's upload dialog does (upload type 3). */
    private fun submit(topicId: Long) {
        val file = File(context.cacheDir, "drawing.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val viewModel = screens.viewModelFactory.create(UploadDialogViewModel::class.java)
        viewModel.uploadType = 3
        viewModel.fileSize = topicId
        viewModel.upload(Uri.fromFile(file)) { uri, param -> FileUploader.uploadFile(context, uri, param) }
        waitFor { viewModel.uploadResult.value != null }
        assertTrue(viewModel.uploadResult.value.toString(), viewModel.uploadResult.value is Result.Success)
    }

    private fun <T : Any> observed(data: LiveData<PagedList<T>>): () -> List<T> {
        data.observeForever { }
        return { data.value.orEmpty().filterNotNull().map { it } }
    }

    @Test
    fun topicListPagesTheServersTopics() {
        val viewModel = TopicViewModel(topics)
        val list = observed(viewModel.pagedList)

        waitFor { list().size == 3 }

        assertEquals(listOf(1L, 2L, 3L), list().map { it.id })
        assertEquals("我的宠物", list()[0].title)
    }

    @Test
    fun submittedWorkIsLikedUnlikedAndDeleted() {
        screens.signIn("painter")
        submit(1)
        val viewModel = detailViewModel()
        viewModel.distinctTopicResult.observeForever { }
        viewModel.withTopic(1, null)
        waitFor { viewModel.distinctTopicResult.value != null }
        assertEquals("我的宠物", (viewModel.distinctTopicResult.value as Result.Success).data.name)

        var trending: (() -> List<TopicItemEntity>)? = null
        viewModel.loadTrendingSource { trending = observed(it) }
        waitFor { trending?.invoke()?.size == 1 }
        val work = trending!!()[0]
        assertTrue(work.isMine)
        assertEquals(0, work.likeCount)

        viewModel.likeTopic(work.id)
        waitFor { trending!!().single().isLiked }
        assertEquals(1, trending!!().single().likeCount)

        viewModel.unlikeTopic(work.id)
        waitFor { !trending!!().single().isLiked }
        assertEquals(0, trending!!().single().likeCount)

        var newest: (() -> List<TopicItemEntity>)? = null
        viewModel.loadNewestSource { newest = observed(it) }
        waitFor { newest?.invoke()?.size == 1 }

        var deleted = false
        viewModel.deleteImage(work.id) { deleted = true }
        waitFor { deleted && trending!!().isEmpty() && newest!!().isEmpty() }
    }

    @Test
    fun unknownTopicFails() {
        val viewModel = detailViewModel()

        viewModel.distinctTopicResult.observeForever { }
        viewModel.withTopic(99, null)
        waitFor { viewModel.distinctTopicResult.value != null }

        assertTrue(viewModel.distinctTopicResult.value is Result.Failure)
    }

    @Test
    fun refreshClearsTheCachedWorks() {
        screens.signIn("painter")
        submit(2)
        val viewModel = detailViewModel()
        viewModel.withTopic(2, null)
        var trending: (() -> List<TopicItemEntity>)? = null
        viewModel.loadTrendingSource { trending = observed(it) }
        waitFor { trending?.invoke()?.size == 1 }
        val id = trending!!()[0].id

        var refreshed = false
        viewModel.refresh { refreshed = true }
        waitFor { refreshed }
        idle()

        assertTrue(kotlinx.coroutines.runBlocking { db.topicItemDao.findTrending(id) }.isEmpty())
    }
}
