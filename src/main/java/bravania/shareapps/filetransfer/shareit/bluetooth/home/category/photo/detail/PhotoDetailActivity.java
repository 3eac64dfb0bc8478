package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;

import app.view.LegacyInsetsController;
import app.view.Api26InsetsController;
import app.view.Api30InsetsController;
import app.view.InsetsHelper;

import observers.PeerListener;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import app.base.ThemedActivity;

import app.util.AppHelpers;
import app.util.ToastUtil;

import app.filetransfer.util.AppUtils;

import geometry.BarInsets;

import scheduling.Scheduler;

import stream.Stream;

import emitting.Emitter;

import disposal.DisposableSet;

import app.core.AppContextHolder;
import holders.PhotoDetailState;

import pipeline.PipelineOptions;

import mainthread.MainThreadScheduler;

import cover.PhotoCoverSource;

import json.JsonConverter;

import bravania.shareapps.filetransfer.shareit.bluetooth.bean.AppItemBean;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive.ReceiveActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.SendActivity;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.droidsonroids.gif.GifImageView;

public class PhotoDetailActivity extends ThemedActivity {

    public static final String EXTRA_INFO = textcodec.StringDecoder.decode("", "");
    public static final String EXTRA_SELECTED = textcodec.StringDecoder.decode("", "");
    public static final String EXTRA_POSITION = textcodec.StringDecoder.decode("", "");

    public final DisposableSet disposables = new DisposableSet();

    public PhotoDetailState state;
    public boolean fullscreen;

    @BindView
    View mContentBg;
    @BindView
    TextView mTitleTv;
    @BindView
    TextView mSizeTv;
    @BindView
    View mSelectedView;
    @BindView
    CheckBox mSelectedBox;
    @BindView
    GifImageView mCoverImg;
    @BindView
    View mHeaderView;
    @BindView
    View mBackView;
    @BindView
    View mBottomView;
    @BindView
    View mPhotoDetailView;

    public static Intent createIntent(ContentBean contentBean, int position) {
        Intent i = new Intent(AppContextHolder.context, PhotoDetailActivity.class);
        if (contentBean != null) {
            String content = (new JsonConverter()).toJson(contentBean.info());
            i.putExtra(EXTRA_INFO, content);
            i.putExtra(EXTRA_SELECTED, contentBean.selected);
            i.putExtra(EXTRA_POSITION, position);
        }
        return i;
    }

    public static Intent createDefaultIntent(ContentBean appItemBean) {
        Intent i = new Intent(AppContextHolder.context, PhotoDetailActivity.class);
        if (appItemBean != null) {
            String content = (new JsonConverter()).toJson(appItemBean.info());
            i.putExtra(EXTRA_INFO, content);
            i.putExtra(EXTRA_SELECTED, appItemBean.selected);
        }
        // the intent built above is not returned
        return createIntent(appItemBean, 0);
    }

    @OnClick
    public void back() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (this.state != null) {
                switch (this.state.mode) {
                    case 2:
                        this.startActivity(new Intent(this, SendActivity.class));
                        break;
                    case 3:
                        this.startActivity(new Intent(this, ReceiveActivity.class));
                }
            }

            this.finish();
        }
    }

    @OnClick
    public void clickDetail() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            ContentBean photoApp = (ContentBean) state.bean;

            PhotoDetailDialog dialog = new PhotoDetailDialog(this);
            dialog.callback = this;
            dialog.bean = photoApp;
            dialog.show();
        }
    }

    @OnClick
    public void clickPhotoCover() {
        fullscreen = !fullscreen;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        InsetsHelper insetsHelper = new InsetsHelper(decorView);
        Object controller;

        if (Build.VERSION.SDK_INT >= 30) {
            controller = new Api30InsetsController(window.getInsetsController(), insetsHelper);
            ((Api30InsetsController) controller).window = window;
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new Api26InsetsController(window, insetsHelper);
        } else {
            controller = new LegacyInsetsController(window, insetsHelper);
        }

        ((AppHelpers) controller).reset();
        if (fullscreen) {
            ((AppHelpers) controller).setLevel(1);
            ((AppHelpers) controller).setLevel(2);
        } else {
            ((AppHelpers) controller).setMode(1);
            ((AppHelpers) controller).setMode(2);
        }

        byte top;
        if (fullscreen) {
            top = 8;
        } else {
            top = 0;
        }

        mHeaderView.setVisibility(top);
        mBottomView.setVisibility(top);
        mBackView.setVisibility(top);
        mTitleTv.setVisibility(top);
        mSizeTv.setVisibility(top);
        mSelectedView.setVisibility(top);
        mPhotoDetailView.setVisibility(top);
    }

    @OnClick
    public void clickSelected() {
        ContentBean bean = (ContentBean) this.state.bean;
        if (bean != null) {
            bean.selected ^= true;
        }

        refreshSelection();
        bean = (ContentBean) this.state.bean;
        if (bean != null) {
            AppItemBean applicationInfo = bean.info();
            boolean selected = bean.selected;
            AppUtils.setSelectedApp(applicationInfo, selected);
            AppUtils.updateApkSelection(applicationInfo, selected);
        }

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
        this.state = new PhotoDetailState();
        Intent intent = this.getIntent();
        if (intent != null) {
            this.state.mode = intent.getIntExtra(textcodec.StringDecoder.decode("", ""), 0);
            String info = intent.getStringExtra(textcodec.StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(info)) {
                boolean selected = intent.getBooleanExtra(textcodec.StringDecoder.decode("", ""), false);
                AppItemBean applicationInfo = (AppItemBean) (new JsonConverter()).fromJson(info, AppItemBean.class);
                ContentBean bean = new ContentBean(applicationInfo);
                this.state.bean = bean;
                bean.selected = selected;
            }
        }

        Stream source = new Emitter<>(new PhotoCoverSource(this)).subscribeOn(Scheduler.background).observeOn(MainThreadScheduler.get());
        PeerListener listener = new PeerListener<>(new CoverSizeConsumer(this), new ToastUtil(23), PipelineOptions.NO_OP);
        source.subscribe(listener);
        this.disposables.add(listener);
        this.mTitleTv.setText(this.state.bean != null && !TextUtils.isEmpty(((ContentBean) this.state.bean).info().getName()) ? ((ContentBean) this.state.bean).info().getName() : "");
        this.mSizeTv.setText(this.state.bean != null ? AppUtils.formatSize(((ContentBean) this.state.bean).info().getSize()) : "");
        this.refreshSelection();
    }

    public final void refreshSelection() {
        switch (state.mode) {
            case 1:
            case 2:
            case 3:
                mSelectedView.setVisibility(8);
                break;
            default:
                mSelectedView.setVisibility(0);
        }

        boolean selected = false;
        ContentBean bean = (ContentBean) state.bean;
        if (bean != null && bean.selected) {
            selected = true;
        }

        mSelectedBox.setChecked(selected);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    @Override
    public final int getLayoutId() {
        return 2131427365;
    }

    @Override
    public final void applyWindowInsets(View view, BarInsets insets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mContentBg.getLayoutParams();
        params.leftMargin = insets.left;
        params.topMargin = insets.top;
        params.rightMargin = insets.right;
        params.bottomMargin = insets.bottom;
        this.mContentBg.setLayoutParams(params);
    }

}
