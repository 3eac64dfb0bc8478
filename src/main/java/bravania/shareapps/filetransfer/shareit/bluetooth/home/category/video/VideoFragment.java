package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video;

import app.adapter.PhotoAdapter;

import app.base.BaseFragment2;
import app.base.ContentGroup;
import app.callbacks.FragmentCallback;
import app.filetransfer.util.AppUtils;
import app.filetransfer.util.PermissionUtil;
import app.filetransfer.util.WeakHandler;
import app.util.ErrorConsumer;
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

import filter.AppFilter;
import filter.GroupMapper;

import mapping.FilterMapper;

import refresh.RefreshConsumer;

import decoration.DividerDecoration;

import observer.MediaStoreObserver;

import strings.StringDecoder;
import prefs.LanguagePrefs;

import app.core.AppContextHolder;
import core.Analytics;

import Y9.h;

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
  public final Q9.a_2 disposables = new Q9.a_2();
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
    AppFilter appFilter = viewModel.appFilter;
    O9.c_2 source = appFilter.load().b(new FilterMapper(appFilter, 17), Integer.MAX_VALUE);
    O9.c_2 grouped = new h<>(source, new GroupMapper(appFilter.expanded));
    O9.g_2 io = da.a_2.b;
    O9.c_2 observable = grouped.g(io).g(io).c(P9.a_2.a());
    S9.b_2 onResult = o -> {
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
    S9.b_2 onError = o -> {
      postShowState();
      mRefreshLayout.setRefreshing(false);
      mRecyclerView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
    };
    W9.f_2 observer = new W9.f_2<>(onResult, onError, U9.a_2.c);
    observable.a(observer);
    disposables.a(observer);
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
      eb.b_2.b().e(new SelectionStatusEvent(hasData ? 2 : 0));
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
    Context context = s();
    if (context != null) {
      if (PermissionUtil.PermissionChecker.hasStoragePermission(context)) {
        mPermissionView.setVisibility(View.GONE);
      } else {
        mPermissionView.setVisibility(View.VISIBLE);
      }
    }
    if (!refreshing) {
      refreshing = true;
      O9.c_2 timer = O9.c_2.h(200L, TimeUnit.MILLISECONDS)
              .g(da.a_2.b)
              .c(P9.a_2.a());
      W9.f_2 observer = new W9.f_2<>(new RefreshConsumer(this, 8), new ErrorConsumer(24), U9.a_2.c);
      timer.a(observer);
      disposables.a(observer);
    }
  }

  @Override
  public final int getLayoutId() {
    return 2131427448;
  }

  @Override
  public final void onReloadRequested() {
    eb.b_2.b().e(new PhotoRefreshEvent());
  }

  @Override
  public final View H(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
    View view = super.H(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public final void I() {
    // marks the lifecycle callback as handled, as the base implementation does
    F = true;
    if (unbinder != null) unbinder.unbind();
    disposables.g();
    eb.b_2.b().l(this);

    if (contentResolver != null && contentObserver != null) {
      contentResolver.unregisterContentObserver(contentObserver);
      contentObserver.handler = null;
      contentObserver = null;
    }
  }

  @Override
  @SuppressLint("NeedOnRequestPermissionsResult")
  public final void N(int requestCode, String[] permissions,
                      int[] grantResults) {
    if (requestCode == 12) {
      if (gb.a_2.d(grantResults)) {
        eb.b_2.b().e(new PhotoRefreshEvent());
      } else {
        if (!gb.a_2.c(this, PermissionConstants.STORAGE_PERMISSIONS)) {
          ToastUtil.showToast(X(), v().getString(2131755394));
        }

      }
    }
  }

  @Override
  public final void O() {
    F = true;
  }

  @Override
  public final void S(View view) {
    Context context = s();
    if (context != null) {
      if (PermissionUtil.PermissionChecker.hasStoragePermission(context)) {
        mPermissionView.setVisibility(View.GONE);
      } else {
        mPermissionView.setVisibility(View.VISIBLE);
      }
    }
    mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(s()));
    mRecyclerView.j(new DividerDecoration());

    final RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    mRecyclerView.setOnPinnedHeaderClickListener(new SectionClickListener(this));
    mRefreshLayout.setColorSchemeColors(I.a_2.getColor(s(), 2131034201));
    mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
    mAllowPermissionView.setOnClickListener(new StoragePermissionRequester(this));

    viewModel = new AppListFilter();
    viewModel.appFilter = LanguagePrefs.currentAppFilter();

    adapter = new PhotoAdapter(s(), new VideoActionHandler(this));
    mRecyclerView.setAdapter(adapter);

    loadData(true);
  }

  @Override
  public final void d0(boolean isVisibleToUser) {
    super.d0(isVisibleToUser);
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
  public final void G(Bundle savedInstanceState) {
    super.G(savedInstanceState);
    // register with the event bus only if not subscribed yet
    eb.b_2 eventBus = eb.b_2.b();
    boolean registered;
    synchronized (eventBus) {
      registered = eventBus.b_4.containsKey(this);
    }
    if (!registered) eb.b_2.b().j(this);
    visibilityHelper = new WeakHandler<>(this);
    contentObserver = new MediaStoreObserver(visibilityHelper);
    try {
      contentResolver = AppContextHolder.context.getContentResolver();
      contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q, contentObserver);
    } catch (Exception e) {
      e.printStackTrace();
      R6.c_2.a().b(e);
    }
    contentObserver.callback = new FragmentCallback(this, 5);
  }

  @eb.h(threadMode = ThreadMode.MAIN)
  public void refreshData(PhotoRefreshEvent event) {
    requestRefresh();
  }

  @eb.h(threadMode = ThreadMode.MAIN)
  public void refreshSelect(PhotoSelectEvent event) {
    syncSelection();
  }

  @eb.h(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(ClearSelectionEvent event) {
    O9.d_2<Boolean> onSubscribe = emitter -> {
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
      emitter.d(Boolean.TRUE);
      emitter.a();
    };
    O9.c_2 observable = new Y9.c_2<>(onSubscribe).c(P9.a_2.a());
    S9.b_2 onNext = aBoolean -> adapter.notifyDataSetChanged();
    W9.f_2 observer = new W9.f_2<>(onNext, new ClearSelectionErrorHandler(), U9.a_2.c);
    observable.a(observer);
    disposables.a(observer);
  }

  @eb.h(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SelectAllEvent event) {
    O9.d_2<Boolean> onSubscribe = emitter -> {
      syncSelection();
      emitter.d(Boolean.TRUE);
      emitter.a();
    };
    O9.c_2 observable = new Y9.c_2<>(onSubscribe).c(P9.a_2.a());
    S9.b_2 onNext = aBoolean -> adapter.notifyDataSetChanged();
    W9.f_2 observer = new W9.f_2<>(onNext, new RefreshSelectErrorHandler(), U9.a_2.c);
    observable.a(observer);
    disposables.a(observer);
  }

  @eb.h(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AppSelectionEvent event) {
    O9.d_2<Boolean> onSubscribe = emitter -> {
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

      emitter.d(Boolean.TRUE);
      emitter.a();
    };
    O9.c_2 observable = new Y9.c_2<>(onSubscribe).c(P9.a_2.a());
    S9.b_2 onNext = aBoolean -> adapter.notifyDataSetChanged();
    W9.f_2 observer = new W9.f_2<>(onNext, new SelectSyncErrorHandler(), U9.a_2.c);
    observable.a(observer);
    disposables.a(observer);
  }

}
