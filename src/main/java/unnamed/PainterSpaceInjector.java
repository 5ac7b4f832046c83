/*
 * Sets PainterSpace's injected fields one at a time from values the caller supplies. Each method
 * only assigns, so nothing is created or checked here.
 */
package unnamed;

import android.content.SharedPreferences;

import com.mellarel.painterspace.PainterSpace;

import dagger.Lazy;

public final class PainterSpaceInjector {
    private PainterSpaceInjector() {}

    public static void injectSharedPreferences(PainterSpace instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectAppConfig(PainterSpace instance, SupportInfo appConfig) {
        instance.appConfig = appConfig;
    }

    /**
     * The field is stored as a Lazy, so the download use case is built only when it is first
     * requested through it.
     */
    public static void injectDownloaderProvider(PainterSpace instance, Lazy<DownloadApkUseCase> downloaderProvider) {
        instance.downloaderProvider = downloaderProvider;
    }

    /**
     * The field receives the provider object itself, and no RefreshUserPreferences instance is
     * obtained here.
     */
    public static void injectMigrationProvider(PainterSpace instance, InstanceProvider<RefreshUserPreferences> migrationProvider) {
        instance.migrationProvider = migrationProvider;
    }

    public static void injectWorkerFactoryProvider(PainterSpace instance, InstanceProvider<AppWorkerFactory> workerFactoryProvider) {
        instance.workerFactoryProvider = workerFactoryProvider;
    }
}
