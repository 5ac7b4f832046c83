package com.mellarel.painterspace.app.points

import android.content.Context
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PainterSpaceServer
import unnamed.AvatarFramePagingSource
import unnamed.CreationUseCase
import unnamed.DailyBonusMapper
import unnamed.DailyBonusUseCase
import unnamed.DailyBonusViewModel
import unnamed.FetchUseCase
import unnamed.LoadEntityUseCase
import unnamed.MemoryUserStore
import unnamed.PayTestApp
import unnamed.PictureMapper
import unnamed.PicturePagingSource
import unnamed.PointsApi
import unnamed.PointsAvatarFrameMapper
import unnamed.PointsRepoImpl
import unnamed.PointsViewModel
import unnamed.RefreshUserPreferences
import unnamed.RequestDispatcher
import unnamed.Result
import unnamed.StopUsingAvatarFrameUseCase
import unnamed.TokenRepositoryImpl
import unnamed.TokenStore
import unnamed.UploadSubmitter
import unnamed.UserPreferencesMapper
import unnamed.UserRepo2Impl
import unnamed.idleUntil
import unnamed.payRetrofit
import unnamed.signIn

/**
 * The daily bonus (J27) and the points shop (J26) through their view models, the app's points
 * repository and its database, against the server stand-in: a day is claimed once and its coins
 * added, the doubled claim adds them again, an unlock is refused when the coins are too few.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = PayTestApp::class)
class PointsTest {

    private lateinit var server: PainterSpaceServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pay_test", Context.MODE_PRIVATE)
    private val tokenStore get() = TokenStore(prefs)
    private val retrofit by lazy { payRetrofit(server, tokenStore) }
    private val repository by lazy {
        PointsRepoImpl(retrofit, PainterSpaceDatabase.create(app), prefs, DailyBonusMapper(), PictureMapper(), PointsAvatarFrameMapper())
    }
    private val userPreferences by lazy { UserRepo2Impl(app, retrofit, prefs, UserPreferencesMapper()) }
    private val refresh by lazy {
        RefreshUserPreferences(Dispatchers.IO, userPreferences, RequestDispatcher(Dispatchers.IO, TokenRepositoryImpl(app, retrofit, tokenStore)))
    }

    @Before
    fun setUp() {
        server = PainterSpaceServer().start()
        signIn(retrofit, tokenStore, MemoryUserStore(), "points-test")
    }

    @After
    fun tearDown() = server.shutdown()

    private fun coins() = prefs.getInt("user_pref_coin_amount", -1)

    @Test
    fun aDayIsClaimedOnceAndItsDoubleOnce() {
        val viewModel = DailyBonusViewModel(
            DailyBonusUseCase(Dispatchers.IO, repository, prefs), LoadEntityUseCase(Dispatchers.IO, repository), refresh
        )
        idleUntil { viewModel.dailyBonus.value != null }
        val bonus = (viewModel.dailyBonus.value as Result.Success).value
        assertEquals(7, bonus.items.size)
        assertEquals(3, bonus.cumulativeItems.size)
        // The answer is cached with the day of the request.
        assertNotNull(prefs.getString("daily_bonus_cache", null))
        assertTrue(prefs.getLong("last_daily_bonus_request_time", 0) > 0)
        val today = bonus.items.single { it.state == 1 }

        viewModel.requestDailyBonus(today)
        idleUntil { viewModel.cumulativeBonus.value != null }
        assertEquals(today, viewModel.cumulativeBonus.value!!.peek())
        assertEquals(today.coinAmount, coins())

        viewModel.requestDailyBonus(today)
        idleUntil { viewModel.error.value != null }
        assertNotNull(viewModel.error.value!!.take())
        assertEquals(today.coinAmount, coins())

        viewModel.claim(today)
        idleUntil { viewModel.claimedItem.value != null }
        assertEquals(2 * today.coinAmount, coins())
    }

    @Test
    fun anUnlockIsRefusedWithTooFewCoins() {
        val viewModel = PointsViewModel(
            userPreferences, PicturePagingSource(repository), FetchUseCase(Dispatchers.IO, repository),
            AvatarFramePagingSource(repository), CreationUseCase(Dispatchers.IO, repository),
            UploadSubmitter(Dispatchers.IO, repository), StopUsingAvatarFrameUseCase(Dispatchers.IO, repository), refresh
        )
        val api = retrofit.create(PointsApi::class.java)
        val pictures = runBlocking { api.loadPictures(1, 2) }.map { PictureMapper().mapItem(it) }
        val today = runBlocking { api.getDailyBonus() }.signinList.first { it.dayType == 2 }
        runBlocking { api.dailyBonus(today.signinId.toString()) }

        viewModel.unlockPicture(pictures[0])
        idleUntil { viewModel.unlockPictureResult.value != null }
        assertTrue(viewModel.unlockPictureResult.value!!.take() is Result.Success)
        idleUntil { coins() == today.gold - pictures[0].coinAmount }
        assertEquals(today.gold - pictures[0].coinAmount, coins())

        viewModel.unlockPicture(pictures[1])
        idleUntil { viewModel.unlockPictureResult.value?.peek()?.let { it is Result.Failure } == true }
        assertTrue(viewModel.unlockPictureResult.value!!.peek() is Result.Failure)
    }
}
