package glide.legacy;

import android.content.Context;

import com.bumptech.glide.i_2;

public abstract class GlideModuleBase {
    public void applyOptions(Context context, com.bumptech.glide.c_2 builder, i_2 registry) {
    }
}
