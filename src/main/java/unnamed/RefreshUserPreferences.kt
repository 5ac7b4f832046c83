/*
 * Invokes the user data source first, then fetches preferences. On success it saves them and
 * returns Success(Unit); a failure is returned unchanged and nothing is saved.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class RefreshUserPreferences(
    coroutineContext: CoroutineContext,
    private val preferencesRepository: PreferencesRepository,
    private val userDataSource: UserRemoteDataSource
) : UseCase<Unit, Outcome<Unit>>(coroutineContext) {

    override suspend fun execute(input: Unit?): Outcome<Unit> {
        // The return value is ignored; the call only has to run before the fetch.
        userDataSource()

        return when (val result = preferencesRepository.fetchPreferences()) {
            is Result.Success -> {
                preferencesRepository.savePreferences(result.value)

                Result.Success(Unit)
            }

            is Result.Failure -> result
        }
    }
}
