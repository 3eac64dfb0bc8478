package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import app.util.AppHelpers;

import app.view.ViewCompat;
import view.ViewPropertyAnimatorCompat;
import app.view.LegacyInsetsController;
import app.view.Api26InsetsController;
import app.view.Api30InsetsController;
import app.view.InsetsHelper;

import content.ContextCompat;

import app.language.LanguageUtil;

import scanner.BaseScanActivity;

import strings.StringDecoder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.B_2;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.WeakHashMap;

public class QRScanActivity extends BaseScanActivity {
    public static final String RESULT_EXTRA = StringDecoder.decode("", "");
    @BindView
    ViewGroup mBackContainer;
    @BindView
    TextView mReminderTv;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtil.wrapContext(context));
    }

    @OnClick
    public void back() {
        boolean isActive;
        if (isDestroyed() || isFinishing()) {
            isActive = false;
        } else {
            isActive = true;
        }
        if (isActive) {
            finish();
        }
    }

    @Override
    public final boolean onScanResult(String content) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_EXTRA, content);
        setResult(-1, intent);
        finish();
        return true;
    }

    @Override
    public final int getToolbarRes() {
        return 0;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.mReminderTv.setText(getString(R.string.qr_sacn, getString(R.string.app_name)));
        int color = Build.VERSION.SDK_INT < 26 ? ContextCompat.getColor(this, R.color.black) : 0;
        B_2 darkModeDetector = B_2.d;
        EdgeToEdge.enable(this, new SystemBarStyle(0, 0, 2, darkModeDetector), new SystemBarStyle(color, color, 2, darkModeDetector));

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() != 0) {
            View contentView = content.getChildAt(0);

            InsetsHelper insetsHelper = new InsetsHelper(decorView);
            AppHelpers insetsController;
            if (Build.VERSION.SDK_INT >= 30) {
                Api30InsetsController api30Controller = new Api30InsetsController(window.getInsetsController(), insetsHelper);
                insetsController = api30Controller;
                api30Controller.window = window;
            } else if (Build.VERSION.SDK_INT >= 26) {
                insetsController = new Api26InsetsController(window, insetsHelper);
            } else {
                insetsController = new LegacyInsetsController(window, insetsHelper);
            }
            insetsController.reset();

            InsetsListener insetsListener = new InsetsListener(this);
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.sViewPropertyAnimatorMap;
            ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(contentView, insetsListener);
            ViewCompat.Api20Impl.requestApplyInsets(contentView);
        }
    }
}
