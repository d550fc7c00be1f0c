/*
 * Checks the home screen's ad slider and its four tiles for a guest, an individual member and a
 * company member. Both members are created once on the shared server, guarded by the static seeded
 * flag. home() stores a login through TestSupport.login, or stays a guest, and then starts the
 * screen; tap() reports which activity a tile launched. A sticky connectivity broadcast is sent
 * before each test, so a receiver that registers for that action gets the intent as soon as it
 * does.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.JobCategoryposting;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.listing.HomeScreenActivity;
import com.garlator.memberapp.activities.listing.WelcomeScreenActivity;
import com.garlator.memberapp.activities.profile.ProfileDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import server.MemberServer;

/** Job 1: the launcher's general-ads slider and where its four tiles lead for a guest, an individual and a company. */
@RunWith(RobolectricTestRunner.class)
public class PublicHomeTest {

	/**
	 * The individual and company members are created with the same name pattern, but the last
	 * createMember argument is true only for COMPANY.
	 */
	private static final String INDIVIDUAL = "7100000001", COMPANY = "7100000002";
	private static boolean seeded;
	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		if (!seeded) {
			seeded = true;
			server.createMember(INDIVIDUAL, "pw1", "Asha", false);
			server.createMember(COMPANY, "pw2", "Bharat Traders", true);
		}
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Logs in as LoginActivity does (its stored keys), or stays a guest when mobile is null. */
	private HomeScreenActivity home(String mobile, boolean company) {
		if (mobile != null) {
			login(mobile, company);
		}
		return start(HomeScreenActivity.class);
	}

	/** Taps a tile and returns the class of the screen it opened, or null. */
	private String tap(HomeScreenActivity home, int tile) {
		click(home, tile);
		Intent next = next(home);
		// Null when the tap launched nothing, as when a tile refuses this kind of visitor or the
		// network is down.
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Depth-first search of the view tree for a TextView whose text equals the string exactly. It
	 * is used to find messages shown in the window after a refused tap.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void guestSeesTheAdsAndEveryTileButWelcomeLeadsToLogin() {
		HomeScreenActivity home = home(null, false);
		SliderLayout slider = home.findViewById(R.id.sliderAdds);
		Set<String> ads = new HashSet<>();
		// Three steps through the slider, with the base URL stripped. Collecting them in a set
		// drops repeats, so exactly the two seeded ads are expected whichever slide comes first.
		for (int i = 0; i < 3; i++) {
			ads.add(slider.getCurrentSlider().getUrl().replace(server.baseUrl(), ""));
			slider.moveNextPosition(false);
		}
		assertEquals(new HashSet<>(Arrays.asList("images/blue.png", "images/purple.png")), ads);
		assertEquals("Login", text(home, R.id.tvLogin));

		// For a guest, only Welcome opens its own screen. Login, post-a-job and find-a-job all
		// send the guest to LoginActivity.
		assertEquals(WelcomeScreenActivity.class.getName(), tap(home, R.id.llWelcome));
		assertEquals(LoginActivity.class.getName(), tap(home, R.id.llLogin));
		assertEquals(LoginActivity.class.getName(), tap(home, R.id.llpostajob));
		assertEquals(LoginActivity.class.getName(), tap(home, R.id.llfindajob));
	}

	@Test
	public void individualReachesAccountAndFindAJobButNotPostAJob() {
		HomeScreenActivity home = home(INDIVIDUAL, false);
		assertEquals("My Account", text(home, R.id.tvLogin));
		assertEquals(ProfileDashboardActivity.class.getName(), tap(home, R.id.llLogin));
		assertEquals(JobCategoriesActivity.class.getName(), tap(home, R.id.llfindajob));
		// An individual tapping post-a-job gets no new screen, only a message in the window.
		assertNull(tap(home, R.id.llpostajob));
		assertTrue(shows(home.getWindow().getDecorView(), "You are not a Company"));
	}

	@Test
	public void companyReachesAccountAndPostAJobButNotFindAJob() {
		HomeScreenActivity home = home(COMPANY, true);
		assertEquals(ProfileDashboardActivity.class.getName(), tap(home, R.id.llLogin));
		assertEquals(JobCategoryposting.class.getName(), tap(home, R.id.llpostajob));
		// The reverse of the individual case: a company cannot open find-a-job and is told it is
		// not an individual.
		assertNull(tap(home, R.id.llfindajob));
		assertTrue(shows(home.getWindow().getDecorView(), "You are not a Individual"));
	}

	@Test
	public void tilesGetTheirHandlersBackWhenTheNetworkReturns() {
		// Built through a controller so the same activity instance receives the broadcasts. The
		// current network info is saved so it can be restored afterwards.
		ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		settle();
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = manager.getActiveNetworkInfo();
		// With no active network and a connectivity broadcast, Welcome must start nothing and show
		// a network message. Restoring wifi and broadcasting again must make the tile work once
		// more.
		shadowOf(manager).setActiveNetworkInfo(null);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		assertNull(tap(controller.get(), R.id.llWelcome));
		assertTrue(shows(controller.get().getWindow().getDecorView(), "Please see network connection"));

		shadowOf(manager).setActiveNetworkInfo(wifi);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		assertEquals(WelcomeScreenActivity.class.getName(), tap(controller.get(), R.id.llWelcome));
	}

	@Test
	public void aStoredMobileTheServerDoesNotKnowIsWipedAndSentToLogin() {
		// 7100000009 was never created on the server. The login tile must send this visitor to
		// LoginActivity, and the stored membermobile must be emptied.
		HomeScreenActivity home = home("7100000009", false);
		assertEquals(LoginActivity.class.getName(), tap(home, R.id.llLogin));
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(home).getString("membermobile", ""));
	}
}
