package glide.legacy;

import android.content.Context;

import com.bumptech.glide.i_2;

@Deprecated
public interface LegacyGlideModule {
    void prepare();

    void registerComponents(Context context, com.bumptech.glide.c_2 glide, i_2 registry);
}
