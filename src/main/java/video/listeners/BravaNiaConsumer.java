package video.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import io.reactivex.functions.Consumer;

import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.category.video.VideoFragment;
import bravania.shareapps.filetransfer.shareit.bluetooth.home.data.ContentBean;

import strings.StringDecoder;
import java.io.File;

public final class BravaNiaConsumer implements Consumer<Object> {
    public final VideoFragment fragment;

    public BravaNiaConsumer(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public final void accept(Object obj) {
        ContentBean contentBean = (ContentBean) obj;
        Fragment hostFragment = this.fragment;
        Context context = hostFragment.getContext();
        if (context == null || contentBean == null) {
            return;
        }
        Intent intent = new Intent(StringDecoder.decode("", ""));
        File file = new File(contentBean.info().getSourceDir());
        Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(ShareFileProvider.StorageContextHelper.getDeviceProtectedContext(context), ShareFileProvider.Companion.getLookupKey(), file) : Uri.fromFile(file);
        intent.addFlags(268468224);
        intent.addFlags(1);
        intent.setDataAndType(uri, StringDecoder.decode("", ""));
        hostFragment.startActivity(intent);
    }
}
