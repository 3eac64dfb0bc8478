package bravania.shareapps.filetransfer.shareit.bluetooth.common.qr;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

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

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.ButterKnife;
import app.util.AppHelpers;
import butterknife.BindView;
import butterknife.OnClick;


public class QRScanActivity extends BaseScanActivity {
    public static final String RESULT_EXTRA = StringDecoder.decode("", "");
    ViewGroup mBackContainer;
    TextView mReminderTv;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LanguageUtil.wrapContext(context));
    }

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
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(color, color));

        Window window = this.getWindow();
        View decorView = window.getDecorView();
        ViewGroup content = (ViewGroup) decorView.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() != 0) {
            View contentView = content.getChildAt(0);

            // The platform insets controller for this SDK level (API 30+, 26+ or legacy), as WindowInsetsControllerCompat picks it.
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, decorView);
            insetsController.show(WindowInsetsCompat.Type.systemBars());

            InsetsListener insetsListener = new InsetsListener(this);
            ViewCompat.setOnApplyWindowInsetsListener(contentView, insetsListener);
            ViewCompat.requestApplyInsets(contentView);
        }
    }
}
