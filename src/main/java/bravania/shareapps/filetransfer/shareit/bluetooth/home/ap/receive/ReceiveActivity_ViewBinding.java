package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import strings.StringDecoder;
public class ReceiveActivity_ViewBinding implements Unbinder {
    public ReceiveActivity target;
    public View view2131230853;

    public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231454, StringDecoder.decode("", ""), RecyclerView.class);
        String progressBarDescription = StringDecoder.decode("", "");
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, 2131231421, progressBarDescription), 2131231421, progressBarDescription, ProgressBar.class);
        String totalSizeDescription = StringDecoder.decode("", "");
        target.mTotalSizeTv = Utils.castView(Utils.findRequiredView(source, 2131231709, totalSizeDescription), 2131231709, totalSizeDescription, TextView.class);
        String sizeUnitDescription = StringDecoder.decode("", "");
        target.mSizeUnitTv = Utils.castView(Utils.findRequiredView(source, 2131231584, sizeUnitDescription), 2131231584, sizeUnitDescription, TextView.class);
        String speedDescription = StringDecoder.decode("", "");
        target.mSpeedTv = Utils.castView(Utils.findRequiredView(source, 2131231604, speedDescription), 2131231604, speedDescription, TextView.class);
        String speedUnitDescription = StringDecoder.decode("", "");
        target.mSpeedUnitTv = Utils.castView(Utils.findRequiredView(source, 2131231607, speedUnitDescription), 2131231607, speedUnitDescription, TextView.class);
        target.mSendMoreView = Utils.findRequiredView(source, 2131231551, StringDecoder.decode("", ""));
        target.mCompleteView = Utils.findRequiredView(source, 2131230930, StringDecoder.decode("", ""));
        target.mShareView = Utils.findRequiredView(source, 2131231567, StringDecoder.decode("", ""));
        String titleDescription = StringDecoder.decode("", "");
        target.mTitleTv = Utils.castView(Utils.findRequiredView(source, 2131231696, titleDescription), 2131231696, titleDescription, TextView.class);
        View view = Utils.findRequiredView(source, 2131230853, StringDecoder.decode("", ""));
        this.view2131230853 = view;
        view.setOnClickListener(new ReceiveActivity_ViewBinding$BackClickListener(target));
    }

    @Override
    public final void unbind() {
        ReceiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mTotalSizeTv = null;
        target.mSizeUnitTv = null;
        target.mSpeedTv = null;
        target.mSpeedUnitTv = null;
        target.mSendMoreView = null;
        target.mCompleteView = null;
        target.mShareView = null;
        target.mTitleTv = null;
        this.view2131230853.setOnClickListener(null);
        this.view2131230853 = null;
    }
}
