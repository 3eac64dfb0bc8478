/*
 * Connects Glide's start-up to GMGlideModule. Each hook Glide calls is passed straight to one
 * GMGlideModule instance made in the constructor, and no library modules are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.glide.GMGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor (glide "compiler", not on this build's class path) generates for the app's
 * {@code @GlideModule} GMGlideModule: Glide looks this class up by name at start and runs the app module through it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GMGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // Created once per instance, so the option and component hooks run on the same module
        // object.
        appGlideModule = new GMGlideModule();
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
        // Whether Glide also reads modules declared in the manifest is left to GMGlideModule.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no library module class is skipped when Glide collects modules.
        return Collections.emptySet();
    }
}
