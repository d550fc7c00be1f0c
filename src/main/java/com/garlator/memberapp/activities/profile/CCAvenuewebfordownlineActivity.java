package com.garlator.memberapp.activities.profile;

import android.preference.PreferenceManager;

/**
 * The gateway payment of a plan for a downline member (PlansDownlineActivity): the same as
 * CCAvenueWebViewActivity, recorded by StatusforDownlineActivity for the member stored under
 * "downmembermobile".
 */
public class CCAvenuewebfordownlineActivity extends CCAvenueWebViewActivity {

    @Override
    protected Class<?> statusActivity() {
        return StatusforDownlineActivity.class;
    }

    @Override
    protected String memberPhone() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("downmembermobile", "");
    }
}
