package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import butterknife.Unbinder;

import strings.StringDecoder;
public class SendActivity_ViewBinding implements Unbinder {
    public SendActivity target;
    public View backView;

    public SendActivity_ViewBinding(SendActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.main_recycler_view, StringDecoder.decode("", ""),
                RecyclerView.class);
        String progressBarDesc = StringDecoder.decode("", "");
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, progressBarDesc),
                R.id.progress_bar, progressBarDesc,
                ProgressBar.class);
        String totalSizeDesc = StringDecoder.decode("", "");
        target.mTotalSizeTv = Utils.castView(Utils.findRequiredView(source, R.id.total_size_tv, totalSizeDesc),
                R.id.total_size_tv, totalSizeDesc,
                TextView.class);
        String sizeUnitDesc = StringDecoder.decode("", "");
        target.mSizeUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.size_unit_tv, sizeUnitDesc),
                R.id.size_unit_tv, sizeUnitDesc,
                TextView.class);
        String speedDesc = StringDecoder.decode("", "");
        target.mSpeedTv = Utils.castView(Utils.findRequiredView(source, R.id.speed_tv, speedDesc),
                R.id.speed_tv, speedDesc,
                TextView.class);
        String speedUnitDesc = StringDecoder.decode("", "");
        target.mSpeedUnitTv = Utils.castView(Utils.findRequiredView(source, R.id.speed_unit_tv, speedUnitDesc),
                R.id.speed_unit_tv, speedUnitDesc,
                TextView.class);
        target.mSendMoreView = Utils.findRequiredView(source, R.id.send_more_view, StringDecoder.decode("", ""));
        target.mCompleteView = Utils.findRequiredView(source, R.id.complete_view, StringDecoder.decode("", ""));
        target.mShareView = Utils.findRequiredView(source, R.id.share_view, StringDecoder.decode("", ""));
        String receiveNameDesc = StringDecoder.decode("", "");
        target.mReceiveNameTv = Utils.castView(Utils.findRequiredView(source, R.id.receive_name_tv, receiveNameDesc),
                R.id.receive_name_tv, receiveNameDesc,
                TextView.class);
        String titleDesc = StringDecoder.decode("", "");
        target.mTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.title_tv, titleDesc),
                R.id.title_tv, titleDesc,
                TextView.class);
        View view = Utils.findRequiredView(source, R.id.back_img, StringDecoder.decode("", ""));
        backView = view;
        view.setOnClickListener(new BackClickListener(target));
    }

    @Override
    public final void unbind() {
        SendActivity target = this.target;
        if (target == null)
            throw new IllegalStateException(StringDecoder.decode(
                    "", ""));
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
        target.mReceiveNameTv = null;
        target.mTitleTv = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
