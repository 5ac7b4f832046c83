package unnamed

import android.content.Context
import retrofit2.Call
import retrofit2.create

class AccountRepositoryImpl(
    private val context: Context,
    private val retrofit: Retrofit,
) : AccountRepository {

    private val api: UserApi get() = retrofit.create()

    override suspend fun updateNickname(nickname: String): Result<Unit> =
        send { api.updateNickname(nickname) }

    override suspend fun updateAvatar(url: String): Result<Unit> =
        send { api.updateProfile(null, url) }

    override suspend fun deleteAccount(): Result<Unit> =
        send { api.deleteAccount() }

    override suspend fun verifyIdentity(info: IdentityInfo): Result<IdentityVerificationResult> = try {
        val data = api.verifyIdentity(info.name, info.id)
        Result.Success(IdentityVerificationResult(isMinor = data.isMinor == 1))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(e.toUserError(context))
    }

    override suspend fun fetchUser(): Result<IdentityInfo?> = try {
        val data = api.getIdentityVerification()
        Result.Success(IdentityInfo(data.name, data.idcardno).takeIf { data.name.isNotEmpty() || data.idcardno.isNotEmpty() })
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(e.toUserError(context))
    }

    /**
     * A non-successful response gives a fixed message; a thrown exception becomes a user-facing
     * error.
     */
    private suspend fun send(call: () -> Call<Unit>): Result<Unit> = try {
        if (requestWithRetry { call().execute() }.isSuccessful) Result.Success(Unit)
        else Result.Failure(context.getString(com.mellarel.painterspace.R.string.error_generic))
    } catch (e: Exception) {
        e.printStackTrace()
        Result.Failure(e.toUserError(context))
    }
}
