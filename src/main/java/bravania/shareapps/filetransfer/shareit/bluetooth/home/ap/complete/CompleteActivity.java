package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.complete;

import tasks.FileNamePair;

import fileinfo.ItemAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.shareutil.FileOpener;
import app.shareutil.NetworkBinder;

import bravania.shareapps.filetransfer.shareit.bluetooth.common.ap.server.HotspotService;
import bravania.shareapps.filetransfer.shareit.bluetooth.ui.activity.MainActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.CustomLinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import fileinfo.AdapterClickHandler;
import fileinfo.PermissionHelper;

import java.util.ArrayList;

import app.base.ThemedActivity;

import strings.StringDecoder;
import records.ShareEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import java.util.List;
import analytics.EventLogger;
import session.TransferInfo;
import errors.ErrorConsumer;

public class CompleteActivity extends ThemedActivity {
    public static final int DEFAULT_MODE = 0;
    public PermissionHelper dialogHelper;
    public FileOpener opener;
    public ItemAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TransferInfo transferInfo;

    @BindView(2131231454)
    RecyclerView mRecyclerView;


    @Override
    public final int getLayoutId() {
        return 2131427382;
    }

    @OnClick(2131230853)
    public void back() {
        clickMore();
    }

    @OnClick(2131231266)
    public void clickMore() {
        if (isDestroyed() || isFinishing()) return;
        Intent intent = new Intent(this, MainActivity.class);
        if (transferInfo != null && !StringDecoder.decode("", "").equals(transferInfo.source)) {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), 1);
        } else {
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), 2);
        }
        startActivity(intent);

        ShareEvent event = new ShareEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public final void onBackPressed() {
        back();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(0, new ArrayList<>());
        adapter.registerLayout(1010, 2131427381);
        adapter.registerLayout(1011, 2131427395);
        adapter.registerLayout(1017, 2131427394);
        mRecyclerView.setAdapter(adapter);

        transferInfo = new TransferInfo(1);
        Intent intent = getIntent();
        if (intent != null) {
            transferInfo.kind = intent.getIntExtra(StringDecoder.decode("",""), 0);
            transferInfo.source = intent.getStringExtra(StringDecoder.decode("",""));
        }
        opener = new FileOpener(this);
        dialogHelper = new PermissionHelper(this, opener);
        if (transferInfo != null && StringDecoder.decode("", "").equals(transferInfo.source)) {
            stopService(new Intent(this, HotspotService.class));
        }


        NetworkBinder.unbindNetwork(this);


        Observable<List<ContentBean>> pipeline = Observable.fromCallable(new FileNamePair(transferInfo, this, 5, false)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<List<ContentBean>> subscriber = new LambdaObserver<>(list -> {
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }, Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        pipeline.subscribe(subscriber);
        disposables.add(subscriber);

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(StringDecoder.decode("","")));

        String sourceFrom = (transferInfo != null && StringDecoder.decode("", "").equals(transferInfo.source)) ? StringDecoder.decode("","") : StringDecoder.decode("","");
        EventLogger.logEvent(StringDecoder.decode("",""), sourceFrom);
        adapter.onItemClickListener = new AdapterClickHandler(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogHelper != null) {
            if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
                dialogHelper.dialog.dismiss();
            }
        }
        disposables.clear();
        if (opener != null) {
            opener.viewer.activity = null;
        }
    }

    // Reopens this screen when the registered broadcast arrives.
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context c, Intent i) {
            StringDecoder.decode("","");
            StringDecoder.decode("","");
            Intent reopen = new Intent(CompleteActivity.this, CompleteActivity.class);
            startActivity(reopen);
        }
    };

}
