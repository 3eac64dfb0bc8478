package glide.legacy;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {
    void prepare();

    void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry);
}
