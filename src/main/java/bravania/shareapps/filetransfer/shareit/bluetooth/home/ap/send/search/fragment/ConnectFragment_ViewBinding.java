package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search.fragment;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class ConnectFragment_ViewBinding implements Unbinder {

  public ConnectFragment target;

  public ConnectFragment_ViewBinding(ConnectFragment connectFragment, View source) {
    this.target = connectFragment;
    connectFragment.mReminderTv = Utils.findRequiredViewAsType(source, 2131231460, StringDecoder.decode("", ""), TextView.class);
  }

  @Override
  public final void unbind() {
    ConnectFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode("", ""));
    }
    this.target = null;
    target.mReminderTv = null;
  }
}
