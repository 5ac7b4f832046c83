package unnamed

/**
 * Gives the launch page saved at the last start, and saves the server's current one for the next
 * start.
 */
class SplashRepository(private val repository: LaunchPageRepository) {
    suspend operator fun invoke(): LaunchPageInfo? {
        val saved = repository.getCurrentTopic()
        val current = repository.getTopics()
        if (current is Result.Success) {
            repository.updateTopic(current.data)
        }
        return saved
    }
}
