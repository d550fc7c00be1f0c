package com.garlator.memberapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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

import server.MemberServer;

/** Jobs 2, 3, 4 and 6: browsing approved listings as a guest, their images and videos, and the list of all listings. */
@RunWith(RobolectricTestRunner.class)
public class PublicBrowseTest {

	private static String bakery, plain;
	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		if (bakery == null) {
			for (int i = 0; i < 7; i++) {
				PublicSeed.listing(server, "710000002" + i, "Dosa Point " + i, "1", null);
			}
			plain = PublicSeed.listing(server, "7100000011", "Plain Tiffins", "1", null);
			bakery = PublicSeed.listing(server, "7100000010", "Kaveri Bakery", "2", "https://youtu.be/abc123XYZ_0", "green.png", "teal.png");
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		TestSupport.settle();
		return activity;
	}

	/** The screen the activity started last, opened as the app would; fails if it is another class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	static void tapRow(AdapterView<?> list, int position) {
		list.performItemClick(null, position, 0);
		TestSupport.settle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int row(AdapterView<?> list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof ListingsResponse && title.equals(((ListingsResponse) item).getTitle())) {
				return i;
			}
		}
		throw new AssertionError(title + " is not listed");
	}

	private ViewListingActivity bakeryDetails() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("listinguid", bakery).commit();
		return open(ViewListingActivity.class, null);
	}

	@Test
	public void guestBrowsesFromCategoriesToTheDetailsOfAListing() {
		WelcomeScreenActivity welcome = open(WelcomeScreenActivity.class, null);
		AdapterView<?> categories = welcome.findViewById(R.id.lvCategoriesListwol);
		assertEquals(4, categories.getAdapter().getCount());
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBanners).getVisibility());
		((EditText) welcome.findViewById(R.id.actSearchCity)).setText("Mysuru");
		tapRow(categories, 0);

		SubCategoryListActivity subcategories = next(welcome, SubCategoryListActivity.class);
		assertEquals("Restaurants", text(subcategories, R.id.tvCategorynameinsubcategory));
		assertEquals("Mysuru", text(subcategories, R.id.tvsubcatSetCityNAme));
		// City search: "pu" leaves Pune alone in the list; the row tapped is the city shown.
		subcategories.findViewById(R.id.imgChangeCityname).performClick();
		((EditText) subcategories.findViewById(R.id.etSubcatSearchCities)).setText("pu");
		ListView cities = subcategories.findViewById(R.id.lvSubAllCitiesList);
		assertEquals(1, cities.getAdapter().getCount());
		tapRow(cities, 0);
		assertEquals("Pune", text(subcategories, R.id.tvsubcatSetCityNAme));
		ListView subcategoryList = subcategories.findViewById(R.id.lvSubCategoriesList);
		assertEquals(2, subcategoryList.getAdapter().getCount());
		tapRow(subcategoryList, 1);

		SubCategorywiseListingActivity listings = next(subcategories, SubCategorywiseListingActivity.class);
		assertEquals("Bakery", listings.getTitle().toString());
		ListView rows = listings.findViewById(R.id.lvCategorywiseList);
		tapRow(rows, row(rows, "Kaveri Bakery"));

		ViewListingActivity details = next(listings, ViewListingActivity.class);
		assertEquals("Kaveri Bakery", text(details, R.id.tvListingTittle));
		assertEquals("Indiranagar Bengaluru", text(details, R.id.tvListingViewAddres));
		assertEquals("Bakery", text(details, R.id.tvSubcategoryTitle));
		assertEquals("7100000010", text(details, R.id.tvCompenyMobile));
		details.findViewById(R.id.llCallNumber).performClick();
		assertEquals("tel:7100000010", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.llShare).performClick();
		assertTrue(shadowOf(details).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).startsWith("Kaveri Bakery\nIndiranagar\nBengaluru"));
		details.findViewById(R.id.llWebsiteLink).performClick();
		assertEquals("http://127.0.0.1/7100000010", shadowOf(details).getNextStartedActivity().getDataString());
		details.findViewById(R.id.llDirection).performClick();
		assertTrue(shadowOf(details).getNextStartedActivity().getDataString().endsWith("&daddr=12.97,77.64"));
		details.onBackPressed();
		assertEquals(SubCategorywiseListingActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoriesListLeadsToSubcategoriesAndItsBannerToTheListingAndBack() {
		CategoriesListActivity categories = open(CategoriesListActivity.class, null);
		AdapterView<?> grid = categories.findViewById(R.id.gvCategoriesList);
		assertEquals(4, grid.getAdapter().getCount());
		tapRow(grid, 3);
		SubCategoryListActivity subcategories = next(categories, SubCategoryListActivity.class);
		assertEquals("Education", text(subcategories, R.id.tvCategorynameinsubcategory));
		subcategories.findViewById(R.id.imgBackScreen).performClick();
		assertEquals(CategoriesListActivity.class.getName(), shadowOf(subcategories).getNextStartedActivity().getComponent().getClassName());

		categories.findViewById(R.id.imgCategoriesBanner).performClick();
		ViewListingActivity details = next(categories, ViewListingActivity.class);
		assertTrue(text(details, R.id.tvListingTittle).length() > 0);
		details.findViewById(R.id.imgBackgo).performClick();
		assertEquals(CategoriesListActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void galleryShowsTheAdditionalImagesAndOpensOneFull() {
		ViewListingActivity details = bakeryDetails();
		details.findViewById(R.id.llRemainallImages).performClick();
		GalleryActivity gallery = next(details, GalleryActivity.class);
		AdapterView<?> grid = gallery.findViewById(R.id.gvRemainBannerimages);
		ViewPager pager = gallery.findViewById(R.id.vpGallery);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, pager.getAdapter().getCount());
		tapRow(grid, 1);
		assertEquals(View.VISIBLE, pager.getVisibility());
		gallery.onBackPressed();
		assertEquals(View.VISIBLE, grid.getVisibility());

		grid.measure(0, 0);
		grid.layout(0, 0, 480, 800);
		grid.getChildAt(1).findViewById(R.id.imgBannerimages).performClick();
		Intent full = shadowOf(gallery).getNextStartedActivity();
		assertEquals(server.baseUrl() + "images/teal.png", full.getStringExtra("Imageurl"));
		assertEquals(ViewfullImageActivity.class.getName(), full.getComponent().getClassName());
		open(ViewfullImageActivity.class, full);

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("listinguid", plain).commit();
		assertEquals(View.VISIBLE, open(GalleryActivity.class, null).findViewById(R.id.tvfound).getVisibility());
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
		assertEquals("https://www.youtube.com/embed/abc123XYZ_0", shadowOf((WebView) player.findViewById(R.id.wvYoutubeVideo)).getLastLoadedUrl());

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("listinguid", plain).putString("videoslink", "https://youtu.be/abc123XYZ_0").commit();
		assertEquals(View.VISIBLE, open(EndUserVideoListingActivity.class, null).findViewById(R.id.tvEndUserVideosNotFound).getVisibility());
		ListingVideoPlayActivity play = open(ListingVideoPlayActivity.class, null);
		assertEquals("https://youtu.be/abc123XYZ_0", shadowOf((WebView) play.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void allListingsComeInPagesOfSeven() {
		ListingAllActivity all = open(ListingAllActivity.class, null);
		ListView rows = all.findViewById(R.id.lvCategorywiseListall);
		assertEquals(7, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		assertEquals("Kaveri Bakery", ((ListingsResponse) rows.getAdapter().getItem(0)).getTitle());
		int total = Integer.parseInt(text(all, R.id.tvTotalSizeall));
		assertTrue(total >= 9);
		View loadMore = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		assertEquals(View.VISIBLE, loadMore.getVisibility());
		loadMore.performClick();
		TestSupport.settle();
		assertEquals(Math.min(total, 14), rows.getAdapter().getCount() - rows.getFooterViewsCount());
	}
}
