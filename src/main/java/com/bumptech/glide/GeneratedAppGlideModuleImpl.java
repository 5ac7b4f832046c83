package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.mellarel.painterspace.data.utils.ZipImageGlideModel;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app's {@link ZipImageGlideModel}
 * (the processor does not run in this build): Glide finds this class by name and lets the app's
 * module register its loaders.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ZipImageGlideModel appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new ZipImageGlideModel();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
