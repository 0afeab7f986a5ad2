/*
 * getLastestDump scans the cache folder for the newest .dmp file. onCreateView shows that file's
 * modification time, formatted for the locale, in the dumpdate text.
 */
package de.blinkt.openvpn.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Crash-dump tab: shows when the newest crash dump was written.
 */
public class SendDumpFragment extends Fragment {

    /**
     * The newest crash dump, a *.dmp file in the app's cache folder, or null when there is none.
     */
    public static File getLastestDump(Context c) {
        File newest = null;
        File[] files = c.getCacheDir().listFiles();
        // listFiles returns null when the folder cannot be listed; that case is treated as no
        // dump.
        if (files == null)
            return null;
        for (File f : files) {
            // The comparison is strict, so among files with equal times the first one listed wins,
            // and listing order is not defined.
            if (f.getName().endsWith(".dmp") && (newest == null || f.lastModified() > newest.lastModified()))
                newest = f;
        }
        return newest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_senddump, container, false);
        File dump = getLastestDump(getActivity());
        // With no dump, the dumpdate view keeps whatever text the layout gives it.
        if (dump != null) {
            // Date and time in the default locale's default style.
            String date = DateFormat.getDateTimeInstance().format(new Date(dump.lastModified()));
            ((TextView) v.findViewById(ViewIds.dumpdate)).setText(getString(StringResourceIds.lastdumpdate, date));
        }
        return v;
    }
}
