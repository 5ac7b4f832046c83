package unnamed

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import net.lingala.zip4j.ZipFile
import java.io.InputStream

/**
 * Opens the first entry of a [StreamModel]'s zip archive, with its password, as the image stream.
 */
class StreamModelLoader : ModelLoader<StreamModel, InputStream> {

    override fun buildLoadData(
        model: StreamModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> = ModelLoader.LoadData(ObjectKey(model), Fetcher(model))

    override fun handles(model: StreamModel): Boolean = true

    private class Fetcher(private val model: StreamModel) : DataFetcher<InputStream> {
        private var zip: ZipFile? = null
        private var stream: InputStream? = null

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                val zip = ZipFile(model.path, model.password.toCharArray()).also { zip = it }
                stream = zip.getInputStream(zip.fileHeaders.first())
                callback.onDataReady(stream)
            } catch (e: Exception) {
                callback.onLoadFailed(e)
            }
        }

        override fun cleanup() {
            stream?.close()
            zip?.close()
        }

        override fun cancel() = Unit

        override fun getDataClass(): Class<InputStream> = InputStream::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL
    }
}
