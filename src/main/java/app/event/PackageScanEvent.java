package app.event;

/** Posted on EventBus when ApkInspector has checked whether an APK can be installed here; {@code path} is the APK. */
public final class PackageScanEvent {
    public String path;
}
