package app.task;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.alpha.activity.FeedbackActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity.TransferReceiver;

import com.inmobi.media.Ab;
import com.inmobi.media.M1_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.T7_2;
import com.inmobi.media.V8_2;
import com.inmobi.media.we;
import com.inmobi.media.x1_2;
import com.my.target.common.MyTargetContentProvider;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import action.DeferredAction;
import async.AsyncCallback;
import base.AppContext;
import app.search.callbacks.ViewBase;
import app.callbacks3.ContextCompat;
import consent.ConsentManager;
import log.ParserLog;
import sdk.SdkInitializer;
import strings.StringDecoder;
import web.WebViewHolder;
import worker.ContextTask;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((StreamWrapper) target).update();
                return;
            case 1:
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new ContextTask((Context) target, 0));
                return;
            case 2:
                AsyncCallback callback = (AsyncCallback) target;
                synchronized (callback.lock) {
                    if (!callback.shutDown) {
                        long pending = --callback.pendingCount;
                        if (pending <= 0) {
                            if (pending < 0) {
                                callback.setError(new IllegalStateException());
                                return;
                            }
                            callback.complete();
                            return;
                        }
                        return;
                    }
                    return;
                }
            case 3:
                // Reads a static field so the class is initialized first.
                int[] attrs = SwipeRefreshLayout.L;
                ((SwipeRefreshLayout) target).f();
                return;
            case 4:
                Activity activity = (Activity) target;
                if (!activity.isDestroyed()) {
                    ConsentManager.getInstance().showConsentForm(activity);
                    return;
                }
                return;
            case 5: {
                TransferReceiver transferReceiver = (TransferReceiver) target;
                Context applicationContext = AppContext.getInstance().getContext();
                int taskId = transferReceiver.activity.getTaskId();
                int noPosition = ReceiveActivity.NO_POSITION;
                if (applicationContext != null) {
                    try {
                        ((ActivityManager) applicationContext.getApplicationContext().getSystemService(StringDecoder.decode("", ""))).moveTaskToFront(taskId, 1);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            case 6:
                View view = (View) target;
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 7:
                Ab.a((Ab) target);
                return;
            case 8:
                M1_2.g((M1_2) target);
                return;
            case 9:
                S0_2.e((S0_2) target);
                return;
            case 10:
                T7_2.d((T7_2) target);
                return;
            case 11:
                V8_2.y((V8_2) target);
                return;
            case 12:
                we.c((we) target);
                return;
            case 13:
                x1_2.a((x1_2) target);
                return;
            case 14:
                ((DeferredAction) target).execute();
                return;
            case 15: {
                ViewBase viewBase = FeedbackActivity.p;
                ((RecyclerView) ((FeedbackActivity) target).g.getValue()).requestLayout();
                return;
            }
            case 16: {
                WebView webView = ((WebViewHolder) target).webView;
                if (webView != null) {
                    try {
                        webView.destroy();
                        return;
                    } catch (Throwable t) {
                        WebViewHolder.handleError(t);
                        return;
                    }
                }
                return;
            }
            default: {
                MyTargetContentProvider provider = (MyTargetContentProvider) target;
                try {
                    Context context = provider.getContext();
                    Integer num = (Integer) context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.get("com.my.target.autoInitMode");
                    if (num == null || num.intValue() != 0) {
                        ParserLog.debug(null, "Start autoinitialization");
                        SdkInitializer.init(context);
                        return;
                    }
                    return;
                } catch (Throwable t) {
                    ParserLog.debug(null, "Autoinitialization failed - " + t.getMessage());
                    return;
                }
            }
        }
    }
}
