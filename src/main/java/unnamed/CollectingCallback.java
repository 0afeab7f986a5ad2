/*
 * Adds each visited activity to a list until it holds limit entries.
 */
package unnamed;

import android.content.pm.ActivityInfo;

import java.util.List;

class CollectingCallback implements ActivityCallback {
    final List list;
    final int limit;

    CollectingCallback(List list, int limit) {
        this.list = list;
        this.limit = limit;
    }

    @Override
    public boolean visit(ActivityInfo info) {
        this.list.add(info);
        // A negative limit never stops the walk; with limit 2 the second add makes this return
        // false.
        return this.limit < 0 || this.list.size() < this.limit;
    }
}
