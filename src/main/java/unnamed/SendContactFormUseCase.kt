package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Sends the feedback text and the optional contact to the server.
 */
class SendContactFormUseCase(
    context: CoroutineContext,
    private val service: FeedbackRepository,
) : UseCase<SendContactFormUseCase.ContactFormParams, DataResult<Unit>>(context) {

    class ContactFormParams(val content: String, val contact: String?)

    override suspend fun execute(params: ContactFormParams?): DataResult<Unit> {
        val form = requireNotNull(params)
        return service.login(form.content, form.contact.orEmpty())
    }
}

/** The feedback screen's name for [SendContactFormUseCase]. */
typealias ContactUseCase = SendContactFormUseCase

/** Where feedback is sent: [FeedbackRepositoryImpl]. */
typealias FeedbackRepository = AccountService
