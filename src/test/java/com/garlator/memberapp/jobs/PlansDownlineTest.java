/*
 * Drives the flow where a logged-in sponsor buys a plan for a member of their team, then reads the
 * results back through a DAO from the test MemberServer. choosePlan goes from the team list to the
 * plan list and returns the payment popup. pay ticks the points box if asked and presses pay, and
 * gateway follows pay through the card gateway screen to its status screen. choosePlan stores the
 * plan screen in the plans field, so pay and gateway only work after it in the same test. Gateway
 * payments succeed only between server.gatewayPaid(true) and the gatewayPaid(false) in each
 * finally block.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.profile.CCAvenuewebfordownlineActivity;
import com.garlator.memberapp.activities.profile.ProfileInfoActivity;
import com.garlator.memberapp.activities.profile.StatusforDownlineActivity;
import com.garlator.memberapp.activities.profile.membership.MyDownlineActivity;
import com.garlator.memberapp.activities.profile.membership.PlansDownlineActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.MemberDownlineResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.MemberServer;

/** Job 22: a sponsor buys a plan for a team member, with points or through the card gateway. */
@RunWith(RobolectricTestRunner.class)
public class PlansDownlineTest {

	private static final String SPONSOR = "7400000021";
	private MemberServer server;
	private final DAO dao = new DAO();
	/**
	 * Set by choosePlan and read by gateway, which expects the gateway screen to be started from
	 * this plan screen.
	 */
	private PlansDownlineActivity plans;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** My team -> "buy package" on the member's row -> plan list -> tap the plan: the payment popup. */
	private AlertDialog choosePlan(String member, int position) {
		MyDownlineActivity team = start(MyDownlineActivity.class);
		ListView rows = team.findViewById(R.id.lvMyDownlinesList);
		// Every row is checked because no order of the team list is assumed. getView builds a
		// fresh view for the matching row, and its buy button starts the plan screen for that
		// member.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (member.equals(((MemberDownlineResponse) rows.getAdapter().getItem(i)).getMobilenumber())) {
				rows.getAdapter().getView(i, null, rows).findViewById(R.id.tvnewBuyPackage).performClick();
			}
		}
		plans = next(team, PlansDownlineActivity.class);
		// Clears earlier dialogs so getLatestAlertDialog returns the popup from this tap. The
		// second test calls choosePlan twice, and without this it could get the first popup back.
		ShadowAlertDialog.reset();
		shadowOf((ListView) plans.findViewById(R.id.lvListofPlansDownline)).performItemClick(position);
		TestSupport.settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void pay(AlertDialog popup, boolean usePoints) {
		if (usePoints) {
			popup.findViewById(R.id.cbUsingPointsDown).performClick();
		}
		popup.findViewById(R.id.btnPaynowDown).performClick();
		TestSupport.settle();
	}

	private StatusforDownlineActivity gateway(AlertDialog popup, boolean usePoints) {
		pay(popup, usePoints);
		// The plan screen starts the gateway screen, and the gateway screen starts the status
		// screen; each next follows one hop.
		return next(next(plans, CCAvenuewebfordownlineActivity.class), StatusforDownlineActivity.class);
	}

	@Test
	public void buysAPlanForATeamMemberWithTheSponsorsPoints() {
		server.createMember(SPONSOR, "pw", "Meena", false);
		server.createMember("7400000022", "pw", "Kiran", false, SPONSOR);
		server.credit(SPONSOR, 0, 1500);
		loginWithAddress(SPONSOR, "Meena");

		AlertDialog popup = choosePlan("7400000022", 0);
		// The popup shows the sponsor's 1500 points. Position 0 is Silver at 1000, so paying with
		// points leaves 1500 - 1000 = 500 and closes the plan screen.
		assertEquals("1500.0", ((TextView) popup.findViewById(R.id.tvDashPointsDown)).getText().toString());
		pay(popup, true);
		assertEquals("Successfully Buy a Plan", ShadowToast.getTextOfLatestToast());
		assertTrue(plans.isFinishing());
		assertEquals("Silver", dao.getdashboarddata("7400000022").getPlanType());
		// Silver runs 365 days from today, compared in the format that PlansTest.expiryIn
		// produces.
		assertEquals(PlansTest.expiryIn(365), dao.getdashboarddata("7400000022").getSubscriptionExpiryDate());
		assertEquals("500.0", dao.getdashboarddata(SPONSOR).getPointsBalance());
	}

	@Test
	public void paysTheRestForATeamMemberThroughTheGatewayOnlyWhenItAnswersPaid() {
		server.createMember("7400000031", "pw", "Gopal", false);
		server.createMember("7400000032", "pw", "Latha", false, "7400000031");
		server.credit("7400000031", 0, 500);
		loginWithAddress("7400000031", "Gopal");

		// Position 1 is Gold at 2500. The sponsor's 500 points cover part of it, and the remaining
		// 2000 goes to the gateway, which fails by default.
		StatusforDownlineActivity status = gateway(choosePlan("7400000032", 1), true);
		assertEquals("Failure", text(status, R.id.textView1));
		assertEquals("There was some error, please try again.", ShadowToast.getTextOfLatestToast());
		// After a failure the status screen starts nothing further and the member stays on Default
		// Plan.
		assertNull(next(status));
		assertEquals("Default Plan", dao.getdashboarddata("7400000032").getPlanType());

		server.gatewayPaid(true);
		try {
			status = gateway(choosePlan("7400000032", 1), true);
		} finally {
			server.gatewayPaid(false);
		}
		assertEquals("Plan purchased successfully", ShadowToast.getTextOfLatestToast());
		next(status, ProfileInfoActivity.class);
		DashboardResponse member = dao.getdashboarddata("7400000032");
		assertEquals("Gold", member.getPlanType());
		assertEquals(PlansTest.expiryIn(730), member.getSubscriptionExpiryDate());
		// Once the gateway answers paid, the 500 points are spent as well, so the balance is 0.0
		// and Gold runs 730 days.
		assertEquals("0.0", dao.getdashboarddata("7400000031").getPointsBalance());
	}

	@Test
	public void aCardOnlyPaymentLeavesTheSponsorsPointsAlone() {
		server.createMember("7400000041", "pw", "Divya", false);
		server.createMember("7400000042", "pw", "Arun", false, "7400000041");
		server.credit("7400000041", 0, 1500);
		loginWithAddress("7400000041", "Divya");

		server.gatewayPaid(true);
		try {
			// With the points box left unticked, the whole 1000 for Silver goes through the
			// gateway and the sponsor's 1500 points stay as they were.
			gateway(choosePlan("7400000042", 0), false);
		} finally {
			server.gatewayPaid(false);
		}
		assertEquals("Silver", dao.getdashboarddata("7400000042").getPlanType());
		assertEquals("1500.0", dao.getdashboarddata("7400000041").getPointsBalance());
	}
}
