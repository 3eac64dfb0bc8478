package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.notebook;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import binder.ViewFinder;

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
    view = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), R.id.ready_tv);
    target.mReadyTv = ViewFinder.castView(view, R.id.ready_tv, StringDecoder.decode("", ""), TextView.class);
    readyView = view;
    view.setOnClickListener(new GotoReceiveClickListener(target));
    target.mReceiveView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), R.id.receive_view);
    description = StringDecoder.decode("", "");
    view = ViewFinder.findRequiredView(source, description, R.id.step_tv1);
    target.mStepTV1 = ViewFinder.castView(view, R.id.step_tv1, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = ViewFinder.findRequiredView(source, description, R.id.step_tv2);
    target.mStepTV2 = ViewFinder.castView(view, R.id.step_tv2, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = ViewFinder.findRequiredView(source, description, R.id.send_reminder_tv);
    target.mSendReminderTv = ViewFinder.castView(view, R.id.send_reminder_tv, description, TextView.class);
    description = StringDecoder.decode("", "");
    view = ViewFinder.findRequiredView(source, description, R.id.receive_reminder_tv);
    target.mReceiveReminderTv = ViewFinder.castView(view, R.id.receive_reminder_tv, description, TextView.class);
    view = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), R.id.back);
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
