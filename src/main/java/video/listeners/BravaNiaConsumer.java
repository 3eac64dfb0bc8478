package video.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.j_2;

import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import strings.StringDecoder;
import java.io.File;

public final class BravaNiaConsumer implements S9.b_2 {
    public final VideoFragment fragment;

    public BravaNiaConsumer(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void accept(Object obj) {
        ContentBean contentBean = (ContentBean) obj;
        j_2 hostFragment = this.fragment;
        Context context = hostFragment.s();
        if (context == null || contentBean == null) {
            return;
        }
        Intent intent = new Intent(StringDecoder.decode("", ""));
        File file = new File(contentBean.info().getSourceDir());
        Uri uri = Build.VERSION.SDK_INT >= 24 ? I.b_2.d(ShareFileProvider.StorageContextHelper.getDeviceProtectedContext(context), ShareFileProvider.lookupKey, file) : Uri.fromFile(file);
        intent.addFlags(268468224);
        intent.addFlags(1);
        intent.setDataAndType(uri, StringDecoder.decode("", ""));
        hostFragment.e0(intent);
    }
}
