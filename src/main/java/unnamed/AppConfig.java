package unnamed;

/**
 * Build-time constants. APPLICATION_ID must match the package prefix used in PushPermissions.
 */
public final class AppConfig {
    /** Whether or not the package is to be made debuggable. */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "example.app.vpnclient";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.1";
}
