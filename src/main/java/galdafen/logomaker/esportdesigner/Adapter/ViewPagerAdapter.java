/*
 * Position n returns fragments.get(n), and the count is the list size. Under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED, while its
 * neighbours stop at STARTED.
 */
package galdafen.logomaker.esportdesigner.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one page per fragment.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as passed rather than copied, so changes the caller makes to the list show up in
     * getItem and getCount.
     */
    public List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
