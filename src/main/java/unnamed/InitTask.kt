package unnamed

/**
 * The first start's configuration request.
 */
class InitTask(private val repository: ConfigRepository) {
    suspend operator fun invoke() = repository.loadConfig()
}
