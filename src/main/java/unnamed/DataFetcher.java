/*
 * Declares an asynchronous data source. loadData reports its outcome through DataCallback, either
 * onDataReady with a value that may be null or onLoadFailed with an exception. cancel asks a
 * running load to stop where it can, and cleanup releases the fetcher's resources and data.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 获取数据的接口，结果通过回调返回。
 */
public interface DataFetcher<T> {

    /**
     * 加载数据，完成后通过回调返回数据或错误。
     */
    void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback);

    /**
     * 清理资源和数据
     */
    void cleanup();

    /**
     * 尽可能的取消加载数据。
     */
    void cancel();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataOrigin getDataSource();

    /**
     * 加载结果的回调
     *
     * @param <T> 提供给{@link #loadData(Priority, DataCallback)}的数据类型
     */
    interface DataCallback<T> {


        /**
         * 用于将成功的数据返回给外部
         */
        void onDataReady(@Nullable T data);

        /**
         * 当加载失败时，用于给外部通知错误
         */
        void onLoadFailed(@NonNull Exception e);
    }
}
