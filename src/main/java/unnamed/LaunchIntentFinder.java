/*
 * Finds activities that answer a base intent, by default the main launcher intent, and builds an
 * explicit intent to start one. Queries go to the package manager, each result is checked against
 * an ActivityFilter, and a CollectingCallback gathers matches until its limit is reached;
 * getLaunchIntent takes the first match for a package name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class LaunchIntentFinder {
    /**
     * Shared template; createIntent clones it, so that method never changes the static instance
     * itself.
     */
    public static final Intent MAIN_LAUNCHER_INTENT;
    private Intent baseIntent;
    private Context context;
    private ActivityFilter filter;

    public static Intent getLaunchIntent(Context context, String packageName) {
        return new LaunchIntentFinder(context, packageName).getLaunchIntent();
    }

    static {
        MAIN_LAUNCHER_INTENT = new Intent();
        MAIN_LAUNCHER_INTENT.setAction(Intent.ACTION_MAIN);
        MAIN_LAUNCHER_INTENT.addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private LaunchIntentFinder() {
    }

    public LaunchIntentFinder(Context context, String packageName) {
        this(context, new PackageNameFilter(packageName));
    }

    public LaunchIntentFinder(Context context, ActivityFilter filter) {
        this(context, MAIN_LAUNCHER_INTENT, filter);
    }

    public LaunchIntentFinder(Context context, Intent baseIntent, ActivityFilter filter) {
        this.context = context;
        this.baseIntent = baseIntent;
        this.filter = filter;
    }

    public Intent getLaunchIntent() {
        return createIntent(findFirstActivity());
    }

    public Intent createIntent(ActivityInfo info) {
        // No match gives null, so getLaunchIntent returns null when the package has no matching
        // activity.
        if (info == null) {
            return null;
        }
        Intent result = (Intent) this.baseIntent.clone();
        result.setComponent(new ComponentName(info.packageName, info.name));
        // setFlags replaces every flag copied from the base intent with FLAG_ACTIVITY_NEW_TASK,
        // which lets a non-activity context start the result.
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return result;
    }

    public ActivityInfo findFirstActivity() {
        List<ActivityInfo> list = findActivities(1);
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<ActivityInfo> findAllActivities() {
        // Limit -1 never stops collection, since CollectingCallback treats any negative limit as
        // unlimited.
        return collectActivities(-1);
    }

    public List<ActivityInfo> findActivities(int n) {
        // Zero or negative counts become 0, which collectActivities returns as an empty list
        // without querying the package manager.
        if (n <= 0) {
            n = 0;
        }
        return collectActivities(n);
    }

    private List<ActivityInfo> collectActivities(int limit) {
        List<ActivityInfo> result = new ArrayList<>();
        if (limit != 0) {
            this.forEachMatch(new CollectingCallback(result, limit));
        }
        return result;
    }

    // Stops at the first matching activity for which the callback returns false.
    private void forEachMatch(ActivityCallback callback) {
        List<ResolveInfo> list = this.context.getPackageManager().queryIntentActivities(this.baseIntent, 0);
        if (list != null) {
            for (ResolveInfo element : list) {
                // Non-matching entries are skipped without counting toward the limit.
                if (!this.filter.matches(element.activityInfo) || callback.visit(element.activityInfo)) continue;
                break;
            }
        }
    }
}
