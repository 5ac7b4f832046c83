/*
 * Loads launch page info from the network and keeps the current one as JSON in SharedPreferences
 * under "launch_page", converting between data and model forms through EntityMapper with the
 * injected converter.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.mellarel.painterspace.data.datas.LaunchPageInfoData
import com.squareup.moshi.Moshi
import unnamed.Retrofit

class LaunchPageRepository(
    private val context: Context,
    private val apiClient: Retrofit,
    private val preferences: SharedPreferences,
    private val converter: LaunchPageInfoMapper
) {

    /**
     * execute() runs the request synchronously on the calling thread; a missing body or any thrown
     * exception becomes Result.Failure with a user-facing error from ExceptionMapper.
     */
    suspend fun getTopics(): Result<LaunchPageInfo> = try {
        @Suppress("BlockingMethodInNonBlockingContext")
        val body = apiClient.create(LaunchPageService::class.java).getLaunchPage().execute().body()
        val info = body?.let { EntityMapper.toModel(it, converter) }
            ?: throw IllegalArgumentException("%s was null.".format("No Body"))
        Result.Success(info)
    } catch (e: Exception){
        e.printStackTrace()
        Result.Failure(ExceptionMapper.toUserError(e, context))
    }

    suspend fun updateTopic(topic: LaunchPageInfo?) {
        // A null topic or a serialization failure both clear the key; apply() updates memory at
        // once and writes to disk in the background.
        preferences.edit().apply {
            try {
                if (topic == null) {
                    remove("launch_page")
                } else {
                    putString(
                        "launch_page",
                        Moshi.Builder().build()
                            .adapter(LaunchPageInfoData::class.java)
                            .toJson(EntityMapper.toData(topic, converter))
                    )
                }
            } catch (e: Exception) {
                remove("launch_page")
            }
        }
            .apply()
    }

    /**
     * An absent key gives null, and unreadable JSON or a mapping failure clears the stored value
     * before returning null.
     */
    suspend fun getCurrentTopic(): LaunchPageInfo? = try {
        preferences.getString("launch_page", null)?.let {
            Moshi.Builder().build().adapter(LaunchPageInfoData::class.java).fromJson(it)
        }?.let {
            EntityMapper.toModel(it, converter)
        }
    } catch (e: Exception) {
        preferences.edit().remove("launch_page").apply()
        null
    }
}
