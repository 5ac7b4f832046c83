/*
 * Contract for a suspending login by city and account, returning ApiResult.
 */
package unnamed

interface AccountService {

    suspend fun login(city: String, account: String): ApiResult<Unit>
}
