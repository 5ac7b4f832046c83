/*
 * Declares a Retrofit call that posts content and contact as form-encoded fields to the feedback
 * path, with a Unit response type.
 */
package unnamed

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackService {

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("feedback")
    fun submitFeedback(
        @Field("content") content: String,
        @Field("contact") contact: String
    ): Call<Unit>
}
