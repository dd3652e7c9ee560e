package cn.lanbefen.polar.ui.rvadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The live class's four tabs. The pager adapter sets each fragment's user-visible hint, which
 * starts and stops the fragments' refresh timers.
 */
public class MainViewpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> data;

    public MainViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<Fragment> data) {
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }
}
