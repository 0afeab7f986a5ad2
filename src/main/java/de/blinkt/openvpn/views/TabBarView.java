/*
 * setViewPager inflates one padersliding_tab per adapter page with that page's title, wires each
 * tap to its page, and registers the bar as the pager's page listener. onPageSelected then marks
 * only the matching child as selected. The pager must already have its adapter when setViewPager
 * is called.
 */
package de.blinkt.openvpn.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * A row of tabs over a ViewPager, one per page with the adapter's page title. Tapping a tab
 * shows its page, and the current page's tab is the selected one.
 */
public class TabBarView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removes old tabs, so a second call rebuilds the row instead of appending another set.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = inflater.inflate(LayoutIds.padersliding_tab, this, false);
            ((TextView) tab.findViewById(ViewIds.tab_title)).setText(adapter.getPageTitle(i));
            // A final copy of i for the listener, since the loop variable cannot be captured.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        viewPager.addOnPageChangeListener(this);
        // Marks the current page right away, because the listener only hears later changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Child i is tab i because tabs were added in page order; position 2 selects the third tab
        // and clears the rest.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i == position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
