package com.mellarel.painterspace.app.list.creation

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.mellarel.painterspace.R
import com.mellarel.painterspace.app.list.creation.studio.StudioFragment
import com.mellarel.painterspace.app.list.creation.topic.TopicDetailFragment
import com.mellarel.painterspace.app.list.creation.topic.TopicFragment
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.ui.MainActivity
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ShareFragment
import unnamed.TokenStore

/**
 * The studio, the topics and a topic's detail, reached from the main screen's creation tab and run
 * through the app's own graph against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CreationScreensTest {

    private val server get() = AppHost.server()
    private lateinit var activity: MainActivity
    private val http = OkHttpClient()

    /** Each test starts with the server's initial state. */
    @After
    fun stopServer() = AppHost.stopServer()

    // region the user's steps

    private fun current(): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun list(id: Int): RecyclerView = current()!!.requireView().findViewById<RecyclerView>(id).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    private fun count(id: Int) = list(id).adapter?.itemCount ?: 0

    private fun click(id: Int, position: Int, child: Int? = null) {
        val item = list(id).findViewHolderForAdapterPosition(position)!!.itemView
        (child?.let { item.findViewById<View>(it) } ?: item).performClick()
        AppHost.runUntil(java.time.Duration.ofMillis(300))
    }

    /** Starts the app, and taps the main screen's creation tab; the modules of the server are listed. */
    private fun openCreationTab() {
        activity = AppHost.startHome()
        activity.findViewById<View>(R.id.btnSharingGroup).performClick()
        AppHost.runUntil { current() is CreationFragment && count(R.id.recyclerView) == 4 }
    }

    /** Taps the topics module (the third) and the first topic. */
    private fun openFirstTopic(): TopicDetailFragment {
        openCreationTab()
        click(R.id.recyclerView, 2)
        AppHost.runUntil { current() is TopicFragment && count(R.id.recycler_view) == 3 }
        click(R.id.recycler_view, 0)
        AppHost.runUntil { current() is TopicDetailFragment }
        return current() as TopicDetailFragment
    }

    private fun dialog() = ShadowDialog.getLatestDialog()

    /** Taps the delete mark of the first work, which opens the work's menu. */
    private fun menu(): RecyclerView {
        click(R.id.rv_topic, 0, R.id.D)
        return (shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView).apply {
            measure(0, 0)
            layout(0, 0, 600, 600)
        }
    }

    private fun confirm() {
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    // endregion
    // region what the server and the device hold

    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** A drawing saved as the draw screen leaves it: filesDir/draw/<id>/. */
    private fun savedDrawing(id: Long): File = File(RuntimeEnvironment.getApplication().filesDir, "draw/$id").apply {
        mkdirs()
        File(this, "draw.png").writeBytes(png())
        File(this, "showcase.png").writeBytes(png())
        File(this, "info.txt").writeText("""{"bgColor":-1}""")
    }

    private fun call(path: String, token: String?, body: RequestBody? = null, method: String = "POST"): String {
        val request = Request.Builder().url(server.baseUrl + path)
            .apply { token?.let { header("apitoken", it) } }
            .method(method, body).build()
        return http.newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code}" }
            it.body!!.string()
        }
    }

    private fun signIn(puid: String): String =
        JSONObject(call("account/authorization", null, FormBody.Builder().add("pid", "test").add("puid", puid).build()))
            .getString("token")

    /** Signs the app's user in, as the login screen leaves it. */
    private fun signInApp(puid: String): String = signIn(puid).also { TokenStore(AppHost.preferences).authToken = it }

    /** A work of the user [token] in topic [topicId], uploaded as the upload dialog does (type 3). */
    private fun postWork(token: String, topicId: Long) {
        val grant = JSONObject(call("upload/token", token, FormBody.Builder().add("type", "3").build()))
        val key = grant.getString("path") + System.nanoTime() + ".png"
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", grant.getString("uploadToken"))
            .addFormDataPart("key", key)
            .addFormDataPart("file", "work.png", png().toRequestBody("image/png".toMediaType()))
            .build()
        http.newCall(Request.Builder().url(server.uploadUrl).post(upload).build()).execute().close()
        call("drawtopic/$topicId/works", token, FormBody.Builder().add("image", key).build())
    }

    private fun serverWorks(topicId: Long) =
        JSONArray(call("drawtopic/$topicId/works?sortType=2&index=1&count=100", null, method = "GET")).length()

    // endregion

    @Test
    fun studioListsSavedDrawingsAndOpensAndExportsThem() {
        savedDrawing(1001)
        openCreationTab()
        click(R.id.recyclerView, 0)
        AppHost.runUntil { current() is StudioFragment && count(R.id.recycler) == 2 }
        val studio = current() as StudioFragment

        // The header starts a new drawing.
        click(R.id.recycler, 0)
        val newDrawing = AppHost.nextScreen(activity)!!
        assertEquals("com.mellarel.painterspace.app.draw.DrawActivity", newDrawing.component!!.className)
        assertFalse(newDrawing.hasExtra("id"))

        // A drawing opens the sheet: open takes it to the draw screen.
        click(R.id.recycler, 1)
        dialog().findViewById<View>(R.id.openButton).performClick()
        assertEquals(1001L, AppHost.nextScreen(activity)!!.getLongExtra("id", 0))

        // Export shares the picture with the watermark, since the user is no VIP.
        click(R.id.recycler, 1)
        dialog().findViewById<View>(R.id.exportButton).performClick()
        AppHost.runUntil { studio.childFragmentManager.findFragmentByTag("share") != null }
        val share = studio.childFragmentManager.findFragmentByTag("share") as ShareFragment
        assertTrue(share.requireArguments().getString("file_path")!!.endsWith("draw/1001/showcase.png"))
        assertTrue(share.requireArguments().getBoolean("watermark"))
    }

    @Test
    fun studioDeletesADrawingOnlyWhenConfirmed() {
        val drawing = savedDrawing(1002)
        openCreationTab()
        click(R.id.recyclerView, 0)
        AppHost.runUntil { current() is StudioFragment && count(R.id.recycler) == 2 }

        click(R.id.recycler, 1)
        dialog().findViewById<View>(R.id.deleteButton).performClick()
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.runUntil(java.time.Duration.ofSeconds(1))
        assertEquals(2, count(R.id.recycler))
        assertTrue(drawing.exists())

        click(R.id.recycler, 1)
        dialog().findViewById<View>(R.id.deleteButton).performClick()
        confirm()
        AppHost.runUntil { count(R.id.recycler) == 1 }
        assertEquals(1, count(R.id.recycler))
        assertFalse(drawing.exists())
    }

    @Test
    fun topicsListedAndATopicShowsItsWorksAndTakesPart() {
        postWork(signIn("other"), 1)
        val detail = openFirstTopic()
        AppHost.runUntil { count(R.id.rv_topic) == 1 }

        assertEquals("我的宠物", detail.requireView().findViewById<TextView>(R.id.tv_topic_name).text.toString())
        assertEquals(1, count(R.id.rv_topic))
        // Only its author may delete a work.
        assertEquals(View.GONE, list(R.id.rv_topic).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.D).visibility)
        // Taking part opens the draw screen for this topic.
        detail.requireView().findViewById<View>(R.id.tv_submit).performClick()
        val drawScreen = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(1L, drawScreen.getLongExtra("topic_id", 0))

        // The work uploaded there shows once the draw screen returns.
        postWork(signIn("third"), 1)
        shadowOf(activity).receiveResult(drawScreen, Activity.RESULT_OK, null)
        AppHost.runUntil { current() !== detail && count(R.id.rv_topic) == 2 }
        assertEquals(2, count(R.id.rv_topic))

        // The reloaded screen took the old one's place: back goes to the topics.
        activity.onBackPressed()
        AppHost.runUntil { current() is TopicFragment }
        assertTrue(current() is TopicFragment)
    }

    @Test
    fun ownWorkIsLikedUnlikedSharedAndDeleted() {
        postWork(signInApp("painter"), 1)
        openFirstTopic()
        AppHost.runUntil { count(R.id.rv_topic) == 1 }
        val likes = { list(R.id.rv_topic).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.o0).text.toString() }

        click(R.id.rv_topic, 0, R.id.W)
        AppHost.runUntil { likes() == "1" }
        assertEquals("1", likes())
        click(R.id.rv_topic, 0, R.id.W)
        AppHost.runUntil { likes() == "0" }
        assertEquals("0", likes())

        // Its menu downloads it to share, with the watermark for a user without VIP.
        menu().findViewById<View>(R.id.download_button).performClick()
        val detail = current() as TopicDetailFragment
        AppHost.runUntil { detail.childFragmentManager.findFragmentByTag("unnamed.ShareFragment") != null }
        val share = detail.childFragmentManager.findFragmentByTag("unnamed.ShareFragment")!!
        assertTrue(share.requireArguments().getString("file_path")!!.endsWith("share_image.jpg"))
        assertTrue(share.requireArguments().getBoolean("watermark"))
        (share as ShareFragment).dismiss()

        menu().findViewById<View>(R.id.delete_button).performClick()
        confirm()
        AppHost.runUntil { count(R.id.rv_topic) == 0 }
        assertEquals(0, count(R.id.rv_topic))
        assertEquals(0, serverWorks(1))
    }

    @Test
    fun aLikeOrDeleteTheServerRefusesChangesNothing() {
        postWork(signInApp("painter"), 1)
        openFirstTopic()
        AppHost.runUntil { count(R.id.rv_topic) == 1 }
        // The session has run out, so the server answers both with 401.
        TokenStore(AppHost.preferences).accessToken = "expired"
        ShadowToast.reset()

        click(R.id.rv_topic, 0, R.id.W)
        AppHost.runUntil { ShadowToast.shownToastCount() == 1 }
        menu().findViewById<View>(R.id.delete_button).performClick()
        confirm()
        AppHost.runUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals(1, count(R.id.rv_topic))
        assertEquals("0", list(R.id.rv_topic).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.o0).text.toString())
        assertEquals(1, serverWorks(1))
    }

    @Test
    fun worksPageByFortyAndStopAfterAShortPage() {
        val other = signIn("other")
        repeat(41) { postWork(other, 2) }
        openCreationTab()
        click(R.id.recyclerView, 2)
        AppHost.runUntil { current() is TopicFragment && count(R.id.recycler_view) == 3 }
        click(R.id.recycler_view, 1)
        AppHost.runUntil { current() is TopicDetailFragment && count(R.id.rv_topic) == 40 }
        assertEquals(40, count(R.id.rv_topic))

        // Reaching the end of a full page fetches the next one.
        list(R.id.rv_topic).scrollBy(0, 100_000)
        AppHost.runUntil { count(R.id.rv_topic) == 41 }
        assertEquals(41, count(R.id.rv_topic))

        // That page was short, so the end is not asked for again, though the server has more now.
        repeat(40) { postWork(other, 2) }
        list(R.id.rv_topic).scrollBy(0, 100_000)
        AppHost.runUntil(java.time.Duration.ofSeconds(3)) { count(R.id.rv_topic) > 41 }
        assertEquals(41, count(R.id.rv_topic))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointAtServer() = AppHost.pointAtServer()
    }
}
