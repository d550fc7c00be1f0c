/*
 * Opens the dashboard as a member and checks its balances, its drawer header, and the tile grid
 * and drawer menu built from Dashpojo items. The first test taps every entry in both lists and
 * checks which screen, or which dial action, each entry starts. The second test switches one
 * member's plan between a far-future and a past expiry and compares the tiles shown. names reads
 * item names in adapter order, so the order of the lists is part of what is asserted.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import com.garlator.memberapp.Dashpojo;
import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.FeedbacksActiviy;
import com.garlator.memberapp.activities.NewsletterActivity;
import com.garlator.memberapp.activities.NotifiedListActivity;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.profile.CouponsPlanActivity;
import com.garlator.memberapp.activities.profile.MyAdsActivity;
import com.garlator.memberapp.activities.profile.PlansProfileListActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.activities.profile.ProfileInfoActivity;
import com.garlator.memberapp.activities.profile.accounts.AccountsActivity;
import com.garlator.memberapp.activities.profile.membership.MembershipsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.MemberServer;

/** Job 13: the dashboard (getdashboarddata), its tiles and drawer menu, active and expired plans. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDashboardTest {

	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/**
	 * Opens the dashboard through openAs as the member with this mobile number.
	 */
	private ProfileDashboardActivity dashboard(String mobile) {
		return openAs(ProfileDashboardActivity.class, mobile);
	}

	private static List<String> names(AdapterView<?> view) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			names.add(((Dashpojo) view.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void dashboardShowsTheMemberAndEveryTileAndMenuEntryOpensItsScreen() {
		String id = server.createMember("7300000001", "pw", "Asha Rao", false);
		// credit takes cash and then points, so this member gets 250 cash and 40 points.
		server.credit("7300000001", 250, 40);
		ProfileDashboardActivity activity = dashboard("7300000001");

		assertEquals("250.0", text(activity, R.id.tvCashBalance));
		assertEquals("40.0", text(activity, R.id.tvPointBalance));
		assertEquals(id, text(activity, R.id.tvMemberidnav));
		assertEquals("Asha Rao", text(activity, R.id.tvMemberNamenav));
		AdapterView<?> grid = activity.findViewById(R.id.gvDashIcons);
		AdapterView<?> menu = activity.findViewById(R.id.lvMenuItems);
		// The grid has ten tiles. The menu lists the same names with Find a Job moved first and
		// Customer Support added last, eleven entries in all.
		assertEquals(Arrays.asList("Accounts", "My Ads", "Business", "Profile", "Notifications", "Newsletter", "Feedback",
				"My Coupons", "Upgrade", "Find a Job"), names(grid));
		assertEquals(Arrays.asList("Find a Job", "Accounts", "My Ads", "Business", "Profile", "Notifications", "Newsletter",
				"Feedback", "My Coupons", "Upgrade", "Customer Support"), names(menu));

		// Maps each name to its expected screen. Customer Support has no entry because it dials
		// instead of opening a screen.
		Map<String, Class<?>> screens = new HashMap<>();
		screens.put("Accounts", AccountsActivity.class);
		screens.put("My Ads", MyAdsActivity.class);
		screens.put("Business", MembershipsActivity.class);
		screens.put("Profile", ProfileInfoActivity.class);
		screens.put("Notifications", NotifiedListActivity.class);
		screens.put("Newsletter", NewsletterActivity.class);
		screens.put("Feedback", FeedbacksActiviy.class);
		screens.put("My Coupons", CouponsPlanActivity.class);
		screens.put("Upgrade", PlansProfileListActivity.class);
		screens.put("Find a Job", JobCategoriesActivity.class);
		for (AdapterView<?> view : Arrays.asList(grid, menu)) {
			for (int i = 0; i < view.getAdapter().getCount(); i++) {
				String name = ((Dashpojo) view.getAdapter().getItem(i)).getName();
				// Clicks by position with no row view. next(activity) then returns the intent
				// started by this click, so each entry is checked on its own.
				view.performItemClick(null, i, 0);
				Intent next = next(activity);
				if (name.equals("Customer Support")) {
					assertEquals(Intent.ACTION_DIAL, next.getAction());
				} else {
					// The entry name is the assertion message, so a failure names the entry that
					// opened the wrong screen.
					assertEquals(name, screens.get(name).getName(), next.getComponent().getClassName());
				}
			}
		}
	}

	@Test
	public void anActivePaidPlanOffersHiringAndNoUpgradeWhileAnExpiredOneFallsBackToTheFreeFeatures() {
		// true marks a company member, and plan "2" with an expiry in 2099 is active.
		server.createMember("7300000002", "pw", "Ravi Kumar", true);
		server.setPlan("7300000002", "2", "31-12-2099");
		List<String> active = names((AdapterView<?>) dashboard("7300000002").findViewById(R.id.gvDashIcons));
		assertTrue(active.contains("Hire a Staff"));
		assertFalse(active.contains("Upgrade"));
		// Opening the dashboard saved the plan's expiry in default shared preferences.
		assertEquals("31-12-2099", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("expirydate", ""));

		// 86400000 ms is one day, so the same plan is now set to have expired yesterday.
		String yesterday = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L));
		server.setPlan("7300000002", "2", yesterday);
		List<String> expired = names((AdapterView<?>) dashboard("7300000002").findViewById(R.id.gvDashIcons));
		assertFalse(expired.contains("Hire a Staff"));
		// Once the plan has expired, the hiring tile goes away but Upgrade still does not appear,
		// while free tiles such as My Coupons stay.
		assertFalse(expired.contains("Upgrade"));
		assertTrue(expired.contains("My Coupons"));
	}
}
