package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Sign-in and sign-out of the login screen.
 */
internal class AuthViewModel(
    private val loginUseCase: LoginUseCase,
    private val tokenRepository: ProfileDataSource,
    private val clearToken: ClearTokenUseCase,
    private val users: SelectionStore,
    private val syncUserPreferences: SyncUserPreferences,
) : BaseViewModel() {

    /**
     * Signs in the account [authInfo] of platform [type]; on success the coins are fetched in the
     * background and [ok] runs, else [err] gets the message.
     */
    fun login(type: Int, authInfo: AuthInfo, ok: () -> Unit, err: (String) -> Unit) {
        viewModelScope.launch {
            when (val result = loginUseCase(LoginUseCase.Params(type, authInfo))) {
                is Result.Success -> {
                    syncUserPreferences()
                    ok()
                }
                is Result.Failure -> err(result.exception.localizedMessage ?: result.exception.toString())
            }
        }
    }

    /** Forgets the tokens and the stored user. */
    suspend fun logOut() {
        tokenRepository.clearProfile()
        clearToken()
        users.toggle(null)
    }
}
