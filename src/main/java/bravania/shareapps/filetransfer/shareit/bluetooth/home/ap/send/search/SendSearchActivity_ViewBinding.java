package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search;

import binding.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class SendSearchActivity_ViewBinding implements Unbinder {
    public SendSearchActivity target;
    public View backView;
    public View reminderView;

    public SendSearchActivity_ViewBinding(SendSearchActivity target, View source) {
        this.target = target;
        target.mTitleTv = ViewFinder.findRequiredViewAsType(source, 2131231696, StringDecoder.decode("", ""), TextView.class);
        View backView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131230853);
        target.mBackImg = ViewFinder.castView(backView, 2131230853, StringDecoder.decode("", ""), ImageView.class);
        this.backView = backView;
        backView.setOnClickListener(new SendSearchActivity_ViewBinding$BackClickListener(target));
        target.mTitleView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131230854);
        View reminderView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231460);
        target.mReminderView = reminderView;
        this.reminderView = reminderView;
        reminderView.setOnClickListener(new SendSearchActivity_ViewBinding$ReminderClickListener(target));
    }

    @Override
    public final void unbind() {
        SendSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.target = null;
        target.mTitleTv = null;
        target.mBackImg = null;
        target.mTitleView = null;
        target.mReminderView = null;
        backView.setOnClickListener(null);
        backView = null;
        reminderView.setOnClickListener(null);
        reminderView = null;
    }
}
