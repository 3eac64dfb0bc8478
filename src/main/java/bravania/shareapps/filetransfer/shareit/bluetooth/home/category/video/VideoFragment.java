package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import app.adapter.PhotoAdapter;

import app.base.BaseFragment2;
import app.base.ContentGroup;
import app.filetransfer.util.AppUtils;
import app.filetransfer.util.PermissionUtil;
import app.filetransfer.util.WeakHandler;
import errors.ErrorConsumer;
import app.util.ToastUtil;

import video.listeners.AppListFilter;
import video.listeners.PermissionConstants;
import video.listeners.RefreshListener;
import video.listeners.SectionClickListener;
import video.listeners.StoragePermissionRequester;
import video.listeners.VideoActionHandler;

import events.AppSelectionEvent;
import events.PhotoRefreshEvent;
import events.PhotoSelectEvent;
import events.SelectAllEvent;

import selection.ClearSelectionEvent;
import selection.SelectionStatusEvent;

import app.applist.AppListLoader;
import app.applist.VisibilityFilter;

import app.mapper.ItemMapper;


import androidx.recyclerview.widget.DividerItemDecoration;

import app.observer.MediaStoreObserver;

import strings.StringDecoder;
import prefs.LanguagePrefs;

import app.core.AppContextHolder;
import analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import androidx.core.content.ContextCompat;
import permissions.PermissionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bravania.shareapps.filetransfer.shareit.bluetooth.app.App;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.CustomLinearLayoutManager;
import bravania.shareapps.filetransfer.shareit.bluetooth.widget.PinnedHeaderRecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment2
        implements WeakHandler.Callback {
  public final CompositeDisposable disposables = new CompositeDisposable();
  @BindView(2131231317)
  View mAllowPermissionView;
  @BindView(2131231039)
  View mEmptyView;
  @BindView(2131231316)
  View mPermissionView;
  @BindView(2131231454)
  PinnedHeaderRecyclerView mRecyclerView;
  @BindView(2131231648)
  SwipeRefreshLayout mRefreshLayout;
  public PhotoAdapter adapter;
  public MediaStoreObserver contentObserver;
  public ContentResolver contentResolver;
  public boolean refreshing = false;
  public WeakHandler<VideoFragment> visibilityHelper;
  public boolean visible;
  public Unbinder unbinder;
  public AppListFilter viewModel;

  public final void loadData(boolean showRefresh) {
    if (showRefresh && mRefreshLayout != null) mRefreshLayout.setRefreshing(true);
    AppListLoader appFilter = viewModel.appFilter;
    Observable source = appFilter.load().flatMap(new ItemMapper(appFilter, 17), Integer.MAX_VALUE);
    Observable grouped = source.map(new VisibilityFilter(appFilter.expanded));
    Observable observable = grouped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    Consumer onResult = o -> {
      List result = (List) o;
      mRefreshLayout.setRefreshing(false);
      if (result != null && !result.isEmpty()) {
        if (mRecyclerView != null) {
          mRecyclerView.setVisibility(View.VISIBLE);
        }
        mEmptyView.setVisibility(View.GONE);
        adapter.setItems(result);
      } else {
        if (mRecyclerView != null) {
          mRecyclerView.setVisibility(View.GONE);
        }
        mEmptyView.setVisibility(View.VISIBLE);
      }

      postShowState();
    };
    Consumer onError = o -> {
      postShowState();
      mRefreshLayout.setRefreshing(false);
      mRecyclerView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
    };
    LambdaObserver observer = new LambdaObserver<>(onResult, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observable.subscribe(observer);
    disposables.add(observer);
  }

  public final void postShowState() {

    if (visible && adapter != null) {
      boolean hasData = false;
      if (mEmptyView.getVisibility() != View.VISIBLE) {
        List<ContentGroup<ContentBean, ContentBean>> items = adapter.items;
        if (items != null && items.size() > 0) {
          hasData = true;
        }
      }
      EventBus.getDefault().post(new SelectionStatusEvent(hasData ? 2 : 0));
    }
  }

  public final void syncSelection() {
    List<ContentGroup<ContentBean, ContentBean>> items = adapter.items;
    for (ContentGroup<ContentBean, ContentBean> item : items) {
      ArrayList<ContentBean> children = item.items;
      if (children != null && !children.isEmpty()) {
        for (ContentBean childItem : children) {
          childItem.selected = AppUtils.containsItem(childItem.info());
        }
      }
    }

    adapter.notifyDataSetChanged();
  }

  public final void requestRefresh() {
    Context context = getContext();
    if (context != null) {
      if (PermissionUtil.PermissionChecker.hasStoragePermission(context)) {
        mPermissionView.setVisibility(View.GONE);
      } else {
        mPermissionView.setVisibility(View.VISIBLE);
      }
    }
    if (!refreshing) {
      refreshing = true;
      Observable timer = Observable.timer(200L, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
      // the reload (a merged-lambda kind in the first commit): keep the spinner off when rows are shown
      Consumer reload = o -> {
        List items = adapter.items;
        loadData(items == null || items.isEmpty());
        refreshing = false;
      };
      LambdaObserver observer = new LambdaObserver<>(reload, new ErrorConsumer(24), Functions.EMPTY_ACTION, Functions.emptyConsumer());
      timer.subscribe(observer);
      disposables.add(observer);
    }
  }

  @Override
  public final int getLayoutId() {
    return 2131427448;
  }

  @Override
  public final void onReloadRequested() {
    EventBus.getDefault().post(new PhotoRefreshEvent());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public final void onDestroy() {
    // marks the lifecycle callback as handled, as the base implementation does
    super.onDestroy();
    if (unbinder != null) unbinder.unbind();
    disposables.dispose();
    EventBus.getDefault().unregister(this);

    if (contentResolver != null && contentObserver != null) {
      contentResolver.unregisterContentObserver(contentObserver);
      contentObserver.handler = null;
      contentObserver = null;
    }
  }

  @Override
  @SuppressLint("NeedOnRequestPermissionsResult")
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                      int[] grantResults) {
    if (requestCode == 12) {
      if (PermissionUtils.allGranted(grantResults)) {
        EventBus.getDefault().post(new PhotoRefreshEvent());
      } else {
        if (!PermissionUtils.shouldShowRationale(requireActivity(), PermissionConstants.STORAGE_PERMISSIONS)) {
          ToastUtil.showToast(requireContext(), getResources().getString(2131755394));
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
    Context context = getContext();
    if (context != null) {
      if (PermissionUtil.PermissionChecker.hasStoragePermission(context)) {
        mPermissionView.setVisibility(View.GONE);
      } else {
        mPermissionView.setVisibility(View.VISIBLE);
      }
    }
    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getContext()));
    mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

    final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    mRecyclerView.setOnPinnedHeaderClickListener(new SectionClickListener(this));
    mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), 2131034201));
    mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    mAllowPermissionView.setOnClickListener(new StoragePermissionRequester(this));

    viewModel = new AppListFilter();
    viewModel.appFilter = LanguagePrefs.currentAppFilter();

    adapter = new PhotoAdapter(getContext(), new VideoActionHandler(this));
    mRecyclerView.setAdapter(adapter);

    loadData(true);
  }

  @Override
  public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    visible = isVisibleToUser;

    postShowState();

    if (isVisibleToUser) {
      String event = StringDecoder.decode("", "");
      Analytics.logEvent(AppContextHolder.context, event, "");
    }
  }

  public final int getAdapterItemCount() {
    final boolean hidden = mEmptyView.getVisibility() == View.VISIBLE;
    return (adapter != null && !hidden) ? adapter.getItemCount() : 0;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // register with the event bus only if not subscribed yet
    EventBus eventBus = EventBus.getDefault();
    boolean registered;
    synchronized (eventBus) {
      registered = eventBus.isRegistered(this);
    }
    if (!registered) EventBus.getDefault().register(this);
    visibilityHelper = new WeakHandler<>(this);
    contentObserver = new MediaStoreObserver(visibilityHelper);
    try {
      contentResolver = AppContextHolder.context.getContentResolver();
      contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, contentObserver);
    } catch (Exception e) {
      e.printStackTrace();
    }
    contentObserver.callback = this::requestRefresh;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshData(PhotoRefreshEvent event) {
    requestRefresh();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshSelect(PhotoSelectEvent event) {
    syncSelection();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ClearSelectionEvent event) {
    io.reactivex.ObservableOnSubscribe<Boolean> onSubscribe = emitter -> {
      List<ContentGroup<ContentBean, ContentBean>> items = adapter.items;

      for (ContentGroup<ContentBean, ContentBean> item : items) {
        ArrayList<ContentBean> children = item.items;

        ContentBean header = item.header;
        if (children != null && !children.isEmpty()) {
          for (ContentBean childItem : children) {
            childItem.selected = false;
          }

          header.selected = false;
        }
      }

      adapter.notifyDataSetChanged();
      emitter.onNext(Boolean.TRUE);
      emitter.onComplete();
    };
    Observable observable = Observable.create(onSubscribe).observeOn(AndroidSchedulers.mainThread());
    Consumer onNext = aBoolean -> adapter.notifyDataSetChanged();
    LambdaObserver observer = new LambdaObserver<>(onNext, new ClearSelectionErrorHandler(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observable.subscribe(observer);
    disposables.add(observer);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SelectAllEvent event) {
    io.reactivex.ObservableOnSubscribe<Boolean> onSubscribe = emitter -> {
      syncSelection();
      emitter.onNext(Boolean.TRUE);
      emitter.onComplete();
    };
    Observable observable = Observable.create(onSubscribe).observeOn(AndroidSchedulers.mainThread());
    Consumer onNext = aBoolean -> adapter.notifyDataSetChanged();
    LambdaObserver observer = new LambdaObserver<>(onNext, new RefreshSelectErrorHandler(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observable.subscribe(observer);
    disposables.add(observer);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AppSelectionEvent event) {
    io.reactivex.ObservableOnSubscribe<Boolean> onSubscribe = emitter -> {
      final String id = App.currentItem.getId();
      List<ContentGroup<ContentBean, ContentBean>> items = adapter.items;

      for (ContentGroup<ContentBean, ContentBean> item : items) {
        boolean allSelected = true;
        ArrayList<ContentBean> children = item.items;
        if (children != null && !children.isEmpty()) {
          for (ContentBean child : children) {
            if (TextUtils.equals(id, child.info().getId())) {
              child.selected = App.isInitialized;
            }
            if (!child.selected) allSelected = false;
          }

          item.header.selected = allSelected;
        }
      }

      emitter.onNext(Boolean.TRUE);
      emitter.onComplete();
    };
    Observable observable = Observable.create(onSubscribe).observeOn(AndroidSchedulers.mainThread());
    Consumer onNext = aBoolean -> adapter.notifyDataSetChanged();
    LambdaObserver observer = new LambdaObserver<>(onNext, new SelectSyncErrorHandler(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    observable.subscribe(observer);
    disposables.add(observer);
  }

}
