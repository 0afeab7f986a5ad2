/*
 * Keeps one framework fragment per page. addTab appends to parallel title and class lists.
 * instantiateItem and destroyItem queue add, attach or detach steps in one shared transaction, and
 * finishUpdate commits that transaction and runs it at once. The transaction field stays open
 * across the calls of one update and is null between updates.
 */
package de.blinkt.openvpn.views;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of framework fragments for the support ViewPager: one page per tab added with addTab,
 * titled with the tab's string resource. A page's fragment is created on first display and
 * detached, not destroyed, when the pager drops it.
 */
public class ScreenSlidePagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final Context mContext;
    /**
     * Parallel lists where index i in both is tab i; only addTab keeps them in step.
     */
    private final List<Integer> mTitleRes = new ArrayList<Integer>();
    private final List<Class<? extends Fragment>> mFragmentClasses = new ArrayList<Class<? extends Fragment>>();
    private FragmentTransaction mCurTransaction;

    public ScreenSlidePagerAdapter(FragmentManager fragmentManager, Context context) {
        mFragmentManager = fragmentManager;
        mContext = context;
    }

    public void addTab(int titleRes, Class<? extends Fragment> fragmentClass) {
        mTitleRes.add(titleRes);
        mFragmentClasses.add(fragmentClass);
    }

    @Override
    public int getCount() {
        return mFragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTitleRes.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null)
            mCurTransaction = mFragmentManager.beginTransaction();
        // The tag joins the container id and the position, so container 7 at position 2 gives
        // "tab:7:2", and a fragment the manager kept is found again for the same page.
        String tag = "tab:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        // A found fragment was detached by destroyItem, so it is reattached with its state rather
        // than rebuilt.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            // Fragment.instantiate needs a public no-argument constructor on the tab's class.
            fragment = Fragment.instantiate(mContext, mFragmentClasses.get(position).getName());
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null)
            mCurTransaction = mFragmentManager.beginTransaction();
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss lets the commit proceed after the activity's state is saved,
            // but the change is then missing from that saved state.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Runs the steps now, so each fragment's view exists before isViewFromObject compares
            // it.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's root view, so the match is by identity.
        return ((Fragment) object).getView() == view;
    }
}
