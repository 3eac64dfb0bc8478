package glide.legacy;

public abstract class LifecycleGlideModule extends GlideModuleBase {
    public void attach() {
    }

    public void detach() {
    }
}
