/*
 * Robolectric tests that drive the membership screens against the MemberServer that setUp takes
 * from TestSupport, using the DAO to seed a plan payment and to read members back. Each test
 * creates members on the server, logs one in, starts a screen, taps views and checks the next
 * activity, the toasts and the text of list rows. team() builds a three-level chain whose one
 * 1000-point plan payment gives the business totals that the promotion and report tests expect.
 * The add-member tests share fill(), which completes every field up to the city suggestion, so a
 * test can clear or change one field and submit again.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.MemberOtpActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.activities.profile.membership.AddMemberActivity;
import com.garlator.memberapp.activities.profile.membership.MembershipLevelsActivity;
import com.garlator.memberapp.activities.profile.membership.MembershipsActivity;
import com.garlator.memberapp.activities.profile.membership.MyDownlineActivity;
import com.garlator.memberapp.activities.profile.membership.NextPromotionsActivity;
import com.garlator.memberapp.activities.profile.membership.TeamBusinessReportsActivity;
import com.garlator.memberapp.activities.profile.membership.TeamSummaryActivity;
import com.garlator.memberapp.activities.profile.membership.ViewTeamMemberInfoActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PaymentsRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.MemberServer;

/** Jobs 33 to 35: memberships, levels and next promotion; the downline and adding a member; team reports. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

	/**
	 * Set again before each test, so every test talks to the server that TestSupport hands out at
	 * that moment.
	 */
	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		// The server has to exist before a test runs, because team(), login and the screens all
		// read members from it.
		server = TestSupport.server();
	}

	/** top sponsors first, first sponsors second; top pays 1000 points for first's Silver plan. Logs top in. */
	private void team(String top, String first, String second) {
		// createMember returns the member's id, and login gets it together with the mobile; only
		// top is logged in, so every screen below is seen from the top of the chain.
		login(top, server.createMember(top, "pw", "Top " + top, false));
		server.createMember(first, "pw", "First " + first, false, top);
		server.createMember(second, "pw", "Second " + second, false, first);
		// 0 cash and 1000 points, which is exactly the pointsamount and totalamount of the payment
		// below, so top can pay for the plan with points and nothing else.
		server.credit(top, 0, 1000);
		PaymentsRequest payment = new PaymentsRequest();
		// The payment is made for first's mobile, so the 1000 counts as business inside top's team
		// and not as top's own business (job35 expects own 0.0 and team 1000.0).
		payment.setMembershipphone(first);
		payment.setPlanid("2");
		payment.setPaymentMode("Points");
		payment.setPointsamount("1000");
		payment.setTotalamount("1000");
		payment.setStatuscode("1");
		// A status other than "1" stops the calling test here, before any screen shows figures
		// that depend on this payment.
		assertEquals("1", dao.addpaymentforplan(payment).getStatus());
	}

	@Test
	public void job33MembershipsShowTheLevelsAndTheNextPromotion() {
		team("7610000001", "7610000002", "7610000003");
		MembershipsActivity memberships = start(MembershipsActivity.class);
		clickTile(memberships, R.id.gvMembershipList, "Business Partnership Plan");
		ListView levels = next(memberships, MembershipLevelsActivity.class).findViewById(R.id.lvMembershiplevels);
		// The plan has three levels; row 1 is Leader, the level just above the Member level the
		// next-promotion screen reports.
		assertEquals(3, levels.getAdapter().getCount());
		View leader = levels.getAdapter().getView(1, null, levels);
		assertEquals("Leader", text(leader, R.id.tvLevelnameMemberlevels));
		assertEquals("2", text(leader, R.id.tvMembersCount));
		// The Leader row's promotion limit, 2000, is the same figure the next-promotion screen
		// shows as required.
		assertEquals("2000", text(leader, R.id.tvPromotionLimit));

		clickTile(memberships, R.id.gvMembershipList, "Next Promotion");
		Activity promotion = next(memberships, NextPromotionsActivity.class);
		assertEquals("Member", text(promotion, R.id.tvCusrrentPosition));
		assertEquals("Leader", text(promotion, R.id.tvNextPosition));
		// Worked example: 2000 required minus the 1000 that first's Silver payment brought in
		// gives the 1000.0 balance still needed to reach Leader.
		assertEquals("2000.0", text(promotion, R.id.tvRequiredPosition));
		assertEquals("1000.0", text(promotion, R.id.tvAchievedAmount));
		assertEquals("1000.0", text(promotion, R.id.tvBalanceAmount));
	}

	/** Fills the add-member form as a user would, the city picked from the suggestions for "Mys". */
	private static void fill(Activity add, String name, String mobile) throws InterruptedException {
		((RadioGroup) add.findViewById(R.id.rgMaleorFemale)).getChildAt(0).performClick();
		((RadioGroup) add.findViewById(R.id.rgCompanyorindividualdownline)).getChildAt(0).performClick();
		// The gender and company-or-individual groups above each get their first option; job34
		// later sees the second choice as "Individual" on the member's info screen.
		type(add, R.id.etEnterFirstname, name);
		type(add, R.id.etEnterFatherName, "Father of " + name);
		type(add, R.id.etEnterMobileNumber, mobile);
		type(add, R.id.etEnterMemberEmail, mobile + "@mail.test");
		type(add, R.id.etEnterAddress, "2 Temple Road");
		type(add, R.id.etEnterPincode, "570002");
		// Fills the date through the calendar icon's picker with today's date, as a user would.
		pickToday(add.findViewById(R.id.imgCalender));
		AutoCompleteTextView city = add.findViewById(R.id.autoSlectCity);
		city.requestFocus();
		city.setText("Mys");
		// Waits up to 200 rounds of 5 ms plus a settle for the filter to leave exactly one
		// suggestion for "Mys"; after 200 rounds it goes on regardless and picks whatever is in
		// position 0.
		for (int i = 0; i < 200 && city.getAdapter().getCount() != 1; i++) {
			Thread.sleep(5);
			TestSupport.settle();
		}
		// The filter runs on its own thread; Robolectric's window has no focus, so show its drop-down here.
		city.showDropDown();
		// The popup is the private mPopup field of AutoCompleteTextView, read by reflection
		// because the view offers no getter for its list.
		ListView suggestions = ((ListPopupWindow) ReflectionHelpers.getField(city, "mPopup")).getListView();
		// Clicking row 0 takes the suggestion the way a tap does, so the form stores the chosen
		// city; job34 reads it back as "Mysuru".
		suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
	}

	@Test
	public void job34AddAMemberToTheDownlineWhoSetsAPasswordLogsInAndShowsInTheTeam() throws InterruptedException {
		// setPlan gives the Silver plan ("2") up to 2099, which is what makes the add-member
		// button visible (the next test sees it hidden without a plan).
		String top = server.createMember("7610000021", "pw", "Top", false);
		login("7610000021", top);
		server.setPlan("7610000021", "2", "31-12-2099");
		server.createMember("7610000022", "pw", "Existing", false, "7610000021");
		MyDownlineActivity downline = start(MyDownlineActivity.class);
		// The one row is the Existing member that top sponsors, so the newly added member should
		// appear as row 1.
		assertEquals(1, ((ListView) downline.findViewById(R.id.lvMyDownlinesList)).getAdapter().getCount());
		assertEquals(View.VISIBLE, downline.findViewById(R.id.fabAddMember).getVisibility());
		click(downline.findViewById(R.id.fabAddMember));
		Activity add = next(downline, AddMemberActivity.class);

		fill(add, "Nila", "7610000023");
		click(add.findViewById(R.id.btnAddMember));
		assertEquals("Successfully Registered", ShadowToast.getTextOfLatestToast());
		// The DAO reads the saved member back from the server, showing that the "Mys" suggestion
		// was stored as the city Mysuru.
		assertEquals("Mysuru", dao.getmemberbyphone("7610000023").getCities().getCityname());
		Activity otp = next(add, MemberOtpActivity.class);
		type(otp, R.id.etMemberOtp, server.otp("7610000023"));
		type(otp, R.id.etMemberPassword, "secret1");
		// The two passwords differ on purpose, so the first verify stops at the mismatch toast;
		// the second attempt only fixes the repeat field.
		type(otp, R.id.etMemberRePassword, "secret2");
		click(otp.findViewById(R.id.btnVerifyMemberOtp));
		assertEquals("Password does not match!", ShadowToast.getTextOfLatestToast());
		type(otp, R.id.etMemberRePassword, "secret1");
		click(otp.findViewById(R.id.btnVerifyMemberOtp));
		assertEquals("Successfully Verified", ShadowToast.getTextOfLatestToast());

		// A successful verify returns to the downline, which now lists two members.
		Activity after = next(otp, MyDownlineActivity.class);
		ListView list = after.findViewById(R.id.lvMyDownlinesList);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Nila", text(row, R.id.tvMemberName));
		click(row.findViewById(R.id.tvViewInfo));
		Activity info = next(after, ViewTeamMemberInfoActivity.class);
		assertEquals("Nila", text(info, R.id.tvTeamMemberName));
		assertEquals("7610000023", text(info, R.id.tvTeamMemberMobile));
		// The id shown in the list row and on the info screen must match, so both screens describe
		// the same member.
		assertEquals(text(row, R.id.tvMemberid), text(info, R.id.tvTeamMemberId));
		assertEquals("Member", text(info, R.id.tvTeamMemberLevel));
		assertEquals("Individual", text(info, R.id.tvTeamMemberFirm));

		// Logging in with the password set during the OTP step shows that the new account works
		// without any admin step.
		Activity loginScreen = start(LoginActivity.class);
		type(loginScreen, R.id.etemail, "7610000023");
		type(loginScreen, R.id.etpass, "secret1");
		click(loginScreen.findViewById(R.id.btnLogin));
		assertEquals(ProfileDashboardActivity.class.getName(), next(loginScreen).getComponent().getClassName());
		// The login stores the new member's mobile under membermobile in the default shared
		// preferences, replacing the top member who was logged in earlier.
		assertEquals("7610000023", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("membermobile", ""));
	}

	@Test
	public void addingAMemberNeedsThePlanTheFieldsANewMobileAndTheOtp() throws InterruptedException {
		login("7610000031", server.createMember("7610000031", "pw", "Free", false));
		// Without a plan the downline screen hides the add-member button; after setPlan the form
		// is opened directly with start.
		assertEquals(View.GONE, start(MyDownlineActivity.class).findViewById(R.id.fabAddMember).getVisibility());
		server.setPlan("7610000031", "2", "31-12-2099");
		server.createMember("7610000032", "pw", "Taken", false);

		Activity add = start(AddMemberActivity.class);
		// With an empty form the name check answers first, before the gender, city or mobile
		// checks.
		click(add.findViewById(R.id.btnAddMember));
		assertEquals("Plz Enter Your Name", ShadowToast.getTextOfLatestToast());
		fill(add, "Taken Again", "7610000032");
		click(add.findViewById(R.id.btnAddMember));
		// 7610000032 was created above, so the form refuses it and no OTP screen opens.
		assertEquals("Mobile number 7610000032 is already registered", ShadowToast.getTextOfLatestToast());
		assertNull(next(add));

		// Only the name and mobile change; the other fields keep what fill typed.
		type(add, R.id.etEnterFirstname, "Kavi");
		type(add, R.id.etEnterMobileNumber, "7610000033");
		click(add.findViewById(R.id.btnAddMember));
		Activity otp = next(add, MemberOtpActivity.class);
		// Picks an OTP that can never match: "111111" when the real one is "000000", else
		// "000000".
		type(otp, R.id.etMemberOtp, "000000".equals(server.otp("7610000033")) ? "111111" : "000000");
		type(otp, R.id.etMemberPassword, "pw33");
		type(otp, R.id.etMemberRePassword, "pw33");
		click(otp.findViewById(R.id.btnVerifyMemberOtp));
		assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
		assertNull(next(otp));
	}

	@Test
	public void addingAMemberAsksForTheGenderAndForACityOfTheChosenState() throws InterruptedException {
		login("7610000051", server.createMember("7610000051", "pw", "Top", false));
		server.setPlan("7610000051", "2", "31-12-2099");
		Activity add = start(AddMemberActivity.class);
		fill(add, "Ira", "7610000052");
		((RadioGroup) add.findViewById(R.id.rgMaleorFemale)).clearCheck();
		click(add.findViewById(R.id.btnAddMember));
		assertEquals("Plz Select Your Gender", ShadowToast.getTextOfLatestToast());

		((RadioGroup) add.findViewById(R.id.rgMaleorFemale)).getChildAt(1).performClick();
		// Choosing the state at position 1 after fill leaves the Mysuru pick not accepted, so
		// submitting stops at the city check.
		choose(add, R.id.spSlectState, 1);
		click(add.findViewById(R.id.btnAddMember));
		assertEquals("Plz Select Your City", ShadowToast.getTextOfLatestToast());
		assertNull(next(add));
	}

	@Test
	public void job35TeamSummaryAndBusinessReportCountTheTeamsBusinessInTheDates() {
		team("7610000041", "7610000042", "7610000043");
		TeamSummaryActivity summary = start(TeamSummaryActivity.class);
		// Searching before any dates are picked only shows the toast.
		click(summary.findViewById(R.id.imgSearchByDateTeamsummary));
		assertEquals("Select Fromdate and ToDate", ShadowToast.getTextOfLatestToast());
		pickToday(summary.findViewById(R.id.tvfromDateTeamSummary));
		pickToday(summary.findViewById(R.id.tvregularToDateTeamSummary));
		click(summary.findViewById(R.id.imgSearchByDateTeamsummary));
		// Team size 2 counts first and second; top's own business is 0.0, and the total 1000.0 is
		// own 0.0 plus team 1000.0.
		assertEquals("2", text(summary, R.id.tvTeamsizeCount));
		assertEquals("0.0", text(summary, R.id.tvOwnBusinessText));
		assertEquals("1000.0", text(summary, R.id.tvTeamBusinessText));
		assertEquals("1000.0", text(summary, R.id.tvTotalBusinessText));

		TeamBusinessReportsActivity reports = start(TeamBusinessReportsActivity.class);
		pickToday(reports.findViewById(R.id.tvfromDateReports));
		pickToday(reports.findViewById(R.id.tvregularToDateReports));
		click(reports.findViewById(R.id.imgSearchByDatereports));
		ListView list = reports.findViewById(R.id.lvMemberReports);
		// One row per team member, ordered by level: first at level 1 with the 1000.0 payment as
		// turnover of direct members, second at level 2.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("First 7610000042", text(first, R.id.tvMemberNamereports));
		assertEquals("1", text(first, R.id.tvMemberLevelnumberreports));
		assertEquals("Bengaluru", text(first, R.id.tvMemberCityreports));
		assertEquals("1000.0", text(first, R.id.tvMemberTurnoverofdirectmembersreports));
		assertEquals("0.0", text(first, R.id.tvMemberTurnoverofindirectmembersreports));
		assertEquals("2", text(list.getAdapter().getView(1, null, list), R.id.tvMemberLevelnumberreports));
	}
}
