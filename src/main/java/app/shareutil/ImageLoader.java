package app.shareutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Static utility for loading an image as a bitmap into an ImageView, with optional
 * placeholder and fallback resources (-1 for none).
 */
public final class ImageLoader {

    @SuppressLint("CheckResult")
    public static void loadImage(Context context, String imageLink, int placeholder, int fallback, ImageView into) {
        RequestBuilder<Bitmap> request = (Glide.with(context)
                .asBitmap()
                .load(imageLink));

        if (placeholder != -1) {
            request.placeholder(placeholder);
        }

        if (fallback != -1) {
            request.error(fallback);
        }

        request.into(into);
    }
}
