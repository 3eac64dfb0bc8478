package app.ui.nearby;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.os.Bundle;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.qr.QRScanActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import analytics.EventLogger;
import app.base.BaseFragment;
import app.device.DeviceInfo;
import app.filetransfer.util.PermissionUtil;
import app.filetransfer.util.ConnectivityUtils;
import app.filetransfer.util.NotificationUtils;
import app.permissions.PermissionUtils;
import app.receiver.NearbyScanner;
import app.receiver.SearchTask;
import app.receiver.SendSearchController;
import io.reactivex.disposables.CompositeDisposable;
import strings.StringDecoder;
import app.ui.adapter.DeviceAdapter;
import app.ui.listener.ClickHandler;

import java.util.ArrayList;

public class ApSearchFragment extends BaseFragment {
    public static final String modeKey = StringDecoder.decode("", "");
    public TextView titleView;

    public RecyclerView recyclerView;

    public View refreshButton;

    public View searchingView;

    public View resultView;

    public View scanButton;

    public FrameLayout contentContainer;
    public TextView hintView;
    public View helperView;
    public DeviceAdapter adapter;
    public ScrollingGridLayoutManager verticalLayoutManager;

    public NonScrollingGridLayoutManager horizontalLayoutManager;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public final void onViewCreated(View createdView, Bundle savedInstanceState) {
        super.onViewCreated(createdView, savedInstanceState);
        ImageView imageView = (ImageView) findView(R.id.a8m);
        this.titleView = (TextView) findView(R.id.a8p);
        this.recyclerView = (RecyclerView) findView(R.id.a7o);
        this.refreshButton = findView(R.id.a8l);
        this.searchingView = findView(R.id.a7d);
        this.resultView = findView(R.id.a9e);
        this.scanButton = findView(R.id.a6w);
        this.contentContainer = (FrameLayout) findView(R.id.a7q);
        this.hintView = (TextView) findView(R.id.a8q);
        this.helperView = findView(R.id.a7p);
        String title = getString((getArguments() != null && getArguments().getInt(modeKey, 0) == 1) ? R.string.yb : R.string.x6);
        FragmentActivity activity = getActivity();
        if (activity instanceof SendSearchActivity) {
            ((SendSearchActivity) activity).applyTheme(2, title);
        }
        boolean isResultMode = true;
        if (getArguments() == null || getArguments().getInt(modeKey, 0) != 1) {
            isResultMode = false;
        }
        this.searchingView.setVisibility(isResultMode ? 8 : 0);
        this.resultView.setVisibility(isResultMode ? 0 : 8);
        this.titleView.setText(DeviceInfo.deviceName);
        this.horizontalLayoutManager = new NonScrollingGridLayoutManager(getContext(), 3);
        this.verticalLayoutManager = new ScrollingGridLayoutManager(getContext(), 3);
        this.recyclerView.setLayoutManager(this.horizontalLayoutManager);
        // Left spacing per column, so three columns fill the width evenly.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.jq);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration((((getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.jr) * 2)) - (3 * dimensionPixelSize)) / (2 * 3))));

        this.adapter = new DeviceAdapter(R.layout.ja, 0, new ArrayList());
        this.recyclerView.setAdapter(adapter);
        FragmentActivity searchActivity = getActivity();
        if (searchActivity instanceof SendSearchActivity) {
            ((SendSearchActivity) searchActivity).searchFragment = this;
        }
        DeviceAdapter deviceAdapter = this.adapter;
        DeviceItemClickListener deviceItemClickListener = new DeviceItemClickListener(this);
        deviceAdapter.onItemClickListener = deviceItemClickListener;

        this.scanButton.setOnClickListener(new NearbyPermissionRequest(this));
        this.refreshButton.setOnClickListener(new ClickHandler
                (this, 2));
        hintView.setText(getResources().getString(R.string.wn, getString(R.string.wu)));
        View view = getView();
        if (view != null) {
            PaddingInsetListenerAlt paddingInsetListenerAlt = new PaddingInsetListenerAlt();
            ViewCompat.setOnApplyWindowInsetsListener(view, paddingInsetListenerAlt);
            ViewCompat.requestApplyInsets(view);
        }

        if (getArguments() != null && getArguments().getInt(modeKey, 0) == 1) {
            EventLogger.logEvent(StringDecoder.decode("", ""), "");
        } else {
            EventLogger.logEvent(StringDecoder.decode("", ""), "");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.subscriptions.dispose();
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] nearbyPermissions = NearbyPermissions.nearbyPermissions;
        if (requestCode != 10) {
            if (requestCode == 11) {
                if (PermissionUtils.allGranted(grantResults)) {
                    enableConnectivity();
                } else if (!PermissionUtils.shouldShowRationale(this, NearbyPermissions.scanPermissions)) {
                    enableConnectivity();
                    NotificationUtils.onPermissionDenied(getActivity());
                } else {
                    enableConnectivity();
                    NotificationUtils.onPermissionDenied(getActivity());
                }
            }
        } else if (PermissionUtils.allGranted(grantResults)) {
            startQrScan();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.a0;
    }

    public final void startQrScan() {
        try {
            Intent intent = new Intent(getContext(), QRScanActivity.class);
            if (getActivity() != null) {
                getActivity().startActivityForResult(intent, 1001);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacingLeft;
        public final int spacingTop;
        public final int spanCount;

        public GridSpacingDecoration(int i) {
            this.spacingLeft = i;
            this.spanCount = 3;
            this.spacingTop = ApSearchFragment.this.getResources().getDimensionPixelSize(R.dimen.je);
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            rect.left = spacingLeft;
            // Only rows after the first one get a top gap.
            int position = recyclerView.getChildAdapterPosition(view);
            rect.top = position >= spanCount ? spacingTop : 0;
        }
    }

    public final void enableConnectivity() {
        searchingView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        String title = getString(R.string.x6);
        FragmentActivity current = getActivity();
        if (current instanceof SendSearchActivity) {
            ((SendSearchActivity) current).applyTheme(2, title);
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof SendSearchActivity) {
            SendSearchActivity ap = (SendSearchActivity) activity;
            ArrayList handlers = ap.handlers;
            int size;
            if (handlers != null && !handlers.isEmpty() && (size = ap.handlers.size()) > 0) {
                for (int i = 0; i < size; i++) {
                    SearchTask handler = (SearchTask) ap.handlers.get(i);
                    if (handler != null) {

                        final SendSearchController controller = (SendSearchController) handler;

                        final boolean bluetoothEnabled = ConnectivityUtils.isBluetoothEnabled();
                        if (!bluetoothEnabled && BluetoothAdapter.getDefaultAdapter() != null) {
                            String[] bluetoothPermissions = PermissionUtil.permissions;
                            if (PermissionUtil.PermissionChecker.hasPermissionForActivity(null)) {
                                BluetoothAdapter.getDefaultAdapter().enable();
                            }
                        }


                        final WifiManager wifiManager = controller.wifiManager;
                        final boolean wifiEnabled = wifiManager.isWifiEnabled();
                        if (!wifiEnabled) {
                            wifiManager.setWifiEnabled(true);
                        } else {
                            final NearbyScanner scanner = controller.scanner;
                            scanner.wifiManager.setWifiEnabled(false);
                            scanner.wifiTurnedOn = true;
                        }
                        Context context = controller.activity;

                        if (!ConnectivityUtils.isLocationEnabled(context)) {
                            final Intent intent1 = new Intent(StringDecoder.decode("", ""));
                            final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
                            manager.sendBroadcast(intent1);
                        }
                    }
                }
            }
            ap.startHandlers();
        }
    }
}
