package player;

import ui.ViewAware;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface PlayerView<T> extends ViewAware {
    void stop();

    void attach();

    void setPlaceholder(Drawable drawable);

    void bindData(T data, WeakReference<Context> contextRef, boolean z);

    View getView();

    void setVisible(boolean z);
}
