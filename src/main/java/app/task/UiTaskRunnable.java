package app.task;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.inmobi.media.E6_2;
import com.inmobi.media.K0_2;
import com.inmobi.media.M1_2;
import com.inmobi.media.S0_2;
import com.inmobi.media.V8_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.Y3_2;
import com.inmobi.media.c1_2;
import com.inmobi.media.ec;
import com.inmobi.media.j5_2;
import com.inmobi.media.m6;
import com.inmobi.media.v6_2;
import com.inmobi.media.we;
import com.my.target.E_2;

import action.DeferredAction;
import playback.PlaybackController;
import web.StateController;
import widget.TooltipHandler;

public final class UiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                StreamWrapper streamWrapper = (StreamWrapper) target;
                streamWrapper.ended = true;
                streamWrapper.update();
                return;
            case 1:
                ((PlaybackController) target).refresh();
                return;
            case 2:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 3:
                ComponentActivity.n((ComponentActivity) target);
                return;
            case 4:
                E6_2.a((E6_2) target);
                return;
            case 5:
                K0_2.a((S0_2) target);
                return;
            case 6:
                M1_2.d((M1_2) target);
                return;
            case 7:
                V8_2.A((V8_2) target);
                return;
            case 8:
                Y1_2.a((Y1_2) target);
                return;
            case 9:
                c1_2.a((c1_2) target);
                return;
            case 10:
                ec.b((ec) target);
                return;
            case 11:
                j5_2.a((Y3_2) target);
                return;
            case 12:
                m6.e((m6) target);
                return;
            case 13:
                v6_2.b((v6_2) target);
                return;
            case 14:
                we.a((we) target);
                return;
            case 15:
                ((TooltipHandler) target).show(false);
                return;
            case 16:
                ((DeferredAction) target).execute();
                return;
            default:
                E_2 e = (E_2) target;
                if (e.o) {
                    e.j();
                    StateController controller = e.d;
                    controller.setEnabled(false);
                    controller.reset();
                    e.o = false;
                    return;
                }
                return;
        }
    }
}
