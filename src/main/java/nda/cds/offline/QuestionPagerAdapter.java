/*
 * Serves a list of Fragment pages, built by the caller, to a ViewPager by position, so the page
 * count and order are exactly those of that list.
 */
package nda.cds.offline;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Shows a fixed list of pages, one per question, in a ViewPager.
 */
public class QuestionPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> pages;

    public QuestionPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        // The list is kept by reference, not copied.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
