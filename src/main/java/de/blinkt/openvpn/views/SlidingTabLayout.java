package de.blinkt.openvpn.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row under its other name; MainActivity only declares a field of this type.
 */
public class SlidingTabLayout extends TabBarView {
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
