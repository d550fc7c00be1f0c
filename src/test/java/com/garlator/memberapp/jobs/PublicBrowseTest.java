/*
 * Drives the guest browse screens under Robolectric against a local member server. Each test opens
 * a screen, types or taps into its views, then checks the launched intent, view texts and adapter
 * counts. The listings are seeded once and kept in static fields, so every test reuses the same
 * server data, and the row helper finds listings by title rather than by a fixed position. Tests
 * that open a listing's details, gallery or videos first store its uid under the listinguid
 * preference, because those screens read which listing to show from there.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.listing.CategoriesListActivity;
import com.garlator.memberapp.activities.listing.EndUserVideoListingActivity;
import com.garlator.memberapp.activities.listing.GalleryActivity;
import com.garlator.memberapp.activities.listing.ListingAllActivity;
import com.garlator.memberapp.activities.listing.ListingVideoPlayActivity;
import com.garlator.memberapp.activities.listing.SubCategoryListActivity;
import com.garlator.memberapp.activities.listing.SubCategorywiseListingActivity;
import com.garlator.memberapp.activities.listing.ViewListingActivity;
import com.garlator.memberapp.activities.listing.ViewfullImageActivity;
import com.garlator.memberapp.activities.listing.WelcomeScreenActivity;
import com.garlator.memberapp.activities.profile.membership.YoutubeVideoplayActivity;
import com.garlator.memberapp.daos.response.ListingsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.MemberServer;

/** Jobs 2, 3, 4 and 6: browsing approved listings as a guest, their images and videos, and the list of all listings. */
@RunWith(RobolectricTestRunner.class)
public class PublicBrowseTest {

	/**
	 * Uids of the two seeded listings. Being static, they outlive each test instance, and a null
	 * bakery is also the sign that seeding has not yet run.
	 */
	private static String bakery, plain;
	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// Seeding happens only on the first setUp: seven Dosa Point listings plus Plain Tiffins in
		// subcategory 1, and Kaveri Bakery in subcategory 2. That gives at least nine listings in
		// all and eight in subcategory 1, which the paging tests below need to get past one page
		// of seven.
		if (bakery == null) {
			for (int i = 0; i < 7; i++) {
				PublicSeed.listing(server, "710000002" + i, "Dosa Point " + i, "1", null);
			}
			plain = PublicSeed.listing(server, "7100000011", "Plain Tiffins", "1", null);
			// Only Kaveri Bakery gets a video link and two extra images, green.png and teal.png,
			// so its gallery shows 2 and its video list 1. Plain Tiffins has neither and is used
			// for the empty states.
			bakery = PublicSeed.listing(server, "7100000010", "Kaveri Bakery", "2", "https://youtu.be/abc123XYZ_0", "green.png", "teal.png");
		}
	}

	/**
	 * Walks the adapter from position 0 and returns the first position whose item is a
	 * ListingsResponse with exactly this title. Items of other types, such as footers, are
	 * skipped. A title that is not found fails the test instead of returning -1.
	 * PublicOlderFlowTest uses this through a static import.
	 */
	static int row(AdapterView<?> list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ListingsResponse && title.equals(((ListingsResponse) item).getTitle())) {
				return i;
			}
		}
		throw new AssertionError(title + " is not listed");
	}

	/**
	 * The details screen reads its listing from the listinguid default preference. commit writes
	 * it synchronously, so the value is in place before start creates the activity.
	 */
	private ViewListingActivity bakeryDetails() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("listinguid", bakery).commit();
		return start(ViewListingActivity.class);
	}

	@Test
	public void guestBrowsesFromCategoriesToTheDetailsOfAListing() {
		WelcomeScreenActivity welcome = start(WelcomeScreenActivity.class);
		AdapterView<?> categories = welcome.findViewById(R.id.lvCategoriesListwol);
		// Four categories are expected. Row 0 is tapped below, and the next screen names it
		// Restaurants.
		assertEquals(4, categories.getAdapter().getCount());
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBanners).getVisibility());
		// The city typed here must carry over to the subcategory screen, where it is checked as
		// Mysuru.
		type(welcome, R.id.actSearchCity, "Mysuru");
		tapRow(categories, 0);

		SubCategoryListActivity subcategories = next(welcome, SubCategoryListActivity.class);
		assertEquals("Restaurants", text(subcategories, R.id.tvCategorynameinsubcategory));
		assertEquals("Mysuru", text(subcategories, R.id.tvsubcatSetCityNAme));
		// City search: "pune", then "pu", leaves Pune alone in the list; the row tapped is the city shown.
		subcategories.findViewById(R.id.imgChangeCityname).performClick();
		type(subcategories, R.id.etSubcatSearchCities, "pune");
		ListView cities = subcategories.findViewById(R.id.lvSubAllCitiesList);
		assertEquals(1, cities.getAdapter().getCount());
		type(subcategories, R.id.etSubcatSearchCities, "pu");
		assertEquals(1, cities.getAdapter().getCount());
		tapRow(cities, 0);
		assertEquals("Pune", text(subcategories, R.id.tvsubcatSetCityNAme));
		ListView subcategoryList = subcategories.findViewById(R.id.lvSubCategoriesList);
		// In Pune the category has two subcategories. Row 1 is the one the listing screen titles
		// Bakery.
		assertEquals(2, subcategoryList.getAdapter().getCount());
		tapRow(subcategoryList, 1);

		SubCategorywiseListingActivity listings = next(subcategories, SubCategorywiseListingActivity.class);
		assertEquals("Bakery", listings.getTitle().toString());
		ListView rows = listings.findViewById(R.id.lvCategorywiseList);
		tapRow(rows, row(rows, "Kaveri Bakery"));

		// IMAGES is cleared just before the details open, so the contains check below only counts
		// image URLs requested from that point on. teal.png is one of the bakery's seeded images.
		TestSupport.IMAGES.clear();
		ViewListingActivity details = next(listings, ViewListingActivity.class);
		assertTrue(TestSupport.IMAGES.contains(server.baseUrl() + "images/teal.png"));
		assertEquals("Kaveri Bakery", text(details, R.id.tvListingTittle));
		assertEquals("Indiranagar Bengaluru", text(details, R.id.tvListingViewAddres));
		assertEquals("Bakery", text(details, R.id.tvSubcategoryTitle));
		assertEquals("7100000010", text(details, R.id.tvCompenyMobile));
		// Each action tile launches its own intent: the call tile dials the stored mobile, share
		// sends the title and address lines, website opens a local URL ending in the mobile, and
		// directions ends with the listing's coordinates.
		details.findViewById(R.id.llCallNumber).performClick();
		assertEquals("tel:7100000010", next(details).getDataString());
		details.findViewById(R.id.llShare).performClick();
		assertTrue(next(details).getStringExtra(Intent.EXTRA_TEXT).startsWith("Kaveri Bakery\nIndiranagar\nBengaluru"));
		details.findViewById(R.id.llWebsiteLink).performClick();
		assertEquals("http://127.0.0.1/7100000010", next(details).getDataString());
		details.findViewById(R.id.llDirection).performClick();
		assertTrue(next(details).getDataString().endsWith("&daddr=12.97,77.64"));
		// Back from the details must launch the subcategory listing screen again, not merely
		// finish.
		details.onBackPressed();
		assertEquals(SubCategorywiseListingActivity.class.getName(), next(details).getComponent().getClassName());
	}

	@Test
	public void aCityTypedBeforeTheCitiesArriveIsSearchedOnceTheyDo() {
		// Built directly and not through start, so the first letter is typed before the city list
		// has arrived. After settle lets the list load, typing "pu" must still filter it to one
		// city.
		SubCategoryListActivity subcategories = Robolectric.buildActivity(SubCategoryListActivity.class).setup().get();
		type(subcategories, R.id.etSubcatSearchCities, "p");
		settle();
		type(subcategories, R.id.etSubcatSearchCities, "pu");
		assertEquals(1, ((ListView) subcategories.findViewById(R.id.lvSubAllCitiesList)).getAdapter().getCount());
	}

	@Test
	public void categoriesListLeadsToSubcategoriesAndItsBannerToTheListingAndBack() {
		CategoriesListActivity categories = start(CategoriesListActivity.class);
		AdapterView<?> grid = categories.findViewById(R.id.gvCategoriesList);
		assertEquals(4, grid.getAdapter().getCount());
		// Grid position 3 is the Education category, as the subcategory header confirms.
		tapRow(grid, 3);
		SubCategoryListActivity subcategories = next(categories, SubCategoryListActivity.class);
		assertEquals("Education", text(subcategories, R.id.tvCategorynameinsubcategory));
		subcategories.findViewById(R.id.imgBackScreen).performClick();
		assertEquals(CategoriesListActivity.class.getName(), next(subcategories).getComponent().getClassName());

		// The categories screen's banner opens some listing's details. The test asks only for a
		// non-empty title, not a particular listing.
		categories.findViewById(R.id.imgCategoriesBanner).performClick();
		ViewListingActivity details = next(categories, ViewListingActivity.class);
		assertTrue(text(details, R.id.tvListingTittle).length() > 0);
		details.findViewById(R.id.imgBackgo).performClick();
		assertEquals(CategoriesListActivity.class.getName(), next(details).getComponent().getClassName());
	}

	@Test
	public void anUnknownListingShowsNoDetailsAndLeavingTheDetailsEndsTheirLocationUpdates() {
		// The permission is granted so the details screen can register for location updates. The
		// test then checks that it is a listener while running and is no longer one after destroy.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("listinguid", "no-such-listing").commit();
		ActivityController<ViewListingActivity> screen = Robolectric.buildActivity(ViewListingActivity.class).setup();
		settle();
		// For a uid the server does not know, the progress bar must still end up hidden and the
		// title left empty.
		assertEquals(View.GONE, screen.get().findViewById(R.id.pbViewListing).getVisibility());
		assertEquals("", text(screen.get(), R.id.tvListingTittle));
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(screen.get()));
		screen.pause().stop().destroy();
		assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(screen.get()));
	}

	@Test
	public void galleryShowsTheAdditionalImagesAndOpensOneFull() {
		ViewListingActivity details = bakeryDetails();
		details.findViewById(R.id.llRemainallImages).performClick();
		GalleryActivity gallery = next(details, GalleryActivity.class);
		AdapterView<?> grid = gallery.findViewById(R.id.gvRemainBannerimages);
		ViewPager pager = gallery.findViewById(R.id.vpGallery);
		// The bakery's two extra images appear both as grid cells and as pager pages. Tapping cell
		// 1 must show the pager opened at page 1, and back returns to the grid.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, pager.getAdapter().getCount());
		tapRow(grid, 1);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertEquals(1, pager.getCurrentItem());
		gallery.onBackPressed();
		assertEquals(View.VISIBLE, grid.getVisibility());

		// The grid is measured and laid out by hand so that getChildAt returns real cell views.
		// Without a layout pass the grid has no children whose image could be clicked.
		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(1).findViewById(R.id.imgBannerimages).performClick();
		Intent full = next(gallery);
		assertEquals(server.baseUrl() + "images/teal.png", full.getStringExtra("Imageurl"));
		assertEquals(ViewfullImageActivity.class.getName(), full.getComponent().getClassName());
		// The intent from the full-image tap carries the teal.png URL under Imageurl. Starting the
		// full-image screen with it checks that the screen opens from that intent.
		start(ViewfullImageActivity.class, full);

		// Plain Tiffins has no extra images, so the gallery must show its not-found view.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("listinguid", plain).commit();
		assertEquals(View.VISIBLE, start(GalleryActivity.class).findViewById(R.id.tvfound).getVisibility());
	}

	@Test
	public void anyViewerPlaysAListingsVideo() {
		ViewListingActivity details = bakeryDetails();
		details.findViewById(R.id.llVideoslist).performClick();
		EndUserVideoListingActivity videos = next(details, EndUserVideoListingActivity.class);
		AdapterView<?> grid = videos.findViewById(R.id.gvEndUserVideos);
		assertEquals(1, grid.getAdapter().getCount());
		tapRow(grid, 0);
		YoutubeVideoplayActivity player = next(videos, YoutubeVideoplayActivity.class);
		// The short youtu.be link is played through the embed URL with the same video id,
		// abc123XYZ_0.
		assertEquals("https://www.youtube.com/embed/abc123XYZ_0", shadowOf((WebView) player.findViewById(R.id.wvYoutubeVideo)).getLastLoadedUrl());

		// Plain Tiffins has no video, so the video list shows its not-found view. The other player
		// screen loads the videoslink preference exactly as stored, without turning it into an
		// embed URL.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("listinguid", plain).putString("videoslink", "https://youtu.be/abc123XYZ_0").commit();
		assertEquals(View.VISIBLE, start(EndUserVideoListingActivity.class).findViewById(R.id.tvEndUserVideosNotFound).getVisibility());
		ListingVideoPlayActivity play = start(ListingVideoPlayActivity.class);
		assertEquals("https://youtu.be/abc123XYZ_0", shadowOf((WebView) play.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void allListingsComeInPagesOfSeven() {
		ListingAllActivity all = start(ListingAllActivity.class);
		ListView rows = all.findViewById(R.id.lvCategorywiseListall);
		// Footer views are subtracted so that only listing rows are counted. The first page holds
		// seven, and Kaveri Bakery, the last listing seeded, is first.
		assertEquals(7, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		assertEquals("Kaveri Bakery", ((ListingsResponse) rows.getAdapter().getItem(0)).getTitle());
		int total = Integer.parseInt(text(all, R.id.tvTotalSizeall));
		assertTrue(total >= 9);
		// The last adapter position is the load-more footer, fetched as a view so it can be
		// clicked.
		View loadMore = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		assertEquals(View.VISIBLE, loadMore.getVisibility());
		// A second tap before the next page arrives loads it no second time.
		loadMore.performClick();
		click(loadMore);
		// Two taps may add only one page. With nine listings the expected count is min(9, 14) = 9,
		// and with twenty it is 14, two pages of seven.
		assertEquals(Math.min(total, 14), rows.getAdapter().getCount() - rows.getFooterViewsCount());
	}

	@Test
	public void aSubcategorysNextPageComesOnceForTwoQuickTaps() {
		// Subcategory 1 holds the seven Dosa Point listings and Plain Tiffins, so its total is
		// above seven and a second page exists.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("categoryid", "1").putString("subcategoryid", "1").commit();
		SubCategorywiseListingActivity listings = start(SubCategorywiseListingActivity.class);
		ListView rows = listings.findViewById(R.id.lvCategorywiseList);
		int total = Integer.parseInt(text(listings, R.id.tvTotalSize));
		assertTrue(total > 7);
		View loadMore = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		loadMore.performClick();
		click(loadMore);
		assertEquals(Math.min(total, 14), rows.getAdapter().getCount() - rows.getFooterViewsCount());
	}
}
