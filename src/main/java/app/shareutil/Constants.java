package app.shareutil;

import strings.StringDecoder;
public final class Constants {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        StringDecoder.decode("", "");
    }

}
