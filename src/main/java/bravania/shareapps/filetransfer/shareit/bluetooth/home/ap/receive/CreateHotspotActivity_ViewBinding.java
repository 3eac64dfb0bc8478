package bravania.shareapps.filetransfer.shareit.bluetooth.home.ap.receive;

import butterknife.internal.Utils;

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
        target.mTitleTv = Utils.findRequiredViewAsType(source, 2131231696, StringDecoder.decode("", ""), TextView.class);
        String nameDescription = StringDecoder.decode("", "");
        target.mNameTv = Utils.castView(Utils.findRequiredView(source, 2131231293, nameDescription), 2131231293, nameDescription, TextView.class);
        String hotspotNameDescription = StringDecoder.decode("", "");
        target.mHotspotNameTv = Utils.castView(Utils.findRequiredView(source, 2131231134, hotspotNameDescription), 2131231134, hotspotNameDescription, TextView.class);
        target.mCreateFailView = Utils.findRequiredView(source, 2131231132, StringDecoder.decode("", ""));
        target.mContainerView = Utils.findRequiredView(source, 2131230937, StringDecoder.decode("", ""));
        String hotspotTitleDescription = StringDecoder.decode("", "");
        target.mHotspotTitleTV = Utils.castView(Utils.findRequiredView(source, 2131231136, hotspotTitleDescription), 2131231136, hotspotTitleDescription, TextView.class);
        target.mHotspotNameView = Utils.findRequiredView(source, 2131231135, StringDecoder.decode("", ""));
        String qrCodeImgDescription = StringDecoder.decode("", "");
        target.mQrCodeImg = Utils.castView(Utils.findRequiredView(source, 2131231427, qrCodeImgDescription), 2131231427, qrCodeImgDescription, RoundedImageView.class);
        target.mLineView1 = Utils.findRequiredView(source, 2131231360, StringDecoder.decode("", ""));
        target.mORView = Utils.findRequiredView(source, 2131231359, StringDecoder.decode("", ""));
        target.mLineView2 = Utils.findRequiredView(source, 2131231361, StringDecoder.decode("", ""));
        View view = Utils.findRequiredView(source, 2131231428, StringDecoder.decode("", ""));
        target.mQrCodeView = view;
        this.view2131231428 = view;
        view.setOnClickListener(new CreateHotspotActivity_ViewBinding$ShowQrClickListener(target));
        target.mQRReminderView = Utils.findRequiredView(source, 2131231429, StringDecoder.decode("", ""));
        String reminderDescription = StringDecoder.decode("", "");
        target.mReminderTv = Utils.castView(Utils.findRequiredView(source, 2131231553, reminderDescription), 2131231553, reminderDescription, TextView.class);
        this.view2131231460 = Utils.findRequiredView(source, 2131231460, StringDecoder.decode("", ""));
        this.view2131231460.setOnClickListener(new CreateHotspotActivity_ViewBinding$ApNotebookClickListener(target));
        this.view2131231467 = Utils.findRequiredView(source, 2131231467, StringDecoder.decode("", ""));
        this.view2131231467.setOnClickListener(new CreateHotspotActivity_ViewBinding$RecreateApClickListener(target));
        this.view2131230853 = Utils.findRequiredView(source, 2131230853, StringDecoder.decode("", ""));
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
