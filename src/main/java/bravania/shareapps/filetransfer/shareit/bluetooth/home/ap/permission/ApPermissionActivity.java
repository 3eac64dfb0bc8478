package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.permission;


import model.PermissionType;

import app.base.BaseActivity;

import app.wifi.hotspot.HotspotManager;
import app.wifi.hotspot.WifiHelper;


import compat.PermissionRequester;

import app.permissions.PermissionUtils;

import app.core.AppContextHolder;
import strings.StringDecoder;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.CreateHotspotActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view.PermissionStatusView;

import butterknife.ButterKnife;

import listener.PeerListener;
import listener.LocationStatusClickListener;
import listener.GpsStatusClickListener;
import listener.HotspotStatusClickListener;
import listener.BluetoothStatusClickListener;
import listener.WriteSettingsStatusClickListener;

import app.filetransfer.util.AppUtils;
import app.filetransfer.util.ConnectivityUtils;
import app.filetransfer.util.NotificationUtils;
import butterknife.BindView;
import butterknife.OnClick;

public class ApPermissionActivity extends BaseActivity {
	public PermissionStatusView mLocationView;
	
	public PermissionStatusView mGPSView;
	
	public PermissionStatusView mWifiView;
	
	public PermissionStatusView mHotspotView;
	
	public PermissionStatusView mWriteSettingView;
	
	public PermissionStatusView mBluetoothView;
	
	TextView mPermissionTitleTv;
	
	TextView mReminderView;
	public final Handler handler = new Handler();
	public boolean permissionGranted = false;
	public PermissionType permissionType;
	public boolean launched;
	public boolean paused;
	public ApWifiReceiver connectivityReceiver;
	public ApHotspotReceiver locationReceiver;
	public ApGpsReceiver wifiReceiver;
	public ApBluetoothReceiver bluetoothReceiver;
	

	public void back() {
		if (!isDestroyed() && !isFinishing()) {
			finish();
		}
	}

	@Override
	public final int getLayoutId() {
		return 2131427357;
	}
	

	public final boolean canWriteSettings() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			return true;
		}
		return Settings.System.canWrite(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		this.permissionType = new PermissionType();
		Intent intent = getIntent();
		if (intent != null) {
			int kind = intent.getIntExtra(StringDecoder.decode("", ""), 0);
			(this.permissionType).kind = kind;
		}
		String title = "";
		switch (permissionType.kind) {
		case 1:
			title = getString(2131755401);
			break;
		case 2:
			title = getString(2131755399);
			break;
		}
		mPermissionTitleTv.setText(title);
		String reminder = "";
		switch (permissionType.kind) {
		case 1:
			reminder = getString(2131755059, getString(2131755415));
			break;
		case 2:
			reminder = getString(2131755061, getString(2131755450));
			break;
		}
		mReminderView.setText(reminder);
		switch (permissionType.kind) {
		case 1:
			if (hasLocationPermission()) {
				mLocationView.setVisibility(View.GONE);
			} else {
				mLocationView.setVisibility(View.VISIBLE);
			}
			boolean isGpsLocation = ConnectivityUtils.isLocationEnabled(this);
			mGPSView.setVisibility(isGpsLocation ? View.GONE : View.VISIBLE);
			boolean enableBT = ConnectivityUtils.isBluetoothEnabled();
			mBluetoothView.setVisibility(enableBT ? View.GONE : View.VISIBLE);
			boolean wifiEnabled = WifiHelper.getInstance().wifiManager.isWifiEnabled();
			mWifiView.setVisibility(wifiEnabled ? View.GONE : View.VISIBLE);
			boolean isSSID = HotspotManager.getInstance().isApEnabled();
			if (!isSSID) {
				mHotspotView.setVisibility(View.GONE);
			} else {
				mHotspotView.setVisibility(View.VISIBLE);
			}
			mWriteSettingView.setVisibility(View.GONE);
			break;
		case 2:
			mWifiView.setVisibility(View.GONE);
			boolean gpsStatusOn = ConnectivityUtils.isLocationEnabled(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (!gpsStatusOn) {
					mGPSView.setVisibility(View.VISIBLE);
				} else {
					mGPSView.setVisibility(View.GONE);
				}
			} else {
				mGPSView.setVisibility(View.GONE);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (hasLocationPermission()) {
					mLocationView.setVisibility(View.GONE);
				} else {
					mLocationView.setVisibility(View.VISIBLE);
				}
			}
			boolean isBluetoothOn = ConnectivityUtils.isBluetoothEnabled();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if (!isBluetoothOn) {
					mBluetoothView.setVisibility(View.VISIBLE);
				} else {
					mBluetoothView.setVisibility(View.GONE);
				}
			} else {
				mBluetoothView.setVisibility(View.GONE);
			}

			boolean hasSsid = HotspotManager.getInstance().isApEnabled();
			if (!hasSsid) {
				mHotspotView.setVisibility(View.GONE);
			} else {
				mHotspotView.setVisibility(View.VISIBLE);
			}
			mWriteSettingView.setVisibility(canWriteSettings() ? View.GONE : View.VISIBLE);
			checkAndProceed(true);
			break;
		}

		mLocationView.setStatusClickListener(new LocationStatusClickListener(this));
		mGPSView.setStatusClickListener(new GpsStatusClickListener(this));
		mHotspotView.setStatusClickListener(new HotspotStatusClickListener(this));
		mWifiView.setStatusClickListener(new ApWifiSettingsListener(this));
		mBluetoothView.setStatusClickListener(new BluetoothStatusClickListener(this));
		mWriteSettingView.setStatusClickListener(new WriteSettingsStatusClickListener(this));

		this.connectivityReceiver = new ApWifiReceiver(this);
		IntentFilter getSSIdFilter = new IntentFilter(StringDecoder.decode("", ""));
		getSSIdFilter.addAction(StringDecoder.decode("", ""));
		NotificationUtils.registerReceiverCompat(this, this.connectivityReceiver, getSSIdFilter);

		this.wifiReceiver = new ApGpsReceiver(this);
		IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("", ""));
		NotificationUtils.registerReceiverCompat(this, wifiReceiver, intentFilter);

		bluetoothReceiver = new ApBluetoothReceiver(this);
		IntentFilter bluetoothFilter = new IntentFilter(StringDecoder.decode("", ""));
		NotificationUtils.registerReceiverCompat(this, bluetoothReceiver, bluetoothFilter);

		locationReceiver = new ApHotspotReceiver(this);
		IntentFilter locationFilter = new IntentFilter(StringDecoder.decode("", ""));
		NotificationUtils.registerReceiverCompat(this, locationReceiver, locationFilter);
	}

	@TargetApi(23)
	public final boolean hasLocationPermission() {
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			result = checkSelfPermission(StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
		}
		return checkSelfPermission(
				StringDecoder.decode("", ""))
					== PackageManager.PERMISSION_GRANTED
				&& checkSelfPermission(
				StringDecoder.decode("", ""))
					== PackageManager.PERMISSION_GRANTED
				&& result;
	}

	public final boolean isAllDenied(String... permissions) {
		int deniedCount = 0;
		for (String permission : permissions) {
			if (!PermissionRequester.isGranted(this, permission)) {
				deniedCount++;
			}
		}
		return deniedCount == permissions.length;
	}

	// Opens the next screen once everything needed for the chosen mode is ready.
	public final void checkAndProceed(boolean checkGps) {
		boolean isSpecialPermission;
		boolean isGPS = checkGps ? ConnectivityUtils.isBluetoothEnabled() : true;

		switch (permissionType.kind) {
		case 1:
			isSpecialPermission = WifiHelper.getInstance().wifiManager.isWifiEnabled() && isGPS && hasLocationPermission()
					&& ConnectivityUtils.isLocationEnabled(this);
			break;
		case 2:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				isSpecialPermission = canWriteSettings();
			} else {
				isSpecialPermission = isGPS && ConnectivityUtils.isLocationEnabled(this) && hasLocationPermission()
						&& canWriteSettings();
			}
			break;
		default:
			isSpecialPermission = false;
		}

		boolean result = HotspotManager.getInstance().isApEnabled();
		if (isSpecialPermission && !result && !paused && !launched) {
			launched = true;
			switch (permissionType.kind) {
			case 1:
				startActivity(new Intent(this, SendSearchActivity.class));
				break;
			case 2:
				startActivity(new Intent(this, CreateHotspotActivity.class));
				break;
			}
			finish();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}

	public final void unregisterReceivers() {
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}

		if (bluetoothReceiver != null) {
			unregisterReceiver(bluetoothReceiver);
			bluetoothReceiver = null;
		}

		if (wifiReceiver != null) {
			unregisterReceiver(wifiReceiver);
			wifiReceiver = null;
		}

		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		String[] locationPermissions = ApPermissionActivity.locationPermissions;
		String[] wifiPermissions = ApPermissionActivity.wifiPermissions;
		switch (requestCode) {
		case 0:
			if (PermissionUtils.isAllGranted(grantResults)) {
				updateLocationStatus();
			} else {
				if (isAllDenied(locationPermissions) || isAllDenied(wifiPermissions)) {
					AppUtils.openAppDetails(this);
				}
				mLocationView.setPermissionStatus(2);
			}
			break;
		case 1:
			if (PermissionUtils.isAllGranted(grantResults)) {
				permissionGranted = true;
				if (PermissionUtils.hasAll(this, PeerListener.permissions)) {
					updateLocationStatus();
				} else {
					PermissionRequester.requestPermissions(this, PeerListener.permissions, 0);
				}
			} else {
				isAllDenied(wifiPermissions);
				permissionGranted = false;
				if (PermissionUtils.hasAll(this, PeerListener.permissions)) {
					updateLocationStatus();
				} else {
					PermissionRequester.requestPermissions(this, PeerListener.permissions, 0);
				}
			}
			break;
		case 2:
			if (PermissionUtils.isAllGranted(grantResults)) {
				requestBluetoothEnable();
				return;
			}
			if (!PermissionUtils.shouldShowRationale(this, PeerListener.permission)) {
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				new Handler().post(() -> checkAndProceed(false));
				NotificationUtils.showToast(this);
			} else {
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				new Handler().post(() -> checkAndProceed(false));
				NotificationUtils.showToast(this);
			}
			break;
		default:
			break;
		}
	}

	public final void updateLocationStatus() {
		if (permissionGranted) {
			mLocationView.setPermissionStatus(1);
			checkAndProceed(true);
		} else {
			if (isAllDenied(wifiPermissions)) {
				AppUtils.openAppDetails(this);
			}
			mLocationView.setPermissionStatus(2);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		checkAndProceed(false);
		switch (requestCode) {
		case 1001:
			if (resultCode == -1) {
				mBluetoothView.setPermissionStatus(1);
			} else {
				mBluetoothView.setPermissionStatus(3);
			}
			break;
		}
	}

	@SuppressLint({"MissingPermission"})
	public final void requestBluetoothEnable() {
		try {
			mBluetoothView.setPermissionStatus(5);
			Intent enableBtIntent = new Intent(StringDecoder.decode("", ""));
			startActivityForResult(enableBtIntent, 1001);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (!isDestroyed() && !isFinishing()) {
			// nothing
		} else {
			unregisterReceivers();
		}
		this.paused = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.paused = false;
		if (permissionType.kind != 1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
			mWriteSettingView.setPermissionStatus(canWriteSettings() ? 1 : 3);
			if (canWriteSettings()) {
				mWriteSettingView.setVisibility(View.GONE);
			}
		} else {
			mWriteSettingView.setVisibility(View.GONE);
		}

		boolean wifiEnabled = WifiHelper.getInstance().wifiManager.isWifiEnabled();
		mWifiView.setPermissionStatus(wifiEnabled ? 1 : 3);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			boolean locationEnabled = ConnectivityUtils.isLocationEnabled(this);
			if (!locationEnabled) {
				mGPSView.setPermissionStatus(3);
			} else {
				mGPSView.setPermissionStatus(1);
			}
		}

		boolean isSSID = HotspotManager.getInstance().isApEnabled();
		if (!isSSID) {
			mHotspotView.setPermissionStatus(1);
		} else {
			mHotspotView.setPermissionStatus(4);
		}
		checkAndProceed(true);
	}

	public static Intent createIntent(int kind) {
		Intent intent = new Intent(AppContextHolder.context, ApPermissionActivity.class);
		intent.putExtra(StringDecoder.decode("", ""), kind);
		return intent;
	}

	static {
		StringDecoder.decode("", "");
	}

	public static final String[] locationPermissions = new String[] { StringDecoder.decode("", ""),
			StringDecoder.decode("", "") };
	public static final String[] wifiPermissions = new String[] { StringDecoder.decode("", "") };

}
