package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import app.download.ParcelableData;
import app.download.ShareData;

import app.shareutil.ForegroundActivityLauncher;

import app.wifi.hotspot.HotspotManager;
import app.wifi.hotspot.ShareInfoCodec;
import app.wifi.hotspot.WifiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import hotspot.HotspotBase;
import hotspot.HotspotController;
import hotspot.HotspotInfo;
import hotspot.HotspotReceiver;

import app.base.BaseActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook.ApNotebookActivity;

import app.transfer.FinishOnClickListener;
import app.transfer.OpenSettingsClickListener;
import app.transfer.QrCodeBitmapSource;
import app.transfer.TransferActionReceiver;
import app.transfer.TransferConfig;

import app.logging.LogWriter;

import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PermissionUtil;
import app.filetransfer.util.PrefsUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import analytics.EventLogger;
import app.device.DeviceInfo;
import strings.StringDecoder;
import compat.PermissionRequester;
import app.permissions.PermissionUtils;
import io.reactivex.disposables.CompositeDisposable;
import dialog.QrDialog;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Method;
import butterknife.BindView;
import butterknife.OnClick;

public class CreateHotspotActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    TextView mTitleTv;
    TextView mHotspotTitleTV;
    TextView mNameTv;
    TextView mReminderTv;
    View mContainerView;
    View mCreateFailView;
    View mHotspotNameView;
    TextView mHotspotNameTv;

    public RoundedImageView mQrCodeImg;

    public HotspotController hotspotController;
    public HotspotStateReceiver stateReceiver;
    public boolean keepServiceAlive;
    public boolean released;
    View mQrCodeView;

    public final CompositeDisposable disposables = new CompositeDisposable();

    View mLineView1;

    View mORView;

    View mLineView2;
    View mQRReminderView;

    public final void prepareTransfer(String code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent serviceIntent = new Intent(this, Server.class);
            serviceIntent.setAction(StringDecoder.decode("", ""));
            NotificationUtils.startServiceSafely(this, serviceIntent);
        }

        if (code != null) {
            String[] permissions = PermissionUtil.permissions;
            if (PermissionUtil.PermissionChecker.hasPermissionForActivity(this)) {
                String deviceName = DeviceInfo.deviceName;
                try {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter != null && PermissionUtil.PermissionChecker.hasPermissionForActivity(null)) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        LogWriter.logDefault(StringDecoder.decode("", "") + deviceName + StringDecoder.decode("", "") + code);
                        // The share info is advertised through the Bluetooth device name.
                        String str = new StringBuffer()
                                .append(ShareInfoCodec.PREFIX).append(StringDecoder.decode("", ""))
                                .append(code).append(StringDecoder.decode("", ""))
                                .append(deviceName).append(StringDecoder.decode("", ""))
                                .append(0)
                                .toString();
                        bluetoothAdapter.setName(Base64.encodeToString(str.getBytes(), 0));
                    }
                } catch (Exception e) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    LogWriter.logDefault(StringDecoder.decode("", ""));
                    e.printStackTrace();
                }
            }
        }
    }

    public final void startHotspot() {
        HotspotController controller = this.hotspotController;
        int sdkInt = Build.VERSION.SDK_INT;
        CreateHotspotActivity activity = controller.activity;
        if (sdkInt == 25) {
            WifiHelper wifiHelper = WifiHelper.getInstance();
            WifiManager wifiManager = wifiHelper.wifiManager;
            if (wifiManager.isWifiEnabled()) {
                try {
                    wifiManager.setWifiEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            HotspotManager manager = HotspotManager.getInstance();
            String ssid = ShareInfoCodec.encodeInfo(0, ParcelableData.getName());
            manager.getClass();
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = ssid;

            if (TextUtils.isEmpty(null)) {
                config.allowedKeyManagement.set(0);
            } else {
                config.preSharedKey = null;
                config.allowedKeyManagement.set(1);
                config.allowedAuthAlgorithms.set(0);
            }

            try {
                Method method = manager.wifiManager.getClass().getDeclaredMethod("setWifiApConfiguration", WifiConfiguration.class);
                method.setAccessible(true);
                method.invoke(manager.wifiManager, config);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), 10));
        } else {
            new ForegroundActivityLauncher().launchService(activity, new Intent(activity, HotspotService.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), ShareInfoCodec.encodeInfo(0, ParcelableData.getName())));
            Handler handler = controller.handler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(() -> {
                controller.handler.removeCallbacksAndMessages(null);
                LocalBroadcastManager.getInstance(controller.activity.getApplicationContext()).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), 11));
            }, 15000L);
        }

    }

    public void showApNotebook() {
        Intent createIntent = ApNotebookActivity.createIntent(this, StringDecoder.decode("", ""));
        startActivity(createIntent);
    }

    public void back() {
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    public TransferActionReceiver transferReceiver;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ButterKnife.bind(this);

        EventLogger.log(StringDecoder.decode("", ""), "");
        TextView nameTv = this.mNameTv;
        String name = DeviceInfo.deviceName;
        nameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        String tvOne = this.getString(R.string.title_create_hotspot_page_one);
        String hotspotName = tvOne + StringDecoder.decode("", "");
        this.mHotspotTitleTV.setText(hotspotName);

        String splitStr = this.getString(R.string.title_create_hotspot_page_two);
        this.mReminderTv.setText(this.getString(R.string.device_create_hotspot_msg, splitStr));

        this.hotspotController = new HotspotController();
        this.hotspotController.activity = this;
        this.hotspotController.handler = new Handler();

        HotspotController controller = this.hotspotController;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 26) {
            WifiHelper wifiHelper = WifiHelper.getInstance();
            WifiManager wifiManager = wifiHelper.wifiManager;
            if (wifiManager.isWifiEnabled()) {
                try {
                    wifiManager.setWifiEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        CreateHotspotActivity activity = controller.activity;
        if (sdkInt < 26) {
            new ForegroundActivityLauncher().launchService(activity, new Intent(activity, HotspotService.class).setAction(StringDecoder.decode("", "")));
        }

        HotspotManager.getInstance().registerReceivers();

        HotspotManager.getInstance().getClass();
        HotspotManager.listeners.add(controller);
        if (sdkInt >= 26) {
            final HotspotReceiver receiver = new HotspotReceiver();
            controller.receiver = receiver;
            final Context context = activity;
            final IntentFilter filter = new IntentFilter(
                    StringDecoder.decode("",
                            "")
            );
            NotificationUtils.registerReceiverCompat(context, receiver, filter);
        }

        this.transferReceiver = new TransferActionReceiver(this, 0);
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("", ""));
        intentFilter.addAction(StringDecoder.decode("", ""));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.transferReceiver, intentFilter);
        this.stateReceiver = new HotspotStateReceiver();

        LocalBroadcastManager broadcastHelper = LocalBroadcastManager.getInstance(this);
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(StringDecoder.decode("", ""));
        stateFilter.addAction(StringDecoder.decode("", ""));
        stateFilter.addAction(StringDecoder.decode("", ""));
        stateFilter.addAction(StringDecoder.decode("", ""));
        stateFilter.addAction(StringDecoder.decode("", ""));
        broadcastHelper.registerReceiver(this.stateReceiver, stateFilter);
        if (BluetoothAdapter.getDefaultAdapter() == null)
            return;

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method method = bluetoothAdapter.getClass().getDeclaredMethod(StringDecoder.decode("", ""), int.class);
            method.setAccessible(true);
            Boolean isSuccess = (boolean) method.invoke(bluetoothAdapter, 23);
        } catch (Exception e2) {
        }
    }

    public void showQRDialog() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            QrDialog qrDialog = new QrDialog(this);
            qrDialog.disposables = new CompositeDisposable();
            qrDialog.activity = this;
            qrDialog.show();
        }
    }


    public final void releaseResources() {
        if (this.released) {
            return;
        }
        if (!this.keepServiceAlive) {
            this.stopService(new Intent(this, Server.class));
            HotspotBase hotspotController = this.hotspotController;
            if (hotspotController != null) {
                Context activity = hotspotController.activity;
                activity.stopService(new Intent(activity, HotspotService.class));
            }
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(transferReceiver);
        this.transferReceiver = null;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this.stateReceiver);
        this.stateReceiver = null;
        this.released = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.hotspotController != null) {
            this.hotspotController.release();
        }
        this.releaseResources();
        this.disposables.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
        HotspotController controller = this.hotspotController;
        if (controller != null) {
            Activity activity = controller.activity;
            if (activity instanceof Activity) {
                if (activity.isFinishing()) {
                    controller.release();
                }
            }
        }

        if (this.isDestroyed() || this.isFinishing()) {
            this.releaseResources();
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.startHotspot();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] labels = TransferConfig.labels;
        if (requestCode != 3) return;
        if (PermissionUtils.allGranted(grantResults)) {
            TransferConfig.WeakActivityHolder holder = TransferConfig.pending;
            if (holder != null) {
                CreateHotspotActivity activity = holder.activityRef.get();
                if (activity != null) {
                    activity.prepareTransfer(holder.tag);
                }
            }
        } else if (!PermissionUtils.shouldShowRationale(this, TransferConfig.labels)) {
            String str = StringDecoder.decode("", "");
            String text = StringDecoder.decode("", "");
            NotificationUtils.showToast(this);
        } else {
            String str2 = StringDecoder.decode("", "");
            String text2 = StringDecoder.decode("", "");
            NotificationUtils.showToast(this);
        }
        TransferConfig.pending = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        HotspotController controller = this.hotspotController;
        if (controller != null && Build.VERSION.SDK_INT == 25 && !controller.started && HotspotManager.getInstance().isApEnabled()) {
            controller.onOpened(ShareInfoCodec.encodeInfo(0, ParcelableData.getName()), null);
        }
    }

    public void recreateAp() {
        String hotspotMsg = this.getString(R.string.creating_hotspot_msg);
        this.mTitleTv.setText(TextUtils.isEmpty(hotspotMsg) ? "" : hotspotMsg);
        this.mCreateFailView.setVisibility(View.GONE);
        this.mContainerView.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT != 25) {
            this.startHotspot();
        }
    }

    @Override
    public final void enableEdgeToEdge() {
        int backgroundColor;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            backgroundColor = getColor(R.color.color_1e242a);
        } else {
            backgroundColor = 0;
        }
        EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(backgroundColor, backgroundColor));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_hotspot;
    }

    public final class HotspotStateReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ((intent) != null && (intent.getAction()) != null) {
                int action_type = -1;
                String actionType = intent.getAction();
                switch (actionType.hashCode()) {
                    case 397063449:
                        String str = StringDecoder.decode("", "");
                        if (actionType.equals(str)) {
                            action_type = 4;
                        }
                        break;
                    case 472606698:
                        String str2 = StringDecoder.decode("", "");
                        if (actionType.equals(str2)) {
                            action_type = 3;
                        }
                        break;
                    case 744004630:
                        String str3 = StringDecoder.decode("", "");
                        if (actionType.equals(str3)) {
                            action_type = 5;
                        }
                        break;
                    case 1675993900:
                        String str4 = StringDecoder.decode("", "");
                        if (actionType.equals(str4)) {
                            action_type = 1;
                        }
                        break;
                    case 2022935081:
                        String str5 = StringDecoder.decode("", "");
                        if (actionType.equals(str5)) {
                            action_type = 2;
                        }
                        break;
                }
                CreateHotspotActivity activity = CreateHotspotActivity.this;
                switch (action_type) {
                    case 1:
                    case 2:
                        return;
                    case 3: {
                        int extra = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                        if (extra == 10) {
                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                new AlertDialog.Builder(activity)
                                        .setTitle(R.string.device_hotspot_error_dialog_title)
                                        .setMessage(R.string.device_hotspot_error_dialog)
                                        .setPositiveButton(R.string.device_hotspot_error_dialog_btn_setting, new OpenSettingsClickListener(activity))
                                        .setNegativeButton(R.string.device_hotspot_error_dialog_btn_cancel, new FinishOnClickListener(activity))
                                        .setCancelable(false)
                                        .show();
                            }
                        }
                        if (extra == 11) {
                            String hotspotFailedMsg = activity.getString(R.string.hotspot_failed_msg);
                            activity.mTitleTv.setText(TextUtils.isEmpty(hotspotFailedMsg) ? "" : hotspotFailedMsg);
                            activity.mContainerView.setVisibility(View.GONE);
                            activity.mCreateFailView.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    case 4: {
                        activity.stopService(new Intent(activity, Server.class));
                        String hotspotFailedMsg = activity.getString(R.string.hotspot_failed_msg);
                        activity.mTitleTv.setText(TextUtils.isEmpty(hotspotFailedMsg) ? "" : hotspotFailedMsg);
                        activity.mContainerView.setVisibility(View.GONE);
                        activity.mCreateFailView.setVisibility(View.VISIBLE);
                        return;
                    }
                    case 5:
                        HotspotInfo hotspotInfo = (HotspotInfo) intent.getParcelableExtra(StringDecoder.decode("", ""));
                        if (hotspotInfo != null) {
                            String ssid = hotspotInfo.ssid;
                            int defaultCode = CreateHotspotActivity.DEFAULT_CODE;

                            Intent firstCommIntent = new Intent(activity, Server.class);
                            firstCommIntent.setAction(StringDecoder.decode("", ""));
                            NotificationUtils.startServiceSafely(activity, firstCommIntent);
                            Intent secondCommIntent = new Intent(activity, Server.class);
                            secondCommIntent.setAction(StringDecoder.decode("", ""));
                            secondCommIntent.putExtra(StringDecoder.decode("", ""), 35541);
                            secondCommIntent.putExtra(StringDecoder.decode("", ""), 35561);
                            NotificationUtils.startServiceSafely(activity, secondCommIntent);
                            Intent thirdCommIntent = new Intent(activity, Server.class);
                            thirdCommIntent.setAction(StringDecoder.decode("", ""));
                            thirdCommIntent.putExtra(StringDecoder.decode("", ""), 55236);
                            NotificationUtils.startServiceSafely(activity, thirdCommIntent);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                String[] labels = TransferConfig.labels;
                                if (PermissionUtils.hasPermissions(activity, labels)) {
                                    activity.prepareTransfer(ssid);
                                } else {
                                    TransferConfig.pending = new TransferConfig.WeakActivityHolder(activity, ssid);
                                    PermissionRequester.request(activity, labels, 3);
                                }
                            } else {
                                activity.prepareTransfer(ssid);
                            }

                            String ssid2 = hotspotInfo.ssid;
                            String passphrase = hotspotInfo.passphrase;
                            activity.mContainerView.setVisibility(View.VISIBLE);
                            activity.mCreateFailView.setVisibility(View.GONE);
                            activity.mHotspotNameView.setVisibility(View.VISIBLE);
                            activity.mHotspotNameTv.setText(TextUtils.isEmpty(ssid2) ? "" : ssid2);

                            if (ssid2 != null) {
                                // The QR code bitmap is built off the main thread and shown on it.
                                QrCodeBitmapSource source = new QrCodeBitmapSource(activity, ssid2, passphrase);
                                Observable<Bitmap> writeResult = Observable.fromCallable(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                QrCodeBitmapConsumer consumer = new QrCodeBitmapConsumer(activity);
                                LambdaObserver<Bitmap> listener = new LambdaObserver<>(consumer, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                                writeResult.subscribe(listener);
                                activity.disposables.add(listener);
                            }
                            activity.mLineView1.setVisibility(View.VISIBLE);
                            activity.mORView.setVisibility(View.VISIBLE);
                            activity.mLineView2.setVisibility(View.VISIBLE);
                            activity.mQrCodeView.setVisibility(View.VISIBLE);
                            activity.mQRReminderView.setVisibility(View.VISIBLE);

                            PrefsUtil.getInstance(activity).putStringCommit(StringDecoder.decode("", ""), passphrase);
                            PrefsUtil.getInstance(activity).putStringCommit(StringDecoder.decode("", ""), ssid2);
                            ShareData.instance.text = passphrase;
                        }
                        return;

                    default:
                        return;
                }
            }
        }
    }
}
