/*
 * Lazily turns an iterator of class names into freshly created BroadcastReceiver instances, one
 * per next call, using reflection; removal is passed through to the underlying name iterator.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.Log;

import com.velvanor.android.BroadcastMultiplexer;

import java.util.Iterator;

public class BroadcastReceiverIterator implements Iterator {
    private Iterator<String> classNames;

    @Override
    public Object next() {
        return nextReceiver();
    }

    public BroadcastReceiverIterator(Iterator<String> classNames) {
        this.classNames = classNames;
    }

    @Override
    public boolean hasNext() {
        return classNames.hasNext();
    }

    /**
     * Requires a public no-argument constructor; any loading, access or cast failure is logged and
     * yields null, so callers must skip null entries.
     */
    public BroadcastReceiver nextReceiver() {
        String className = classNames.next();
        BroadcastReceiver receiver = null;
        try {
            receiver = (BroadcastReceiver) Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.w(BroadcastMultiplexer.logTag, e);
        }

        return receiver;
    }

    @Override
    public void remove() {
        classNames.remove();
    }
}
