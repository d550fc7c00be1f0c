/*
 * Exercises password recovery and password change through the real screens. It confirms each
 * outcome by logging in directly through the DAO rather than through the UI. The forgot helper
 * walks from the login screen's link through mobile entry to the OTP screen, and builds each
 * screen from the intent the previous one started. newPassword then fills that OTP screen. The OTP
 * is read from the server double with server.otp, which must be called only after the mobile has
 * been submitted. The change-password test puts the mobile in shared preferences before opening
 * the profile, which is what that screen reads to know the member.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.ForgotActivity;
import com.garlator.memberapp.activities.ForgotOtpValidActivity;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.profile.ProfileInfoActivity;
import com.garlator.memberapp.activities.profile.UpdatePasswordActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.LoginRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MemberServer;

/** Jobs 10 and 11: forgot password (OTP, new password) and change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

	private MemberServer server;
	/**
	 * A single DAO serves the login checks; JUnit makes a new test instance, and so a new DAO, for
	 * each test method.
	 */
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/**
	 * Returns the server's status string, which the tests read as "1" for accepted and "0" for
	 * refused.
	 */
	private String login(String mobile, String password) {
		LoginRequest request = new LoginRequest();
		request.setUsername(mobile);
		request.setPassword(password);
		return dao.getvalidatemember(request).getStatus();
	}

	/** From the login screen's link to the OTP screen, for the given mobile. */
	private ForgotOtpValidActivity forgot(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tvForgotPassword).performClick();
		// Built from the intent the link click started, so ForgotActivity gets whatever
		// LoginActivity put on it.
		ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, next(login)).setup().get();
		type(forgot, R.id.etEnterMobileNumber, mobile);
		click(forgot, R.id.btnRegisterforgot);
		// Likewise the OTP screen is built from the intent the submit button started, carrying the
		// mobile onward.
		return Robolectric.buildActivity(ForgotOtpValidActivity.class, next(forgot)).setup().get();
	}

	private static void newPassword(ForgotOtpValidActivity activity, String otp, String password, String again) {
		type(activity, R.id.etEnterOtpForgot, otp);
		type(activity, R.id.etEnterPasswordForgot, password);
		type(activity, R.id.etReEnterPswdForgot, again);
		click(activity, R.id.btnVerifyForgot);
	}

	@Test
	public void forgotPasswordSetsANewOneWithTheOtp() {
		String mobile = "7200000031";
		server.createMember(mobile, "old31", "Lata Nair", false);
		ForgotOtpValidActivity activity = forgot(mobile);
		// The code is the one the server issued for this mobile when forgot() submitted it.
		newPassword(activity, server.otp(mobile), "new31", "new31");
		assertEquals("Successfuly Verified", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
		// Checking both passwords shows the old one was replaced, not merely joined by a new one.
		assertEquals("1", login(mobile, "new31"));
		assertEquals("0", login(mobile, "old31"));
	}

	@Test
	public void forgotPasswordRefusesAShortMobileMismatchedPasswordsAndAnUnknownMobile() {
		ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
		// Five digits, too short for a mobile: the first screen refuses it and starts nothing.
		type(forgot, R.id.etEnterMobileNumber, "72000");
		click(forgot, R.id.btnRegisterforgot);
		assertEquals("Wrong Entered Your mobile Number", ShadowToast.getTextOfLatestToast());
		assertNull(next(forgot));

		// No member exists for this mobile, yet the flow still reaches the OTP screen and the
		// server still holds an OTP for it.
		String unknown = "7200000039";
		ForgotOtpValidActivity activity = forgot(unknown);
		// A mismatch is caught on the screen; the same activity is reused for the next attempt
		// with matching passwords.
		newPassword(activity, server.otp(unknown), "new39", "other39");
		assertEquals("Password does not match!", ShadowToast.getTextOfLatestToast());
		newPassword(activity, server.otp(unknown), "new39", "new39");
		assertEquals("Failure Verified", ShadowToast.getTextOfLatestToast());
		// The server refused the verification and did not create an account, so this login fails.
		assertEquals("0", login(unknown, "new39"));
	}

	@Test
	public void changePasswordFromTheProfileThenLogInAgain() {
		String mobile = "7200000033";
		server.createMember(mobile, "old33", "Nikhil Jain", false);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit() writes synchronously, so the mobile is stored before ProfileInfoActivity starts
		// and reads it.
		sp.edit().putString("membermobile", mobile).commit();
		ProfileInfoActivity profile = start(ProfileInfoActivity.class);
		profile.findViewById(R.id.llUpdatepwd).performClick();
		UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class, next(profile)).setup().get();

		type(activity, R.id.etEnterOldPasswordUpdate, "old33");
		type(activity, R.id.etEnterPasswordUpdate, "new33");
		click(activity, R.id.btnUpdate);
		// Re-enter is still empty, so the incomplete-fields check is what fires.
		assertEquals("You have no complete Fields", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.etReEnterPswdUpdate, "other33");
		click(activity, R.id.btnUpdate);
		assertEquals("Password does not match!", ShadowToast.getTextOfLatestToast());
		// Fields are changed one at a time on the same screen; with new and re-entered now equal,
		// the old password is the only thing wrong.
		type(activity, R.id.etEnterOldPasswordUpdate, "wrong33");
		type(activity, R.id.etReEnterPswdUpdate, "new33");
		click(activity, R.id.btnUpdate);
		assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
		// None of the three refused attempts started an activity.
		assertNull(next(activity));

		type(activity, R.id.etEnterOldPasswordUpdate, "old33");
		// With the right old password the change goes through. The app then empties preferences
		// and sends the member back to the login screen.
		click(activity, R.id.btnUpdate);
		assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(sp.getAll().isEmpty());
		assertEquals("1", login(mobile, "new33"));
		assertEquals("0", login(mobile, "old33"));
	}
}
