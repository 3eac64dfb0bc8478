package app.shareutil;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;
import bravania.shareapps.filetransfer.shareit.bluetooth.base.ShareFileProvider;

import androidx.core.content.FileProvider;

import analytics.EventLogger;
import strings.StringDecoder;
import mime.MimeTypeUtil;
import app.base.BaseActivity;
import app.util.ToastUtil;

import java.io.File;
import app.base.ThemedActivity;

public final class FileOpener {
    public final FileViewer viewer;

    static {
        StringDecoder.decode("", "");
    }

    public FileOpener(BaseActivity activity) {
        this.viewer = new FileViewer();
        viewer.activity = activity;
    }

    public static final class FileViewer {
        public BaseActivity activity;

        public final void open(File file) {
            BaseActivity ctx = activity;
            // reading the field runs the static initializer of Constants
            int defaultFlags = Constants.DEFAULT_FLAGS;
            if (ctx == null) {
                StringDecoder.decode("", "");
                return;
            }

            Intent intent = null;

            if (file.exists() && file.isFile() && file.canRead()) {
                intent = new Intent(StringDecoder.decode("", ""));
                intent.setType(MimeTypeUtil.getMimeType(file.getAbsolutePath()));
                
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(ShareFileProvider.StorageContextHelper.INSTANCE.toDeviceProtectedContext(ctx),
                            ShareFileProvider.Companion.getLookupKey(), file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }

                intent.setDataAndType(uri, MimeTypeUtil.getMimeType(file.getAbsolutePath()));
                intent.putExtra(StringDecoder.decode("", ""), uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(StringDecoder.decode("", ""));
            }

            if (intent == null) {
                StringDecoder.decode("", ""); 
                file.getAbsolutePath();
                ToastUtil.show(ctx, ctx.getString(R.string.no_app_to_handle));
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                return;
            }

            try {
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StringDecoder.decode("", ""); 
                file.getAbsolutePath();
                StringDecoder.decode("", ""); 
                e.getMessage();
                ToastUtil.show(ctx, ctx.getString(R.string.no_app_to_handle));
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } catch (Exception e) {
                StringDecoder.decode("", ""); 
                file.getAbsolutePath();
                StringDecoder.decode("", ""); 
                e.getMessage();
                ToastUtil.show(ctx, ctx.getString(R.string.no_app_to_handle));
                EventLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
    }
}
