package unnamed

/**
 * Loads the home page.
 */
class HomeRepository(private val repository: PictureRepository) {
    suspend operator fun invoke(): Result<HomePage> = repository.loadHomePage()
}
