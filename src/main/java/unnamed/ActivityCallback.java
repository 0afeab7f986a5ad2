/*
 * Callback applied to each matched activity; returning false stops the walk.
 */
package unnamed;

import android.content.pm.ActivityInfo;

interface ActivityCallback {
    boolean visit(ActivityInfo info);
}
