package app.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.i_2;

import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.PrivacyActivity;

import app.consent.ConsentConfig;
import app.theme.ThemeManager;
import dialog.SheetHostDialog;

import com.my.target.A_2;
import com.my.target.T_2;
import com.my.target.U_2;
import com.my.target.l0_2;
import com.my.target.s0_2;
import com.my.target.u_2;

import app.popup.DialogHost;

import app.log.ParserLog;

import java.lang.ref.Reference;

/**
 * Mode 0 calls g0 on the input fragment, 1 dismisses a DialogHost, 2 shows a SheetHostDialog, 3
 * forwards to listener s, and any other value shows U_2.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public CloseClickListener(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onClick(View object) {
        switch (this.mode) {
            case 0: {
                i_2 fragment = (InputDialogFragment)this.target;
                try {
                    fragment.g0(true, false);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                ((DialogHost)this.target).dismiss();
                return;
            }
            case 2: {
                // reading these statics makes sure their classes are initialized
                int code = PrivacyActivity.requestCode;
                Handler handler = ThemeManager.handler;
                ConsentConfig.Companion companion = ConsentConfig.Companion;
                PrivacyActivity privacyActivity = (PrivacyActivity)this.target;
                // The sheet is told whether consent is enabled for this activity.
                boolean bl = companion.getInstance(privacyActivity).isEnabled();
                new SheetHostDialog(bl, privacyActivity).show();
                return;
            }
            case 3: {
                T_2.a_2 listener = ((u_2)this.target).s;
                if (listener != null) {
                    ((A_2.b_2)listener).c();
                }
                return;
            }
        }
        l0_2 controller = ((s0_2)this.target).o;
        Reference reference = controller.t;
        // A cleared or absent reference falls back to the clicked view's context.
        Context context = reference != null ? (Context)reference.get() : null;
        if (context == null) {
            context = object.getContext();
        }
        AudioManager audioManager = (AudioManager)context.getSystemService("audio");
        if (audioManager != null) {
            // Stream 3 is STREAM_MUSIC and 2 is AUDIOFOCUS_GAIN_TRANSIENT. Focus is requested even
            // when w then stops the rest.
            audioManager.requestAudioFocus(controller.d, 3, 2);
        }
        if (controller.w) {
            return;
        }
        // A q of 1 becomes 4 before the dialog is shown.
        if (controller.q == 1) {
            controller.q = 4;
        }
        try {
            new U_2(controller, context).show();
            // n is set only after show() returns without throwing.
            controller.n = true;
            return;
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            ParserLog.error(null, "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context");
            controller.c();
            return;
        }
    }
}
