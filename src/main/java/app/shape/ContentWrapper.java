package app.shape;

import animation.StoragePermissions;

import animatable.AnimatableFloatValue;
import content.Content;
import content.WrapperContent;
import layer.Layer;

public final class ContentWrapper implements ContentModel {
    public final AnimatableFloatValue content;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new WrapperContent(drawable, layer, this);
    }

    public ContentWrapper(String name, AnimatableFloatValue content) {
        this.content = content;
    }
}
