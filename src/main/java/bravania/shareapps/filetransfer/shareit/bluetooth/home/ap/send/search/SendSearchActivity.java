package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search;

import app.util.AppHelpers;

import app.receiver.ActionReceiver;
import app.receiver.NearbyScanner;
import app.receiver.SearchTask;
import app.receiver.SendSearchController;
import app.receiver.SessionReceiver;

import app.wifi.hotspot.WifiJoinController;

import app.theme.ThemeManager;

import app.shareutil.NetworkBinder;
import app.shareutil.NetworkMonitor;

import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PrefsUtil;

import app.util.ToastUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.nearby.WifiStateReceiver;
import app.nearby.PermissionDialogListener;
import app.nearby.LocationPermissions;

import app.permissions.PermissionUtils;

import compat.PermissionRequester;

import logging.AdLogger;

import model.FormState;

import app.base.BaseActivity;

import app.ui.nearby.ApSearchFragment;

import strings.StringDecoder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import app.util.HiddenValues;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook.ApNotebookActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.fragment.ConnectFragment;

import butterknife.ButterKnife;

import java.util.ArrayList;
import butterknife.BindView;
import butterknife.OnClick;

public class SendSearchActivity extends BaseActivity {
    ImageView mBackImg;
    View mTitleView;
    TextView mTitleTv;
    View mReminderView;
    public ArrayList handlers;
    public WifiStateReceiver wifiStateReceiver;
    public ActionReceiver connectionReceiver;
    public StatusReceiver actionReceiver;
    public ApSearchFragment searchFragment;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.recyclerLst, new ApSearchFragment());
        fragmentTransaction.commitAllowingStateLoss();
        String[] permissions = LocationPermissions.PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.hasPermissions(this, permissions)) {
            PermissionRequester.request(this, permissions, 9);
        } else {
            this.initHandlers();
        }

        WifiStateReceiver localReceiver = new WifiStateReceiver(this);
        wifiStateReceiver = localReceiver;
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(wifiStateReceiver, new IntentFilter(StringDecoder.decode("", "")));

        ActionReceiver btReceiver = new ActionReceiver(1);
        connectionReceiver = btReceiver;
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(connectionReceiver, new IntentFilter(StringDecoder.decode("", "")));

        StatusReceiver statusReceiver = new StatusReceiver();
        actionReceiver = statusReceiver;
        LocalBroadcastManager helper = LocalBroadcastManager.getInstance(getApplicationContext());
        actionReceiver.filter = new IntentFilter();
        actionReceiver.filter.addAction(StringDecoder.decode("", ""));
        actionReceiver.filter.addAction(StringDecoder.decode("", ""));
        actionReceiver.filter.addAction(StringDecoder.decode("", ""));
        actionReceiver.filter.addAction(StringDecoder.decode("", ""));
        actionReceiver.filter.addAction(StringDecoder.decode("", ""));
        helper.registerReceiver(actionReceiver, actionReceiver.filter);
        this.startHandlers();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.handlers != null && !this.handlers.isEmpty()) {
            int size = this.handlers.size();
            for (int index = 0; index < size; index++) {
                SearchTask task = (SearchTask) this.handlers.get(index);
                if (task != null) {
                    ((SendSearchController) task).stopSearch();
                }
            }
        }
        this.unregisterReceivers();
    }

    @Override
    public final int getLayoutId() {
        return 2131427358;
    }

    @Override
    public final void applyWindowInsets(View view, Insets insets) {
        View titleView = this.mTitleView;
        titleView.setPadding(titleView.getPaddingLeft(), ((int) this.getResources().getDimension(2131100299) + insets.top), this.mTitleView.getPaddingRight(), this.mTitleView.getPaddingBottom());
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.handlers != null && !this.handlers.isEmpty()) {
            int size = this.handlers.size();
            for (int index = 0; index < size; index++) {
                SearchTask task = (SearchTask) this.handlers.get(index);
                if (task != null) {
                    SendSearchController controller = (SendSearchController) task;
                    Activity hostActivity = controller.activity;
                    if (hostActivity instanceof Activity && hostActivity.isFinishing()) {
                        controller.stopSearch();
                    }
                }
            }
        }
        if (this.isDestroyed() || this.isFinishing()) {
            this.unregisterReceivers();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] permissions1 = LocationPermissions.PERMISSIONS;
        if (requestCode == 9) {

            if (PermissionUtils.allGranted(grantResults)) {
                this.initHandlers();
            } else if (!PermissionUtils.shouldShowRationale(this, LocationPermissions.PERMISSIONS)) {
                this.initHandlers();
                NotificationUtils.handlePermissionDenied(this);
            } else {
                this.initHandlers();
                NotificationUtils.handlePermissionDenied(this);
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            String qrJson = data.getStringExtra(StringDecoder.decode("", ""));

            if (!TextUtils.isEmpty(qrJson)) {
                String[] parts = qrJson.split(StringDecoder.decode("", ""));
                if (parts.length == 2) {

                    FormState formState = new FormState();

                    String ssid = parts[0];
                    String password = (TextUtils.isEmpty(parts[1]) || TextUtils.equals(StringDecoder.decode("", ""), parts[1])) ? "" : parts[1];

                    formState.type = AppHelpers.isDirectSsid(parts[0]) ? 1 : 0;
                    formState.ssid = ssid;
                    formState.password = password;

                    // unbind network
                    ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode("", ""));
                    NetworkMonitor networkMonitor = NetworkBinder.monitor;
                    if (networkMonitor != null && cm != null) cm.unregisterNetworkCallback(networkMonitor);

                    PrefsUtil.getInstance(this).putStringCommit(StringDecoder.decode("", ""), parts[0]);
                    AdLogger.getInstance();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    String peerName = !TextUtils.isEmpty(password) && !TextUtils.equals(StringDecoder.decode("", ""), password) ? password : "";
                    formState.password = peerName;
                    notifyHandlers(formState);
                }
            }
        }
    }

    public final void initHandlers() {
        this.handlers = new ArrayList<>();

        SearchTask task = new SendSearchController(this);
        task.searchActivity = this;

        this.handlers.add(task);

        for (SearchTask handler : (ArrayList<SearchTask>) this.handlers) {
            SendSearchController controller = (SendSearchController) handler;
            WifiJoinController joinController = new WifiJoinController();
            ArrayList listeners = joinController.listeners = new ArrayList<>();
            SendSearchActivity hostActivity = controller.activity;
            joinController.activity = hostActivity;
            joinController.wifiManager = (WifiManager) hostActivity.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            WifiJoinController.WifiStateReceiver wifiReceiver = new WifiJoinController.WifiStateReceiver();
            wifiReceiver.controller = joinController;
            joinController.receiver = wifiReceiver;
            NotificationUtils.registerReceiver(hostActivity, wifiReceiver, new IntentFilter(StringDecoder.decode("", "")));
            controller.hotspotHelper = joinController;
            listeners.add(controller);

            NearbyScanner scanner = controller.scanner;
            NearbyScanner.DeviceFoundReceiver deviceFoundReceiver = scanner.new DeviceFoundReceiver();
            scanner.deviceReceiver = deviceFoundReceiver;
            IntentFilter deviceFilter = deviceFoundReceiver.deviceFilter;
            SendSearchActivity scannerActivity = scanner.sendActivity;
            NotificationUtils.registerReceiver(scannerActivity, deviceFoundReceiver, deviceFilter);
            NearbyScanner.WifiScanReceiver wifiScanReceiver = scanner.new WifiScanReceiver();
            scanner.wifiReceiver = wifiScanReceiver;
            NotificationUtils.registerReceiver(scannerActivity, wifiScanReceiver, wifiScanReceiver.wifiFilter);

            NotificationUtils.registerReceiver(hostActivity, controller.receiver = new ActionReceiver(0),
                    new IntentFilter(StringDecoder.decode("", "")));
            controller.startBluetoothDiscovery();
            controller.sessionListener = new SessionReceiver(controller);
            LocalBroadcastManager.getInstance(hostActivity.getApplicationContext()).registerReceiver(controller.sessionListener, new IntentFilter(StringDecoder.decode("", "")));
        }

    }

    public final void unregisterReceivers() {
        if (wifiStateReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }

        if (connectionReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(connectionReceiver);
            connectionReceiver = null;
        }

        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    public final void startHandlers() {
        if (this.handlers != null && !this.handlers.isEmpty()) {
            int size = this.handlers.size();
            for (int index = 0; index < size; index++) {
                SearchTask task = (SearchTask) this.handlers.get(index);
                if (task != null) {
                    task.restartSearch();
                }
            }
        }

    }

    public final void notifyHandlers(FormState state) {
        if (this.handlers != null && !this.handlers.isEmpty()) {
            int size = this.handlers.size();
            for (int index = 0; index < size; index++) {
                SearchTask task = (SearchTask) this.handlers.get(index);
                if (task != null) {
                    task.onPeerFound(state);
                }
            }
        }

    }

    public final void showContent() {
        ApSearchFragment fragment = searchFragment;
        if (fragment != null) {
            fragment.searchingView.setVisibility(View.GONE);
            fragment.resultView.setVisibility(View.VISIBLE);
        }
    }

    public final void applyTheme(int connectivityStatus, String name) {
        if (connectivityStatus == 1) {
            this.mReminderView.setVisibility(View.GONE);

            switch (ThemeManager.get(this).theme.ordinal()) {
                case 0:
                    this.mTitleTv.setTextColor(HiddenValues.color(this, StringDecoder.decode("", ""), R.color.color_1e242a));
                    this.mBackImg.setImageResource(2131165540);
                    this.mTitleView.setBackgroundColor(ContextCompat.getColor(this, 2131035243));
                    enableEdgeToEdge();
                    break;
                case 1:
                    this.mTitleTv.setTextColor(HiddenValues.color(this, StringDecoder.decode("", ""), R.color.white));
                    this.mBackImg.setImageResource(2131165539);
                    this.mTitleView.setBackgroundColor(ContextCompat.getColor(this, 2131034251));
                    enableEdgeToEdge();
                    break;
            }
        } else {
            this.mReminderView.setVisibility(View.VISIBLE);
            this.mTitleTv.setTextColor(HiddenValues.color(this, StringDecoder.decode("", ""), R.color.white));
            this.mBackImg.setImageResource(2131165539);
            this.mTitleView.setBackgroundColor(ContextCompat.getColor(this, 2131034158));
            int color;
            if (Build.VERSION.SDK_INT < 26) {
                color = getColor(2131034158);
            } else {
                color = 0;
            }
            EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(color, color));
        }

        this.mTitleTv.setText(TextUtils.isEmpty(name) ? "" : name);
    }

    public void back() {
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    public void showApNotebook() {
        this.startActivity(ApNotebookActivity.createIntent(this, StringDecoder.decode("", "")));
    }

    public final class StatusReceiver extends BroadcastReceiver {
        public IntentFilter filter;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                int actionType;
                switch (action.hashCode()) {
                    case -1991414137:
                        if (action.equals(StringDecoder.decode("", ""))) {
                            actionType = 5;
                            break;
                        }
                        actionType = -1;
                        break;
                    case -2100892599:
                        if (action.equals(StringDecoder.decode("", ""))) {
                            actionType = 2;
                            break;
                        }
                        actionType = -1;
                        break;
                    case -1974458560:
                        if (action.equals(StringDecoder.decode("", ""))) {
                            actionType = 3;
                            break;
                        }
                        actionType = -1;
                        break;
                    case -1181598171:
                        if (action.equals(StringDecoder.decode("", ""))) {
                            actionType = 4;
                            break;
                        }
                        actionType = -1;
                        break;
                    case -1010119265:
                        if (action.equals(StringDecoder.decode("", ""))) {
                            actionType = 1;
                            break;
                        }
                        actionType = -1;
                        break;
                    default:
                        actionType = -1;
                        break;
                }
                SendSearchActivity activity = SendSearchActivity.this;
                switch (actionType) {
                    case 1:
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            new AlertDialog.Builder(activity).setTitle(2131755378).setMessage(2131755379).setPositiveButton(2131755039, new PermissionDialogListener(activity)).setNegativeButton(2131755094, null).setCancelable(false).show();
                        }
                        break;
                    case 2:
                        int error = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                        NetworkBinder.unbindNetwork(activity);
                        switch (error) {
                            case -20:
                                ToastUtil.show(activity, activity.getString(2131755050));
                                break;
                            case -19:
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                Fragment searchPage = new ApSearchFragment();
                                Bundle args = new Bundle();
                                args.putInt(ApSearchFragment.modeKey, 1);
                                searchPage.setArguments(args);
                                transaction.replace(R.id.recyclerLst, searchPage);
                                transaction.commitAllowingStateLoss();
                                break;
                        }
                        break;
                    case 3:
                        if (intent.getIntExtra(StringDecoder.decode("", ""), 0) == -18) {
                            ToastUtil.show(activity, activity.getString(2131755050));
                        } else {
                            Parcelable parcel = intent.getParcelableExtra(StringDecoder.decode("", ""));
                            if (parcel instanceof FormState) {
                                FormState dto = (FormState) parcel;
                                String sec = dto.type != 0 && dto.device != null ? dto.device.deviceName : dto.ssid;
                                String storeSec = dto.type != 0 && dto.device != null ? dto.device.deviceName : dto.name;
                                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                Bundle args = new Bundle();
                                args.putString(StringDecoder.decode("", ""), sec);
                                args.putString(StringDecoder.decode("", ""), storeSec);
                                Fragment connectPage = new ConnectFragment();
                                connectPage.setArguments(args);
                                transaction.replace(R.id.recyclerLst, connectPage);
                                transaction.commitAllowingStateLoss();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
