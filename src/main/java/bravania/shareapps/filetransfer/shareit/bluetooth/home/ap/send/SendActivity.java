package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send;

import app.download.ListenerHub;
import app.download.MessageListener;
import app.download.ParcelableData;

import app.transfer.share.FileGroup;
import app.transfer.share.GroupManager;
import app.transfer.share.GroupStore;
import app.transfer.share.TaskStore;
import app.transfer.share.TransferEvents;
import app.transfer.share.TransferFile;
import app.transfer.share.TransferListener;

import app.ui.TaskCallback;

import app.shareutil.ApkInspector;
import app.shareutil.FileOpener;
import app.shareutil.WakeLockUtils;

import app.wifi.hotspot.WifiHelper;

import app.device.DeviceInfo;

import app.fenmevik.MathUtil;

import callback.TransferCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import app.send.listeners.RetryDialogListener;
import app.send.listeners.ItemClickListener;
import app.send.listeners.NetworkCallback;
import app.send.listeners.ChoiceDialogListener;
import app.send.listeners.CancelDialogListener;
import app.send.listeners.TransferReceiver;
import app.send.listeners.TransferSession;
import app.send.listeners.ItemStatusSubscriber;

import dialogs.CompleteClickListener;
import dialogs.ConfirmDialog;
import dialogs.ProgressDialog2;
import dialogs.SendMoreClickListener;
import dialogs.SendingDialog;
import dialogs.ShareClickListener;
import dialogs.ShareDialog;

import app.transfer.TransferActionReceiver;

import sockets.SocketServer;

import app.adapter.ContentAdapter;

import app.base.BaseActivity;

import fileinfo.PermissionHelper;

import app.action.AppAction;

import app.event.PackageScanEvent;

import strings.StringDecoder;
import executors.AppExecutors;

import app.base.ActivityStack;

import app.filetransfer.util.AppUtils;
import app.filetransfer.util.LanguageUtil;
import app.filetransfer.util.PrefsUtil;

import app.theme.ThemeManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.CustomLinearLayoutManager;

import butterknife.ButterKnife;

import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.util.ToastUtil;
import butterknife.BindView;
import butterknife.OnClick;

public class SendActivity extends BaseActivity implements TransferListener, MessageListener {

    static {
        StringDecoder.decode("", "");
    }

    public View mCompleteView;
    ProgressBar mProgressBar;
    TextView mReceiveNameTv;
    RecyclerView mRecyclerView;
    View mSendMoreView;
    View mShareView;
    TextView mSizeUnitTv;
    TextView mSpeedTv;
    TextView mSpeedUnitTv;
    TextView mTitleTv;
    TextView mTotalSizeTv;
    public boolean paused;
    public boolean allSent;
    public boolean firstCompleteRecorded;
    public boolean finished;
    public int completedCount;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public static final int DEFAULT_CODE = 0;
    /** Set when the screen was opened from another app's share; leaving it then just closes it. */
    public boolean launchedExternally;
    public FileOpener fileOpener;
    public PowerManager.WakeLock wakeLock;
    public ConnectivityManager connectivityManager;
    public NetworkCallback networkCallback;
    public ContentAdapter adapter;
    public WifiManager wifiManager;
    public boolean finishedOnPause;
    public PermissionHelper permissionHelper;
    public final long startTime = System.nanoTime();
    public SendingDialog sendingDialog;
    public ShareDialog shareDialog;
    public ProgressDialog2 progressDialog;
    public final byte[] syncLock = new byte[0];
    public TransferSession session;
    public long totalSize = 0L;
    public TransferReceiver transferReceiver;
    public TransferActionReceiver transferActionReceiver;

    public SocketServer socketServer;
    public final BroadcastReceiver restartReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            Intent intent2 = new Intent(SendActivity.this, SendActivity.class);
            intent2.putExtra(StringDecoder.decode("", ""), true);
            SendActivity.this.startActivity(intent2);
        }
    };

    public static boolean allFinished() {
        ArrayList<FileGroup> arrayList4 = GroupManager.getGroups();
        if (arrayList4.isEmpty()) {
            return false;
        }
        boolean z = true;
        Iterator<FileGroup> it = arrayList4.iterator();
        while (it.hasNext()) {
            FileGroup next = it.next();
            if (next != null && next.files != null) {
                for (TransferFile next2 : next.files) {
                    if (!(next2 == null || (next2.errorCode != 0 && next2.errorCode != 1)) && next2 != null) {
                        z = false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final int getLayoutId() {
        return 2131427389;
    }

    public static void persistTask(TransferFile taskVar) {
        Observable.create(new TaskCallback(taskVar, 7)).subscribeOn(Schedulers.io())
                .subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
    }

    public final void updateProgress() {
        this.mProgressBar.setMax((int)(this.totalSize > 1024 ? this.totalSize / 1024 : this.totalSize));
        updateProgressUi(GroupManager.getTotalBytesDone());
    }

    public final void dismissSendingDialog() {
        if (this.sendingDialog != null && this.sendingDialog.isShowing()) {
            this.sendingDialog.dismiss();
        }
    }

    public final void endSession(String description) {
        for (FileGroup next : GroupManager.getGroups()) {
            if (next.files != null) {
                for (TransferFile fileVar : next.files) {
                    if (fileVar.errorCode == 1 || fileVar.errorCode == 0) {
                        fileVar.errorCode = -3;
                        sendCommand(StringDecoder.decode("", "") + fileVar.groupName, false);
                    }
                }
            }
        }
        ParcelableData data = (ParcelableData) AppAction.get().value;
        StringBuilder append = MathUtil.builderOf(description).append(StringDecoder.decode("", "")) ;
        String str = data == null ? DeviceInfo.deviceName : data.name ;
        sendCommand(append.append(str).toString(), true);
        if (!isDestroyed() && !isFinishing()) {
            Intent intent3;
            if (this.completedCount > 0) {
                intent3 = new Intent(this, CompleteActivity.class);
                intent3.putExtra(StringDecoder.decode("", ""), this.completedCount);
                intent3.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                intent3 = new Intent(this, MainActivity.class);
                intent3.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                intent3.putExtra(StringDecoder.decode("", ""), 3);
            }
            startActivity(intent3);
            finish();
            this.disposables.clear();
        }
    }

    public final TransferFile findTaskByPath(String groupName, int[] positionOut) {
        List<ContentBean> list3 = this.adapter.items;
        if (!TextUtils.isEmpty(groupName) && list3 != null) {
            int size = list3.size();
            for (int i = 0; i < size; i++) {
                ContentBean next = list3.get(i);
                if (next != null && next.task != null && groupName.equals(next.task.groupName)) {
                    if (positionOut != null) {
                        positionOut[0] = list3.indexOf(next);
                    }
                    return next.task;
                }
            }
        }
        return null;
    }

    public final void checkAllDone() {
        ArrayList<FileGroup> arrayList4 = GroupManager.getGroups();
        // Done only when no file is still pending.
        boolean z = true;
        for (FileGroup next : arrayList4) {
            if (next != null && next.files != null) {
                for (TransferFile next2 : next.files) {
                    if (next2 != null) {
                        if (next2.errorCode != 0 && next2.errorCode != 1) {
                            continue;
                        }
                        z = false;
                    }
                }
            }
        }
        if (!arrayList4.isEmpty() && z) {
            this.allSent = true;
            synchronized (this) {
                if (!this.finished && (this.sendingDialog == null || !this.sendingDialog.isShowing())) {
                    final ChoiceDialogListener sendingDialogCallback = new ChoiceDialogListener(this);
                    this.sendingDialog = new SendingDialog(this);
                    this.sendingDialog.listener = sendingDialogCallback;
                    this.sendingDialog.show();
                }
            }
            updateButtons();
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            updateTitle();
        }
    }

    public final void notifyTaskChanged(TransferFile taskVar, boolean changeAnim) {
        String str2;
        List<ContentBean> list3 = this.adapter.items;
        if (list3 != null) {
            if (TextUtils.isEmpty(taskVar.groupName)) {
                str2 = "";
            } else {
                str2 = taskVar.groupName;
            }
            int i = 0;
            for (ContentBean model : list3) {
                if (model.task != null && str2.equals(model.task.groupName)) {
                    i = list3.indexOf(model);
                }
            }
            if (changeAnim) {
                this.adapter.notifyItemChanged(i);
            } else {
                this.adapter.notifyItemChanged(i);
            }
        }
    }

    public final synchronized void forceStop() {
        Reference reference = App.currentActivity;
        Activity activity;
        if (reference != null) {
            activity = (Activity) reference.get();
        } else {
            activity = null;
        }
        if (activity != null && (activity instanceof MainActivity)) {
            activity.startActivity(new Intent(activity, SendActivity.class));
        }
        if (!this.finished) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                this.finished = true;
                dismissSendingDialog();
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
                unbindNetwork();
                showShareDialog();
                stopService(new Intent(this, Server.class));
                if (this.socketServer != null) {
                    Thread.currentThread().interrupt();
                    if (this.socketServer.socket != null) {
                        this.socketServer.socket.close();
                    }
                    this.socketServer = null;
                }
                updateTitle();
            }
        }
    }

    public final void unbindNetwork() {
        try {
            ((ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode("", ""))).bindProcessToNetwork(null);
        } catch (Exception e) {
        }
    }

    public final void sendCommand(String command, boolean stop) {
        Intent intent = new Intent(this, Server.class);
        intent.setAction(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), WifiHelper.getInstance().getGatewayAddress());
        intent.putExtra(StringDecoder.decode("", ""), 55236);
        intent.putExtra(StringDecoder.decode("", ""), command);
        intent.putExtra(StringDecoder.decode("", ""), stop);
        AppUtils.startServiceSafely(this, intent);
    }

    public final void startServerSend(String groupName) {
        AppUtils.startServiceSafely(this, new Intent(this, Server.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), groupName).putExtra(StringDecoder.decode("", ""), 35561).putExtra(StringDecoder.decode("", ""), WifiHelper.getInstance().getGatewayAddress()));
    }

    public final void showShareDialog() {
        if (!isDestroyed() && !isFinishing()) {
            long j = this.totalSize;
            long totalBytesDone = GroupManager.getTotalBytesDone();
            final CancelDialogListener shareDialogCallback = new CancelDialogListener(this);
            this.shareDialog = new ShareDialog(this);
            ShareDialog dialog = this.shareDialog;
            dialog.disposables = new CompositeDisposable();
            dialog.listener = shareDialogCallback;
            dialog.host = this;
            dialog.totalBytes = j;
            dialog.bytesDone = totalBytesDone;
            this.shareDialog.show();
        }
    }

    public final void updateButtons() {
        if (this.allSent) {
            this.mSendMoreView.setVisibility(View.GONE);
            this.mCompleteView.setVisibility(View.VISIBLE);
            this.mShareView.setVisibility(View.VISIBLE);
            return;
        }
        this.mSendMoreView.setVisibility(View.VISIBLE);
        this.mCompleteView.setVisibility(View.GONE);
        this.mShareView.setVisibility(View.GONE);
    }

    public final void updateProgressUi(long done) {
        this.mProgressBar.setProgress((int)(done > 1024 ? done / 1024 : done));
        String[] parts = AppUtils.formatSizeParts(done, this.totalSize);
        this.mTotalSizeTv.setText(TextUtils.isEmpty(parts[0]) ? "" : parts[0]);
        this.mSizeUnitTv.setText(TextUtils.isEmpty(parts[1]) ? "" : parts[1]);
        long elapsed = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - this.startTime);
        String[] speedParts = GroupManager.formatRate(done, elapsed <= 0 ? 1 : elapsed, this.totalSize);
        this.mSpeedTv.setText(TextUtils.isEmpty(speedParts[0]) ? "" : speedParts[0]);
        this.mSpeedUnitTv.setText(TextUtils.isEmpty(speedParts[1]) ? "" : speedParts[1]);
    }

    public final void updateTitle() {
        if (allFinished()) {
            this.mTitleTv.setText(getString(2131755126));
        } else {
            this.mTitleTv.setText(getString(2131755060));
        }
    }

    @Override
    public final void onMessage(String message) {
        StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(message)) {
            if (message.contains(StringDecoder.decode("", ""))) {
                if (message.contains(StringDecoder.decode("", ""))) {
                    final boolean close = !message.contains(StringDecoder.decode("", ""));
                    ParcelableData h = (ParcelableData) AppAction.get().value;
                    StringBuilder append = new StringBuilder().append(StringDecoder.decode("", "")) ;
                    String str = h == null ? DeviceInfo.deviceName : h.name ;
                    sendCommand(append.append(str).toString(), false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            if (close) {
                                SendActivity.this.forceStop();
                            } else {
                                // Same stop sequence as forceStop, without showing the share dialog.
                                SendActivity activity = SendActivity.this;
                                Reference reference = App.currentActivity;
                                Activity current;
                                if (reference != null) {
                                    current = (Activity) reference.get();
                                } else {
                                    current = null;
                                }
                                if (current != null && (current instanceof MainActivity)) {
                                    current.startActivity(new Intent(current, SendActivity.class));
                                }
                                if (!activity.finished && Looper.myLooper() == Looper.getMainLooper()) {
                                    activity.finished = true;
                                    activity.dismissSendingDialog();
                                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                    activity.unbindNetwork();
                                    activity.stopService(new Intent(activity, Server.class));
                                    if (activity.socketServer != null) {
                                        Thread.currentThread().interrupt();
                                        if (activity.socketServer.socket != null) {
                                            activity.socketServer.socket.close();
                                        }
                                        activity.socketServer = null;
                                    }
                                    activity.updateTitle();
                                }
                            }
                        }
                    });
                    return;
                }
                int forceLoopNum = message.indexOf(StringDecoder.decode("", ""));
                if (forceLoopNum <= 0) {
                    return;
                }
                final String payload = message.substring(forceLoopNum + 1);
                if (StringDecoder.decode("", "").equals(payload)) {
                    ParcelableData dataBean = (ParcelableData) AppAction.get().value;
                    if (dataBean == null || dataBean.version < 4) {
                        List<ContentBean> bnsList = this.adapter.items;
                        if (bnsList != null) {
                            int size = bnsList.size();
                            for (int i = 0; i < size; i++) {
                                ContentBean bns2 = bnsList.get(i);
                                if (bns2 != null && bns2.task != null && (bns2.task.errorCode == 0 || bns2.task.errorCode == 1) && bns2.task.status == 1) {
                                    bns2.task.errorCode = -1;
                                    System.currentTimeMillis();
                                    TransferEvents.notifyFileSaved(bns2.task);
                                }
                            }
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                }
                if (payload.startsWith(StringDecoder.decode("", ""))) {
                    AppExecutors.MainHandlerHolder.mainExecutor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            TransferFile findTaskByPath = SendActivity.this.findTaskByPath(payload.replace(StringDecoder.decode("", ""), ""), new int[1]);
                            // An unknown file id has nothing to resend.
                            if (findTaskByPath == null) {
                                return;
                            }
                            findTaskByPath.errorCode = 1;
                            AppUtils.startServiceSafely(SendActivity.this, new Intent(SendActivity.this, Server.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), findTaskByPath.groupName).putExtra(StringDecoder.decode("", ""), findTaskByPath.sessionName).putExtra(StringDecoder.decode("", ""), 35541).putExtra(StringDecoder.decode("", ""), WifiHelper.getInstance().getGatewayAddress()));
                            if (SendActivity.this.adapter != null) {
                                SendActivity.this.adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (payload.startsWith(StringDecoder.decode("", ""))) {
                    TransferFile findTaskByPath2 = findTaskByPath(payload.replace(StringDecoder.decode("", ""), ""), null);
                    if (findTaskByPath2 != null) {
                        findTaskByPath2.errorCode = -2;
                        TransferEvents.notifyFileMessage(findTaskByPath2, findTaskByPath2.sessionName);
                        return;
                    }
                    return;
                }
                boolean auto = message.startsWith(StringDecoder.decode("", ""));
                TransferFile taskVar = findTaskByPath(payload, new int[1]);
                if (taskVar != null && taskVar.errorCode == 0) {
                    System.currentTimeMillis();
                }
                Observable<Boolean> result5 = Observable.create(new ItemStatusSubscriber(taskVar, auto)).observeOn(AndroidSchedulers.mainThread());
                LambdaObserver<Object> observer = new LambdaObserver<>(new TransferCallback(this, taskVar), Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                result5.subscribe(observer);
                this.disposables.add(observer);
            }
        }
    }

    @Override
    public final void onFileAdded(TransferFile taskVar) {
        if (taskVar != null) {
            System.currentTimeMillis();
            updateProgress();
            checkAllDone();
            notifyTaskChanged(taskVar, true);
            persistTask(taskVar);
        }
    }

    /** Leaves a session that another app's share opened: just closes this screen. */
    public final void finishExternal() {
        finish();
    }

    public void back() {
        if (!isDestroyed() && !isFinishing()) {
            if (this.finished || this.allSent) {
                if (this.launchedExternally) {
                    finishExternal();
                } else {
                    endSession("");
                }
            } else if (!isDestroyed() && !isFinishing()) {
                RetryDialogListener confirmCallback = new RetryDialogListener(this);
                ConfirmDialog dialog2 = new ConfirmDialog(this);
                dialog2.disposables = new CompositeDisposable();
                dialog2.listener = confirmCallback;
                dialog2.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkApkSupport(PackageScanEvent packageScanBeanVar) {
        if (packageScanBeanVar.path != null) {
            List<ContentBean> list3 = this.adapter.items;
            if (list3 != null) {
                int size = list3.size();
                for (int i = 0; i < size; i++) {
                    ContentBean next = list3.get(i);
                    if (next != null && next.task != null && packageScanBeanVar.path.equals(next.task.path) && next.task.errorCode == 2) {
                        next.task.computed = ApkInspector.scheduleCheck(next.task.path);
                        this.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final void onFileSaved(TransferFile taskVar) {
        if (!this.paused && this.adapter != null) {
            notifyTaskChanged(taskVar, false);
        }
    }

    @Override
    public final void onFileStatusChanged(TransferFile taskVar) {
        updateProgress();
        checkAllDone();
        if (this.adapter != null) {
            notifyTaskChanged(taskVar, false);
            persistTask(taskVar);
        }
        if (taskVar.errorCode == 2) {
            this.completedCount++;
        }
        if (!this.firstCompleteRecorded) {
            this.firstCompleteRecorded = true;
            PrefsUtil instance = PrefsUtil.getInstance(this);
            String decode = StringDecoder.decode("", "");
            PrefsUtil instance2 = PrefsUtil.getInstance(this);
            instance.putInt2(instance2.prefs.getInt(StringDecoder.decode("", ""), 0) + 1, decode);
            PrefsUtil.getInstance(this).putBoolean2(StringDecoder.decode("", ""), true);
        }
    }

    @Override
    public final void onGroupRemoved(String groupName) {
        FileGroup group = TaskStore.findTask(groupName);
        if (group != null && this.adapter != null) {
            dismissSendingDialog();
            List<ContentBean> bnsList = this.adapter.items;
            if (bnsList != null) {
                ArrayList<FileGroup> toShow = new ArrayList<>();
                toShow.add(group);
                buildContentList(toShow, bnsList, StringDecoder.decode("", ""));
                this.allSent = false;
                updateButtons();
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onFileDeleted(TransferFile taskVar) {
        if (taskVar.status == 2) {
            notifyTaskChanged(taskVar, true);
        }
    }

    @Override
    public final void onAllFinished() {
        this.finishedOnPause = false;
        if (!this.paused) {
            updateProgress();
        }
    }

    @Override
    public final void onFileStarted(TransferFile taskVar) {
        int position = 0;
        if (taskVar != null) {
            updateTitle();
            System.currentTimeMillis();
            if (this.adapter != null) {
                notifyTaskChanged(taskVar, true);
            }
            String str = taskVar.groupName;
            if (!TextUtils.isEmpty(str) && !this.paused) {
                List<ContentBean> contentBeans = this.adapter.items;
                if (contentBeans != null) {
                    Iterator<ContentBean> it = contentBeans.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ContentBean next = it.next();
                        if (next != null && next.task != null && str.equals(next.task.groupName)) {
                            position = contentBeans.indexOf(next);
                            break;
                        }
                    }
                    this.mRecyclerView.smoothScrollToPosition(position);
                }
            }
        }
    }

    @Override
    public final void onFileMessage(TransferFile taskVar, String message) {
        if (taskVar != null) {
            System.currentTimeMillis();
            notifyTaskChanged(taskVar, true);
            if (!(this.adapter == null || this.adapter.items == null || TextUtils.isEmpty(message))) {
                List<ContentBean> bnsList = this.adapter.items;
                int size = bnsList.size();
                for (int i = 0; i < size; i++) {
                    ContentBean next = bnsList.get(i);
                    if (next != null && next.contentStyle == 1008 && message.equals(next.groupId)) {
                        this.adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            updateProgress();
            checkAllDone();
            persistTask(taskVar);
        }
    }

    @Override
    public final void onBackPressed() {
        back();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
        CustomLinearLayoutManager customLayoutManagerVar = new CustomLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(customLayoutManagerVar);
        RecyclerView.ItemAnimator itemAnimator = this.mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        PrefsUtil instance = PrefsUtil.getInstance(this);
        String decode = StringDecoder.decode("", "");
        String string = instance.prefs.getString(decode, "");
        PrefsUtil instance3 = PrefsUtil.getInstance(this);
        instance3.putString2(StringDecoder.decode("", ""), "");
        if (TextUtils.isEmpty(string)) {
            this.mReceiveNameTv.setVisibility(View.GONE);
        } else {
            this.mReceiveNameTv.setVisibility(View.VISIBLE);
            this.mReceiveNameTv.setText(getString(2131755625, new Object[]{TextUtils.isEmpty(string) ? "" : string}));
        }
        switch (ThemeManager.get(this).theme.ordinal()) {
            case 0:
                this.mSendMoreView.setBackgroundResource(2131165332);
                this.mCompleteView.setBackgroundResource(2131165332);
                break;
            case 1:
                this.mSendMoreView.setBackgroundResource(2131165333);
                this.mCompleteView.setBackgroundResource(2131165333);
                break;
        }
        this.session = new TransferSession();
        PrefsUtil instance4 = PrefsUtil.getInstance(this);
        instance4.prefs.edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).apply();
        WifiHelper instance5 = WifiHelper.getInstance();
        instance5.wifiLock = instance5.wifiManager.createWifiLock(3, WifiHelper.class.getSimpleName());
        instance5.wifiLock.acquire();
        WakeLockUtils.setKeepScreenOn(this, true);
        this.wakeLock = WakeLockUtils.createWakeLock(this, getClass().getName());
        if (this.wakeLock != null) {
            this.wakeLock.acquire(600000);
        }
        String path = this.session.createTransferSession();
        ArrayList<ContentBean> arrayList = new ArrayList<>();
        if (GroupStore.findGroup(path) != null) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(GroupStore.groups);
            buildContentList(arrayList2, arrayList, StringDecoder.decode("", ""));
            this.adapter = new ContentAdapter(arrayList);
            startServerSend(path);
        } else {
            this.adapter = new ContentAdapter(arrayList);
        }
        this.mRecyclerView.setAdapter(this.adapter);
        TransferEvents.listeners.add(this);
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        this.connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        this.networkCallback = new NetworkCallback(this);
        this.connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), this.networkCallback);
        this.transferReceiver = new TransferReceiver(this);
        AppUtils.registerReceiverCompat(this, this.transferReceiver, new IntentFilter(StringDecoder.decode("", "")));
        ListenerHub.addListener(this);
        this.fileOpener = new FileOpener(this);
        this.permissionHelper = new PermissionHelper(this, this.fileOpener);
        this.transferActionReceiver = new TransferActionReceiver(this, 1);
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(this.transferActionReceiver, new IntentFilter(StringDecoder.decode("", "")));
        this.socketServer = new SocketServer();
        new Thread(this.socketServer).start();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.restartReceiver, new IntentFilter(StringDecoder.decode("", "")));
        this.adapter.listener = new ItemClickListener(this);
        this.mSendMoreView.setOnClickListener(new SendMoreClickListener(this, 1));
        this.mCompleteView.setOnClickListener(new CompleteClickListener(this, 2));
        this.mShareView.setOnClickListener(new ShareClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.restartReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityStack.getInstance().removeActivity(this);
        this.disposables.dispose();
        WifiHelper instance = WifiHelper.getInstance();
        if (instance.wifiLock != null && instance.wifiLock.isHeld()) {
            instance.wifiLock.release();
            instance.wifiLock = null;
        }
        WakeLockUtils.setKeepScreenOn(this, false);
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
        for (FileGroup groupVar : GroupStore.groups) {
            if (groupVar.files != null) {
                groupVar.files.clear();
            }
        }
        GroupStore.groups.clear();
        for (FileGroup groupVar2 : TaskStore.tasks) {
            if (groupVar2.files != null) {
                groupVar2.files.clear();
            }
        }
        TaskStore.tasks.clear();
        TransferEvents.listeners.remove(this);
        GroupManager.clearGroups();
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
        this.networkCallback = null;
        unregisterReceiver(this.transferReceiver);
        this.transferReceiver = null;
        ListenerHub.removeListener(this);
        if ((App.instance != null && App.instance.resumedActivities.isEmpty()) || this.finished) {
            stopService(new Intent(this, Server.class));
        }
        if (this.socketServer != null) {
            Thread.currentThread().interrupt();
            if (this.socketServer.socket != null) {
                this.socketServer.socket.close();
            }
            this.socketServer = null;
        }
        unbindNetwork();
        if (this.permissionHelper != null && this.permissionHelper.dialog != null && this.permissionHelper.dialog.isShowing()) {
            this.permissionHelper.dialog.dismiss();
        }
        if (this.fileOpener != null) {
            this.fileOpener.viewer.activity = null;
        }
        if (this.transferActionReceiver != null) {
            TransferActionReceiver broadcastReceiverVar = this.transferActionReceiver;
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiverVar);
            this.transferActionReceiver = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean again = intent != null && intent.getBooleanExtra(StringDecoder.decode("", ""), false);
        if (this.session != null && this.adapter != null && !again) {
            String str = this.session.createTransferSession();
            if (!TextUtils.isEmpty(str)) {
                dismissSendingDialog();
                if (this.shareDialog != null && this.shareDialog.isShowing()) {
                    this.shareDialog.dismiss();
                }
                startServerSend(str);
                ArrayList<FileGroup> arrayList4 = new ArrayList<>();
                arrayList4.add(GroupStore.findGroup(str));
                List<ContentBean> bnsList = this.adapter.items;
                if (bnsList == null) {
                    ArrayList<ContentBean> arrayList = new ArrayList<>();
                    buildContentList(arrayList4, arrayList, StringDecoder.decode("", ""));
                    this.adapter.setItems(arrayList);
                } else {
                    buildContentList(arrayList4, bnsList, StringDecoder.decode("", ""));
                }
                this.allSent = false;
                updateButtons();
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        this.finishedOnPause = allFinished();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        if (!this.finishedOnPause) {
            updateProgressUi(GroupManager.getTotalBytesDone());
            checkAllDone();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Iterator<Activity> it = ActivityStack.getInstance().getActivities().iterator();
        boolean z = false;
        while (true) {
            if (it.hasNext()) {
                if (this == it.next()) {
                    z = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!z) {
            ActivityStack.getInstance().getActivities().add(this);
        }
    }

    public final void buildContentList(ArrayList<FileGroup> groups, List<ContentBean> targetList, String transferType) {
        if (!groups.isEmpty()) {
            ContentBean dataBnsVar = new ContentBean();
            dataBnsVar.contentStyle = 1007;
            dataBnsVar.showDate = new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtil.LanguageDialog.getCurrentLocale(this)).format(Long.valueOf(System.currentTimeMillis()));
            targetList.add(dataBnsVar);
            Iterator<FileGroup> it = groups.iterator();
            while (it.hasNext()) {
                FileGroup next = it.next();
                ContentBean dataBnsVar2 = new ContentBean();
                dataBnsVar2.groupId = next.name;
                int max = Math.max(next.files == null ? 0 : next.files.size(), 0);
                String fileNumbersTip = max > 1 ? getString(2131755479, new Object[]{String.valueOf(max)}) : getString(2131755478, new Object[]{String.valueOf(max)});
                dataBnsVar2.fileNumbers = fileNumbersTip;
                dataBnsVar2.totalSize = AppUtils.formatSize(next.getTotalSize());
                dataBnsVar2.contentStyle = 1008;
                dataBnsVar2.transferTitle = getString(StringDecoder.decode("", "").equals(transferType) ? 2131755415 : 2131755450);
                targetList.add(dataBnsVar2);
                if (next.files != null && !next.files.isEmpty()) {
                    int size = next.files.size();
                    for (int i = 0; i < size; i++) {
                        TransferFile fileVar = next.files.get(i);
                        if (fileVar != null) {
                            ContentBean dataBnsVar3 = new ContentBean(fileVar);
                            dataBnsVar3.transferType = transferType;
                            dataBnsVar3.contentStyle = i == size + -1 ? 1015 : 1009;
                            targetList.add(dataBnsVar3);
                            long fileSize = fileVar.totalBytes;
                            synchronized (this.syncLock) {
                                this.totalSize = fileSize + this.totalSize;
                            }
                        }
                    }
                }
            }
        }
    }
}
