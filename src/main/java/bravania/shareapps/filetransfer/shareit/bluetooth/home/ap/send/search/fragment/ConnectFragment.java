package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.SendSearchActivity;

import app.base.BaseFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.nearby.PaddingInsetListenerAlt;

import app.filetransfer.util.PrefsUtil;

import strings.StringDecoder;
import analytics.EventLogger;
import butterknife.BindView;

public class ConnectFragment extends BaseFragment {

  public Unbinder unbinder;
  TextView mReminderTv;

  @Override
  public final int getLayoutResId() {
    return 2131427390;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventLogger.logEvent(StringDecoder.decode("", ""), "");
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = super.onCreateView(layoutInflater, viewGroup, bundle);
    unbinder = ButterKnife.bind(this, view);
    FragmentActivity activity = getActivity();
    if (activity instanceof SendSearchActivity) {
      ((SendSearchActivity) activity).applyTheme(1, getString(2131755051));
    }
    String reminder = "";
    if (getArguments() != null) {
      reminder = PrefsUtil
              .getInstance(getContext())
              .prefs
              .getString(StringDecoder.decode("", ""), "");
      String mobileName = getArguments().getString(StringDecoder.decode("", ""), "");
      String target = getArguments().getString(StringDecoder.decode("", ""), "");
      // Without a saved name, fall back to the names passed in the arguments
      if (TextUtils.isEmpty(reminder)) {
        if (TextUtils.isEmpty(target)) {
          reminder = mobileName;
        } else {
          reminder = target;
        }
      }
    }
    String remindInfo = requireContext().getString(2131755129, new Object[]{reminder});
    if (TextUtils.isEmpty(remindInfo)) {
      mReminderTv.setVisibility(View.GONE);
    } else {
      mReminderTv.setText(remindInfo);
      mReminderTv.setVisibility(View.VISIBLE);
    }
    if (view != null) {
      PaddingInsetListenerAlt controller = new PaddingInsetListenerAlt();
      ViewCompat.setOnApplyWindowInsetsListener(view, controller);
      ViewCompat.requestApplyInsets(view);
    }

    return view;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }

  }
}
