package bravania.shareapps.filetransfer.shareit.bluetooth.common.glide;

import android.content.Context;

import app.model.ApkIconModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.LinkedHashMap;

@GlideModule
public class GMGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        ModelLoaderAdapter.Factory factory = new ModelLoaderAdapter.Factory();
        new LinkedHashMap<>(100, 0.75f, true);
        // Registry.append adds the factory to its model-loader registry and clears the cached loaders
        Registry modelLoaderRegistry = registry;
        synchronized (modelLoaderRegistry) {
            modelLoaderRegistry.append(ApkIconModel.class, InputStream.class, factory);
        }
    }
}
