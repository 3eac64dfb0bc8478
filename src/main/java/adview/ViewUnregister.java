package adview;

public interface ViewUnregister {
    void unregisterView();
}
