/*
 * Glide module that registers a loader so ZipImageModel values can be handed to Glide and read as
 * InputStreams.
 */
package com.mellarel.painterspace.data.utils

import android.content.Context
import com.bumptech.glide.Glide
import unnamed.BaseGlideModule
import unnamed.ModelRegistry
import unnamed.StreamModelLoaderFactory
import unnamed.ZipImageModel
import java.io.InputStream

class ZipImageGlideModel : BaseGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: ModelRegistry) {
        // append places this loader after any loaders already registered for the same model type,
        // so those are tried first.
        registry.append(
            ZipImageModel::class.java,
            InputStream::class.java,
            StreamModelLoaderFactory()
        )
    }
}
