package app.shareutil;

import android.media.AudioRouting.OnRoutingChangedListener;

public final class RoutingListenerCaster {
    public static OnRoutingChangedListener asRoutingListener(Object target) {
        return (OnRoutingChangedListener) target;
    }
}
