/*
 * One screen with three tabs: a pager adapter supplies the points, cash and bank-withdrawal
 * fragments, and TabLayout labels the tabs from the titles array. The array length sets the page
 * count, so the titles and getItem's positions must stay in the same order.
 */
package com.garlator.memberapp.activities.profile.accounts;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garlator.memberapp.R;
import com.garlator.memberapp.fragments.BankWithdrawlsFragment;
import com.garlator.memberapp.fragments.CashInfoFragment;
import com.garlator.memberapp.fragments.PointsInfoFragment;

/**
 * The member's mini statement: points, cash and bank withdrawals, one tab each.
 */
public class MinistatementActivity extends AppCompatActivity {

    /**
     * Order matches getItem: 0 is points, 1 is cash and 2 is bank withdrawals.
     */
    String[] titles = new String[]{"Points", "Cash", "Bank Withdrawls"};
    TabLayout tlMinistatement;
    ViewPager vpMinistatement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ministatement);
        tlMinistatement = (TabLayout) findViewById(R.id.tlMinistatement);
        vpMinistatement = (ViewPager) findViewById(R.id.vpMinistatement);
        // A FragmentPagerAdapter keeps the fragments it creates in the fragment manager and reuses
        // them when pages are revisited.
        vpMinistatement.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new PointsInfoFragment();
                } else if (position == 1) {
                    return new CashInfoFragment();
                }
                // Any position other than 0 or 1, which with three titles means 2, gives the
                // withdrawals fragment.
                return new BankWithdrawlsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager adds one tab per page, labelled by getPageTitle, and keeps the tab
        // selection and swipes in step.
        tlMinistatement.setupWithViewPager(vpMinistatement);
    }
}
