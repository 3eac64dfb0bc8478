package app.shareutil;

import android.text.TextUtils;

import strings.StringDecoder;
import app.filetransfer.util.FileUtils;
import mime.MimeTypeUtil;

import java.util.HashSet;

public final class FileTypeClassifier {
    public static final HashSet mediaTypes = new HashSet();
    public static final HashSet documentTypes = new HashSet();
    public static final HashSet archiveTypes = new HashSet();
    public static final HashSet skipTypes = new HashSet();

    static {
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));
        skipTypes.add(StringDecoder.decode("", ""));

        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));
        mediaTypes.add(StringDecoder.decode("", ""));

        archiveTypes.add(StringDecoder.decode("", ""));
        archiveTypes.add(StringDecoder.decode("", ""));
        archiveTypes.add(StringDecoder.decode("", ""));
        archiveTypes.add(StringDecoder.decode("", ""));
        archiveTypes.add(StringDecoder.decode("", ""));

        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
        documentTypes.add(StringDecoder.decode("", ""));
    }

    public static int classify(String file) {
        if (TextUtils.isEmpty(file)) {
            return 6;
        }

        if (MimeTypeUtil.getMimeType(file).equals(StringDecoder.decode("",""))) {
            return 6;
        }

        if (isIgnored(file)) {
            return 1;
        }

        if (MimeTypeUtil.getMimeType(file).startsWith(StringDecoder.decode("",""))) {
            return 1;
        }

        String suffix = FileUtils.getFileSuffix(file);

        if (suffix != null && mediaTypes.contains(suffix.toLowerCase()) || MimeTypeUtil.getMimeType(file).startsWith(StringDecoder.decode("",""))) {
            return 2;
        }

        if (isArchive(file) || MimeTypeUtil.getMimeType(file).startsWith(StringDecoder.decode("",""))) {
            return 3;
        }

        if (isApk(file)) {
            return 4;
        }

        suffix = FileUtils.getFileSuffix(file);

        if (suffix != null && documentTypes.contains(suffix.toLowerCase())) {
            return 5;
        }

        return 6;
    }

    public static boolean isApk(String file) {
        String suffix = FileUtils.getFileSuffix(file);

        return suffix != null && suffix.toLowerCase().equals(StringDecoder.decode("",""));
    }

    public static boolean isArchive(String file) {
        String suffix = FileUtils.getFileSuffix(file);

        return suffix != null && archiveTypes.contains(suffix.toLowerCase());
    }

    public static boolean isIgnored(String file) {
        String suffix = FileUtils.getFileSuffix(file);

        return suffix != null && skipTypes.contains(suffix.toLowerCase());
    }
}
