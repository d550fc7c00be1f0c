/*
 * Exercises a member buying a plan for themselves in three ways: with points alone, with points
 * plus a coupon confirmed by OTP, and with points plus the rest paid through the card gateway.
 * checkout opens the plan list, taps a plan and returns the checkout screen. validateCoupon and
 * enterOtp then drive the coupon popup on that checkout screen. Results are checked through the
 * DAO, the dashboard and shared preferences. expiryIn gives the expected expiry date, and
 * PlansDownlineTest reuses it.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.profile.CCAvenueWebViewActivity;
import com.garlator.memberapp.activities.profile.CheckoutProfileActivity;
import com.garlator.memberapp.activities.profile.PlansProfileListActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;
import com.garlator.memberapp.activities.profile.ProfileInfoActivity;
import com.garlator.memberapp.activities.profile.StatusActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.daos.response.DashboardResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import server.MemberServer;

/** Jobs 20 and 21: a member buys a plan with points (and a coupon), or pays the rest through the card gateway. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {

	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/**
	 * Gives today plus the plan's days in dd-MM-yyyy, the format of the expiry dates being
	 * compared. For example, 365 is passed for Silver and 730 for Gold.
	 */
	static String expiryIn(int days) {
		return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
	}

	/** Plan list (Silver 1000, Gold 2500) -> tap the plan at the position -> checkout. */
	private CheckoutProfileActivity checkout(int position) {
		PlansProfileListActivity plans = start(PlansProfileListActivity.class);
		ListView list = plans.findViewById(R.id.lvListofPlans);
		// Guards the positions the tests rely on: 0 is Silver and 1 is Gold.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(position);
		TestSupport.settle();
		return next(plans, CheckoutProfileActivity.class);
	}

	/** Validates the coupon code; on a known code the server sends an OTP and the popup that takes it shows. */
	private AlertDialog validateCoupon(CheckoutProfileActivity checkout, String code) {
		// Cleared first so that a null result means the code raised no OTP popup, which is what
		// happens with an unknown code.
		ShadowAlertDialog.reset();
		type(checkout, R.id.etCouponCode, code);
		click(checkout, R.id.btnValidateCoupon);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void enterOtp(AlertDialog popup, String otp) {
		((EditText) popup.findViewById(R.id.etOTP)).setText(otp);
		popup.findViewById(R.id.btnValidateCouponOTP).performClick();
		TestSupport.settle();
	}

	@Test
	public void buysPlansWithPointsAndACouponCheckedByItsOtp() {
		server.createMember("7400000001", "pw", "Ravi", false);
		server.credit("7400000001", 0, 3500);
		loginWithAddress("7400000001", "Ravi");
		// a payment without the gateway that names fewer points than Gold's price buys nothing
		PaymentsRequest tooFew = new PaymentsRequest();
		tooFew.setMembershipphone("7400000001");
		tooFew.setPlanid("3");
		tooFew.setPaymentMode("Self Points");
		tooFew.setPointsamount("2000");
		tooFew.setStatuscode("1");
		assertEquals("Insufficient points", dao.addpaymentforplan(tooFew).getMessage());
		// The refusal leaves the plan unchanged, so all 3500 points are still there for the screen
		// flow below.
		assertEquals("Default Plan", dao.getdashboarddata("7400000001").getPlanType());

		CheckoutProfileActivity checkout = checkout(0);
		assertEquals("Silver", text(checkout, R.id.tvSelectedPlanName));
		// With 3500 points, Silver's full 1000 comes from points and 0.0 is left to pay. The
		// button therefore reads Subscribe Plan and no gateway is involved.
		assertEquals("1000.0", text(checkout, R.id.tvDeductingPoints));
		assertEquals("0.0", text(checkout, R.id.tvFinalAmount));
		assertEquals("Subscribe Plan", ((Button) checkout.findViewById(R.id.btnPayNow)).getText().toString());
		click(checkout, R.id.btnPayNow);
		assertEquals("Successfully Buy a Plan", ShadowToast.getTextOfLatestToast());
		ProfileDashboardActivity dashboard = next(checkout, ProfileDashboardActivity.class);
		// 3500 - 1000 = 2500 points remain, and Silver's expiry has been saved under the
		// expirydate preference.
		assertEquals("2500.0", text(dashboard, R.id.tvPointBalance));
		assertEquals(expiryIn(365), PreferenceManager.getDefaultSharedPreferences(dashboard).getString("expirydate", ""));

		// Silver issued a 100-point coupon; Gold (2500) is bought with it after its OTP check.
		String coupon = dao.allmemberoffers("7400000001").get(0).getCouponCode();
		checkout = checkout(1);
		// An unknown code gives a toast and no popup.
		assertNull(validateCoupon(checkout, "C0"));
		assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
		// Each attempt validates the code again to get a fresh popup. A wrong OTP is refused, and
		// server.otp returns the code the server sent.
		enterOtp(validateCoupon(checkout, coupon), "000000");
		assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
		enterOtp(validateCoupon(checkout, coupon), server.otp("7400000001"));
		assertEquals("Coupon Applied Successfully.", ShadowToast.getTextOfLatestToast());
		assertEquals("Coupon Applied", ((Button) checkout.findViewById(R.id.btnValidateCoupon)).getText().toString());
		click(checkout, R.id.btnPayNow);
		dashboard = next(checkout, ProfileDashboardActivity.class);
		// Gold's 2500 less the 100-point coupon takes 2400 of the 2500 points, leaving 100.0, and
		// the coupon is then marked Used.
		assertEquals("100.0", text(dashboard, R.id.tvPointBalance));
		DashboardResponse data = dao.getdashboarddata("7400000001");
		assertEquals("Gold", data.getPlanType());
		assertEquals(expiryIn(730), data.getSubscriptionExpiryDate());
		assertEquals("Used", dao.allmemberoffers("7400000001").get(0).getStatus());
	}

	@Test
	public void theRestToPayIsNeverBelowNothingNorCarriesStrayDecimals() {
		server.createMember("7400000051", "pw", "Gita", false);
		server.credit("7400000051", 0, 1500);
		loginWithAddress("7400000051", "Gita");
		PlansProfileListActivity plans = start(PlansProfileListActivity.class);
		shadowOf((ListView) plans.findViewById(R.id.lvListofPlans)).performItemClick(0);
		TestSupport.settle();
		// 1500 points against Silver's 1000 would leave -500 to pay, but the plan list shows 0.0
		// instead.
		assertEquals("0.0", text(plans, R.id.tvRemainBalanceProfile));

		server.createMember("7400000052", "pw", "Hari", false);
		server.credit("7400000052", 0, 529.2);
		loginWithAddress("7400000052", "Hari");
		// In double arithmetic 1000 - 529.2 gives 470.79999999999995, yet the checkout shows
		// 470.8.
		assertEquals("470.8", text(checkout(0), R.id.tvFinalAmount));
	}

	@Test
	public void paysTheRestThroughTheGatewayOnlyWhenItAnswersPaid() {
		server.createMember("7400000011", "pw", "Asha", false);
		server.credit("7400000011", 0, 300);
		loginWithAddress("7400000011", "Asha");

		CheckoutProfileActivity checkout = checkout(0);
		// 300 points leave 1000 - 300 = 700 to pay, so the button reads Pay Now and leads to the
		// gateway.
		assertEquals("700.0", text(checkout, R.id.tvFinalAmount));
		assertEquals("Pay Now", ((Button) checkout.findViewById(R.id.btnPayNow)).getText().toString());
		click(checkout, R.id.btnPayNow);
		StatusActivity status = next(next(checkout, CCAvenueWebViewActivity.class), StatusActivity.class);
		assertEquals("Failure", text(status, R.id.textView1));
		assertEquals("There was some error, please try again.", ShadowToast.getTextOfLatestToast());
		// A failed gateway payment starts no further screen and changes neither the plan nor the
		// 300 points.
		assertNull(next(status));
		assertEquals("Default Plan", dao.getdashboarddata("7400000011").getPlanType());
		assertEquals("300.0", dao.getdashboarddata("7400000011").getPointsBalance());

		server.gatewayPaid(true);
		try {
			// The same checkout screen is used again for the retry.
			click(checkout, R.id.btnPayNow);
			CCAvenueWebViewActivity gateway = next(checkout, CCAvenueWebViewActivity.class);
			status = next(gateway, StatusActivity.class);
		} finally {
			server.gatewayPaid(false);
		}
		assertEquals("Success", text(status, R.id.textView1));
		assertEquals("Plan purchased successfully", ShadowToast.getTextOfLatestToast());
		next(status, ProfileInfoActivity.class);
		DashboardResponse data = dao.getdashboarddata("7400000011");
		assertEquals("Silver", data.getPlanType());
		// After the paid gateway answer, the 300 points are spent too, so the balance is 0.0.
		assertEquals("0.0", data.getPointsBalance());
		assertEquals(expiryIn(365), data.getSubscriptionExpiryDate());
	}
}
