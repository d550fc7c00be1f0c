package com.garlator.memberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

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

	private static final String MOBILE = "7200000011";
	private MemberServer server;
	private String membershipId;

	@Before
	public void setUp() {
		server = TestSupport.server();
		membershipId = server.createMember(MOBILE, "secret11", "Asha Rao", false);
	}

	private static LoginActivity login(String user, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) activity.findViewById(R.id.etemail)).setText(user);
		((TextView) activity.findViewById(R.id.etpass)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		TestSupport.settle();
		return activity;
	}

	@Test
	public void loginStoresTheMemberOpensTheDashboardAndLogoutClearsIt() {
		LoginActivity refused = login(MOBILE, "wrong");
		assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(refused).getNextStartedActivity());

		LoginActivity activity = login(MOBILE, "secret11");
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProfileDashboardActivity.class.getName(), next.getComponent().getClassName());
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		assertEquals(MOBILE, sp.getString("membermobile", ""));
		assertEquals(membershipId, sp.getString("membershipid", ""));
		assertEquals("Asha Rao", sp.getString("membername", ""));
		assertEquals("Bengaluru", sp.getString("member_city", ""));

		ProfileDashboardActivity dashboard = Robolectric.buildActivity(ProfileDashboardActivity.class, next).setup().get();
		TestSupport.settle();
		assertEquals(membershipId, ((TextView) dashboard.findViewById(R.id.tvMemberidnav)).getText().toString());
		assertEquals(MOBILE, ((TextView) dashboard.findViewById(R.id.tvMemberMobile)).getText().toString());

		dashboard.findViewById(R.id.llLogout).performClick();
		assertTrue(sp.getAll().isEmpty());
		assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsAreMarkedAndNothingIsSent() {
		LoginActivity activity = login("", "");
		assertEquals("You need to enter  mobile or memberid", ((TextInputLayout) activity.findViewById(R.id.txtemail)).getError());
		assertEquals("You need to enter a password", ((TextInputLayout) activity.findViewById(R.id.txtpass)).getError());
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
