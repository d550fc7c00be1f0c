/*
 * Covers sign-up through two screens and the install-referral path. It drives real activities
 * against the MemberServer double and reads results back through the DAO. fillFields types the
 * whole form, picks state position 1 and then the first city suggestion for "Mys". fillForm adds
 * the individual choice, which one test leaves out on purpose. register submits the form, checks
 * that OtpPasswordActivity comes next and passes that intent to setPassword. setPassword types the
 * server's OTP and the password twice and returns the intent the OTP screen started. team lists
 * the mobiles in a sponsor's downline, so a test can confirm that a referral linked the new
 * member.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.OtpPasswordActivity;
import com.garlator.memberapp.activities.RegisterActivity;
import com.garlator.memberapp.activities.profile.membership.SignupAddmemberActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.request.LoginRequest;
import com.garlator.memberapp.daos.response.MemberDownlineResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.MemberServer;

/** Jobs 9 and 12: sign-up through SignupAddmemberActivity and RegisterActivity, and the install referral. */
@RunWith(RobolectricTestRunner.class)
public class AccountSignupTest {

	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** Fills the sign-up form as a user would: Karnataka, then "Mys" picked from the city suggestions. */
	private static void fillForm(SignupAddmemberActivity activity, String mobile) {
		fillFields(activity, mobile);
		// Kept out of fillFields so that helper can leave the individual/company choice unmade.
		activity.findViewById(R.id.radioindividual).performClick();
	}

	/** The same, all but the individual/company choice. */
	private static void fillFields(SignupAddmemberActivity activity, String mobile) {
		choose(activity, R.id.spSlectStateSignup, 1);
		AutoCompleteTextView city = activity.findViewById(R.id.autoSlectCitySignup);
		city.setText("Mys");
		// The dropdown is opened and settle runs before a row is picked, so the suggestions for
		// "Mys" are there. Picking row 0 then completes the city as a tap would, instead of
		// leaving the typed prefix.
		city.showDropDown();
		TestSupport.settle();
		city.setListSelection(0);
		city.performCompletion();
		type(activity, R.id.etEnterFirstnameSignup, "Meena Shetty");
		type(activity, R.id.etEnterFatherNameSignup, "Raghu Shetty");
		type(activity, R.id.etAlreadyMoile, mobile);
		// The mobile goes into the email so each sign-up uses its own address.
		type(activity, R.id.etEnterMemberEmailSignup, "meena" + mobile + "@example.org");
		type(activity, R.id.etEnterAddressSignup, "12 Temple Road");
		type(activity, R.id.etEnterPincodeSignup, "570001");
		type(activity, R.id.etdate, "5");
		type(activity, R.id.etmonth, "3");
		type(activity, R.id.etYear, "1990");
		((RadioGroup) activity.findViewById(R.id.rgMaleorFemaleSignup)).getChildAt(1).performClick();
	}

	/** Registers through the form, then sets the password with the OTP the server sent; returns LoginActivity's intent. */
	private Intent register(SignupAddmemberActivity activity, String mobile) {
		click(activity, R.id.btnAddMemberSignup);
		Intent next = next(activity);
		assertEquals(OtpPasswordActivity.class.getName(), next.getComponent().getClassName());
		// The password is built from the mobile, e.g. "pass7200000022", so a later login can
		// rebuild it.
		return setPassword(next, mobile, "pass" + mobile);
	}

	private Intent setPassword(Intent otpScreen, String mobile, String password) {
		OtpPasswordActivity otp = Robolectric.buildActivity(OtpPasswordActivity.class, otpScreen).setup().get();
		// The OTP is read after the form was submitted, which is when the server issued it for
		// this mobile.
		type(otp, R.id.etEnterOtp, server.otp(mobile));
		type(otp, R.id.etEnterPassword, password);
		type(otp, R.id.etReEnterPswd, password);
		click(otp, R.id.btnVerify);
		assertEquals("Successfully Verified", ShadowToast.getTextOfLatestToast());
		return next(otp);
	}

	private String login(String mobile, String password) {
		LoginRequest request = new LoginRequest();
		request.setUsername(mobile);
		request.setPassword(password);
		return dao.getvalidatemember(request).getStatus();
	}

	/** The mobiles in the sponsor's team, as the server holds them. */
	private List<String> team(String sponsor) {
		List<String> mobiles = new ArrayList<>();
		// The downline is looked up by the sponsor's mobile, not by the membership id.
		for (MemberDownlineResponse m : dao.getdownlinemembers(sponsor)) {
			mobiles.add(m.getMobilenumber());
		}
		return mobiles;
	}

	@Test
	public void signUpWithAReferralThenLogIn() {
		String mobile = "7200000022";
		// createMember returns the membership id, which is what a user types as the referral;
		// team() below uses the sponsor's mobile instead.
		String sponsorId = server.createMember("7200000021", "sponsor21", "Ravi Kumar", true);
		SignupAddmemberActivity activity = start(SignupAddmemberActivity.class);
		type(activity, R.id.etReferalIDSignup, sponsorId);
		// The referral is applied before the rest of the form is filled.
		click(activity, R.id.btnApplyReferalIdSignup);
		assertEquals("Successfully Applied Referral Id", ShadowToast.getTextOfLatestToast());
		fillForm(activity, mobile);
		Intent loginScreen = register(activity, mobile);
		assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());

		// LoginActivity is built from the intent the OTP screen started.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
		type(login, R.id.etemail, mobile);
		type(login, R.id.etpass, "pass" + mobile);
		click(login, R.id.btnLogin);
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		// "Mysuru" coming back at login shows the city completed from the "Mys" suggestion reached
		// the server.
		assertEquals("Mysuru", PreferenceManager.getDefaultSharedPreferences(login).getString("member_city", ""));
		// The stored member is read back by phone to check the name and the state picked at
		// position 1.
		Memberships member = dao.getmemberbyphone(mobile);
		assertEquals("Meena Shetty", member.getOwnername());
		assertEquals("Karnataka", member.getStates().getStatename());
		assertTrue(team("7200000021").contains(mobile));
	}

	@Test
	public void signUpRefusesAWrongReferralAndAnEmptyField() {
		SignupAddmemberActivity activity = start(SignupAddmemberActivity.class);
		// M999999 matches no member, so applying it fails; the id stays in the field and is
		// checked again on submit.
		type(activity, R.id.etReferalIDSignup, "M999999");
		click(activity, R.id.btnApplyReferalIdSignup);
		assertEquals("Failure Applied Referral Id", ShadowToast.getTextOfLatestToast());
		fillForm(activity, "7200000023");
		// Clearing the pincode trips field validation first. Once it is refilled the form passes,
		// and the bad referral id is reported by the server instead.
		type(activity, R.id.etEnterPincodeSignup, "");
		click(activity, R.id.btnAddMemberSignup);
		assertEquals("Please Enter Your Pincode", ((TextView) activity.findViewById(R.id.etEnterPincodeSignup)).getError());
		type(activity, R.id.etEnterPincodeSignup, "570001");
		click(activity, R.id.btnAddMemberSignup);
		assertEquals("Invalid referral id M999999", ShadowToast.getTextOfLatestToast());
		// Neither submit started the OTP screen.
		assertNull(next(activity));
	}

	@Test
	public void signUpAsksForIndividualOrCompanyAndForAStateAndCity() {
		SignupAddmemberActivity activity = start(SignupAddmemberActivity.class);
		// fillFields leaves the individual/company choice unmade, so the first submit flags that
		// radio button.
		fillFields(activity, "7200000028");
		click(activity, R.id.btnAddMemberSignup);
		assertEquals("Select Individual or Company/Business", ((TextView) activity.findViewById(R.id.radioindividual)).getError());
		activity.findViewById(R.id.radioindividual).performClick();
		// Moving the state back to position 0 makes the form report state and city as missing,
		// with the error shown on the city field.
		choose(activity, R.id.spSlectStateSignup, 0);
		click(activity, R.id.btnAddMemberSignup);
		assertEquals("Please Select Your State and City", ((TextView) activity.findViewById(R.id.autoSlectCitySignup)).getError());
		assertNull(next(activity));
	}

	@Test
	public void registerActivityRegistersANewMobileAndSendsAKnownOneToLogin() {
		String mobile = "7200000024";
		server.createMember("7200000027", "known27", "Usha Rani", false);
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(activity, R.id.etEnterMobile, mobile);
		// A mobile the server does not know goes straight to the OTP screen.
		click(activity, R.id.btnClick);
		Intent next = next(activity);
		assertEquals(OtpPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), setPassword(next, mobile, "pass24").getComponent().getClassName());
		assertEquals("1", login(mobile, "pass24"));

		// The same activity is reused with a mobile that already has an account.
		type(activity, R.id.etEnterMobile, "7200000027");
		click(activity, R.id.btnClick);
		assertEquals("Already Registered", ShadowToast.getTextOfLatestToast());
		// Besides the toast a dialog explains, and its text sits in android.R.id.message, the
		// standard AlertDialog message view.
		assertEquals("You are already registered with this Mobile Number",
				((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void installReferralFillsTheSignUpReferral() {
		String mobile = "7200000025";
		String sponsorId = server.createMember("7200000026", "sponsor26", "Kiran Das", false);
		// The broadcast carries a query-style referrer string holding the sponsor's mobile. The
		// assertion below shows the app stores the sponsor's membership id, not that mobile, as
		// "referral_id".
		Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER")
				.putExtra("referrer", "utm_source=share&referrer=7200000026");
		RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
		// settle runs before the check so the receiver's work has finished.
		TestSupport.settle();
		assertEquals(sponsorId, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("referral_id", ""));

		SignupAddmemberActivity activity = start(SignupAddmemberActivity.class);
		// Opening sign-up applies the stored referral without anything typed, as the toast shows.
		assertEquals("Successfully Applied Referral Id", ShadowToast.getTextOfLatestToast());
		fillForm(activity, mobile);
		register(activity, mobile);
		// The new member lands in the sponsor's team through the referral taken from the broadcast
		// alone.
		assertTrue(team("7200000026").contains(mobile));
	}
}
