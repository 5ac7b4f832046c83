package unnamed

import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Signs the account a platform gave in on the server: the platform [Params.type] (2 QQ,
 * 3 WeChat) and the account's open id. The server's token is kept as the auth token (the access
 * token is fetched again from it), and the user is stored.
 */
class LoginUseCase(
    coroutineContext: CoroutineContext,
    private val retrofit: Retrofit,
    private val tokenStore: TokenStore,
    private val storeUser: StoreUserUseCase,
) : UseCase<LoginUseCase.Params, Result<UserEntity>>(coroutineContext) {

    data class Params(val type: Int, val authInfo: AuthInfo)

    override suspend fun run(params: Params?): Result<UserEntity> = try {
        requireNotNull(params)
        val body = requestWithRetry {
            val response = retrofit.create(UserApi::class.java).authorizeAccount(
                params.type.toString(),
                params.authInfo.openId,
                params.authInfo.nickname,
                params.authInfo.headImg,
            ).execute()
            if (!response.isSuccessful) throw HttpException(response)
            requireNotNull(response.body()?.string()) { "%s was null.".format("No Body") }
        }
        val json = JSONObject(body)
        tokenStore.authToken = json.getString("token")
        tokenStore.accessToken = null
        val user = UserEntity(
            userId = json.getString("userId"),
            userName = json.getString("userName"),
            userIconUri = json.optString("userIconUri"),
            from = json.optString("from"),
        )
        storeUser(user)
        Result.Success(user)
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
