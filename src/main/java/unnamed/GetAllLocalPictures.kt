/*
 * Use case that lists every local picture from the repository, ordered newest-modified first;
 * params are ignored.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class GetAllLocalPictures(
    context: CoroutineContext,
    private val repository: PictureRepository2,
) : UseCase<Unit, List<LocalPictureEntity>>(context) {
    override suspend fun run(params: Unit?) =
        repository.getAllLocalPictures().sortedWith(LastModifiedComparator())

}
