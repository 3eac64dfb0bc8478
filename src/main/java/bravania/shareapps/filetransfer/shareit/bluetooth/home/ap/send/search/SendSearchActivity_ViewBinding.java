package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send.search;

import butterknife.internal.Utils;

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
        target.mTitleTv = Utils.findRequiredViewAsType(source, 2131231696, StringDecoder.decode("", ""), TextView.class);
        View backView = Utils.findRequiredView(source, 2131230853, StringDecoder.decode("", ""));
        target.mBackImg = Utils.castView(backView, 2131230853, StringDecoder.decode("", ""), ImageView.class);
        this.backView = backView;
        backView.setOnClickListener(new SendSearchActivity_ViewBinding$BackClickListener(target));
        target.mTitleView = Utils.findRequiredView(source, 2131230854, StringDecoder.decode("", ""));
        View reminderView = Utils.findRequiredView(source, 2131231460, StringDecoder.decode("", ""));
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
