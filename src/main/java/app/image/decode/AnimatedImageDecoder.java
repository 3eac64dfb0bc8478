package app.image.decode;

import app.image.bitmap.HeaderDecodedListener;
import app.image.load.DecodeOptions;
import app.image.load.SourceDecoder;
import app.image.pool.Dispatcher;
import app.image.resource.DecodedResource;
import app.image.util.ByteBufferUtils;
import app.image.util.ChannelWorker;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AnimatedImageDecoder {
    public final Dispatcher arrayPool;
    public final ArrayList decoders;

    public static final class InputStreamAnimatedDecoder implements SourceDecoder {
        public final AnimatedImageDecoder decoder;

        public InputStreamAnimatedDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean canDecode(Object obj, DecodeOptions options) throws IOException {
            InputStream inputStream = (InputStream) obj;
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(animatedImageDecoder.decoders, inputStream, animatedImageDecoder.arrayPool);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(ByteBufferUtils.fromStream((InputStream) obj)), i, i2, options);
        }
    }

    public static final class ByteBufferAnimatedDecoder implements SourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferAnimatedDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean canDecode(Object obj, DecodeOptions options) throws IOException {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(this.decoder.decoders, byteBuffer);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }

        @Override
        public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
        }
    }

    public static final class AnimatedImageResource implements DecodedResource {
        public final AnimatedImageDrawable drawable;

        public AnimatedImageResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final void release() {
            this.drawable.stop();
            drawable.clearAnimationCallbacks();
        }

        @Override
        public final int getSize() {
            int intrinsicWidth = this.drawable.getIntrinsicWidth();
            int pixels = this.drawable.getIntrinsicHeight() * intrinsicWidth;
            return ChannelWorker.getBytesPerPixel(Bitmap.Config.ARGB_8888) * pixels * 2;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final Object get() {
            return this.drawable;
        }
    }

    public AnimatedImageDecoder(ArrayList arrayList, Dispatcher dispatcher) {
        this.decoders = arrayList;
        this.arrayPool = dispatcher;
    }

    public static AnimatedImageResource decodeAnimated(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(i, i2, options));
        if (!(decodeDrawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
        }
        return new AnimatedImageResource((AnimatedImageDrawable) decodeDrawable);
    }
}
