package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.view;

import app.theme.ThemeManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.base.ClickAction;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

@Keep
public class PermissionStatusView extends FrameLayout {

  private int mLogoResource = -1;
  private boolean mPermissionStatusEnabled = true;
  private boolean mDescVisible = true;

  private String mPermissionName;
  private String mPermissionDesc;
  private int mPermissionStatus;
  private ImageView mExpandView;
  private TextView mStatusTv;
  private ProgressBar mStatusProgress;
  private ImageView mStatusImg;
  private TextView mPermissionDescTv;
  private StatusClickListener mStatusClickListener;
  private Context mContext;

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(2131427387, null);
    mExpandView = (ImageView) view.findViewById(2131231382);
    mStatusTv = (TextView) view.findViewById(2131231388);
    mStatusImg = (ImageView) view.findViewById(2131231386);
    mStatusProgress = (ProgressBar) view.findViewById(2131231387);
    mPermissionDescTv = (TextView) view.findViewById(2131231381);
    updateViewTheme();
    view.findViewById(2131231388).setOnClickListener(new ClickAction() {
      @Override
      public final void onClick() {
        PermissionStatusView permissionStatusView = PermissionStatusView.this;
        if (getStatusClickListener(permissionStatusView) != null) {
          getStatusClickListener(permissionStatusView).onClick();
        }
      }
    });
    view.findViewById(2131231707).setOnClickListener(new ClickAction() {
      @Override
      public final void onClick() {
        PermissionStatusView ps = PermissionStatusView.this;
        setDescVisible(ps, !isDescVisible(ps));
        getPermissionDescTv(ps).setVisibility((isDescVisible(ps) ? 0 : 8));
        refreshExpandView(ps);
      }
    });
    ImageView iv = (ImageView) view.findViewById(2131231384);
    if (mLogoResource != -1) {
      iv.setImageResource(mLogoResource);
    }

    TextView tw = (TextView) view.findViewById(2131231385);
    tw.setText(TextUtils.isEmpty(mPermissionName) ? "" : mPermissionName);
    mPermissionDescTv.setText(!TextUtils.isEmpty(mPermissionDesc) ? mPermissionDesc : "");
    updateStatusView();
    updateExpandView();
    addView(view);
  }

  private void updateViewTheme() {
    switch (ThemeManager.getInstance(getContext()).theme.ordinal()) {
      case 0:
        mStatusTv.setBackgroundResource(2131165747);
        mPermissionDescTv.setBackgroundResource(2131165745);
        break;
      case 1:
        mStatusTv.setBackgroundResource(2131165748);
        mPermissionDescTv.setBackgroundResource(2131165746);
        break;
    }
  }

  private void updateExpandView() {
    switch (ThemeManager.getInstance(getContext()).theme.ordinal()) {
      case 0:
        mExpandView.setImageResource(mDescVisible ? 2131165546 : 2131165543);
        break;
      case 1:
        mExpandView.setImageResource(mDescVisible ? 2131165493 : 2131165624);
        break;
    }
  }

  private void updateStatusView() {
    switch (mPermissionStatus) {
      case 1:
        mDescVisible = false;
        mPermissionDescTv.setVisibility(View.GONE);
        mStatusImg.setVisibility(View.VISIBLE);
        mStatusTv.setVisibility(View.INVISIBLE);
        mStatusProgress.setVisibility(View.GONE);
        break;
      default:
        mStatusImg.setVisibility(View.GONE);
        mStatusTv.setVisibility(View.INVISIBLE);
        mStatusProgress.setVisibility(View.GONE);
        return;
      case 2:
        mDescVisible = true;
        mPermissionDescTv.setVisibility(View.VISIBLE);
        mStatusImg.setVisibility(View.GONE);
        mStatusTv.setVisibility(View.VISIBLE);
        mStatusTv.setText(mContext.getString(2131755046));
        mStatusProgress.setVisibility(View.GONE);
        break;
      case 3:
        mDescVisible = true;
        mPermissionDescTv.setVisibility(View.VISIBLE);
        mStatusImg.setVisibility(View.GONE);
        mStatusTv.setVisibility(View.VISIBLE);
        mStatusTv.setText(mContext.getString(2131755377));
        mStatusProgress.setVisibility(View.GONE);
        break;
      case 4:
        mDescVisible = true;
        mPermissionDescTv.setVisibility(View.VISIBLE);
        mStatusImg.setVisibility(View.GONE);
        mStatusTv.setVisibility(View.VISIBLE);
        mStatusTv.setText(mContext.getString(2131755106));
        mStatusProgress.setVisibility(View.GONE);
        break;
      case 5:
        mStatusImg.setVisibility(View.GONE);
        mStatusTv.setVisibility(View.INVISIBLE);
        mStatusProgress.setVisibility(View.VISIBLE);
    }

  }

  public static boolean isDescVisible(PermissionStatusView view) {
    return view.mDescVisible;
  }

  public static TextView getPermissionDescTv(PermissionStatusView view) {
    return view.mPermissionDescTv;
  }

  public static StatusClickListener getStatusClickListener(PermissionStatusView view) {
    return view.mStatusClickListener;
  }

  public static void setDescVisible(PermissionStatusView view, boolean visible) {
    view.mDescVisible = visible;
  }

  public static void refreshExpandView(PermissionStatusView view) {
    view.updateExpandView();
  }

  public void setPermissionStatus(int status) {
    mPermissionStatus = status;
    updateStatusView();
    updateExpandView();
    invalidate();
  }

  public void setStatusClickListener(StatusClickListener mStatusClickListener) {
    this.mStatusClickListener = mStatusClickListener;
  }

  public void setStatusEnabled(boolean enable) {
    mPermissionStatusEnabled = enable;
    mStatusTv.setEnabled(mPermissionStatusEnabled);
    invalidate();
  }

  public PermissionStatusView(Context context) {
    this(context, null);
  }

  public PermissionStatusView(Context context, AttributeSet attrset) {
    this(context, attrset, 0);
  }

  public PermissionStatusView(Context context, AttributeSet attrset, int i) {
    super(context, attrset, i);
    mContext = context;
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrset, R.styleable.PermissionStatusView, 0, 0);

    mLogoResource = ta.getResourceId(1, -1);
    mPermissionName = ta.getString(2);
    mPermissionDesc = ta.getString(0);
    mPermissionStatus = ta.getInteger(3, 0);
    ta.recycle();
    initView();
  }

  public static interface StatusClickListener {

    public abstract void onClick();
  }

}
