package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;
import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.sockets.Server;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete.CompleteActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.data.TransferBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.CustomLinearLayoutManager;

import butterknife.ButterKnife;

import app.ads.util.AdUtils;
import app.adapter.ContentAdapter;
import app.adapter.RecyclerAdapter;
import app.base.ActivityStack;
import dialogs.ConfirmDialog;
import dialogs.ExitDialog;
import dialogs.SendingDialog;
import dialogs.ShareClickListener;
import app.download.ListenerHub;
import app.download.MessageListener;
import app.download.ParcelableData;
import selection.ClearSelectionEvent;
import app.event.PackageScanEvent;
import events.RefreshEvent;
import executors.AppExecutors;
import app.action.AppAction;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import fileinfo.PermissionHelper;
import app.receive.ReloadTask;
import app.task.TaskResultConsumer;
import app.send.listeners.ItemStatusSubscriber;
import app.transfer.DispatchingReceiver;
import app.transfer.ErrorDialogListener;
import app.transfer.ErrorNotifyTask;
import app.transfer.ChoiceDialogListener;
import app.transfer.ItemClickListener;
import app.transfer.ProgressTracker;
import app.transfer.ReceiveStepTask;
import app.transfer.share.FileGroup;
import app.transfer.share.GroupManager;
import app.transfer.share.GroupStore;
import app.transfer.share.TaskStore;
import app.transfer.share.TransferEvents;
import app.transfer.share.TransferFile;
import app.transfer.share.ShareItem;
import app.transfer.share.TransferListener;
import app.shareutil.ApkInspector;
import app.shareutil.FileOpener;
import app.shareutil.FileTypeClassifier;
import app.shareutil.WakeLockUtils;
import app.base.BaseActivity;
import strings.StringDecoder;
import app.filetransfer.util.AppUtils;
import app.filetransfer.util.FileUtils;
import app.filetransfer.util.LanguageUtil;
import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PrefsUtil;
import app.wifi.hotspot.HeartbeatTask;
import app.wifi.hotspot.HotspotManager;
import app.wifi.hotspot.ReceiveState;
import app.wifi.hotspot.WifiHelper;
import app.wifi.WifiResumeHelper;

import java.io.File;
import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import butterknife.BindView;
import butterknife.OnClick;

public class ReceiveActivity extends BaseActivity implements TransferListener, MessageListener {
    public static final int NO_POSITION = 0;

    View mCompleteView;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    View mSendMoreView;
    View mShareView;
    TextView mSizeUnitTv;
    TextView mSpeedTv;
    TextView mSpeedUnitTv;
    TextView mTitleTv;
    TextView mTotalSizeTv;
    public ContentAdapter adapter;
    public long lastRefreshTime;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean restored = false;
    public boolean needRefresh;
    public final HashSet groupIds = new HashSet<>();
    public final long startTime = System.nanoTime();
    public final byte[] lock = new byte[0];
    public long totalSize = 0L;
    public ProgressTracker progressTracker;
    public boolean paused;
    public WifiResumeHelper wifiResumeHelper;
    public ExitDialog exitDialog;
    public SendingDialog progressDialog;
    public boolean exiting;
    public boolean allDone;
    public boolean statsRecorded;
    public FileOpener contextHolder;
    public PermissionHelper dialogManager;
    public DispatchingReceiver transferReceiver;
    public ReceiveHelper stateStore;
    public int completedCount;
    public ReceiveState networkThread;
    public PowerManager.WakeLock wakeLock;
    public boolean transferComplete;
    public boolean savingState = false;
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            new Handler().post(new ReloadTask(ReceiveActivity.this, 5));
        }
    };

    public static boolean isIdle() {
        ArrayList<FileGroup> groups = GroupManager.getGroups();
        if (groups.isEmpty()) {
            return false;
        }
        boolean idle = true;
        for (FileGroup group : groups) {
            if (group == null) {
                continue;
            }
            ArrayList<TransferFile> files = group.files;
            if (files == null) {
                continue;
            }
            for (TransferFile file : files) {
                if (file != null && (file.errorCode == 0 || file.errorCode == 1)) {
                    idle = false;
                }
            }
        }
        return idle;
    }

    public static void persistTask(TransferFile transferFile) {
        Completable completable = Completable.fromAction(() -> {
            if (transferFile.status == 2) {
                AdUtils.getDatabase().deleteByPath(transferFile.path);
            }
            AdUtils.getDatabase().save(TransferBean.convert(transferFile));
        }).subscribeOn(Schedulers.io());
        io.reactivex.functions.Consumer<Throwable> onError = error -> {
            StringDecoder.decode("", "");
            error.getLocalizedMessage();
        };
        completable.subscribe(Functions.EMPTY_ACTION, onError);
    }

    public static void navigateBack(ReceiveActivity activity) {
        if (activity.exiting) {
            activity.showExitDialog();
            return;
        }
        String sKey = StringDecoder.decode("", "");
        String decode = StringDecoder.decode("", "");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(sKey, decode);
        activity.startActivity(intent);
    }

    public final void buildContentList(ArrayList groups, List contents, String str) {
        if (!groups.isEmpty()) {
            ContentBean bean = new ContentBean();
            bean.contentStyle = 1007;

            bean.showDate = new SimpleDateFormat(StringDecoder.decode("", ""), LanguageUtil.Companion.getCurrentLocale(this)).format(Long.valueOf(System.currentTimeMillis()));
            contents.add(bean);
            for (FileGroup fileGroup : (ArrayList<FileGroup>) groups) {
                ContentBean groupBean = new ContentBean();
                groupBean.groupId = fileGroup.name;
                ArrayList<TransferFile> files = fileGroup.files;
                int fileCount = files == null ? 0 : files.size();
                int max = Math.max(fileCount, 0);
                groupBean.fileNumbers = max > 1 ? getString(2131755479, String.valueOf(max)) : getString(2131755478, String.valueOf(max));
                groupBean.totalSize = AppUtils.formatSize(fileGroup.getTotalSize());
                groupBean.transferTitle = getString(StringDecoder.decode("", "").equals(str) ? 2131755415 : 2131755450);
                groupBean.contentStyle = 1008;
                contents.add(groupBean);
                ArrayList<TransferFile> taskFiles = fileGroup.files;
                if (taskFiles != null && !taskFiles.isEmpty()) {
                    taskFiles.iterator();
                    int fileCountInnerLoop = taskFiles.size();
                    for (int i = 0; i < fileCountInnerLoop; i++) {
                        TransferFile transferFile = taskFiles.get(i);
                        if (transferFile != null) {
                            ContentBean fileBean = new ContentBean(transferFile);
                            fileBean.transferType = str;
                            fileBean.contentStyle = i == fileCountInnerLoop - 1 ? 1015 : 1009;
                            contents.add(fileBean);
                            long bytes = transferFile.totalBytes;
                            synchronized (lock) {
                                totalSize += bytes;
                            }
                        }
                    }
                }
            }
        }
    }

    public final void dismissDialog() {

        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void addGroupToList(FileGroup fileGroup, String transferType) {
        if (fileGroup != null) {
            RecyclerAdapter adapterRef = adapter;
            if (adapterRef != null) {
                List contents = adapterRef.items;
                ArrayList groups = new ArrayList<>();
                groups.add(fileGroup);
                if (contents != null) {
                    buildContentList(groups, contents, transferType);
                } else {
                    ArrayList contentList = new ArrayList<>();
                    buildContentList(groups, contentList, transferType);
                    adapter.setNewData(contentList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void stopTransfer(String str) {
        for (FileGroup fileGroup : GroupManager.getGroups()) {
            ArrayList<TransferFile> taskFiles = fileGroup.files;
            if (taskFiles != null) {
                for (TransferFile task : taskFiles) {
                    if (task.errorCode == 1 || task.errorCode == 0) {
                        task.errorCode = -3;
                        sendServerCommand(StringDecoder.decode("", "") + task.groupName);
                    }
                }
            }
        }
        String sb = str.concat(StringDecoder.decode("", ""));

        sendServerCommand(sb);

        ReceiveHelper storeRef = stateStore;
        if (storeRef != null) {
            PrefsUtil.getInstance(storeRef.context).putStringCommit(ReceiveHelper.KEY_STATE, "");
        }
        Intent intent;
        if (completedCount > 0) {
            String sb2;
            intent = new Intent(this, CompleteActivity.class);

            intent.putExtra(StringDecoder.decode("", ""), completedCount);

            sb2 = StringDecoder.decode("", "");

            intent.putExtra(sb2, StringDecoder.decode("", ""));
        } else {
            intent = new Intent(this, MainActivity.class);

            String sb3 = StringDecoder.decode("", "");
            String sb4 = StringDecoder.decode("", "");
            intent.putExtra(sb3, sb4);

            String sb5 = StringDecoder.decode("", "");
            intent.putExtra(sb5, 3);

            stopService(new Intent(this, HotspotService.class));
        }
        startActivity(intent);
        finish();
        NotificationUtils.startServiceSafely(this, new Intent(this, Server.class).setAction("shutdown_all_sockets"));
    }

    public final TransferFile findTaskById(String str, int[] iArr) {
        List<ContentBean> contentBeans = adapter.items;


        if (!TextUtils.isEmpty(str) && contentBeans != null) {
            int i = contentBeans.size();
            for (int i2 = 0; i2 < i; i2++) {
                ContentBean contentBean = contentBeans.get(i2);
                if (contentBean != null && contentBean.task != null && str.equals(contentBean.task.groupName)) {
                    if (iArr != null) {
                        iArr[0] = contentBeans.indexOf(contentBean);
                    }
                    return contentBean.task;
                }
            }
        }
        return null;
    }

    public final void checkAllComplete() {
        ArrayList<FileGroup> groups = GroupManager.getGroups();
        int allComplete = 1;
        for (FileGroup fileGroup : groups) {
            if (fileGroup == null) {
                continue;
            }
            ArrayList<TransferFile> taskFiles = fileGroup.files;
            if (taskFiles == null) {
                continue;
            }
            for (TransferFile task : taskFiles) {
                if (task != null && (task.errorCode == 0 || task.errorCode == 1)) {
                    allComplete = 0;
                }
            }
        }
        if (!groups.isEmpty() && allComplete != 0) {
            transferComplete = true;

            synchronized (this) {
                if (!exiting) {
                    Dialog dialog = progressDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        ChoiceDialogListener listener = new ChoiceDialogListener(this);
                        SendingDialog dialog2 = new SendingDialog(this);
                        dialog2.listener = listener;
                        dialog2.show();
                        this.progressDialog = dialog2;
                    }
                }
            }


            updateButtons();
            RecyclerView.Adapter adapterRef = adapter;
            if (adapterRef != null) {
                adapterRef.notifyDataSetChanged();
            }


            updateTitle();


            if (needRefresh) {
                needRefresh = false;
            }
            saveState();
        }
    }

    public final void refreshTaskItem(TransferFile transferFile, boolean isDelayed) {
        List<ContentBean> contentBeans = adapter.items;

        if (contentBeans != null) {
            String taskId = TextUtils.isEmpty(transferFile.groupName) ? "" : transferFile.groupName;
            int position = 0;
            for (ContentBean contentBean : contentBeans) {
                if (contentBean.task != null && taskId.equals(contentBean.task.groupName)) {
                    position = contentBeans.indexOf(contentBean);
                }
            }
            if (isDelayed) {
                adapter.notifyItemChanged(position);
            } else {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public final synchronized void onTransferCancelled() {
        Reference ref = App.currentActivity;
        Activity activity = (ref == null) ? null : (Activity) ref.get();
        if (activity != null && activity instanceof MainActivity) {
            activity.startActivity(new Intent(activity, ReceiveActivity.class));
        }
        exiting = true;
        dismissDialog();
        showExitDialog();
        updateTitle();
    }

    public final void updateTitle() {
        String titleText;
        if (isIdle()) {
            String text = getString(2131755126);
            titleText = text;
        } else {
            String text2 = getString(2131755060);
            titleText = text2;
        }
        mTitleTv.setText(titleText);
    }

    public final void updateButtons() {

        if (transferComplete) {
            mSendMoreView.setVisibility(View.GONE);
            mCompleteView.setVisibility(View.VISIBLE);
            mShareView.setVisibility(View.VISIBLE);
        } else {
            mSendMoreView.setVisibility(View.VISIBLE);
            mCompleteView.setVisibility(View.GONE);
            mShareView.setVisibility(View.GONE);
        }
    }

    public final void restoreState() {

        if (stateStore == null || adapter == null || adapter.items.size() > 0) {
            return;
        }
        ReceiveHelper store = stateStore;
        ReceiveHelper.ReceiveSnapshot snapshot = null;
        String prefsString = PrefsUtil.getInstance(store.context).prefs.getString(ReceiveHelper.KEY_STATE, "");
        if (prefsString != null && prefsString.length() != 0) {
            byte[] raw = Base64.decode(prefsString, 2);

            Parcel obtainedParcel = Parcel.obtain();


            try {
                obtainedParcel.unmarshall(raw, 0, raw.length);
                obtainedParcel.setDataPosition(0);
                Bundle snapshotBundle = obtainedParcel.readBundle(ContentBean.class.getClassLoader());


                if (snapshotBundle != null) {
                    snapshotBundle.setClassLoader(ContentBean.class.getClassLoader());


                    ReceiveHelper.ReceiveSnapshot restoredSnapshot = new ReceiveHelper.ReceiveSnapshot();
                    restoredSnapshot.items = new ArrayList<>();

                    restoredSnapshot.title = snapshotBundle.getString(ReceiveHelper.KEY_TITLE, "");
                    restoredSnapshot.progress = snapshotBundle.getInt(ReceiveHelper.KEY_PROGRESS, 0);
                    restoredSnapshot.totalSize = snapshotBundle.getString(ReceiveHelper.KEY_TOTAL_SIZE, "");
                    restoredSnapshot.sizeUnit = snapshotBundle.getString(ReceiveHelper.KEY_SIZE_UNIT, "");
                    restoredSnapshot.speed = snapshotBundle.getString(ReceiveHelper.KEY_SPEED, "");
                    restoredSnapshot.speedUnit = snapshotBundle.getString(ReceiveHelper.KEY_SPEED_UNIT, "");
                    restoredSnapshot.complete = snapshotBundle.getBoolean(ReceiveHelper.KEY_COMPLETE, false);
                    restoredSnapshot.allDone = snapshotBundle.getBoolean(ReceiveHelper.KEY_ALL_DONE, false);
                    restoredSnapshot.completedCount = snapshotBundle.getInt(ReceiveHelper.KEY_COMPLETED_COUNT, 0);
                    restoredSnapshot.totalBytes = snapshotBundle.getLong(ReceiveHelper.KEY_TOTAL_BYTES, 0L);


                    ArrayList contentList = snapshotBundle.getParcelableArrayList(ReceiveHelper.KEY_ITEMS);
                    restoredSnapshot.items = (contentList == null) ? new ArrayList<>() : contentList;
                    snapshot = restoredSnapshot;
                }

            } catch (Throwable error) {
                // Stored state is unreadable, so drop it
                PrefsUtil.getInstance(store.context).putStringCommit(ReceiveHelper.KEY_STATE, "");
            } finally {
                obtainedParcel.recycle();
            }
        }

        if (snapshot == null) {
            return;
        }


        List contentList = snapshot.items;
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        restored = true;

        mTitleTv.setText(TextUtils.isEmpty(snapshot.title) ? getString(2131755060) : snapshot.title);


        ProgressBar progressBar = mProgressBar;
        long totalBytes = snapshot.totalBytes;
        progressBar.setMax((int) (totalBytes > 1024L ? totalBytes / 1024L : totalBytes));

        mProgressBar.setProgress(Math.max(snapshot.progress, 0));
        String emptyString = "";
        mTotalSizeTv.setText(TextUtils.isEmpty(snapshot.totalSize) ? "" : snapshot.totalSize);

        mSizeUnitTv.setText(TextUtils.isEmpty(snapshot.sizeUnit) ? "" : snapshot.sizeUnit);

        mSpeedTv.setText(TextUtils.isEmpty(snapshot.speed) ? "" : snapshot.speed);


        TextView speedUnitView = mSpeedUnitTv;
        if (!TextUtils.isEmpty(snapshot.speedUnit)) {
            emptyString = snapshot.speedUnit;
        }
        speedUnitView.setText(emptyString);

        transferComplete = snapshot.complete;
        allDone = snapshot.allDone;
        completedCount = snapshot.completedCount;
        totalSize = snapshot.totalBytes;



        adapter.setNewData(new ArrayList<>(snapshot.items));

        updateButtons();
    }

    public final void saveState() {
        if (stateStore == null || adapter == null) {
            return;
        }
        List<ContentBean> contentBeansList = new ArrayList<>();
        String titleText = mTitleTv == null ? "" : String.valueOf(mTitleTv.getText());
        int progress = mProgressBar == null ? 0 : mProgressBar.getProgress();
        String totalSizeText = mTotalSizeTv == null ? "" : String.valueOf(mTotalSizeTv.getText());
        String sizeUnitText = mSizeUnitTv == null ? "" : String.valueOf(mSizeUnitTv.getText());
        String speedText = mSpeedTv == null ? "" : String.valueOf(mSpeedTv.getText());
        String speedUnitText = mSpeedUnitTv == null ? "" : String.valueOf(mSpeedUnitTv.getText());
        boolean transferComplete = this.transferComplete;
        boolean allDone = this.allDone;
        int completedCount = this.completedCount;
        long totalSize = this.totalSize;
        List<ContentBean> contentBeans = adapter.items;
        contentBeansList = new ArrayList<>(contentBeans);
        ReceiveHelper store = stateStore;

        Bundle bundle = new Bundle();

        bundle.putString(ReceiveHelper.KEY_TITLE, titleText);
        bundle.putInt(ReceiveHelper.KEY_PROGRESS, progress);
        bundle.putString(ReceiveHelper.KEY_TOTAL_SIZE, totalSizeText);
        bundle.putString(ReceiveHelper.KEY_SIZE_UNIT, sizeUnitText);
        bundle.putString(ReceiveHelper.KEY_SPEED, speedText);
        bundle.putString(ReceiveHelper.KEY_SPEED_UNIT, speedUnitText);
        bundle.putBoolean(ReceiveHelper.KEY_COMPLETE, transferComplete);
        bundle.putBoolean(ReceiveHelper.KEY_ALL_DONE, allDone);
        bundle.putInt(ReceiveHelper.KEY_COMPLETED_COUNT, completedCount);
        bundle.putLong(ReceiveHelper.KEY_TOTAL_BYTES, totalSize);


        ArrayList<ContentBean> itemList = new ArrayList<ContentBean>(contentBeansList);
        bundle.putParcelableArrayList(ReceiveHelper.KEY_ITEMS, itemList);

        Parcel obtainedParcel = Parcel.obtain();

        try {
            obtainedParcel.writeBundle(bundle);
            byte[] marshalledData = obtainedParcel.marshall();
            String encodedState = Base64.encodeToString(marshalledData, 2);
            PrefsUtil.getInstance(store.context).putStringCommit(ReceiveHelper.KEY_STATE, encodedState);
        } finally {
            obtainedParcel.recycle();
        }
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    public final void updateProgress(long bytes) {

        mProgressBar.setProgress((int) (bytes > 1024L ? bytes / 1024L : bytes));


        String[] sizeParts = AppUtils.formatSizeParts(bytes, totalSize);
        mTotalSizeTv.setText(TextUtils.isEmpty(sizeParts[0]) ? "" : sizeParts[0]);
        mSizeUnitTv.setText(TextUtils.isEmpty(sizeParts[1]) ? "" : sizeParts[1]);



        long nanoElapsed = System.nanoTime() - startTime;
        long secondsElapsed = TimeUnit.NANOSECONDS.toSeconds(nanoElapsed);
        if (secondsElapsed <= 0) {
            secondsElapsed = 1;
        }

        String[] rateParts = GroupManager.formatRate(bytes, secondsElapsed, totalSize);

        mSpeedTv.setText(TextUtils.isEmpty(rateParts[0]) ? "" : rateParts[0]);



        mSpeedUnitTv.setText(!TextUtils.isEmpty(rateParts[1]) ? rateParts[1] : "");
    }

    public final void updateProgressMax() {
        ProgressBar progressBar = mProgressBar;
        long maxValue = this.totalSize;


        progressBar.setMax((int) (maxValue > 1024L ? maxValue / 1024L : maxValue));


        long bytesDone = GroupManager.getTotalBytesDone();
        updateProgress(bytesDone);
    }

    public final void sendServerCommand(String command) {
        NotificationUtils.startServiceSafely(this,
                new Intent(this, Server.class)
                        .setAction(StringDecoder.decode("", ""))

                        .putExtra(StringDecoder.decode("", ""), PrefsUtil.getInstance(this).prefs.getString(StringDecoder.decode("", ""), ""))

                        .putExtra(StringDecoder.decode("", ""), 55235)

                        .putExtra(StringDecoder.decode("", ""), command));
    }

    public final void showExitDialog() {
        if (!this.isDestroyed() && !this.isFinishing() && (this.exitDialog == null || !this.exitDialog.isShowing())) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.disposables = new CompositeDisposable();
            exitDialog.listener = this;
            exitDialog.show();
            this.exitDialog = exitDialog;
        }

    }

    @Override
    public final void onMessage(String message) {
        if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode("", ""))) {
            if (message.contains(StringDecoder.decode("", ""))) {
                sendServerCommand(StringDecoder.decode("", ""));
                boolean showExit = !message.contains(StringDecoder.decode("", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ReceiveActivity activity = ReceiveActivity.this;
                        if (showExit) {
                            activity.onTransferCancelled();
                        } else {
                            Reference ref = App.currentActivity;
                            Activity current = (ref == null) ? null : (Activity) ref.get();
                            if (current != null && current instanceof MainActivity) {
                                current.startActivity(new Intent(current, ReceiveActivity.class));
                            }
                            activity.exiting = true;
                            activity.dismissDialog();
                            activity.updateTitle();
                        }
                    }
                });
                return;
            }
            int indexOf = message.indexOf(StringDecoder.decode("", ""));
            if (indexOf > 0) {
                String payload = message.substring(indexOf + 1);
                if (StringDecoder.decode("", "").equals(payload)) {
                    ParcelableData data = (ParcelableData) AppAction.getInstance().value;
                    if (data != null && data.version >= 4) {
                        return;
                    }
                    List<ContentBean> contents = adapter.items;
                    if (contents != null) {
                        int size = contents.size();
                        for (int i = 0; i < size; i++) {
                            ContentBean bean = contents.get(i);
                            if (bean != null) {
                                TransferFile task = bean.task;
                                if (task != null) {
                                    int state = task.errorCode;
                                    if ((state == 0 || state == 1) && task.status == 1) {
                                        task.errorCode = -1;
                                        System.currentTimeMillis();
                                        TransferEvents.notifyFileSaved(task);
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
                if (payload.startsWith(StringDecoder.decode("", ""))) {
                    ExecutorService executor = AppExecutors.ioExecutor;
                    AppExecutors.Holder.INSTANCE.execute(new Runnable() {
                        @Override
                        public final void run() {
                            String prefix = StringDecoder.decode("", "");
                            String taskId = payload.replace(prefix, "");
                            int[] position = new int[1];
                            ReceiveActivity activity = ReceiveActivity.this;
                            TransferFile retryTask = activity.findTaskById(taskId, position);
                            // An unknown file id has nothing to resend.
                            if (retryTask == null) {
                                return;
                            }
                            retryTask.errorCode = 1;
                            PrefsUtil prefs = PrefsUtil.getInstance(activity);
                            String hostKey = StringDecoder.decode("", "");
                            String host = prefs.prefs.getString(hostKey, "");
                            NotificationUtils.startServiceSafely(activity,
                                    new Intent(activity, Server.class)
                                            .setAction(StringDecoder.decode("", ""))
                                            .putExtra(StringDecoder.decode("", ""), retryTask.groupName)
                                            .putExtra(StringDecoder.decode("", ""), retryTask.sessionName)
                                            .putExtra(StringDecoder.decode("", ""), 35542)
                                            .putExtra(StringDecoder.decode("", ""), host));
                            RecyclerView.Adapter adapterRef = activity.adapter;
                            if (adapterRef != null) {
                                adapterRef.notifyDataSetChanged();
                            }
                        }
                    });
                } else if (payload.startsWith(StringDecoder.decode("", ""))) {
                    TransferFile task = findTaskById(payload.replace(StringDecoder.decode("", ""), ""), null);
                    if (task != null) {
                        task.errorCode = -2;
                        TransferEvents.notifyFileMessage(task, task.sessionName);
                    }
                    return;
                }
                TransferFile task = findTaskById(payload, new int[1]);
                if (task != null && task.errorCode == 0) {
                    System.currentTimeMillis();
                }
                boolean prefixed = message.startsWith(StringDecoder.decode("", ""));
                ItemStatusSubscriber source = new ItemStatusSubscriber(task, prefixed);
                Observable<Boolean> completable = Observable.create(source).observeOn(AndroidSchedulers.mainThread());
                TaskResultConsumer onResult = new TaskResultConsumer(this, task);
                LambdaObserver<Object> observer = new LambdaObserver<>(onResult, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                completable.subscribe(observer);
                disposables.add(observer);
            }
        }
    }

    @Override
    public final void onFileAdded(TransferFile task) {
        if (task == null) {
            return;
        }
        System.currentTimeMillis();
        updateProgressMax();
        checkAllComplete();
        refreshTaskItem(task, true);
        persistTask(task);
        saveState();
    }

    public void back() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (this.exiting || this.transferComplete) {
                this.stopService(new Intent(this, HotspotService.class));
                this.stopTransfer("");
            } else {
                if (!this.isDestroyed() && !this.isFinishing()) {
                    ErrorDialogListener listener = new ErrorDialogListener(this);
                    ConfirmDialog dialog = new ConfirmDialog(this);

                    dialog.disposables = new CompositeDisposable();
                    dialog.listener = listener;
                    dialog.show();
                }

            }
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void checkApkSupport(PackageScanEvent event) {
        if (event.path != null) {
            List<ContentBean> l = adapter.items;

            if (l != null) {
                for (int i = 0, size = l.size(); i < size; ++i) {
                    ContentBean bean = l.get(i);

                    if (bean != null && bean.task != null && event.path.equals(bean.task.path) && bean.task.errorCode == 2) {
                        bean.task.computed = ApkInspector.scheduleCheck(bean.task.path);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }

            }
        }
    }

    @Override
    public final void onFileSaved(TransferFile task) {
        if (!paused && adapter != null) {
            refreshTaskItem(task, false);
        }
    }

    @Override
    public final void onFileStatusChanged(TransferFile task) {
        updateProgressMax();
        checkAllComplete();
        if (adapter != null) {
            refreshTaskItem(task, false);
            persistTask(task);
        }
        if (task.errorCode == 2) {
            completedCount++;
        }
        if (!statsRecorded) {
            statsRecorded = true;
            PrefsUtil prefs = PrefsUtil.getInstance(this);
            String countKey = StringDecoder.decode("", "");
            PrefsUtil currentPrefs = PrefsUtil.getInstance(this);
            String currentKey = StringDecoder.decode("", "");
            prefs.putInt2(currentPrefs.prefs.getInt(currentKey, 0) + 1, countKey);
            PrefsUtil.getInstance(this).putBoolean2(StringDecoder.decode("", ""), true);
        }
        saveState();
    }

    @Override
    public final void onGroupRemoved(String groupId) {
        if (!groupIds.contains(groupId)) {
            dismissDialog();
            addGroupToList(TaskStore.findTask(groupId), StringDecoder.decode("", ""));
            transferComplete = false;
            updateButtons();
            saveState();
        }
    }

    @Override
    public final void onFileDeleted(TransferFile task) {
        if (task.status == 2) {
            refreshTaskItem(task, true);
        }
    }

    @Override
    public final void onAllFinished() {
        allDone = false;
        if (!paused) {
            updateProgressMax();
        }
        if (SystemClock.elapsedRealtime() - lastRefreshTime >= 1000L) {
            saveState();
        }
    }

    @Override
    public final void onFileStarted(TransferFile task) {
        needRefresh = true;
        updateTitle();
        System.currentTimeMillis();
        if (adapter != null) {
            refreshTaskItem(task, true);
        }
        String taskId = task.groupName;
        if (!TextUtils.isEmpty(taskId) && !paused) {
            List<ContentBean> contents = adapter.items;
            if (contents != null) {
                int position = 0;
                for (ContentBean bean : contents) {
                    if (bean != null && bean.task != null && taskId.equals(bean.task.groupName)) {
                        position = contents.indexOf(bean);
                        break;
                    }
                }
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
        saveState();
    }

    @Override
    public final void onFileMessage(TransferFile task, String groupId) {
        if (task == null) {
            return;
        }
        System.currentTimeMillis();
        updateProgressMax();
        checkAllComplete();
        refreshTaskItem(task, true);
        RecyclerAdapter adapterRef = adapter;
        if (adapterRef != null) {
            List contents = adapterRef.items;
            if (contents != null && !TextUtils.isEmpty(groupId)) {
                int size = contents.size();
                for (int i = 0; i < size; i++) {
                    ContentBean bean = (ContentBean) contents.get(i);
                    if (bean != null && bean.contentStyle == 1008 && groupId.equals(bean.groupId)) {
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        persistTask(task);
        saveState();
    }

    @Override
    public final void onBackPressed() {
        back();
    }

    @Override
    public final int getLayoutId() {
        return 2131427388;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savingState = false;
        ButterKnife.bind(this);

        this.stateStore = new ReceiveHelper(this);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        this.mRecyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = this.mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        this.progressTracker = new ProgressTracker();
        PrefsUtil.getInstance(this).prefs.edit().putLong(StringDecoder.decode("", ""), System.currentTimeMillis()).apply();

        ArrayList<FileGroup> fileGroups = new ArrayList<FileGroup>();
        fileGroups.addAll(TaskStore.tasks);
        this.needRefresh = true;
        Iterator<FileGroup> iterator = fileGroups.iterator();
        while (iterator.hasNext()) {
            this.groupIds.add((iterator.next()).name);
        }

        ArrayList<ContentBean> beanList = new ArrayList<ContentBean>();
        this.buildContentList(fileGroups, beanList, StringDecoder.decode("", ""));
        this.adapter = new ContentAdapter(beanList);
        this.mRecyclerView.setAdapter(this.adapter);

        WakeLockUtils.setKeepScreenOn(this, true);
        this.wakeLock = WakeLockUtils.createWakeLock(this, this.getClass().getName());
        PowerManager.WakeLock newLock = this.wakeLock;
        if (newLock != null) {
            newLock.acquire(600000L);
        }

        TransferEvents.listeners.add(this);
        ListenerHub.addListener(this);
        this.transferReceiver = new DispatchingReceiver(this, 0);
        Context context = this.getApplicationContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(this.transferReceiver, new IntentFilter(StringDecoder.decode("", "")));
        this.contextHolder = new FileOpener(this);
        this.dialogManager = new PermissionHelper(this, this.contextHolder);


        ReceiveState networkThread = new ReceiveState();
        Thread thread = new Thread(new HeartbeatTask(networkThread));
        networkThread.thread = thread;
        this.networkThread = networkThread;


        networkThread.activity = this;
        ParcelableData data = (ParcelableData) AppAction.getInstance().value;
        ReceiveState state = this.networkThread;
        state.host = data == null ? null : data.host;


        thread = state.thread;
        if (thread != null) {
            thread.interrupt();
            state.thread = null;
        }

        if (state.thread == null) {
            state.thread = new Thread(new HeartbeatTask(state));
        }

        state.thread.start();
        WifiResumeHelper resumeHelper = new WifiResumeHelper();
        resumeHelper.activity = this;
        this.wifiResumeHelper = resumeHelper;
        HotspotManager.getInstance().registerReceivers();
        HotspotManager.listeners.add(resumeHelper);
        this.wifiResumeHelper.listener = this;
        String decode = StringDecoder.decode("", "");
        IntentFilter filter = new IntentFilter(decode);
        filter.addAction(StringDecoder.decode("", ""));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.reloadReceiver, filter);
        if (savedInstanceState == null) {
            this.restoreState();
        } else {
            this.restored = true;
            decode = savedInstanceState.getString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(decode)) {
                this.mTitleTv.setText(decode);
            }

            int savedProgress = savedInstanceState.getInt(StringDecoder.decode("", ""));
            if (savedProgress >= 0) {
                this.mProgressBar.setProgress(savedProgress);
            }

            String savedSize = savedInstanceState.getString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(savedSize)) {
                this.mTotalSizeTv.setText(savedSize);
            }

            String savedSpeed = savedInstanceState.getString(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(savedSpeed)) {
                this.mSpeedTv.setText(savedSpeed);
            }

            List contents = this.adapter.items;
            contents.clear();
            ArrayList<ContentBean> beans = TaskStore.contentBeans;
            if (beans != null && beans.size() > 0) {
                contents.addAll(beans);
                this.adapter.notifyDataSetChanged();
            } else {
                this.restoreState();
            }

            this.transferComplete = savedInstanceState.getBoolean(StringDecoder.decode("", ""));
            this.allDone = savedInstanceState.getBoolean(StringDecoder.decode("", ""));
            this.updateButtons();
            this.saveState();
        }
        this.adapter.listener = new ItemClickListener(this);
        mSendMoreView.setOnClickListener(new ReceiveStepTask(this, 0));
        mCompleteView.setOnClickListener(new ErrorNotifyTask(this));
        mShareView.setOnClickListener(new ShareClickListener(this, 1));

    }

    @Override
    public final void onStart() {
        super.onStart();
        List<Activity> activities = ActivityStack.getInstance().getActivities();
        for (Activity activity : activities) {
            if (this == activity) {
                return;
            }
        }
        activities.add(this);
    }

    @Override
    public final void onNewIntent(Intent data) {
        super.onNewIntent(data);
        boolean keepSelection;
        if (data != null) {
            keepSelection = data.getBooleanExtra(StringDecoder.decode("", ""), false);
        } else {
            keepSelection = false;
        }

        if (this.progressTracker != null && !keepSelection) {
            ArrayList<AppItemBean> items = new ArrayList<AppItemBean>();
            String groupName = null;
            boolean hasItems = false;
            if (App.isSelecting) {
                AppItemBean selectedItem = App.selectedItem;
                if (selectedItem != null) {
                    items.add(selectedItem);
                    hasItems = true;
                }
            } else {
                ArrayList<AppItemBean> appItems = App.appItems;
                if (appItems != null && !appItems.isEmpty()) {
                    items.addAll(appItems);
                    appItems.clear();
                    EventBus.getDefault().post(new ClearSelectionEvent(0));
                    EventBus.getDefault().post(new RefreshEvent());
                    hasItems = true;
                }
            }

            if (hasItems) {
                ArrayList<TransferFile> files = new ArrayList<TransferFile>();
                FileGroup fileGroup = new FileGroup(files);
                fileGroup.name = StringDecoder.decode("", "") + System.currentTimeMillis();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    AppItemBean bean = items.get(i);
                    if (bean != null) {
                        String sourceDir = bean.getSourceDir();
                        File file = new File(sourceDir);
                        String taskId = UUID.randomUUID().toString();
                        String absolutePath = file.getAbsolutePath();
                        TransferFile transferFile = new TransferFile(taskId, absolutePath);
                        transferFile.target = bean.getImgPath();
                        transferFile.owner = AdUtils.ipv4ToString(WifiHelper.getInstance().wifiManager.getDhcpInfo().ipAddress);
                        transferFile.thumbPath = file.getAbsolutePath();
                        transferFile.sourceUrl = bean.getStoreId();
                        if (file.isFile()) {
                            transferFile.totalBytes = file.length();
                        } else {
                            transferFile.progress = 1;
                            ArrayList filePaths = FileUtils.listFilePaths(file.getAbsolutePath());
                            transferFile.filePaths = filePaths;
                            if (filePaths != null) {
                                ArrayList itemList = new ArrayList<>();
                                for (String path : (ArrayList<String>) filePaths) {
                                    File child = new File(path);
                                    String itemId = UUID.randomUUID().toString();
                                    long length = child.length();
                                    int directory = child.isDirectory() ? 1 : 0;
                                    ShareItem item = new ShareItem(length, path, itemId, directory);
                                    item.path = path;
                                    itemList.add(item);
                                }
                                transferFile.items = itemList;
                            }
                            transferFile.totalBytes = FileUtils.getDirSize(file);
                        }

                        String name;
                        if (TextUtils.isEmpty(bean.getName())) {
                            name = "";
                        } else {
                            name = bean.getName();
                        }

                        if (FileTypeClassifier.isApk(file.getAbsolutePath())) {
                            if (!name.endsWith(StringDecoder.decode("", ""))) {
                                name = name.concat(StringDecoder.decode("", ""));
                            }
                            transferFile.fileName = name;
                        } else {
                            transferFile.fileName = name;
                        }

                        transferFile.status = 1;
                        transferFile.sessionName = fileGroup.name;
                        files.add(transferFile);
                    }
                }
                GroupStore.groups.add(fileGroup);
                GroupManager.addGroup(fileGroup);
                System.currentTimeMillis();
                groupName = fileGroup.name;
            }

            if (!TextUtils.isEmpty(groupName)) {
                this.dismissDialog();
                Dialog dialog = this.exitDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.exitDialog.dismiss();
                }
                PrefsUtil prefs = PrefsUtil.getInstance(this);
                String hostKey = StringDecoder.decode("", "");
                String host = prefs.prefs.getString(hostKey, "");
                NotificationUtils.startServiceSafely(this,
                        new Intent(this, Server.class).setAction(StringDecoder.decode("", ""))
                                .putExtra(StringDecoder.decode("", ""), groupName)
                                .putExtra(StringDecoder.decode("", ""), 35562)
                                .putExtra(StringDecoder.decode("", ""), host));
                FileGroup sentGroup = GroupStore.findGroup(groupName);
                if (sentGroup != null) {
                    addGroupToList(sentGroup, StringDecoder.decode("", ""));
                    this.transferComplete = false;
                    updateButtons();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.reloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ActivityStack.getInstance().removeActivity(this);

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.disposables.dispose();
        PermissionHelper helper = this.dialogManager;
        if (helper != null) {
            Dialog dialog = helper.dialog;
            if (dialog != null && dialog.isShowing()) {
                helper.dialog.dismiss();
            }
        }

        FileOpener opener = this.contextHolder;
        if (opener != null) {
            opener.viewer.activity = null;
        }

        this.wifiResumeHelper.release();
        WakeLockUtils.setKeepScreenOn(this, false);
        PowerManager.WakeLock heldLock = this.wakeLock;
        if (heldLock != null && heldLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }

        ArrayList<FileGroup> storedGroups = GroupStore.groups;
        for (FileGroup group : storedGroups) {
            ArrayList<TransferFile> files = group.files;
            if (files != null) {
                files.clear();
            }
        }
        storedGroups.clear();

        ArrayList<FileGroup> storedTasks = TaskStore.tasks;
        for (FileGroup group : storedTasks) {
            ArrayList<TransferFile> files = group.files;
            if (files != null) {
                files.clear();
            }
        }
        storedTasks.clear();

        if (!this.savingState) {
            TaskStore.contentBeans = null;
        }

        TransferEvents.listeners.remove(this);
        GroupManager.clearGroups();
        ListenerHub.removeListener(this);
        App app = App.instance;
        if (app != null && app.resumedActivities.isEmpty() || this.exiting) {
            this.stopService(new Intent(this, Server.class));
            this.stopService(new Intent(this, HotspotService.class));
        }

        if (this.transferReceiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(this.transferReceiver);
            this.transferReceiver = null;
        }

        ReceiveState state = this.networkThread;
        Thread thread = state.thread;
        if (thread != null) {
            thread.interrupt();
            state.thread = null;
        }

        this.networkThread.activity = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        WifiResumeHelper helper = this.wifiResumeHelper;
        if (Build.VERSION.SDK_INT == 25) {
            if (!helper.connecting && HotspotManager.getInstance().isApEnabled()) {
                helper.resume(WifiResumeHelper.getPendingSsid(), null);
            }
        }

        RecyclerView.Adapter adapterRef = this.adapter;
        if (adapterRef != null) {
            adapterRef.notifyDataSetChanged();
        }

        if (!this.allDone && !this.restored) {
            this.updateProgress(GroupManager.getTotalBytesDone());
            this.checkAllComplete();
        }

        this.restored = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        this.allDone = isIdle();
        WifiResumeHelper helper = this.wifiResumeHelper;
        Activity activity = (ReceiveActivity) helper.activity;
        if (activity instanceof Activity && activity.isFinishing()) {
            helper.release();
        }

        this.saveState();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.savingState = true;
        outState.putString(StringDecoder.decode("", ""), this.mTitleTv.getText().toString());

        outState.putInt(StringDecoder.decode("", ""), this.mProgressBar.getProgress());
        outState.putString(StringDecoder.decode("", ""), this.mTotalSizeTv.getText().toString());
        outState.putString(StringDecoder.decode("", ""), this.mSpeedTv.getText().toString());
        ArrayList<ContentBean> savedBeans = new ArrayList<ContentBean>();
        if (this.adapter.items.size() > 0) {
            savedBeans.addAll(this.adapter.items);
        }

        TaskStore.contentBeans = savedBeans;
        outState.putBoolean(StringDecoder.decode("", ""), this.transferComplete);
        outState.putBoolean(StringDecoder.decode("", ""), this.allDone);
        this.saveState();
    }
}
