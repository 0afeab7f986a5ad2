/*
 * Fans one broadcast out to other receivers: onReceive checks the intent with accepts, and if it
 * passes, dispatch walks an iterator built from class names listed in this component's manifest
 * meta-data. The names come from getReceiverInfo with GET_META_DATA on a ComponentName made from
 * the runtime class, so a subclass reads its own entries. The name array is wrapped in
 * BroadcastReceiverIterator, and every non-null receiver it yields gets the same context and
 * intent. An exception from next() or from a receiver is logged, and the loop goes on.
 */
package com.velvanor.android;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.BroadcastReceiverIterator;
import unnamed.IoUtils;

/**
 * Forwards each accepted broadcast to the receivers whose class names are listed
 * in this receiver's meta-data under keys starting with "receiver.".
 */
public class BroadcastMultiplexer extends BroadcastReceiver
{
    public static String logTag;
    /**
     * Returned when the component is not found and when it has no meta-data, so callers get an
     * empty list rather than null; every such call gets this same instance.
     */
    static private List<String> emptyReceivers;

    static
    {
        logTag = "BroadcastReceiver";
        emptyReceivers = new ArrayList<String>();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (accepts(intent))
            dispatch(context, intent);
    }

    /**
     * Intents whose extras IoUtils reports unreadable are dropped here, before any receiver name
     * is looked up; subclasses can override to filter differently.
     */
    protected boolean accepts(Intent intent)
    {
        return IoUtils.isIntentExtrasReadable(intent);
    }

    protected void dispatch(Context context, Intent intent)
    {
        Iterator<BroadcastReceiver> it;
        it = getReceivers(context, intent);
        // The try sits inside the loop so a failing receiver does not stop the ones after it.
        while (it.hasNext())
            try
            {
                BroadcastReceiver receiver = it.next();
                if (receiver != null)
                {
                    receiver.onReceive(context, intent);
                    continue;
                }
            }
            catch (Exception ex)
            {
                Log.w(logTag, ex);
            }
    }

    protected String[] getReceiverClassNames(Context context, Intent intent)
    {
        List<String> names;
        // Passing this makes the lookup use the concrete subclass name. The intent is not used
        // here but is passed through for overrides.
        names = readReceiverNames(context, this);
        return names.toArray(new String[names.size()]);
    }

    protected Iterator<BroadcastReceiver> getReceivers(Context context, Intent intent)
    {
        String names[];
        names = getReceiverClassNames(context, intent);
        return toReceiverIterator(names);
    }

    protected static Iterator<BroadcastReceiver> toReceiverIterator(String names[])
    {
        return new BroadcastReceiverIterator(Arrays.asList(names).iterator());
    }

    public static List<String> readReceiverNames(Context context, BroadcastMultiplexer receiver)
    {
        String cls;
        ComponentName cmp;
        cls = receiver.getClass().getName();
        // The context supplies the package, so this names the receiver as declared in the calling
        // app's manifest.
        cmp = new ComponentName(context, cls);
        return loadReceiverNames(context, cmp);
    }

    public static List<String> loadReceiverNames(Context context, ComponentName component)
    {
        ActivityInfo activityInfo;
        List<String> result;
        PackageManager mgr;
        try
        {
            mgr = context.getPackageManager();
            activityInfo = mgr.getReceiverInfo(component, PackageManager.GET_META_DATA);
        }
        catch (android.content.pm.PackageManager.NameNotFoundException ex)
        {
            Log.w(logTag, ex);
            result = emptyReceivers;
            return result;
        }
        Bundle metaData = activityInfo.metaData;
        if (metaData == null)
        {
            Log.w(logTag, "metadata unavailable");
            result = emptyReceivers;
        }
        else
        {
            String key;
            result = new ArrayList<String>();
            for (Iterator<String> iter = metaData.keySet().iterator(); iter.hasNext();)
            {
                key = iter.next();
                // Only prefixed keys count: "receiver.a" adds its value and "other" is skipped. A
                // prefixed key whose value is not a String makes getString return null, which is
                // added as is. Order follows the Bundle's key set.
                if (key.startsWith("receiver."))
                    result.add(metaData.getString(key));
            }
        }
        return result;
    }
}
