/*
 * Checks once whether the MoPub view class can be loaded, and keeps the answer in a static field
 * for all later calls.
 */
package unnamed;

public class MoPubAvailability {

    private static Boolean cachedAvailability = null;

    public static boolean isMoPubOnClasspath() {
        if (cachedAvailability != null)
            return cachedAvailability.booleanValue();

        // Set to false before the lookup, so a ClassNotFoundException leaves a cached false.
        cachedAvailability = false;

        try {
            cachedAvailability = Class.forName("com.mopub.mobileads.MoPubView") != null;

        } catch (ClassNotFoundException ex) {
        }

        return cachedAvailability;
    }

}
