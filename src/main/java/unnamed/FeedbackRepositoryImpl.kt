/*
 * Sends feedback text and contact through a FeedbackService created from the injected Retrofit,
 * and returns Success on a 2xx response or a fixed failure message otherwise.
 */
package unnamed

import android.content.Context
import unnamed.Retrofit
import retrofit2.create

class FeedbackRepositoryImpl(
    private val context: Context,
    private val serviceFactory: Retrofit,
) : AccountService {

    override suspend fun login(content: String, contact: String): Result<Unit> {
        return try {
            // execute() is synchronous, so the calling thread blocks until the request ends.
            if (serviceFactory.create<FeedbackService>()
                    .submitFeedback(content, contact).execute().isSuccessful
            ) Result.Success(Unit)
            else Result.Failure("Fail to send feedback")
        } catch (e: Exception) {
            e.printStackTrace()
            // Any thrown exception is logged and mapped to a user-facing message.
            Result.Failure(ExceptionMapper.toUserError(e, context))
        }
    }
}
