package bravania.shareapps.filetransfer.shareit.bluetooth.common.glide;

import android.content.Context;

import model.ModelLoaderRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.util.LinkedHashMap;

public class GMGlideModule extends l4.a_2 {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        ModelLoaderAdapter.Factory factory = new ModelLoaderAdapter.Factory();
        new LinkedHashMap<>(100, 0.75f, true);
        ModelLoaderRegistry modelLoaderRegistry = registry.modelLoaderRegistry;
        synchronized (modelLoaderRegistry) {
            modelLoaderRegistry.multiModelLoaderFactory.e(factory);
            modelLoaderRegistry.cache.cachedModelLoaders.clear();
        }
    }
}
