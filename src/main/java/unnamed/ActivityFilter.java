/*
 * Predicate deciding which resolved activities a launch search keeps.
 */
package unnamed;

import android.content.pm.ActivityInfo;

public interface ActivityFilter {
    boolean matches(ActivityInfo info);
}
