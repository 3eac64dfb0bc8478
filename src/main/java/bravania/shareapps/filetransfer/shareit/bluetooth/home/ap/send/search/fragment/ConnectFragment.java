package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.fragment;

import T.L_2;
import T.T_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import app.base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import insets.InsetsListener;

import app.filetransfer.util.PrefsUtil;

import java.util.WeakHashMap;

import strings.StringDecoder;
import analytics.EventLogger;

public class ConnectFragment extends BaseFragment {

  public Unbinder unbinder;
  @BindView
  TextView mReminderTv;

  @Override
  public final int getLayoutResId() {
    return 2131427390;
  }

  @Override
  public final void onViewCreated(View view) {
    EventLogger.logEvent(StringDecoder.decode("", ""), "");
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = super.onCreateView(layoutInflater, viewGroup, bundle);
    unbinder = ButterKnife.bind(this, view);
    FragmentActivity activity = q();
    if (activity instanceof SendSearchActivity) {
      ((SendSearchActivity) activity).applyTheme(1, getString(2131755051));
    }
    String reminder = "";
    if (this.g != null) {
      reminder = PrefsUtil
              .getInstance(s())
              .prefs
              .getString(StringDecoder.decode("", ""), "");
      String mobileName = this.g.getString(StringDecoder.decode("", ""), "");
      String target = this.g.getString(StringDecoder.decode("", ""), "");
      // Without a saved name, fall back to the names passed in the arguments
      if (TextUtils.isEmpty(reminder)) {
        if (TextUtils.isEmpty(target)) {
          reminder = mobileName;
        } else {
          reminder = target;
        }
      }
    }
    String remindInfo = v().getString(2131755129, new Object[]{reminder});
    if (TextUtils.isEmpty(remindInfo)) {
      mReminderTv.setVisibility(8);
    } else {
      mReminderTv.setText(remindInfo);
      mReminderTv.setVisibility(0);
    }
    if (H != null) {
      InsetsListener controller = new InsetsListener();
      WeakHashMap<View, T_2> root = L_2.a;
      L_2.d_2.u(H, controller);
      L_2.c_2.c(H);
    }

    return view;
  }

  @Override
  public final void I() {
    F = true;
    if (unbinder != null) {
      unbinder.unbind();
    }

  }
}
