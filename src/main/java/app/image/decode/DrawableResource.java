package app.image.decode;

import app.image.gif.ItemOwner;
import app.image.resource.DecodedResource;
import app.image.resource.InitializableResource;
import dialogs.ItemErrorPolicy;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class DrawableResource<T extends Drawable> implements DecodedResource, InitializableResource {
    public final T drawable;

    public DrawableResource(T drawable) {
        ItemErrorPolicy.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public void initialize() {
        T drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof ItemOwner) {
            ((ItemOwner) drawable).state.frameLoader.frame.prepareToDraw();
        }
    }
}
