/*
 * Reverses the first two dot-separated parts of a package name into a domain name.
 */
package unnamed;

import android.content.Context;

import java.util.regex.Pattern;

public class PackageUtils {
    private static String DOT_REGEX = Pattern.quote(".");

    public static String toRootDomain(String packageName) {
        String ret = null;

        if(packageName.startsWith("test."))
            packageName = packageName.substring("test.".length());
        // Example: "test.com.example.app" drops "test." and gives "example.com". A name with fewer
        // than three parts gives null.
        String[] parts = packageName.split(DOT_REGEX, 3);
        if(parts.length > 2)
            ret = parts[1] + '.' + parts[0];
        return ret;
    }

    public static String getRootDomain(Context context) {
        return toRootDomain(context.getPackageName());
    }
}
