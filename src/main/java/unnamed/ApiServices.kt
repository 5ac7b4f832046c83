package unnamed

/**
 * The server's Retrofit interfaces under the names the repositories create them by.
 */
interface ApiServices {

    interface TopicApi : DrawService.TopicService
}

typealias TopicApi = ApiServices.TopicApi

typealias TopicMapper = TopicDataMapper
