/*
 * Covers a member's messages: notifications and the service that posts them, newsletters, feedback
 * and plan coupons. Through the DAO, a notification's status is followed from Notified to Unread
 * when the service posts it, then to Read when the member dismisses it in the list. Each test
 * creates its member on the test MemberServer and opens screens as that member. The coupon test
 * instead logs in and keeps an ActivityController, so it can send the same screen through a stop
 * and resume.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.FeedbacksActiviy;
import com.garlator.memberapp.activities.NewsletterActivity;
import com.garlator.memberapp.activities.NotifiedListActivity;
import com.garlator.memberapp.activities.profile.CouponsPlanActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.utilities.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import server.MemberServer;

/** Jobs 16 to 19: notifications (list, mark read, the polling service), newsletters, feedback, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ProfileMessagesTest {

	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	@Test
	public void theServicePostsTheNewNotificationAndTheListMarksItRead() {
		// A new member starts with one notification whose status is still Notified.
		server.createMember("7300000021", "pw", "Usha Pai", false);
		NotifiedListActivity list = openAs(NotifiedListActivity.class, "7300000021");
		assertEquals(1, ((ListView) list.findViewById(R.id.lvNotifiedList)).getAdapter().getCount());
		assertEquals("Notified", dao.getallnotifications("7300000021").get(0).getStatus());

		// Opening the list started NotificationService. The test builds the service from that same
		// intent and delivers a start command by hand.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(NotificationService.class, start).create().startCommand(0, 1);
		// Runs main-looper work posted up to ten seconds ahead, so the service's delayed work gets
		// its turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		TestSupport.settle();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is posted. It has the welcome text, a channel the manager knows
		// and a tap action that opens the list.
		assertEquals(1, shadowOf(manager).size());
		Notification posted = shadowOf(manager).getNotification(0);
		assertTrue(shadowOf(posted).getContentText().toString().startsWith("Welcome, Usha Pai."));
		assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
		assertEquals(NotifiedListActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// Posting the notification turns its status to Unread on the server.
		assertEquals("Unread", dao.getallnotifications("7300000021").get(0).getStatus());

		list = openAs(NotifiedListActivity.class, "7300000021");
		// An unread row shows the marker and a red date.
		assertEquals(View.VISIBLE, row(list, R.id.lvNotifiedList, R.id.tvNotificationShown).getVisibility());
		assertEquals(Color.RED, ((TextView) row(list, R.id.lvNotifiedList, R.id.tvNotifyDate)).getCurrentTextColor());
		shadowOf((ListView) list.findViewById(R.id.lvNotifiedList)).performItemClick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tvDescriptionNotify)).getText().toString().startsWith("Welcome, Usha Pai."));
		// Pressing OK marks the notification Read and restarts the list; once reopened, the marker
		// is gone.
		dialog.findViewById(R.id.tvOkunread).performClick();
		TestSupport.settle();
		assertEquals(NotifiedListActivity.class.getName(), next(list).getComponent().getClassName());
		assertEquals("Read", dao.getallnotifications("7300000021").get(0).getStatus());
		list = openAs(NotifiedListActivity.class, "7300000021");
		assertEquals(View.GONE, row(list, R.id.lvNotifiedList, R.id.tvNotificationShown).getVisibility());
	}

	@Test
	public void theServiceOutlivesAStatusUpdateThatFindsNoServer() throws Exception {
		// The service is built without a start intent and runs its status update offline; the test
		// passes as long as nothing is thrown.
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		offline(() -> {
			// service.new is needed because UpdateAsync is an inner class bound to the service
			// instance.
			service.new UpdateAsync().execute("Unread", "1");
			settle();
		});
	}

	@Test
	public void aNewsletterIsListedAndItsFileDownloaded() throws Exception {
		server.createMember("7300000022", "pw", "Vijay Shah", false);
		NewsletterActivity screen = openAs(NewsletterActivity.class, "7300000022");
		ListView list = screen.findViewById(R.id.lvNewsletters);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("December newsletter", ((TextView) row(screen, R.id.lvNewsletters, android.R.id.text1)).getText().toString());

		shadowOf(list).performItemClick(0);
		TestSupport.settle();
		// Tapping saves the file, named teal.png after the server path, in the app's external
		// Downloads dir. The toast reports that path.
		File file = new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "teal.png");
		assertEquals("Downloaded to " + file.getPath(), ShadowToast.getTextOfLatestToast());
		try (InputStream in = new URL(server.baseUrl() + "images/teal.png").openStream()) {
			// The saved bytes must match what the server serves at the same image URL.
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
	}

	@Test
	public void feedbackIsSentWithItsTypeAndAnEmptyTextIsRefused() {
		server.createMember("7300000023", "pw", "Wasim Ali", false);
		FeedbacksActiviy screen = openAs(FeedbacksActiviy.class, "7300000023");
		Spinner types = screen.findViewById(R.id.spFeedbackTypes);
		// There are three feedback types, and sending with nothing entered is refused.
		assertEquals(3, types.getAdapter().getCount());
		screen.findViewById(R.id.btnSendFeedback).performClick();
		assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());

		types.setSelection(1);
		TextView text = screen.findViewById(R.id.etFeedbackDescription);
		text.setText("The app took long to load my ads");
		click(screen, R.id.btnSendFeedback);
		assertEquals("Feedback sent successfully", ShadowToast.getTextOfLatestToast());
		// After a successful send the description box is cleared.
		assertEquals("", text.getText().toString());
	}

	@Test
	public void couponsFromABoughtPlanAreListedAndShared() {
		server.createMember("7300000024", "pw", "Yamini Iyer", false);
		login("7300000024");
		// Built through a controller after login, rather than with openAs, so the same instance
		// can be stopped and resumed later. With no plan bought yet, it hides the coupon section.
		ActivityController<CouponsPlanActivity> none = Robolectric.buildActivity(CouponsPlanActivity.class).setup();
		TestSupport.settle();
		assertEquals(View.GONE, none.get().findViewById(R.id.llcoupon).getVisibility());

		server.credit("7300000024", 0, 1000);
		PaymentsRequest payment = new PaymentsRequest();
		payment.setMembershipphone("7300000024");
		payment.setPlanid("2");
		payment.setPointsamount("1000");
		payment.setTotalamount("1000");
		payment.setPaymentMode("Self Points");
		payment.setStatuscode("1");
		// Buying plan "2" with 1000 points reports status 1 and issues the Silver coupon.
		assertEquals("1", dao.addpaymentforplan(payment).getStatus());
		// the screen fetches again when it comes back, and shows the list it had hidden
		none.pause().stop().restart().start().resume();
		TestSupport.settle();
		assertEquals(View.VISIBLE, none.get().findViewById(R.id.lvCouponsList).getVisibility());
		// A freshly opened screen shows the coupon section with one Active coupon.
		CouponsPlanActivity screen = openAs(CouponsPlanActivity.class, "7300000024");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llcoupon).getVisibility());
		assertEquals(1, ((ListView) screen.findViewById(R.id.lvCouponsList)).getAdapter().getCount());
		assertEquals("Silver welcome coupon", ((TextView) row(screen, R.id.lvCouponsList, R.id.tvOffername)).getText().toString());
		assertEquals("Active", ((TextView) row(screen, R.id.lvCouponsList, R.id.tvStatus)).getText().toString());
		String code = ((TextView) row(screen, R.id.lvCouponsList, R.id.tvCouponCode)).getText().toString();

		row(screen, R.id.lvCouponsList, R.id.imgShareCoupon).performClick();
		// Sharing starts a chooser, and the share text inside its EXTRA_INTENT carries the coupon
		// code.
		Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" has shared a coupon: " + code + " "));
	}
}
