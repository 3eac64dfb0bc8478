package glide.legacy;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase {
    public void applyOptions(Context context, com.bumptech.glide.Glide builder, Registry registry) {
    }
}
