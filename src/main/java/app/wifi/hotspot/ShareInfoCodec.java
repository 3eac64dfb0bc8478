package app.wifi.hotspot;

import app.fenmevik.MathUtil;

import model.ShareInfo;

import android.util.Base64;
import android.util.Pair;

import strings.StringDecoder;
public final class ShareInfoCodec {
    public static final String PREFIX = StringDecoder.decode("", "");

    public static String encodeInfo(int value, String name) {
        return Base64.encodeToString(MathUtil.builderOf(name).append(StringDecoder.decode("", "")).append(value).toString().getBytes(), 2);
    }

    public static ShareInfo decodeInfo(String encoded) {
        byte[] bytes;
        byte[] empty = new byte[0];
        Exception exception = null;
        try {
            bytes = Base64.decode(encoded, 0);
        } catch (Exception e) {
            bytes = empty;
            exception = e;
        }
        if (exception == null) {
            String decoded = new String(bytes);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            if (decoded.startsWith(PREFIX)) {
                String[] split;
                if (decoded.contains(StringDecoder.decode("", ""))) {
                    split = decoded.split(StringDecoder.decode("", ""));
                } else {
                    split = decoded.split(StringDecoder.decode("", ""));
                }

                if (split.length == 4) {
                    ShareInfo info = new ShareInfo();
                    info.ssid = split[1];
                    info.password = split[2];
                    try {
                        // The last part must be numeric, otherwise the data is rejected.
                        Integer.parseInt(split[3]);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        return info;
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public static Pair<String, Integer> decodeSsidPair(String encoded) {
        byte[] bytes;
        byte[] empty = new byte[0];
        Exception exception = null;
        try {
            bytes = Base64.decode(encoded, 0);
        } catch (Exception e) {
            bytes = empty;
            exception = e;
        }
        if (exception == null) {
            String decoded = new String(bytes);
            if (decoded.contains(StringDecoder.decode("", ""))) {
                String[] split = decoded.split(StringDecoder.decode("", ""));
                if (split.length == 2) {
                    try {
                        return Pair.create(split[0], Integer.parseInt(split[1]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
