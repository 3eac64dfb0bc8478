package bravania.shareapps.filetransfer.shareit.bluetooth.common.glide;

import icons.ApkIconFetcher;
import icons.ApkIconKey;
import app.model.ApkIconModel;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class ModelLoaderAdapter implements ModelLoader<ApkIconModel, InputStream> {
    @Override
    public final boolean handles(ApkIconModel model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(ApkIconModel model, int width, int height, Options options) {
        ApkIconKey key = new ApkIconKey(model.source);
        ApkIconFetcher fetcher = new ApkIconFetcher();
        fetcher.model = model;
        return new ModelLoader.LoadData<>(key, fetcher);
    }

    public static final class Factory implements ModelLoaderFactory<ApkIconModel, InputStream> {
        @Override
        public final ModelLoader<ApkIconModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ModelLoaderAdapter();
        }

        @Override
        public final void teardown() {
        }
    }
}
