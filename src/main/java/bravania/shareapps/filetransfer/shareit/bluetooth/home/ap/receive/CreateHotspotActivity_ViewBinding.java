package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import binder.ViewFinder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import strings.StringDecoder;
public class CreateHotspotActivity_ViewBinding implements Unbinder {
    public CreateHotspotActivity target;
    public View view2131231428;
    public View view2131231460;
    public View view2131231467;
    public View view2131230853;

    public CreateHotspotActivity_ViewBinding(CreateHotspotActivity target, View source) {
        this.target = target;
        target.mTitleTv = ViewFinder.findRequiredViewAsType(source, 2131231696, StringDecoder.decode("", ""), TextView.class);
        String nameDescription = StringDecoder.decode("", "");
        target.mNameTv = ViewFinder.castView(ViewFinder.findRequiredView(source, nameDescription, 2131231293), 2131231293, nameDescription, TextView.class);
        String hotspotNameDescription = StringDecoder.decode("", "");
        target.mHotspotNameTv = ViewFinder.castView(ViewFinder.findRequiredView(source, hotspotNameDescription, 2131231134), 2131231134, hotspotNameDescription, TextView.class);
        target.mCreateFailView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231132);
        target.mContainerView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131230937);
        String hotspotTitleDescription = StringDecoder.decode("", "");
        target.mHotspotTitleTV = ViewFinder.castView(ViewFinder.findRequiredView(source, hotspotTitleDescription, 2131231136), 2131231136, hotspotTitleDescription, TextView.class);
        target.mHotspotNameView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231135);
        String qrCodeImgDescription = StringDecoder.decode("", "");
        target.mQrCodeImg = ViewFinder.castView(ViewFinder.findRequiredView(source, qrCodeImgDescription, 2131231427), 2131231427, qrCodeImgDescription, RoundedImageView.class);
        target.mLineView1 = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231360);
        target.mORView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231359);
        target.mLineView2 = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231361);
        View view = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231428);
        target.mQrCodeView = view;
        this.view2131231428 = view;
        view.setOnClickListener(new CreateHotspotActivity_ViewBinding$ShowQrClickListener(target));
        target.mQRReminderView = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231429);
        String reminderDescription = StringDecoder.decode("", "");
        target.mReminderTv = ViewFinder.castView(ViewFinder.findRequiredView(source, reminderDescription, 2131231553), 2131231553, reminderDescription, TextView.class);
        this.view2131231460 = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231460);
        this.view2131231460.setOnClickListener(new CreateHotspotActivity_ViewBinding$ApNotebookClickListener(target));
        this.view2131231467 = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131231467);
        this.view2131231467.setOnClickListener(new CreateHotspotActivity_ViewBinding$RecreateApClickListener(target));
        this.view2131230853 = ViewFinder.findRequiredView(source, StringDecoder.decode("", ""), 2131230853);
        this.view2131230853.setOnClickListener(new CreateHotspotActivity_ViewBinding$BackClickListener(target));
    }

    @Override
    public final void unbind() {
        CreateHotspotActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        this.target = null;
        target.mTitleTv = null;
        target.mNameTv = null;
        target.mHotspotNameTv = null;
        target.mCreateFailView = null;
        target.mContainerView = null;
        target.mHotspotTitleTV = null;
        target.mHotspotNameView = null;
        target.mQrCodeImg = null;
        target.mLineView1 = null;
        target.mORView = null;
        target.mLineView2 = null;
        target.mQrCodeView = null;
        target.mQRReminderView = null;
        target.mReminderTv = null;
        this.view2131231428.setOnClickListener(null);
        this.view2131231428 = null;
        this.view2131231460.setOnClickListener(null);
        this.view2131231460 = null;
        this.view2131231467.setOnClickListener(null);
        this.view2131231467 = null;
        this.view2131230853.setOnClickListener(null);
        this.view2131230853 = null;
    }
}
