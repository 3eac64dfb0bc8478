package app.shape;

import animation.StoragePermissions;
import content.Content;
import layer.Layer;

public interface ContentModel {
    Content createContent(StoragePermissions lottieDrawable, Layer layer);
}
