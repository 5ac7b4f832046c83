// The object graph's factories for the topics and the studio's routes, in the style Dagger
// generates them: each creates its type from the providers it is given (see DaggerAppComponent).
package unnamed

import android.content.Context
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

/**
 * Returns the database's pointsAvatarFrameDao as a TopicItemDao, asking the database provider
 * again on every get().
 */
class TopicDaoFactory(private val database: InstanceProvider<PainterSpaceDatabase>) : InstanceProvider<TopicItemDao> {
    override fun get(): TopicItemDao = database.get().pointsAvatarFrameDao()

    companion object {
        // Each companion create mirrors its class's constructor, so the graph builds every factory
        // the same way, from providers only.
        @JvmStatic
        fun create(database: InstanceProvider<PainterSpaceDatabase>): TopicDaoFactory = TopicDaoFactory(database)
    }
}

/**
 * Builds a new TopicDataMapper on every get() and returns it as a TopicMapper. It takes no
 * providers.
 */
class TopicMapperFactory : InstanceProvider<TopicMapper> {
    override fun get(): TopicMapper = TopicDataMapper()

    companion object {
        @JvmStatic
        fun create(): TopicMapperFactory = TopicMapperFactory()
    }
}

/**
 * Same shape as the factory above, for the EntityConverter that TopicRepositoryFactory receives as
 * its trending mapper.
 */
class TopicDetailMapperFactory : InstanceProvider<EntityConverter> {
    override fun get(): EntityConverter = EntityConverter()

    companion object {
        @JvmStatic
        fun create(): TopicDetailMapperFactory = TopicDetailMapperFactory()
    }
}

/**
 * Gives a fresh NewestEntityMapper per get(). That mapper turns newest-table rows into the items
 * the topic detail list shows.
 */
class TopicWorkMapperFactory : InstanceProvider<NewestEntityMapper> {
    override fun get(): NewestEntityMapper = NewestEntityMapper()

    companion object {
        @JvmStatic
        fun create(): TopicWorkMapperFactory = TopicWorkMapperFactory()
    }
}

/**
 * Builds the repository behind the topic screens from six providers: the context, Retrofit, the
 * topic DAO and three mappers.
 */
class TopicRepositoryFactory(
    private val context: InstanceProvider<Context>,
    private val retrofit: InstanceProvider<Retrofit>,
    private val dao: InstanceProvider<TopicItemDao>,
    private val topicMapper: InstanceProvider<TopicMapper>,
    private val trendingMapper: InstanceProvider<EntityConverter>,
    private val newestMapper: InstanceProvider<NewestEntityMapper>
) : InstanceProvider<PaymentRepository> {
    /**
     * Resolves the providers in the order that TopicRepositoryImpl's constructor takes them and
     * returns the result as a PaymentRepository. Whether any of the parts are shared depends on
     * the providers passed in.
     */
    override fun get(): PaymentRepository = TopicRepositoryImpl(
        context.get(), retrofit.get(), dao.get(), topicMapper.get(), trendingMapper.get(), newestMapper.get()
    )

    companion object {
        @JvmStatic
        fun create(
            context: InstanceProvider<Context>,
            retrofit: InstanceProvider<Retrofit>,
            dao: InstanceProvider<TopicItemDao>,
            topicMapper: InstanceProvider<TopicMapper>,
            trendingMapper: InstanceProvider<EntityConverter>,
            newestMapper: InstanceProvider<NewestEntityMapper>
        ) = TopicRepositoryFactory(context, retrofit, dao, topicMapper, trendingMapper, newestMapper)
    }
}

/**
 * Makes one view model per get(), built around whatever repository the provider returns at that
 * moment.
 */
class TopicInfoViewModelFactory(private val repository: InstanceProvider<PaymentRepository>) : InstanceProvider<TopicViewModel> {
    override fun get(): TopicViewModel = TopicViewModel(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<PaymentRepository>) = TopicInfoViewModelFactory(repository)
    }
}

class GetTopicDetailUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>
) : InstanceProvider<GetTopic> {
    /**
     * Passes the IO dispatcher as the use case's coroutine context. GetTopic then asks the
     * repository's fetchTopic for the topic id it is given.
     */
    override fun get(): GetTopic = GetTopic(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaymentRepository>) =
            GetTopicDetailUseCaseFactory(io, repository)
    }
}

/**
 * Unlike most use-case factories here, this one takes no dispatcher: LoadTopicUseCase receives
 * only the repository.
 */
class GetTopicWorksUseCaseFactory(private val repository: InstanceProvider<PaymentRepository>) : InstanceProvider<LoadTopicUseCase> {
    override fun get(): LoadTopicUseCase = LoadTopicUseCase(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<PaymentRepository>) = GetTopicWorksUseCaseFactory(repository)
    }
}

/**
 * The class name and the built type differ: get() returns a ClearTopicItemCacheUseCase.
 */
class CollectTopicUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>
) : InstanceProvider<ClearTopicItemCacheUseCase> {
    override fun get(): ClearTopicItemCacheUseCase = ClearTopicItemCacheUseCase(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaymentRepository>) =
            CollectTopicUseCaseFactory(io, repository)
    }
}

/**
 * The like, unlike and delete factories take the same three providers; the third is a
 * RequestDispatcher that the use case receives directly.
 */
class LikeTopicWorkUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>,
    private val dispatcher: InstanceProvider<RequestDispatcher>
) : InstanceProvider<LikeTopicItem> {
    /**
     * Resolves all three providers on each call, in the order that LikeTopicItem's constructor
     * expects.
     */
    override fun get(): LikeTopicItem = LikeTopicItem(io.get(), repository.get(), dispatcher.get())

    companion object {
        @JvmStatic
        fun create(
            io: InstanceProvider<CoroutineDispatcher>,
            repository: InstanceProvider<PaymentRepository>,
            dispatcher: InstanceProvider<RequestDispatcher>
        ) = LikeTopicWorkUseCaseFactory(io, repository, dispatcher)
    }
}

/**
 * Same shape as the like factory, but builds an UnlikeTopicItem.
 */
class UnlikeTopicWorkUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>,
    private val dispatcher: InstanceProvider<RequestDispatcher>
) : InstanceProvider<UnlikeTopicItem> {
    override fun get(): UnlikeTopicItem = UnlikeTopicItem(io.get(), repository.get(), dispatcher.get())

    companion object {
        @JvmStatic
        fun create(
            io: InstanceProvider<CoroutineDispatcher>,
            repository: InstanceProvider<PaymentRepository>,
            dispatcher: InstanceProvider<RequestDispatcher>
        ) = UnlikeTopicWorkUseCaseFactory(io, repository, dispatcher)
    }
}

/**
 * Same shape again, building a DeleteTopicItem.
 */
class DeleteTopicWorkUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>,
    private val dispatcher: InstanceProvider<RequestDispatcher>
) : InstanceProvider<DeleteTopicItem> {
    override fun get(): DeleteTopicItem = DeleteTopicItem(io.get(), repository.get(), dispatcher.get())

    companion object {
        @JvmStatic
        fun create(
            io: InstanceProvider<CoroutineDispatcher>,
            repository: InstanceProvider<PaymentRepository>,
            dispatcher: InstanceProvider<RequestDispatcher>
        ) = DeleteTopicWorkUseCaseFactory(io, repository, dispatcher)
    }
}

/**
 * Despite its name, this builds ShareRepository, the use case that downloads a topic work's image
 * to a file through the repository's downloadFile.
 */
class GetTopicWorkUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaymentRepository>
) : InstanceProvider<ShareRepository> {
    override fun get(): ShareRepository = ShareRepository(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaymentRepository>) =
            GetTopicWorkUseCaseFactory(io, repository)
    }
}

/**
 * Wires the topic detail screen's view model from the seven use-case providers built by the
 * factories above.
 */
class TopicDetailViewModelFactory(
    private val getTopic: InstanceProvider<GetTopic>,
    private val loadWorks: InstanceProvider<LoadTopicUseCase>,
    private val clearCache: InstanceProvider<ClearTopicItemCacheUseCase>,
    private val like: InstanceProvider<LikeTopicItem>,
    private val unlike: InstanceProvider<UnlikeTopicItem>,
    private val delete: InstanceProvider<DeleteTopicItem>,
    private val share: InstanceProvider<ShareRepository>
) : InstanceProvider<TopicDetailViewModel> {
    /**
     * Calls all seven providers on each get(). When the factories above serve as those providers,
     * every view model gets its own new set of use cases.
     */
    override fun get(): TopicDetailViewModel = TopicDetailViewModel(
        getTopic.get(), loadWorks.get(), clearCache.get(), like.get(), unlike.get(), delete.get(), share.get()
    )

    companion object {
        // The parameter order matches the constructor's, so a change to TopicDetailViewModel's
        // constructor needs this create, the constructor and get() changed together.
        @JvmStatic
        fun create(
            getTopic: InstanceProvider<GetTopic>,
            loadWorks: InstanceProvider<LoadTopicUseCase>,
            clearCache: InstanceProvider<ClearTopicItemCacheUseCase>,
            like: InstanceProvider<LikeTopicItem>,
            unlike: InstanceProvider<UnlikeTopicItem>,
            delete: InstanceProvider<DeleteTopicItem>,
            share: InstanceProvider<ShareRepository>
        ) = TopicDetailViewModelFactory(getTopic, loadWorks, clearCache, like, unlike, delete, share)
    }
}
