/*
 * Holds one permission name, scoped to the application id, as a string constant.
 */
package unnamed;

public final class PushPermissions {
    public static final String C2D_MESSAGE_PERMISSION = "example.app.vpnclient.permission.C2D_MESSAGE";
}
