package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class ApNotebookActivity_ViewBinding implements Unbinder {
  public ApNotebookActivity target;

  public View readyView;

  public View backView;

  public ApNotebookActivity_ViewBinding(final ApNotebookActivity target, View source) {
    this.target = target;

    View view;
    String description;
    view = Utils.findRequiredView(source, R.id.ready_tv, StringDecoder.decode("", ""));
    target.mReadyTv = Utils.castView(view, R.id.ready_tv, StringDecoder.decode("", ""), TextView.class);
    readyView = view;
    view.setOnClickListener(new GotoReceiveClickListener(target));
    target.mReceiveView = Utils.findRequiredView(source, R.id.receive_view, StringDecoder.decode("", ""));
    description = StringDecoder.decode("", "");
    view = Utils.findRequiredView(source, R.id.step_tv1, description);
    target.mStepTV1 = Utils.castView(view, R.id.step_tv1, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = Utils.findRequiredView(source, R.id.step_tv2, description);
    target.mStepTV2 = Utils.castView(view, R.id.step_tv2, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = Utils.findRequiredView(source, R.id.send_reminder_tv, description);
    target.mSendReminderTv = Utils.castView(view, R.id.send_reminder_tv, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = Utils.findRequiredView(source, R.id.receive_reminder_tv, description);
    target.mReceiveReminderTv = Utils.castView(view, R.id.receive_reminder_tv, description, TextView.class);
    view = Utils.findRequiredView(source, R.id.back, StringDecoder.decode("", ""));
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
  }

  @Override
  public final void unbind() {
    ApNotebookActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException(StringDecoder.decode("", ""));
    }
    this.target = null;

    target.mReadyTv = null;
    target.mReceiveView = null;
    target.mStepTV1 = null;
    target.mStepTV2 = null;
    target.mSendReminderTv = null;
    target.mReceiveReminderTv = null;

    readyView.setOnClickListener(null);
    readyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
