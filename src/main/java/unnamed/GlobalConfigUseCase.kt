/*
 * Runs the config fetcher and then refreshes the config repository, in that order, ignoring the
 * Unit parameter.
 */
package unnamed

class GlobalConfigUseCase constructor(
    coroutineContext: CoroutineDispatcherProvider,
    private val configSource: ConfigRepository,
    private val configFetcher: ConfigFetcher
) : UseCase<Unit, Unit> (coroutineContext) {

    override suspend fun execute(parameters: Unit?) {
        configFetcher()
        configSource.refresh()
    }

}
