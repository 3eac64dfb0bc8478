/*
 * Shows the device's photos in a four-column grid. The photos are grouped either by date or by
 * folder, with a tab for each grouping and swipe-to-refresh. A refresh goes through
 * requestRefresh, which waits on a short timer and then calls loadData. loadData builds an RxJava
 * pipeline from the shared AppListLoader on an io thread and returns the grouped list on the main
 * thread. There it is cached per mode in dateList or folderList, and showData displays it only if
 * that mode is still the current tab. EventBus events and a MediaStore content observer trigger
 * refreshes, selection events rewrite item and header flags before notifying the adapter, and
 * every subscription goes into one CompositeDisposable that onDestroy disposes.
 */
package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo;

import app.fenmevik.ViewFinder;
import app.fenmevik.LazyTextInitD;

import app.mapper.ItemMapper;

import events.PhotoRefreshEvent;
import events.PhotoSelectEvent;
import events.AppSelectionEvent;
import events.SelectAllEvent;

import app.adapter.PhotoAdapter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permissions.PermissionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import app.base.BaseFragment2;
import app.base.ContentGroup;
import app.base.GridState;

import app.applist.AppListLoader;
import app.applist.ItemCollector;
import app.applist.VisibilityFilter;

import video.listeners.AppListFilter;

import app.theme.ThemeManager;

import app.util.ToastUtil;

import app.filetransfer.util.AppUtils;
import app.filetransfer.util.DelayedRunner;
import app.filetransfer.util.NotificationUtils;
import app.filetransfer.util.PermissionUtil;
import app.filetransfer.util.WeakHandler;

import app.core.AppContextHolder;
import analytics.Analytics;

import prefs.LanguagePrefs;

import app.photo.PhotoPermissions;
import app.photo.PhotoItem;
import app.photo.PhotoSpanLookup;
import app.photo.PinnedHeaderClickListener;
import app.photo.RefreshListener;
import app.photo.AllowPermissionListener;
import app.photo.AdapterCallback;

import app.observer.MediaStoreObserver;

import app.decoration.ItemSpacing;

import strings.StringDecoder;
import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import selection.ClearSelectionEvent;
import selection.SelectionStatusEvent;
import app.callbacks.SwitchCallback;

public class PhotoFragment extends BaseFragment2 implements WeakHandler.Callback {

    /**
     * Grid of photos under pinned group headers; its adapter and layout manager are set up in S.
     */
    @BindView(2131231454)
    PinnedHeaderRecyclerView mRecyclerView;

    @BindView(2131231398)
    ImageView mPhotoDateImg;

    @BindView(2131231399)
    TextView mPhotoDateNumberTv;

    @BindView(2131231397)
    View mPhotoDateView;

    @BindView(2131231405)
    ImageView mPhotoFolderImg;

    @BindView(2131231406)
    TextView mPhotoFolderNumberTv;

    @BindView(2131231404)
    View mPhotoFolderView;

    /**
     * Shown whenever the storage permission check fails, both in S and on each requestRefresh.
     */
    @BindView(2131231316)
    View mPermissionView;

    /**
     * Shown instead of the grid when the current list is empty or its load failed; getDataCount
     * reports 0 while it is visible.
     */
    @BindView(2131231039)
    View mEmptyView;

    /**
     * Tapping it runs AllowPermissionListener, which is built with this fragment.
     */
    @BindView(2131231317)
    View mAllowPermissionView;

    /**
     * Swipe-to-refresh wrapper. Its spinner is started by loadData and stopped by showData or by
     * the load's error handler.
     */
    @BindView(2131231648)
    SwipeRefreshLayout mRefreshLayout;

    public Unbinder unbinder;
    public PhotoAdapter adapter;
    /**
     * Current tab mode (1 = date, 2 = folder), the reload flag passed to the loader, and the
     * loader itself. It is created in S, so S must run before tab clicks or loads read it.
     */
    public PhotoItem photoState;
    public MediaStoreObserver mediaObserver;
    public ContentResolver contentResolver;
    public WeakHandler<PhotoFragment> weakHandler;
    /**
     * Last date-grouped result, kept so switching back to the date tab can show it at once without
     * waiting for a load.
     */
    public List<ContentGroup<ContentBean, ContentBean>> dateList;
    /**
     * Last folder-grouped result, used the same way as dateList for the folder tab.
     */
    public List<ContentGroup<ContentBean, ContentBean>> folderList;
    /**
     * Set by setUserVisibleHint; postLoadingStatus posts nothing while this is false.
     */
    public boolean visible;
    /**
     * Holds every load, timer and selection subscription so onDestroy can cancel them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Blocks a second requestRefresh while one is waiting on its timer.
     */
    public boolean loading = false;
    /**
     * Runs the follow-up tasks scheduled by the two tab click handlers, with a 350 ms delay.
     */
    public final DelayedRunner debouncer = new DelayedRunner(350L);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        weakHandler = new WeakHandler<>(this);
        mediaObserver = new MediaStoreObserver(weakHandler);
        if (AppContextHolder.context != null) {
            contentResolver = AppContextHolder.context.getContentResolver();
            // On API 29 and later the observer also receives changes to URIs beneath the images
            // collection (notifyForDescendants).
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    Build.VERSION.SDK_INT >= 29, mediaObserver);
        }

        // The observer reports changes through this callback, which holds this fragment; onDestroy
        // clears it again.
        mediaObserver.callback = new SwitchCallback(this, 8);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the base class has inflated the layout; the unbinder is kept
        // for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Teardown order: unbind views, stop EventBus delivery, cancel pending streams so no
        // result reaches a dead fragment, then detach the content observer.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);

        disposables.dispose();

        if (contentResolver != null && mediaObserver != null) {
            contentResolver.unregisterContentObserver(mediaObserver);
            mediaObserver.callback = null;
            mediaObserver = null;
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        String[] photoPermissions = PhotoPermissions.PERMISSIONS;
        // 5 is the request code this fragment handles; other codes are ignored.
        if (requestCode == 5) {
            if (PermissionUtils.allGranted(grantResults)) {
                // Granted: this fragment receives the posted event in refreshData, which reloads
                // the photos.
                EventBus.getDefault().post(new PhotoRefreshEvent());
            } else {
                // Denied and no rationale is to be shown, so the user is told through a toast to
                // grant storage access in settings.
                if (!PermissionUtils.shouldShowRationale(this, photoPermissions)) {
                    ToastUtil.show(requireContext(), getResources().getString(R.string.setting_storage_permission));
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void S(View view) {
        // Builds the UI once the view exists: permission banner, themed tab backgrounds, grid,
        // refresh styling, listeners, then the initial tab.
        Context context = getContext();
        if (context != null) {
            boolean hasPermission = PermissionUtil.PermissionChecker.hasStoragePermission(context);
            if (!hasPermission) {
                mPermissionView.setVisibility(View.VISIBLE);
            } else {
                mPermissionView.setVisibility(View.GONE);
            }
        }
        if (getContext() != null) {
            ThemeManager themeManager = ThemeManager.get(getContext());
            switch (themeManager.theme) {
                case DARK:
                    mPhotoDateView.setBackgroundResource(R.drawable.ic_tab_white2);
                    mPhotoFolderView.setBackgroundResource(R.drawable.ic_tab_white3);
                    break;
                case LIGHT:
                    mPhotoDateView.setBackgroundResource(R.drawable.ic_tab_white0);
                    mPhotoFolderView.setBackgroundResource(R.drawable.ic_tab_white1);
                    break;
            }
        }
        // Four spans per row; PhotoSpanLookup decides how many spans each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new PhotoSpanLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemSpacing());
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations lets notifyDataSetChanged after a selection change redraw
        // cells without the crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }
        mRecyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderClickListener(this));
        if (getContext() != null) {
            mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.primary));
            // Moves the spinner's end position 60 dp down from the top.
            mRefreshLayout.setProgressViewOffset(false, 0,NotificationUtils.dpToPx(requireContext()
                    .getResources(), 60.0F));
        }
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mAllowPermissionView.setOnClickListener(new AllowPermissionListener(this));

        // initialize all content state
        PhotoItem state = new PhotoItem();
        // The loader from LanguagePrefs keeps the last chosen mode, and that mode picks the
        // starting tab: 2 opens folders, anything else opens dates.
        AppListLoader loader = state.loader = LanguagePrefs.getLoader();
        state.reload = false;
        state.mode = 1;
        photoState = state;
        state.mode = loader.mode;
        state.reload = false;
        adapter = new PhotoAdapter(getContext(), new AdapterCallback(this));
        mRecyclerView.setAdapter(adapter);
        if (photoState.mode != 2) {
            clickPhotoDate();
        } else {
            clickPhotoFolder();
        }
    }



    @OnClick(2131231397)
    public void clickPhotoDate() {
        PhotoItem state = photoState;
        state.mode = 1;
        state.loader.mode = 1;
        updateTabSelection(true);
        // The next load passes reload = true to loader.load; requestRefresh resets it to false.
        photoState.reload = true;
        if (isEmpty(dateList)) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            postLoadingStatus();
        } else {
            showData(dateList);
        }
        // The follow-up task goes through the shared debouncer, so it runs 350 ms after the click
        // rather than at once.
        ViewFinder task = new ViewFinder(this, 3);
        debouncer.schedule(task);
    }

    @OnClick(2131231404)
    public void clickPhotoFolder() {
        PhotoItem state = photoState;
        state.mode = 2;
        state.loader.mode = 2;
        updateTabSelection(false);
        photoState.reload = true;
        if (isEmpty(folderList)) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            postLoadingStatus();
        } else {
            showData(folderList);
        }
        LazyTextInitD task = new LazyTextInitD(this, 4);
        debouncer.schedule(task);
    }

    @Override
    public final void onLazyLoad() {
        // Handled by refreshData in this same fragment, so a lazy load becomes a requestRefresh.
        EventBus.getDefault().post(new PhotoRefreshEvent());
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // Runs on every visibility change; it only posts when the page has just become visible.
        postLoadingStatus();
        if (isVisibleToUser) {
            String encoded = "B2hYdFdfS2gOdw==";
            // Each time the page becomes visible, an analytics event is logged, with its name
            // produced by StringDecoder at run time.
            String decoded = StringDecoder.decode(encoded, "FagQ3Jnd");
            Analytics.logEvent(AppContextHolder.context, decoded, "");
        }
    }

    /**
     * state is the mode the load belongs to. The result is cached under that mode but shown only
     * if the user is still on it. startLoading decides whether the refresh spinner appears.
     */
    public final void loadData(int state, boolean startLoading) {
        if (startLoading) {
            SwipeRefreshLayout refreshLayout = mRefreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        PhotoItem item = photoState;
        Context context = getContext();
        int mode = item.mode;
        AppListLoader loader = item.loader;
        Observable source;
        // mode 1 groups the photos by date, mode 2 by folder
        if (mode != 1) {
            // A mode other than 1 or 2 yields an empty stream, so the onNext handler never runs.
            if (mode != 2) {
                source = Observable.empty();
            } else {
                Observable loaded = loader.load(context, item.reload);
                ItemCollector collector = new ItemCollector();
                // Folder pipeline: loaded items are collected into groups and then passed through
                // VisibilityFilter with the loader's folder option.
                Observable grouped = loaded.map(collector);
                boolean folderOption = loader.folderOption;
                VisibilityFilter filter = new VisibilityFilter(folderOption);
                source = grouped.map(filter).subscribeOn(Schedulers.io());
            }
        } else {
            Observable loaded = loader.load(context, item.reload);
            AppListFilter mapper = new AppListFilter(loader, 1);
            // Date pipeline: items are filtered, then each emission is expanded by ItemMapper,
            // with Integer.MAX_VALUE allowing unlimited inner streams at once. The result then
            // passes through VisibilityFilter with the date option.
            Observable mapped = loaded.map(mapper).flatMap(new ItemMapper(loader, 12), Integer.MAX_VALUE);
            boolean dateOption = loader.dateOption;
            VisibilityFilter filter = new VisibilityFilter(dateOption);
            source = mapped.map(filter).subscribeOn(Schedulers.io());
        }
        Observable observable;
        observable = source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> onNextConsumer = new Consumer<Object>() {
                    @Override
                    public final void accept(Object obj) {
                        List list = (List) obj;
                        PhotoFragment fragment = PhotoFragment.this;
                        int i = state;

                        if (i == 2) {
                            fragment.folderList = list;
                        } else {
                            fragment.dateList = list;
                        }
                        // Example: a date load (state 1) is started, and the user switches to
                        // folders (mode 2) before it returns. The result still fills dateList, but
                        // the grid is left alone.
                        if (i == fragment.photoState.mode ) {
                            fragment.showData(list);
                        }
                    }
                };
        Consumer<Object> errorConsumer = new Consumer<Object>() {
                    @Override
                    public final void accept(Object obj) {
                        Throwable error = (Throwable) obj;
                        PhotoFragment fragment = PhotoFragment.this;
                        // On failure the spinner stops and the empty view replaces the grid; the
                        // cached list for this mode is kept as it was.
                        fragment.postLoadingStatus();
                        SwipeRefreshLayout refreshLayout = fragment.mRefreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        fragment.mRecyclerView.setVisibility(View.GONE);
                        fragment.mEmptyView.setVisibility(View.VISIBLE);
                    }
                };
        Action errorMode = Functions.EMPTY_ACTION;
        LambdaObserver<Object> observer = new LambdaObserver<>(onNextConsumer, errorConsumer, errorMode, Functions.emptyConsumer());
        observable.subscribe(observer);
        // Kept so onDestroy can dispose it if the load is still running.
        disposables.add(observer);
    }

    /**
     * Tells the rest of the app whether this page has anything to select: 2 when the current
     * mode's list has groups, 0 otherwise. It is sent only while visible and after the adapter
     * exists.
     */
    public final void postLoadingStatus() {
        if (visible && adapter != null) {
            PhotoItem item = photoState;
            List<ContentGroup<ContentBean, ContentBean>> list =
                    (item == null ? 1 : item.mode) == 2 ? folderList : dateList;
            boolean hasGroups = !isEmpty(list);

            SelectionStatusEvent event = new SelectionStatusEvent(hasGroups ? 2 : 0);
            EventBus.getDefault().post(event);
        }
    }

    public final void updateTabSelection(boolean isDateSelected) {
        // Hides the empty view so that the previous tab's empty state does not linger over the new
        // tab.
        mEmptyView.setVisibility(View.GONE);
        mPhotoDateView.setSelected(isDateSelected);
        mPhotoDateImg.setSelected(isDateSelected);
        mPhotoFolderImg.setSelected(!isDateSelected);
        mPhotoFolderView.setSelected(!isDateSelected);
        mPhotoDateNumberTv.setVisibility(isDateSelected ? View.VISIBLE : View.GONE);
        mPhotoFolderNumberTv.setVisibility(!isDateSelected ? View.VISIBLE : View.GONE);
    }

    public final void showData(List<ContentGroup<ContentBean, ContentBean>> list) {
        SwipeRefreshLayout refreshLayout = mRefreshLayout;
        // Any load or cache display ends the spinner, whether or not it has data.
        refreshLayout.setRefreshing(false);
        boolean hasGroups = false;
        if (list != null) {
            if (!list.isEmpty()) {
                hasGroups = true;
            }
        }
        if (hasGroups) {
            mEmptyView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // Counts the photos inside groups and skips null groups or groups with null or empty
            // item lists. Example: groups holding 3, null and 5 items give 8.
            int count = 0;
            int itemCount = list.size();
            for (int i = 0; i < itemCount; i++) {
                ContentGroup<ContentBean, ContentBean> group = list.get(i);
                if (group != null) {
                    ArrayList childList = group.items;
                    if (childList != null) {
                        if (!childList.isEmpty()) {
                            count += group.items.size();
                        }
                    }
                }
            }
            updateCountText(count);
            // The adapter gets the list itself, so later selection passes over adapter.groups see
            // these same group objects.
            adapter.setData(list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            // An empty result blanks the active tab's count label.
            updateCountText(0);
        }
        postLoadingStatus();
    }

    public final int getDataCount() {
        final boolean isEmptyVisible = mEmptyView.getVisibility() == View.VISIBLE;

        // PhotoAdapter is used through GridState here; while the empty view is visible the result
        // is 0 even if the adapter still holds items.
        GridState gridState = adapter;
        if (gridState != null && !isEmptyVisible) {
            return gridState.getItemCount();
        } else {
            return 0;
        }
    }

    /**
     * Syncs one item's selection flag with App.currentItem and recomputes each header. The scan
     * runs on an io thread and the adapter is redrawn on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppSelectionEvent event) {
        ObservableOnSubscribe<Boolean> observable = new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> emitter) {
                String id = App.currentItem.getId();
                for (ContentGroup<ContentBean, ContentBean> group : adapter.groups) {
                    ArrayList<ContentBean> childList = group.items;
                    if (childList != null && !childList.isEmpty()) {
                        boolean isAllSelected = true;

                        for (ContentBean item : group.items) {
                            if (TextUtils.equals(id, item.info().getId())) {
                                // Every item whose id matches takes the value of
                                // App.isInitialized, and the same id may match in several groups.
                                item.selected = App.isInitialized;
                            }
                            if (!item.selected) {
                                isAllSelected = false;
                            }
                        }
                        // A header is selected only if every item in its group is selected.
                        // Example: if 2 of 3 are already selected and the third now matches and
                        // becomes selected, the header turns on. Groups with null or empty item
                        // lists keep their header as it is.
                        group.header.selected = isAllSelected;
                    }
                }
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        };

        Observable observer = Observable.create(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> onNextConsumer = new Consumer<Object>() {
            @Override
            public final void accept(Object notifyEvent) {
                Boolean booleanValue = (Boolean) notifyEvent;
                adapter.notifyDataSetChanged();
            }
        };
        Consumer<Object> errorConsumer = new SelectErrorConsumer();
        Action errorMode = Functions.EMPTY_ACTION;
        LambdaObserver<Object> observer3 = new LambdaObserver<>(onNextConsumer, errorConsumer, errorMode, Functions.emptyConsumer());
        observer.subscribe(observer3);
        disposables.add(observer3);
    }

    /**
     * Resets each item's selection from AppUtils.containsItem and redraws the whole grid. It calls
     * notifyDataSetChanged itself, so it is meant to run on the main thread.
     */
    public final void refreshSelectedState() {
        for (ContentGroup<ContentBean, ContentBean> group : adapter.groups) {
            if (!isEmpty(group.items)) {
                for (ContentBean item : group.items) {
                    item.selected = AppUtils.containsItem(item.info());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void updateCountText(int count) {
        if (photoState != null) {
            // A count of zero or less shows as blank, not "0".
            String countText = count <= 0 ? "" : String.valueOf(count);
            // Only the active tab's label is written; any mode other than 1 writes the folder
            // label.
            if(photoState.mode == 1) {
                mPhotoDateNumberTv.setText(countText);
            }else {
                mPhotoFolderNumberTv.setText(countText);
            }
        }
    }

    /**
     * Refreshes the permission banner, then starts a load 200 ms later. A call that arrives while
     * an earlier one is still waiting on its timer is dropped.
     */
    public final void requestRefresh() {
        Context context = getContext();
        if (context != null) {
            boolean hasPermission = PermissionUtil.PermissionChecker.hasStoragePermission(context);
            if (!hasPermission) {
                mPermissionView.setVisibility(View.VISIBLE);
            } else {
                mPermissionView.setVisibility(View.GONE);
            }
        }
        if (loading) {
            return;
        }
        loading = true;
        Observable observable;

        observable = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> dateConsumer = new Consumer<Object>() {
                    @Override
                    public final void accept(Object obj) {
                        Long tick = (Long) obj;
                        PhotoFragment fragment = PhotoFragment.this;
                        // The refresh reads from the loader with reload = false, whatever a tab
                        // click set before.
                        fragment.photoState.reload = false;

                        // The spinner appears only when dateList has nothing yet, whichever mode
                        // is loading.
                        boolean isDateListEmpty = isEmpty(fragment.dateList);
                        fragment.loadData(fragment.photoState.mode, isDateListEmpty);
                        // Cleared as soon as the load is subscribed, not when it finishes, so a
                        // new refresh can start while that load is still running.
                        fragment.loading = false;
                    }
                };
        Consumer<Object> errorConsumer = new RefreshErrorConsumer();
        Action errorMode = Functions.EMPTY_ACTION;
        LambdaObserver<Object> observer = new LambdaObserver<>(dateConsumer, errorConsumer, errorMode, Functions.emptyConsumer());
        observable.subscribe(observer);
        disposables.add(observer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(PhotoRefreshEvent event) {
        requestRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelect(PhotoSelectEvent event) {
        refreshSelectedState();
    }

    /**
     * Clears every item and header flag on an io thread, then redraws the grid on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearSelectionEvent event) {
        ObservableOnSubscribe<Boolean> observable = new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> emitter) {
                for (ContentGroup<ContentBean, ContentBean> group : adapter.groups) {
                    ArrayList<ContentBean> childList = group.items;
                    if (childList != null) {
                            // Groups with null or empty item lists keep their header flag as it
                            // is.
                            if (!childList.isEmpty()) {
                                for (ContentBean item : group.items) {
                                    item.selected = false;
                                }
                                group.header.selected = false;
                            }
                    }
                }
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        };
        Observable observer4 = Observable.create(observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> onNextConsumer = new Consumer<Object>() {
            @Override
            public final void accept(Object notifyEvent) {
                Boolean booleanValue = (Boolean) notifyEvent;
                adapter.notifyDataSetChanged();
            }
        };
        Consumer<Object> errorConsumer0 = new ClearErrorConsumer();
        Action errorMode0 = Functions.EMPTY_ACTION;
        LambdaObserver<Object> observer0 = new LambdaObserver<>(onNextConsumer, errorConsumer0, errorMode0, Functions.emptyConsumer());
        observer4.subscribe(observer0);
        disposables.add(observer0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectAllEvent event) {
        ObservableOnSubscribe<Boolean> observable = new ObservableOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(ObservableEmitter<Boolean> emitter) {
                refreshSelectedState();
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            }
        };
        Observable observer = Observable.create(observable)
                .observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> onNextConsumer = new Consumer<Object>() {
            @Override
            public final void accept(Object notifyEvent) {
                Boolean booleanValue = (Boolean) notifyEvent;
                adapter.notifyDataSetChanged();
            }
        };
        Consumer<Object> errorConsumer1 = new SelectAllErrorConsumer();
        Action errorMode1 = Functions.EMPTY_ACTION;
        LambdaObserver<Object> observer1 = new LambdaObserver<>(onNextConsumer, errorConsumer1, errorMode1, Functions.emptyConsumer());
        observer.subscribe(observer1);
        disposables.add(observer1);
    }

    /**
     * Treats null the same as an empty collection.
     */
    private static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
