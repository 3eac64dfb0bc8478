package video.listeners;

import strings.StringDecoder;
public final class PermissionConstants {
    public static final String[] permissions = {StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    public static final String[] STORAGE_PERMISSIONS = permissions;
}
