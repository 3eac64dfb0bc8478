package app.shape;

import animation.StoragePermissions;

import java.util.Arrays;
import java.util.List;

import content.Content;
import content.ContentGroup;
import layer.Layer;

public final class ShapeGroup implements ContentModel {
    public final boolean hidden;
    public final String name;
    public final List<ContentModel> items;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new ContentGroup(drawable, layer, this);
    }

    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.items.toArray()) + '}';
    }
}
