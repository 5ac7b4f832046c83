package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import com.mellarel.painterspace.R
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.mellarel.painterspace.app.settings.SettingsFragment
import com.mellarel.painterspace.app.settings.VipActivity
import com.mellarel.painterspace.app.third.AuthActivity
import com.mellarel.painterspace.host.AppHost
import com.mellarel.painterspace.app.user.UserFragment
import com.mellarel.painterspace.ui.MainActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The signed-in user kept in memory, as the app's user store keeps it. */
class MemoryUserStore : SelectionStore {
    var user: UserEntity? = null
    var vip: Boolean? = null

    override val selectionFlow: SelectionFlow<UserEntity, Boolean>
        get() = user?.let { u -> vip?.let { u to it } }

    override suspend fun refresh() = Unit

    override suspend fun toggle(user: UserEntity?) {
        this.user = user
    }

    override fun setSelected(user: UserEntity?, selected: Boolean) {
        this.user = user
        vip = selected
    }

    override suspend fun getSelected(): UserEntity? = user

    override fun clear() {
        user = null
        vip = null
    }
}

/** Signs the QQ account [openId] in through the app's login use case; the token is kept in [tokenStore]. */
fun signIn(retrofit: Retrofit, tokenStore: TokenStore, users: MemoryUserStore, openId: String): UserEntity = runBlocking {
    val login = LoginUseCase(Dispatchers.IO, retrofit, tokenStore, StoreUserUseCase(Dispatchers.IO, users))
    (login(LoginUseCase.Params(2, AuthInfo(openId))) as Result.Success).value
}

/** The VIP offer MainActivity opens at the start (from "cover"), with the main screen that opened it. */
fun openVipOffer(): Pair<MainActivity, VipActivity> {
    val main = AppHost.startMain()
    val offer = AppHost.nextScreen(main)!!
    return main to Robolectric.buildActivity(VipActivity::class.java, offer).setup().get()
}

/**
 * Signs in from the VIP screen's login button with [signIn] (the QQ stand-in unless told);
 * [beforeResult] runs before the login's result goes back to [vip].
 */
fun signInFrom(
    vip: VipActivity,
    signIn: (AuthActivity) -> Unit = { it.findViewById<View>(R.id.imageQq).performClick() },
    beforeResult: () -> Unit = {},
): AuthActivity {
    vip.findViewById<View>(R.id.btnLogin).performClick()
    val login = shadowOf(vip).nextStartedActivityForResult
    val auth = Robolectric.buildActivity(AuthActivity::class.java, login.intent).setup().get()
    signIn(auth)
    AppHost.runUntil { auth.isFinishing }
    beforeResult()
    shadowOf(vip).receiveResult(login.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
    AppHost.runUntil { vip.userName != null || vip.isFinishing }
    return auth
}

/**
 * Plays WeChat's part and no more: answers the app's WeChat entry activity [entry] (in its
 * `wxapi` package) with [resp] through the WeChat SDK's own message channel, as WeChat does, and
 * starts the activity the SDK addressed.
 */
fun answerForWeChat(entry: String, resp: BaseResp) {
    val context = AppHost.context
    MMessageActV2.send(context, MMessageActV2.Args().apply {
        targetPkgName = context.packageName
        targetClassName = "${context.packageName}.wxapi.$entry"
        launchMode = 0
        bundle = Bundle().also {
            resp.toBundle(it)
            it.putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
    })
    val answer = shadowOf(context as Application).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    Robolectric.buildActivity(Class.forName(answer.component!!.className) as Class<Activity>, answer).setup()
}

/** The auth token the app keeps for the signed-in user. */
val appToken: String? get() = TokenStore(PrefsUtils.getPreferences(AppHost.context)).authToken

/** The navigation of the main screen [main]. */
fun navHost(main: MainActivity): NavHostFragment =
    main.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

/** The screen the main screen [main] shows. */
fun shownScreen(main: MainActivity): Fragment? = navHost(main).childFragmentManager.primaryNavigationFragment

/**
 * Opens the Mine screen on the main screen's navigation, as its entry does, then the settings
 * from its menu button.
 */
fun openSettings(main: MainActivity): SettingsFragment {
    navHost(main).navController.navigate(R.id.userFragment)
    AppHost.runUntil { shownScreen(main) is UserFragment }
    shownScreen(main)!!.requireView().findViewById<View>(R.id.f).performClick()
    AppHost.runUntil { shownScreen(main) is SettingsFragment }
    return shownScreen(main) as SettingsFragment
}

/** The home screen of a user who signed in on the start's VIP offer and then left the offer. */
fun signedInHome(): MainActivity {
    val (main, vip) = openVipOffer()
    signInFrom(vip)
    AppHost.leaveVipOffer(main, vip.intent, vip)
    return main
}

/**
 * The app keeps its encrypted preferences for the life of the process; each test starts a new
 * app, so the one an earlier test opened is forgotten.
 */
fun forgetEncryptedPreferences() {
    EncryptionUtils::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(EncryptionUtils, null)
}
