// The object graph's factories, in the style Dagger generates them: each creates its type from
// the providers it is given (see DaggerAppComponent).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.work.ListenableWorker
import com.mellarel.painterspace.PainterSpace
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Provides the application instance itself as the Context, without making a new object.
 */
class ContextFactory(private val application: InstanceProvider<PainterSpace>) : InstanceProvider<Context> {
    override fun get(): Context = application.get()

    companion object {
        // @JvmStatic lets Java callers write ContextFactory.create without going through
        // Companion; the other factories use it for the same reason.
        @JvmStatic
        fun create(application: InstanceProvider<PainterSpace>): ContextFactory = ContextFactory(application)
    }
}

/**
 * Reads the preferences through PrefsUtils on every get; whether that returns one shared instance
 * depends on PrefsUtils.
 */
class SharedPreferencesFactory(private val context: InstanceProvider<Context>) : InstanceProvider<SharedPreferences> {
    override fun get(): SharedPreferences = PrefsUtils.getPreferences(context.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>): SharedPreferencesFactory = SharedPreferencesFactory(context)
    }
}

/**
 * Builds a new DeviceIdStore on each get, over whatever preferences the given provider returns at
 * that moment.
 */
class DeviceIdStoreFactory(private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<DeviceIdStore> {
    override fun get(): DeviceIdStore = DeviceIdStore(preferences.get())

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<SharedPreferences>): DeviceIdStoreFactory = DeviceIdStoreFactory(preferences)
    }
}

/**
 * Passes the params provider itself rather than its value, so ApiClientFactory decides when the
 * public params are read.
 */
class OkHttpClientFactory(private val context: InstanceProvider<Context>, private val publicParams: InstanceProvider<ArrayMap<String, String>>) : InstanceProvider<OkHttpClient> {
    override fun get(): OkHttpClient = ApiClientFactory.createOkHttpClient(context.get(), publicParams)

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, publicParams: InstanceProvider<ArrayMap<String, String>>): OkHttpClientFactory = OkHttpClientFactory(context, publicParams)
    }
}

/**
 * Reads ApiConfig.baseUrl on each get, so the value returned is whatever it holds at the time of
 * the call.
 */
class BaseUrlFactory() : InstanceProvider<String> {
    override fun get(): String = ApiConfig.baseUrl

    companion object {
        @JvmStatic
        fun create(): BaseUrlFactory = BaseUrlFactory()
    }
}

/**
 * Builds the UserPreferencesRepository as a UserRepo2Impl from context, Retrofit, preferences and
 * mapper, resolving all four providers on each get.
 */
class UserPreferencesRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>, private val mapper: InstanceProvider<UserPreferencesMapper>) : InstanceProvider<UserPreferencesRepository> {
    override fun get(): UserPreferencesRepository = UserRepo2Impl(context.get(), retrofit.get(), preferences.get(), mapper.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>, mapper: InstanceProvider<UserPreferencesMapper>): UserPreferencesRepositoryFactory = UserPreferencesRepositoryFactory(context, retrofit, preferences, mapper)
    }
}

/**
 * The mapper has no dependencies, so each get returns a new UserPreferencesMapper.
 */
class UserPreferencesMapperFactory() : InstanceProvider<UserPreferencesMapper> {
    override fun get(): UserPreferencesMapper = UserPreferencesMapper()

    companion object {
        @JvmStatic
        fun create(): UserPreferencesMapperFactory = UserPreferencesMapperFactory()
    }
}

/**
 * Provides the ProfileDataSource as a TokenRepositoryImpl backed by the token store; whether the
 * store is shared depends on its provider.
 */
class TokenRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val tokenStore: InstanceProvider<TokenStore>) : InstanceProvider<ProfileDataSource> {
    override fun get(): ProfileDataSource = TokenRepositoryImpl(context.get(), retrofit.get(), tokenStore.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, tokenStore: InstanceProvider<TokenStore>): TokenRepositoryFactory = TokenRepositoryFactory(context, retrofit, tokenStore)
    }
}

/**
 * Builds a new TokenStore on each get over the preferences the provider returns.
 */
class TokenStoreFactory(private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<TokenStore> {
    override fun get(): TokenStore = TokenStore(preferences.get())

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<SharedPreferences>): TokenStoreFactory = TokenStoreFactory(preferences)
    }
}

/**
 * Pairs a coroutine dispatcher with the token-backed ProfileDataSource in a new RequestDispatcher
 * on each get.
 */
class RequestDispatcherFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val tokenRepository: InstanceProvider<ProfileDataSource>) : InstanceProvider<RequestDispatcher> {
    override fun get(): RequestDispatcher = RequestDispatcher(dispatcher.get(), tokenRepository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, tokenRepository: InstanceProvider<ProfileDataSource>): RequestDispatcherFactory = RequestDispatcherFactory(dispatcher, tokenRepository)
    }
}

/**
 * Builds RefreshUserPreferences from the dispatcher, the preferences repository and the request
 * dispatcher, each resolved when get is called.
 */
class RefreshUserPreferencesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<UserPreferencesRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<RefreshUserPreferences> {
    override fun get(): RefreshUserPreferences = RefreshUserPreferences(dispatcher.get(), repository.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<UserPreferencesRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): RefreshUserPreferencesUseCaseFactory = RefreshUserPreferencesUseCaseFactory(dispatcher, repository, requestDispatcher)
    }
}

/**
 * Builds a RefreshUserPreferences from the same three providers, in the same order, as
 * RefreshUserPreferencesUseCaseFactory.
 */
class SyncUserPreferencesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<UserPreferencesRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<RefreshUserPreferences> {
    override fun get(): RefreshUserPreferences = RefreshUserPreferences(dispatcher.get(), repository.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<UserPreferencesRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): SyncUserPreferencesUseCaseFactory = SyncUserPreferencesUseCaseFactory(dispatcher, repository, requestDispatcher)
    }
}

/**
 * Hands AppWorkerFactory the map from each worker class to the provider of its assisted factory.
 */
class AppWorkerFactoryFactory(private val workerFactories: InstanceProvider<Map<Class<out ListenableWorker>, InstanceProvider<WorkerAssistedFactory<out ListenableWorker>>>>) : InstanceProvider<AppWorkerFactory> {
    override fun get(): AppWorkerFactory = AppWorkerFactory(workerFactories.get())

    companion object {
        @JvmStatic
        fun create(workerFactories: InstanceProvider<Map<Class<out ListenableWorker>, InstanceProvider<WorkerAssistedFactory<out ListenableWorker>>>>): AppWorkerFactoryFactory = AppWorkerFactoryFactory(workerFactories)
    }
}

/**
 * Builds a LaunchPageRepository from context, Retrofit, preferences and its info mapper, resolving
 * all four on each get.
 */
class MessageRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>, private val mapper: InstanceProvider<LaunchPageInfoMapper>) : InstanceProvider<LaunchPageRepository> {
    override fun get(): LaunchPageRepository = LaunchPageRepository(context.get(), retrofit.get(), preferences.get(), mapper.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>, mapper: InstanceProvider<LaunchPageInfoMapper>): MessageRepositoryFactory = MessageRepositoryFactory(context, retrofit, preferences, mapper)
    }
}

/**
 * The launch page mapper has no dependencies, so each get returns a new one.
 */
class MessageMapperFactory() : InstanceProvider<LaunchPageInfoMapper> {
    override fun get(): LaunchPageInfoMapper = LaunchPageInfoMapper()

    companion object {
        @JvmStatic
        fun create(): MessageMapperFactory = MessageMapperFactory()
    }
}

/**
 * Builds a DownloadApkUseCase from a coroutine dispatcher and the SuspendLoader, which
 * ApkLoaderFactory can provide.
 */
class DownloadApkUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val loader: InstanceProvider<SuspendLoader>) : InstanceProvider<DownloadApkUseCase> {
    override fun get(): DownloadApkUseCase = DownloadApkUseCase(dispatcher.get(), loader.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, loader: InstanceProvider<SuspendLoader>): DownloadApkUseCaseFactory = DownloadApkUseCaseFactory(dispatcher, loader)
    }
}

/**
 * Provides the SuspendLoader as an ApkLoader built from context and Retrofit.
 */
class ApkLoaderFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>) : InstanceProvider<SuspendLoader> {
    override fun get(): SuspendLoader = ApkLoader(context.get(), retrofit.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>): ApkLoaderFactory = ApkLoaderFactory(context, retrofit)
    }
}

/**
 * Builds a SplashRepository from a dispatcher and the LaunchPageRepository.
 */
class LoadUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<LaunchPageRepository>) : InstanceProvider<SplashRepository> {
    override fun get(): SplashRepository = SplashRepository(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<LaunchPageRepository>): LoadUseCaseFactory = LoadUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Provides the ConfigRepository as a ConfigRepositoryImpl built from context, Retrofit and
 * preferences.
 */
class ConfigRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<ConfigRepository> {
    override fun get(): ConfigRepository = ConfigRepositoryImpl(context.get(), retrofit.get(), preferences.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>): ConfigRepositoryFactory = ConfigRepositoryFactory(context, retrofit, preferences)
    }
}

/**
 * Provides a GlobalConfigUseCase built from the request dispatcher provider and the config
 * repository.
 */
class GetConfigUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<ConfigRepository>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<GlobalConfigUseCase> {
    override fun get(): GlobalConfigUseCase = GlobalConfigUseCase(requestDispatcher.get(), repository.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<ConfigRepository>, requestDispatcher: InstanceProvider<RequestDispatcher>): GetConfigUseCaseFactory = GetConfigUseCaseFactory(dispatcher, repository, requestDispatcher)
    }
}

/**
 * Builds an InitTask from a dispatcher and the config repository.
 */
class ConfigUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<ConfigRepository>) : InstanceProvider<InitTask> {
    override fun get(): InitTask = InitTask(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<ConfigRepository>): ConfigUseCaseFactory = ConfigUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Builds the SplashViewModel from the splash repository, the global config use case and the init
 * task, all resolved on each get.
 */
class SplashViewModelFactory(private val repository: InstanceProvider<SplashRepository>, private val globalConfig: InstanceProvider<GlobalConfigUseCase>, private val initTask: InstanceProvider<InitTask>) : InstanceProvider<SplashViewModel> {
    override fun get(): SplashViewModel = SplashViewModel(repository.get(), globalConfig.get(), initTask.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<SplashRepository>, globalConfig: InstanceProvider<GlobalConfigUseCase>, initTask: InstanceProvider<InitTask>): SplashViewModelFactory = SplashViewModelFactory(repository, globalConfig, initTask)
    }
}

/**
 * Hands ViewModelFactory the map from each ViewModel class to its provider.
 */
class ViewModelFactoryFactory(private val providers: InstanceProvider<Map<Class<out ViewModel>, InstanceProvider<ViewModel>>>) : InstanceProvider<ViewModelFactory> {
    override fun get(): ViewModelFactory = ViewModelFactory(providers.get())

    companion object {
        @JvmStatic
        fun create(providers: InstanceProvider<Map<Class<out ViewModel>, InstanceProvider<ViewModel>>>): ViewModelFactoryFactory = ViewModelFactoryFactory(providers)
    }
}

/**
 * Returns the shared Dispatchers.IO, so no new dispatcher is made on any call.
 */
class IoDispatcherFactory() : InstanceProvider<kotlinx.coroutines.CoroutineDispatcher> {
    override fun get(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO

    companion object {
        @JvmStatic
        fun create(): IoDispatcherFactory = IoDispatcherFactory()
    }
}

/**
 * Returns the shared Dispatchers.Default, so no new dispatcher is made on any call.
 */
class DefaultDispatcherFactory() : InstanceProvider<kotlinx.coroutines.CoroutineDispatcher> {
    override fun get(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    companion object {
        @JvmStatic
        fun create(): DefaultDispatcherFactory = DefaultDispatcherFactory()
    }
}
