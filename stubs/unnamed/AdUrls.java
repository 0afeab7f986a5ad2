// Stand-in for the vendor ad network's URL constants (its SDK is not available).
package unnamed;

import android.net.Uri;

public class AdUrls {
    public static final Uri BACKFLIP_URL = Uri.parse("http://adserver.example/bfad/v1/get");
}
