/*
 * Gives the Photos tab its own name for the shared permission array of PermissionUtil, and cannot
 * be instantiated.
 */
package app.photo;

import app.filetransfer.util.PermissionUtil;

/** Storage permissions the Photos tab asks for (request code 5). */
public final class PhotoPermissions {
    public static final String[] PERMISSIONS = PermissionUtil.permissions;

    private PhotoPermissions() {
    }
}
