/*
 * Covers a listing's reviews: a logged-in member rates it and sees the review listed, while a
 * guest is sent to login and an anonymous submission is refused. The listing and the reviewer are
 * created once, with the static listing field marking that this is done. setUp stores the
 * listing's uid under listinguid before each test, because the details and rating screens read it
 * from there.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.LoginActivity;
import com.garlator.memberapp.activities.listing.RatingActivity;
import com.garlator.memberapp.activities.listing.RatingListActivity;
import com.garlator.memberapp.activities.listing.ViewListingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MemberServer;

/** Job 5: a listing's reviews, and posting one, which needs a logged-in member. */
@RunWith(RobolectricTestRunner.class)
public class PublicReviewsTest {

	private static final String REVIEWER = "7100000030";
	/**
	 * Uid of the seeded listing. Null until the first setUp has created it and the reviewer.
	 */
	private static String listing;
	private MemberServer server;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		server = TestSupport.server();
		if (listing == null) {
			listing = PublicSeed.listing(server, "7100000031", "Udupi Grand", "1", null);
			server.createMember(REVIEWER, "pw", "Meera", false);
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("listinguid", listing).commit();
	}

	@Test
	public void memberRatesAListingAndTheReviewIsListed() {
		// Storing membermobile directly is all that makes this visitor a logged-in member for the
		// rating screens.
		prefs.edit().putString("membermobile", REVIEWER).commit();
		ViewListingActivity details = start(ViewListingActivity.class);
		click(details, R.id.llRateforthis);
		RatingActivity rating = next(details, RatingActivity.class);
		assertEquals("Udupi Grand", text(rating, R.id.tvCompanyTitle));
		assertEquals("Indiranagar Bengaluru", text(rating, R.id.tvCmpanyArea));
		((RatingBar) rating.findViewById(R.id.rbSelectRate)).setRating(4);
		type(rating, R.id.etWriteReview, "Crisp dosas");
		click(rating, R.id.btnSubmit);
		assertEquals(ViewListingActivity.class.getName(), next(rating).getComponent().getClassName());

		details.findViewById(R.id.llViewRatings).performClick();
		RatingListActivity reviews = next(details, RatingListActivity.class);
		assertEquals("Udupi Grand", text(reviews, R.id.tvCompanyTitleReview));
		ListView list = reviews.findViewById(R.id.lvViewReviews);
		// The list must hold exactly one row, showing the reviewer's name, the text and the rating
		// of 4 stars.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Meera", text(row, R.id.tvMemberNameRatings));
		assertEquals("Crisp dosas", text(row, R.id.tvReviewwrite));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.myRatingBar)).getRating(), 0f);
	}

	@Test
	public void aGuestIsSentToLoginAndTheServerRefusesAReviewWithoutAMember() {
		ViewListingActivity details = start(ViewListingActivity.class);
		click(details, R.id.llRateforthis);
		// With no membermobile stored, the rate tile launches LoginActivity instead of the rating
		// screen.
		assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());

		// The uid is stored again before RatingActivity is started directly, still without a
		// membermobile.
		prefs.edit().putString("listinguid", listing).commit();
		RatingActivity rating = start(RatingActivity.class);
		type(rating, R.id.etWriteReview, "Anonymous");
		click(rating, R.id.btnSubmit);
		assertEquals("Please login to post a review", ShadowToast.getTextOfLatestToast());
		// Besides the toast, the server is asked directly for this listing's reviews and must
		// return none.
		assertEquals(0, new com.garlator.memberapp.daos.DAO().getlistingreviews(listing).size());
	}
}
