/*
 * Activity filter accepting only activities whose package name equals the given one exactly,
 * case-sensitively.
 */
package unnamed;

import android.content.pm.ActivityInfo;

class PackageNameFilter implements ActivityFilter {
    final String packageName;

    PackageNameFilter(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean matches(ActivityInfo info) {
        return info.packageName.equals(this.packageName);
    }
}
