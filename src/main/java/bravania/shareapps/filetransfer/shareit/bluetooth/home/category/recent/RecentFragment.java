/*
 * Shows the transfer history tab and keeps it current. onCreate registers with EventBus and for
 * package-removal broadcasts, and S builds the list and highlights the current category. loadData
 * runs on onLazyLoad, on onResume, on a category tap, on an AppShareEvent and after deleteItem,
 * and each run delivers its groups to showData. Every Rx pipeline goes into disposables, so
 * onDestroy cancels whatever is still running; view references are released earlier, in
 * onDestroyView. An action that needs storage first records selectedPosition and mode, then
 * requestStoragePermission either continues at once or waits for onRequestPermissionsResult.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.recent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.adapter.PhotoAdapter;
import app.base.BaseFragment2;
import app.base.ContentGroup;
import app.core.AppContextHolder;
import app.event.AppShareEvent;
import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PermissionUtil;
import app.receiver2.PackageChangeReceiver;
import app.recent.ContentClickHandler;
import app.recent.FilterExistingFunction;
import app.recent.GroupByDateFunction;
import app.recent.HasRecordsTask;
import app.recent.QueryRecordsTask;
import app.recent.RecentMenuListener;
import app.recent.RecentState;
import app.recent.RecordInsertTask;
import app.recent.RenameConsumer;
import app.recent.ShareConstants;
import app.util.ToastUtil;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import errors.ErrorConsumer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import permissions.PermissionUtils;
import strings.StringDecoder;

/**
 * The Recent tab: the transfer history from the database, filtered by one of four categories
 * (0 all, 1 sent, 2 received, 3 pending; see {@link QueryRecordsTask}), grouped by date with a
 * summary row per day ({@link GroupByDateFunction}). Rows whose file is gone are dropped from the
 * database as they load ({@link FilterExistingFunction}). A row's button opens the item's action
 * dialog ({@link RecentMenuListener}); its share / pending actions ask for storage first and then
 * go on by {@link #mode}.
 */
public class RecentFragment extends BaseFragment2 {
    /** Request code of the storage permission request. */
    public static final int REQUEST_STORAGE = 6;

    // Bound by RecentFragment_ViewBinding.
    public RecyclerView mRecyclerView;
    /**
     * Shown instead of the list whenever showData gets no groups.
     */
    public View mEmptyView;
    public LinearLayout mAdLayout;
    /**
     * The four category texts; clickCategory and updateCategoryViews map each one's id to the same
     * index, with unknown ids as 0.
     */
    public TextView[] mCategoryViews;

    /**
     * Set in onCreateView, then released and cleared in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Null until S runs; onResume and onAppShareEvent use that to skip loads before the list
     * exists.
     */
    public PhotoAdapter adapter;
    /**
     * Created in onCreate; loadData passes its helper to the grouping and showData resets its
     * sharing flag.
     */
    public RecentState presenter;
    /**
     * Load, delete and click pipelines are all added here and disposed together in onDestroy, not
     * in onDestroyView, so a result can arrive after the view is gone; showData then returns
     * early.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The share progress (ShareDialogCallback shows it, the share pipeline moves it, ShareResultConsumer dismisses it). */
    public ProgressDialog progressDialog;
    /** The adapter position of the row the last action was taken on. */
    public int selectedPosition = -1;
    /** Which action asked for storage: 1 share / send, 2 the action dialog's share, 3 the pending row's button. */
    public int mode;
    /** The shown category: the filter type of QueryRecordsTask. */
    public int category;
    /**
     * Registered in onCreate and unregistered in onDestroy, then set to null so a second
     * unregister is not tried.
     */
    public PackageChangeReceiver packageReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecentState();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A removed package drops the selected row when it is that app (RenameConsumer).
        Context context = requireContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        packageReceiver = new PackageChangeReceiver();
        packageReceiver.listener = new RenameConsumer(this);
        NotificationUtils.registerReceiverCompat(context, packageReceiver, filter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the list with a vertical linear layout and a PhotoAdapter whose row buttons report to
     * RecentMenuListener, then highlights the current category (0, all, on a fresh fragment).
     */
    @Override
    public void S(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PhotoAdapter(getContext(), new RecentMenuListener(this));
        mRecyclerView.setAdapter(adapter);
        // No ad loads into the ad slot here.
        mAdLayout.setVisibility(View.GONE);
        updateCategoryViews();
    }

    @Override
    public void onLazyLoad() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Transfers write the history while the tab is away: show the rows as they are now.
        if (adapter != null) {
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is closed and dropped along with the view, so later share callbacks
        // find null instead of a dialog on a gone window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load, delete or click pipeline still running, so none calls back into this
        // fragment afterwards.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
        if (packageReceiver != null) {
            try {
                requireContext().unregisterReceiver(packageReceiver);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            packageReceiver = null;
        }
    }

    /** One of the four category texts was tapped: show that category. */
    public void clickCategory(View view) {
        // Ids map to QueryRecordsTask's filter types; any other id, including the all text, gives
        // 0.
        int id = view.getId();
        int index;
        if (id == R.id.recent_category_sent) {
            index = 1;
        } else if (id == R.id.recent_category_received) {
            index = 2;
        } else if (id == R.id.recent_category_pending) {
            index = 3;
        } else {
            index = 0;
        }
        // Tapping the category already shown does nothing while it has rows; if its list is empty,
        // the tap reloads it.
        if (index == category && adapter != null && adapter.getItemCount() > 0) {
            return;
        }
        // category is set before loadData, so the load uses it as its filter and its result passes
        // the check in the load's callback.
        category = index;
        updateCategoryViews();
        loadData();
    }

    /**
     * Selects exactly the text whose id maps to category, using the same mapping as clickCategory;
     * returns quietly while the array is not bound.
     */
    private void updateCategoryViews() {
        TextView[] views = mCategoryViews;
        if (views == null) {
            return;
        }
        for (TextView view : views) {
            int id = view.getId();
            int index = id == R.id.recent_category_sent ? 1
                    : id == R.id.recent_category_received ? 2
                    : id == R.id.recent_category_pending ? 3 : 0;
            view.setSelected(index == category);
        }
    }

    /**
     * Loads the rows of the current category off the main thread and shows them; with no records
     * at all the empty view shows without a query.
     */
    public void loadData() {
        // The category is read once here: the query uses it, and the result is compared with
        // category when it is delivered. For example, tap sent (1) and then received (2) before
        // the first query ends; the result for 1 arrives while category is 2 and is dropped.
        final int filterType = category;
        // The application context can outlive the fragment while the grouping runs on io;
        // AppContextHolder's context is used when none is attached.
        Context context = getContext() != null ? getContext().getApplicationContext() : AppContextHolder.context;
        final GroupByDateFunction grouping = new GroupByDateFunction(presenter.helper, context, filterType);
        // HasRecordsTask decides first. Only on true does the query run, with its rows filtered to
        // files that still exist and then grouped by day; otherwise an empty list flows on, so
        // showData shows the empty view. The work runs on io, and the result is delivered on the
        // main thread, which showData needs for its views.
        Observable<Object> source = Observable.create(new HasRecordsTask())
                .flatMap(hasRecords -> hasRecords
                        ? Observable.create(new QueryRecordsTask(filterType))
                                .map(new FilterExistingFunction())
                                .map(grouping)
                        : Observable.<Object>just(new ArrayList<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A LambdaObserver is built so that the same object can subscribe and also be held in
        // disposables; the last two arguments do nothing on completion and on subscribe.
        LambdaObserver<Object> observer = new LambdaObserver<>(
                list -> {
                    // A result of a category the user has left since is dropped.
                    if (filterType == category) {
                        showData((List<ContentGroup<ContentBean, ContentBean>>) list);
                    }
                },
                error -> {
                    error.printStackTrace();
                    // A failed load shows the empty view rather than leaving older rows up.
                    showData(null);
                },
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        source.subscribe(observer);
        disposables.add(observer);
    }

    /** Shows the groups, or the empty view when there are none. */
    public void showData(List<ContentGroup<ContentBean, ContentBean>> list) {
        // A late pipeline result can arrive after unbinding or before S; both cases end here.
        if (mRecyclerView == null || adapter == null) {
            return;
        }
        boolean hasGroups = list != null && !list.isEmpty();
        // The adapter always gets a list, an empty one rather than null when there are no groups.
        adapter.setData(hasGroups ? list : new ArrayList<>());
        mRecyclerView.setVisibility(hasGroups ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(hasGroups ? View.GONE : View.VISIBLE);
        if (presenter != null) {
            // Every finished load, empty or not, resets presenter.sharing to false.
            presenter.sharing = false;
        }
    }

    /** Removes the row at this adapter position from the history, then reloads. */
    public void deleteItem(int position) {
        // Positions outside 0..itemCount-1 are ignored, e.g. -1 when no row is selected, or 7
        // after a reload cut the list to 5 rows.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // getItem yields the row's bean, and RecordInsertTask runs with it on io. The reload
        // starts on the main thread when the task emits; a failure goes to ErrorConsumer with code
        // 25 and no reload happens.
        Observable<Boolean> source = adapter.getItem(position)
                .flatMap(bean -> Observable.create(new RecordInsertTask(bean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<Object> observer = new LambdaObserver<>(
                deleted -> loadData(), new ErrorConsumer(25), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        source.subscribe(observer);
        disposables.add(observer);
    }

    /** Asks for storage access, then goes on by {@link #mode} (at once when it is granted already). */
    public void requestStoragePermission() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // There are three routes: already granted continues at once; API 30 and above goes to
        // requestAllFilesAccess; below that a runtime request is made whose answer comes to
        // onRequestPermissionsResult under REQUEST_STORAGE.
        if (PermissionUtil.PermissionChecker.hasStoragePermission(context)) {
            onStoragePermissionGranted();
        } else if (Build.VERSION.SDK_INT >= 30) {
            requestAllFilesAccess();
        } else {
            requestPermissions(ShareConstants.sharePaths, REQUEST_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to REQUEST_STORAGE are handled here.
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        // A denial shows the storage-setting toast only when shouldShowRationale returns false;
        // any other denial passes silently.
        if (PermissionUtils.allGranted(grantResults)) {
            onStoragePermissionGranted();
        } else if (getActivity() != null
                && !PermissionUtils.shouldShowRationale(getActivity(), ShareConstants.sharePaths)) {
            ToastUtil.show(getContext(), getString(R.string.setting_storage_permission));
        }
    }

    /**
     * Storage is granted: the selected row goes on to {@link ContentClickHandler} (back to the
     * running transfer, or the share chooser).
     */
    public void onStoragePermissionGranted() {
        // selectedPosition has to be set by a row action first; -1, or a position beyond the
        // current list, ends here.
        if (adapter == null || selectedPosition < 0 || selectedPosition >= adapter.getItemCount()) {
            return;
        }
        // The row's bean goes to ContentClickHandler on the main thread; failures go to
        // ErrorConsumer with code 23.
        Observable<ContentBean> source = adapter.getItem(selectedPosition)
                .observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<Object> observer = new LambdaObserver<>(
                new ContentClickHandler(this), new ErrorConsumer(23), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        source.subscribe(observer);
        disposables.add(observer);
    }

    /** Logs a click of the tab (what: 1 send/receive, 3 share; how: the route taken). */
    public void logCategoryClick(int what, int how) {
        // The label joins category, what and how with underscores, e.g. category 2, what 1 and how
        // 3 give 2_1_3.
        Analytics.logEvent(AppContextHolder.context, StringDecoder.decode("", ""),
                category + "_" + what + "_" + how);
    }

    /** The history changed (a transfer was started): show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppShareEvent(AppShareEvent event) {
        // Skipped until S has built the list; the first load then comes through onLazyLoad.
        if (adapter != null) {
            loadData();
        }
    }
}
