package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The signed-in user's state as the palette picker loads it; the state is null while no one is
 * signed in.
 */
class SignedInUserSource(
    coroutineContext: CoroutineContext,
    private val holder: UserStateHolder<UserState>
) : UseCase<Unit, Result<SignedInUserSource.UserInfo>>(coroutineContext) {

    class UserInfo(val state: UserState?)

    override suspend fun doWork(params: Unit?): Result<UserInfo> = Result.Success(UserInfo(holder.get()))
}
