/*
 * Looks up the path's last extension, lower-cased, in the platform MimeTypeMap.
 */
package mime;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/** The MIME type of a file, from its extension; any type when unknown. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static String getMimeType(String path) {
        String type = null;
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.ROOT));
            }
        }
        return type == null ? "*/*" : type;
    }
}
