package app.shape;

import animation.StoragePermissions;

import animatable.AnimatableShapeValue;
import content.Content;
import content.ShapeContent;
import layer.Layer;
import util.StringBuilders;

public final class ShapePath implements ContentModel {
    public final String name;
    public final AnimatableShapeValue shapePath;
    public final int index;
    public final boolean hidden;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new ShapeContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        return StringBuilders.closeWith(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }

    public ShapePath(String name, int index, AnimatableShapeValue shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }
}
