/*
 * Drives the login screen under Robolectric against the MemberServer double, which setUp seeds
 * with one member. The tests then check the toasts, the intent each screen started and the default
 * shared preferences. The first test goes through a refused login, a good login, the dashboard and
 * logout in order. Each stage uses the intent or preferences the stage before it left. The second
 * test submits empty fields. The login helper builds a new LoginActivity on each call, so the
 * refused attempt's screen is not the one that logs in.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MemberServer;

/** Job 8: login (a wrong password refused, the member stored, the dashboard opens) and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	/**
	 * Used both to create the member and as the login username, so the stored "membermobile" can
	 * be compared with it directly.
	 */
	private static final String MOBILE = "7200000011";
	private MemberServer server;
	private String membershipId;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// The membership id returned here is kept to compare against what the app stores in
		// preferences and shows on the dashboard.
		membershipId = server.createMember(MOBILE, "secret11", "Asha Rao", false);
	}

	private static LoginActivity login(String user, String password) {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the helper types into them.
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.etemail, user);
		type(activity, R.id.etpass, password);
		click(activity, R.id.btnLogin);
		return activity;
	}

	@Test
	public void loginStoresTheMemberOpensTheDashboardAndLogoutClearsIt() {
		LoginActivity refused = login(MOBILE, "wrong");
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		// No activity was started by the refused attempt; it is checked before the good login so
		// this toast is still the latest one.
		assertNull(next(refused));

		LoginActivity activity = login(MOBILE, "secret11");
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		Intent next = next(activity);
		assertEquals(ProfileDashboardActivity.class.getName(), next.getComponent().getClassName());
		// The app writes the member to the default preferences of the application, so the test
		// reads that same store.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals(MOBILE, sp.getString("membermobile", ""));
		assertEquals(membershipId, sp.getString("membershipid", ""));
		assertEquals("Asha Rao", sp.getString("membername", ""));
		// Name and city were never typed; they come back from the server's reply to the login.
		assertEquals("Bengaluru", sp.getString("member_city", ""));
		// The password is not among the stored values.
		assertFalse(sp.contains("memberpassword"));

		// The dashboard is started with the very intent the login produced, so any extras on it
		// reach the dashboard.
		ProfileDashboardActivity dashboard = start(ProfileDashboardActivity.class, next);
		assertEquals(membershipId, text(dashboard, R.id.tvMemberidnav));
		assertEquals(MOBILE, text(dashboard, R.id.tvMemberMobile));

		dashboard.findViewById(R.id.llLogout).performClick();
		// Logout empties every preference, not only the member keys checked above.
		assertTrue(sp.getAll().isEmpty());
		assertEquals(LoginActivity.class.getName(), next(dashboard).getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAreMarkedAndNothingIsSent() {
		LoginActivity activity = login("", "");
		// The expected text, double space included, must match the app's string exactly.
		assertEquals("You need to enter  mobile or memberid", ((TextInputLayout) activity.findViewById(R.id.txtemail)).getError());
		assertEquals("You need to enter a password", ((TextInputLayout) activity.findViewById(R.id.txtpass)).getError());
		// No toast at all means neither the success nor the refusal message was shown.
		assertNull(ShadowToast.getLatestToast());
		assertNull(next(activity));
	}
}
