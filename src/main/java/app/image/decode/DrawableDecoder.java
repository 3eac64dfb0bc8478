package app.image.decode;

import app.image.load.DecodeOptions;
import app.image.load.SourceDecoder;
import app.image.resource.DecodedResource;

import android.graphics.drawable.Drawable;

public final class DrawableDecoder implements SourceDecoder {
    @Override
    public final boolean canDecode(Object obj, DecodeOptions options) {
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) {
        Drawable drawable = (Drawable) obj;
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }
}
