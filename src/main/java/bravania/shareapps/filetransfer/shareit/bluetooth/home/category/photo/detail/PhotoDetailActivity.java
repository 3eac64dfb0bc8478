package bravania.shareapps.filetransfer.shareit.bluetooth.home.category.photo.detail;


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


import app.filetransfer.util.AppUtils;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import app.core.AppContextHolder;
import holders.PhotoDetailState;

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
import app.util.AppHelpers;
import app.util.ToastUtil;

public class PhotoDetailActivity extends ThemedActivity {

    public static final String EXTRA_INFO = strings.StringDecoder.decode("", "");
    public static final String EXTRA_SELECTED = strings.StringDecoder.decode("", "");
    public static final String EXTRA_POSITION = strings.StringDecoder.decode("", "");

    public final CompositeDisposable disposables = new CompositeDisposable();

    public PhotoDetailState state;
    public boolean fullscreen;

    @BindView(2131230942)
    View mContentBg;
    @BindView(2131231415)
    TextView mTitleTv;
    @BindView(2131231413)
    TextView mSizeTv;
    @BindView(2131231412)
    View mSelectedView;
    @BindView(2131231411)
    CheckBox mSelectedBox;
    @BindView(2131231395)
    GifImageView mCoverImg;
    @BindView(2131231116)
    View mHeaderView;
    @BindView(2131230853)
    View mBackView;
    @BindView(2131230869)
    View mBottomView;
    @BindView(2131231400)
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

    /** Opened from the Photos tab (select box shown). */
    public static Intent createIntent(ContentBean contentBean) {
        return createIntent(contentBean, 0);
    }

    public static Intent intentOf(ContentBean contentBean) {
        return createIntent(contentBean, 0);
    }

    public static Intent newIntent(ContentBean contentBean, int position) {
        return createIntent(contentBean, position);
    }

    @OnClick(2131230853)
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

    @OnClick(2131231400)
    public void clickDetail() {
        if (!this.isDestroyed() && !this.isFinishing()) {
            ContentBean photoApp = (ContentBean) state.bean;

            PhotoDetailDialog dialog = new PhotoDetailDialog(this);
            dialog.activity = this;
            dialog.content = photoApp;
            dialog.show();
        }
    }

    @OnClick(2131231394)
    public void clickPhotoCover() {
        fullscreen = !fullscreen;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);

        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        if (fullscreen) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
            controller.hide(WindowInsetsCompat.Type.navigationBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
            controller.show(WindowInsetsCompat.Type.navigationBars());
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

    @OnClick(2131231412)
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
            this.state.mode = intent.getIntExtra(EXTRA_POSITION, 0);
            String info = intent.getStringExtra(EXTRA_INFO);
            if (!TextUtils.isEmpty(info)) {
                boolean selected = intent.getBooleanExtra(EXTRA_SELECTED, false);
                AppItemBean applicationInfo = (AppItemBean) (new JsonConverter()).fromJson(info, AppItemBean.class);
                ContentBean bean = new ContentBean(applicationInfo);
                this.state.bean = bean;
                bean.selected = selected;
            }
        }

        Observable source = Observable.create(new PhotoCoverSource(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LambdaObserver<Object> listener = new LambdaObserver<>(new CoverSizeConsumer(this), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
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
                mSelectedView.setVisibility(View.GONE);
                break;
            default:
                mSelectedView.setVisibility(View.VISIBLE);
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
    public final void applyWindowInsets(View view, Insets insets) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.mContentBg.getLayoutParams();
        params.leftMargin = insets.left;
        params.topMargin = insets.top;
        params.rightMargin = insets.right;
        params.bottomMargin = insets.bottom;
        this.mContentBg.setLayoutParams(params);
    }

}
