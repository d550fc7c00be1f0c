/*
 * Launches the older browse screens directly, since no other screen starts them, and checks that
 * they show the right listing, images, reviews and back navigation. One listing, Nandini Sweets in
 * subcategory 2 with three extra images, is seeded once behind the static flag. Details screens
 * are found by title through PublicBrowseTest.row. The last test also checks that location updates
 * stop after destroy, and the message shown when no app can open the website.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static com.garlator.memberapp.jobs.PublicBrowseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.WelcomeNewUserActivities.NewLoginSubCategorywiseListingActivity;
import com.garlator.memberapp.WelcomeNewUserActivities.NewLoginViewList;
import com.garlator.memberapp.WelcomeNewUserActivities.NewRemainGalleryActivity;
import com.garlator.memberapp.activities.listing.RatingListActivity;
import com.garlator.memberapp.activities.listing.SubCategoryListActivity;
import com.garlator.memberapp.activities.listing.ViewListingActivity;
import com.garlator.memberapp.activities.listing.WelcomeScreenActivity;
import com.garlator.memberapp.activities.listing.WellcomeScreenActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.BannerRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the older browse flow, whose screens nothing starts, launched directly. */
@RunWith(RobolectricTestRunner.class)
public class PublicOlderFlowTest {

	/**
	 * Static so that seeding runs once per JVM, no matter which test runs first.
	 */
	private static boolean seeded;

	@Before
	public void setUp() {
		TestSupport.server();
		if (!seeded) {
			seeded = true;
			// Three extra images, so the gallery grid and pager below must each count 3.
			PublicSeed.listing(TestSupport.server(), "7100000040", "Nandini Sweets", "2", null, "orange.png", "red.png", "blue.png");
		}
	}

	@Test
	public void wellcomeScreenShowsCategoriesAndItsBannerOpensTheBannersListing() {
		WellcomeScreenActivity wellcome = start(WellcomeScreenActivity.class);
		AdapterView<?> categories = wellcome.findViewById(R.id.lvCategoriesListwol);
		assertEquals(4, categories.getAdapter().getCount());
		// Row 1 of the older welcome screen's categories is Hotels.
		tapRow(categories, 1);
		SubCategoryListActivity subcategories = next(wellcome, SubCategoryListActivity.class);
		assertEquals("Hotels", text(subcategories, R.id.tvCategorynameinsubcategory));

		// The all-ads banner is fetched straight from the DAO to learn which listing it points to.
		// The test then expects that listing's title on the details screen the banner opens.
		BannerRequest all = new BannerRequest();
		all.setByAllAds(true);
		String uid = new DAO().allbanner(all).getListinguid();
		wellcome.findViewById(R.id.imgAllbanners).performClick();
		ViewListingActivity details = next(wellcome, ViewListingActivity.class);
		assertEquals(new DAO().getlistingbyid(uid).getTitle(), text(details, R.id.tvListingTittle));
		details.onBackPressed();
		// Back from these details leads to the current WelcomeScreenActivity, not to the older
		// WellcomeScreenActivity.
		assertEquals(WelcomeScreenActivity.class.getName(), next(details).getComponent().getClassName());
	}

	@Test
	public void olderListingScreensShowAListingItsImagesAndItsReviews() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("subcategoryid", "2").commit();
		NewLoginSubCategorywiseListingActivity listings = start(NewLoginSubCategorywiseListingActivity.class);
		ListView rows = listings.findViewById(R.id.lvCategorywiseList);
		tapRow(rows, row(rows, "Nandini Sweets"));

		NewLoginViewList details = next(listings, NewLoginViewList.class);
		assertEquals("Nandini Sweets", text(details, R.id.tvListingTittle));
		assertEquals("7100000040", text(details, R.id.tvCompenyMobile));
		details.findViewById(R.id.llRemainallImages).performClick();
		NewRemainGalleryActivity gallery = next(details, NewRemainGalleryActivity.class);
		AdapterView<?> grid = gallery.findViewById(R.id.gvRemainBannerimages);
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping the last cell, 2, must open the pager at page 2 of 3.
		tapRow(grid, 2);
		ViewPager pager = gallery.findViewById(R.id.vpGallery);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());

		details.findViewById(R.id.llViewRatings).performClick();
		RatingListActivity reviews = next(details, RatingListActivity.class);
		assertEquals("Nandini Sweets", text(reviews, R.id.tvCompanyTitleReview));
		assertEquals("Indiranagar Bengaluru", text(reviews, R.id.tvCmpanyAreaReview));
	}

	@Test
	public void olderScreensLeaveTheBackStackEndTheirLocationUpdatesAndReportAWebsiteNoAppOpens() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("subcategoryid", "2").commit();
		NewLoginSubCategorywiseListingActivity listings = start(NewLoginSubCategorywiseListingActivity.class);
		ListView rows = listings.findViewById(R.id.lvCategorywiseList);
		tapRow(rows, row(rows, "Nandini Sweets"));
		// The details are built from the intent the row tap launched, through a controller, so the
		// test can drive pause, stop and destroy later.
		ActivityController<NewLoginViewList> details = Robolectric.buildActivity(NewLoginViewList.class, next(listings)).setup();
		settle();
		// Back on the older listing screen launches the subcategory list and finishes itself, so
		// it leaves the back stack.
		listings.onBackPressed();
		assertEquals(SubCategoryListActivity.class.getName(), next(listings).getComponent().getClassName());
		assertTrue(listings.isFinishing());

		// With checkActivities on, Robolectric throws ActivityNotFoundException from startActivity
		// when nothing resolves the intent. The website tap must then show the toast rather than
		// crash.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		details.get().findViewById(R.id.llWebsiteLink).performClick();
		assertEquals("Website URL is Empty", ShadowToast.getTextOfLatestToast());
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(details.get()));
		// The details register for location updates while running and must be removed as a
		// listener once destroyed.
		details.pause().stop().destroy();
		assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(details.get()));
	}
}
