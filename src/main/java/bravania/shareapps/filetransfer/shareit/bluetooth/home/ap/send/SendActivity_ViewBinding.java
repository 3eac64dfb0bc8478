package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.send;

import app.binding.ViewFinder;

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

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source,
                R.id.main_recycler_view, StringDecoder.decode("", ""),
                RecyclerView.class);
        String progressBarDesc = StringDecoder.decode("", "");
        target.mProgressBar = ViewFinder.castView(ViewFinder.findRequiredView(source,
                progressBarDesc, R.id.progress_bar),
                R.id.progress_bar, progressBarDesc,
                ProgressBar.class);
        String totalSizeDesc = StringDecoder.decode("", "");
        target.mTotalSizeTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                totalSizeDesc, R.id.total_size_tv),
                R.id.total_size_tv, totalSizeDesc,
                TextView.class);
        String sizeUnitDesc = StringDecoder.decode("", "");
        target.mSizeUnitTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                sizeUnitDesc, R.id.size_unit_tv),
                R.id.size_unit_tv, sizeUnitDesc,
                TextView.class);
        String speedDesc = StringDecoder.decode("", "");
        target.mSpeedTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                speedDesc, R.id.speed_tv),
                R.id.speed_tv, speedDesc,
                TextView.class);
        String speedUnitDesc = StringDecoder.decode("", "");
        target.mSpeedUnitTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                speedUnitDesc, R.id.speed_unit_tv),
                R.id.speed_unit_tv, speedUnitDesc,
                TextView.class);
        target.mSendMoreView = ViewFinder.findRequiredView(source,
                StringDecoder.decode("", ""), R.id.send_more_view);
        target.mCompleteView = ViewFinder.findRequiredView(source,
                StringDecoder.decode("", ""), R.id.complete_view);
        target.mShareView = ViewFinder.findRequiredView(source,
                StringDecoder.decode("", ""), R.id.share_view);
        String receiveNameDesc = StringDecoder.decode("", "");
        target.mReceiveNameTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                receiveNameDesc, R.id.receive_name_tv),
                R.id.receive_name_tv, receiveNameDesc,
                TextView.class);
        String titleDesc = StringDecoder.decode("", "");
        target.mTitleTv = ViewFinder.castView(ViewFinder.findRequiredView(source,
                titleDesc, R.id.title_tv),
                R.id.title_tv, titleDesc,
                TextView.class);
        View view = ViewFinder.findRequiredView(source,
                StringDecoder.decode("", ""), R.id.back_img);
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
