package unnamed

import javax.inject.Inject

/**
 * Sends the feedback text and the optional contact to the server.
 */
class SendContactFormUseCase @Inject constructor(
    private val service: AccountService,
) {

    class ContactFormParams(val content: String, val contact: String?)

    suspend operator fun invoke(params: ContactFormParams): DataResult<Unit> =
        service.login(params.content, params.contact.orEmpty())
}
