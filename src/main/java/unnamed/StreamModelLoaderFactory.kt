package unnamed

import java.io.InputStream

/**
 * An [ModelLoaderFactory] for creating [InputStream] from [StreamModel].
 */
class StreamModelLoaderFactory : ModelLoaderFactory<StreamModel, InputStream> {
    /**
     * multiFactory is unused; every call returns a new loader.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<StreamModel, InputStream> {
        return StreamModelLoader()
    }

    /**
     * The factory holds no resources, so there is nothing to release.
     */
    override fun teardown() {
        // Do Nothing.
    }
}
