package app.shape;

import animation.StoragePermissions;

import android.graphics.Path;

import animatable.AnimatableColorValue;
import animatable.AnimatableIntegerValue;
import content.Content;
import content.FillContent;
import layer.Layer;

public final class ShapeFill implements ContentModel {
    
    public final String name;
    public final AnimatableColorValue color;
    public final AnimatableIntegerValue opacity;
    public final Path.FillType fillType;
    public final boolean fillEnabled;
    public final boolean hidden;

    @Override
    public final Content createContent(StoragePermissions drawable, Layer layer) {
        return new FillContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + '}';
    }

    public ShapeFill(String name, boolean fillEnabled, Path.FillType
                     fillType, AnimatableColorValue color,
                     AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }
}
