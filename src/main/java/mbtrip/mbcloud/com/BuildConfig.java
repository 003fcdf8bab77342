package mbtrip.mbcloud.com;

/**
 * Build constants of the app, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "mbtrip.mbcloud.com";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yunlv";
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "2.1.4";
}
