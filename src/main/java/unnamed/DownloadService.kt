package unnamed

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads a file from a full address.
 */
interface DownloadService {

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
