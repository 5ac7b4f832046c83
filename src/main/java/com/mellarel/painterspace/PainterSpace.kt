/*
 * Application class that builds the dependency-injection component, supplies WorkManager's worker
 * factory and runs start-up work. Unless SpaceFlags.isFeatureEnabled stops it first, onCreate sets
 * up the key pair and logging, resolves the channel field, starts analytics, gives WebView a
 * per-process data directory and runs one-time migrations. Screens reach it through onMessage,
 * which passes the text to downloadApk. The download and the preference migration run on
 * GlobalScope, so neither is tied to any lifecycle.
 */
package com.mellarel.painterspace

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.edit
import androidx.work.Configuration
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppInitializer
import unnamed.AppWorkerFactory
import unnamed.ApplicationNotifier
import unnamed.ChannelResolver
import unnamed.ComponentInjector
import unnamed.DaggerAppComponent
import unnamed.DebugConfig
import unnamed.DownloadApkUseCase
import unnamed.EncryptionUtils
import unnamed.ErrorLogger
import unnamed.InjectableApplication
import unnamed.InstanceProvider
import unnamed.LazyInstance
import unnamed.MigrationUseCase
import unnamed.SpaceFlags
import unnamed.SupportInfo
import unnamed.Toast2
import unnamed.UmengLogTree
import unnamed.VersionChecks
import unnamed.getOrCompute
import unnamed.initAnalytics
import unnamed.initCore
import unnamed.preInitAnalytics
import unnamed.preferences

class PainterSpace : InjectableApplication(), ApplicationNotifier.MessageListener,
    AppInitializer, Configuration.Provider {

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var appConfig: SupportInfo

    /**
     * Null until onCreate resolves it; initUmengChannel passes whatever value it holds at call
     * time.
     */
    var channel: String? = null

    @Inject
    lateinit var downloaderProvider: LazyInstance<DownloadApkUseCase>

    @Inject
    lateinit var migrationProvider: InstanceProvider<MigrationUseCase>

    @Inject
    lateinit var workerFactoryProvider: InstanceProvider<AppWorkerFactory>

    override fun downloadApk(url: String) {
        // When the config is disabled the request is dropped without a toast.
        if (!appConfig.isEnabled) {
            return
        }
        Toast2.makeText(this, R.string.app_downloading, Toast.LENGTH_SHORT).show()
        // Launched on GlobalScope and not awaited, so the toast is shown first and the job
        // outlives any screen.
        GlobalScope.launch { downloaderProvider.get()(url) }
    }

    /**
     * A message from a screen is the address of a new version to download.
     */
    override fun onMessage(message: String) = downloadApk(message)

    override fun initUmengChannel() {
        initAnalytics(this, channel)
    }

    override fun createInjector(): ComponentInjector<out InjectableApplication> {
        return DaggerAppComponent.builder().create(this)
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // Reads an injected field, so this configuration can only be built after injection has set
        // workerFactoryProvider.
        val builder = Configuration.Builder().setWorkerFactory(workerFactoryProvider.get())
        return if (DebugConfig.isDebug) {
            builder.setMinimumLoggingLevel(Log.VERBOSE).build()
        } else {
            builder.build()
        }
    }

    private fun initWebViewDataSuffix() {
        // From API 28 each non-main process gets a WebView data directory suffixed with its
        // process name; the main process, whose name equals the package name, keeps the default
        // one.
        if (VersionChecks.isAtLeastP) {
            // WebView Multi Instances Compatible
            val processName = Application.getProcessName()
            if (processName != packageName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun migrateLegacyData() {
        // Each flag defaults to true and is cleared before its work runs, so each migration is
        // tried at most once; a failed or partial delete is swallowed and not retried.
        if (preferences.getBoolean("migrate_zip", true)) {
            preferences.edit { putBoolean("migrate_zip", false) }

            try {
                val zipsDir = File(filesDir, "zips").takeIf { it.exists() }
                if (zipsDir != null) {
                    zipsDir.deleteRecursively()
                }
            } catch (ignored: Exception) {
            }
        }

        // user preferences
        if (preferences.getBoolean("migrate_user_preferences", true)) {
            preferences.edit { putBoolean("migrate_user_preferences", false) }
            GlobalScope.launch {
                migrationProvider.get()()
            }
        }
    }

    override fun onCreate() {
        // When this returns true the method ends before super.onCreate, so none of the set-up
        // below runs.
        if (SpaceFlags.isFeatureEnabled(this)) {
            return
        }

        super.onCreate()

        EncryptionUtils.initKeyPairIfAbsent(this)

        ErrorLogger.plant(UmengLogTree(this))

        // The block is the fallback for the "channel" key: the app config's channel, then
        // ChannelResolver, then "unknown"; with both null the channel becomes "unknown".
        channel = preferences().getOrCompute("channel") {
            var channel = appConfig.channel
            if (channel == null) {
                channel = ChannelResolver.readChannel(this)
                if (channel == null) {
                    channel = "unknown"
                }
            }
            channel
        }

        // The "googleplay" channel forces enable_umeng on, so the check below then initializes
        // analytics.
        if (channel == "googleplay") {
            preferences().edit { putBoolean("enable_umeng", true) }
        }

        preInitAnalytics(this, channel)

        // If Umeng analytics is enabled, init now
        if (preferences().getBoolean("enable_umeng", false)) {
            initAnalytics(this, channel)
            initCore(this)
        }

        initWebViewDataSuffix()

        migrateLegacyData()
    }
}
