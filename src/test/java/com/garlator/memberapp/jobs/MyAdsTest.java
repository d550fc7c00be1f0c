/*
 * Exercises the member's own listing: creating it through the form, showing it in My ads, viewing
 * and editing it, the view screen's location updates, and the map screen. The static login and
 * listing helpers seed the server and the shared preferences, and MyAdsMediaTest reuses both. The
 * screens are started one after another from the intent the previous screen fired, and DAO reads
 * check what reached the server.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.profile.AddListingActivity;
import com.garlator.memberapp.activities.profile.EditListingActivity;
import com.garlator.memberapp.activities.profile.LocateListingMapActivity;
import com.garlator.memberapp.activities.profile.MyAdsActivity;
import com.garlator.memberapp.activities.profile.ViewAndEditAdListingActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.UpdateListingRequest;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.MemberServer;

/** Jobs 23, 24 and 27: my ads, a new listing, viewing and editing it, and the map screen. */
@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {

	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** Writes what LoginActivity and the dashboard store for a member. */
	static void login(MemberServer server, String mobile, String planId, String expiry) {
		// The returned membership id is stored below as "membershipid", the key the screens read
		// for the member.
		String id = server.createMember(mobile, "pw", "Asha " + mobile, true);
		// With a null plan id the member keeps the server's default plan.
		if (planId != null) {
			server.setPlan(mobile, planId, expiry);
		}
		// The expiry is read back from the dashboard data, so the stored value has the server's
		// format; commit writes synchronously, so the values exist before the next screen starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("membermobile", mobile).putString("membershipid", id)
				.putString("expirydate", new DAO().getdashboarddata(mobile).getSubscriptionExpiryDate()).commit();
	}

	/** Types into a suggestion field and picks the suggestion shown first. */
	private static void suggest(Activity activity, int id, String typed) throws InterruptedException {
		AutoCompleteTextView field = activity.findViewById(id);
		field.requestFocus();
		field.setText(typed);
		// Polls up to 200 times, 10 ms apart (about two seconds), until exactly one suggestion is
		// listed, settling each round so filter results arrive; after the last round it goes on
		// regardless.
		for (int i = 0; i < 200 && field.getAdapter().getCount() != 1; i++) {
			Thread.sleep(10);
			TestSupport.settle();
		}
		field.showDropDown();
		TestSupport.settle();
		field.setListSelection(0);
		TestSupport.settle();
		// performCompletion copies the selected suggestion into the field, as a tap on the
		// drop-down row would.
		field.performCompletion();
		TestSupport.settle();
	}

	@Test
	public void aNewListingIsSavedWithItsPlaceAndShownInMyAds() throws Exception {
		String mobile = "7500000001";
		login(server, mobile, null, null);
		MyAdsActivity myAds = start(MyAdsActivity.class);
		View add = myAds.findViewById(R.id.fbAddAdvertisement);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();

		AddListingActivity form = start(AddListingActivity.class, next(myAds));
		// Four entries in the states spinner; index 1 is chosen next.
		assertEquals(4, ((Spinner) form.findViewById(R.id.spStates)).getAdapter().getCount());
		choose(form, R.id.spStates, 1);
		suggest(form, R.id.autoCities, "mys");
		assertEquals("Mysuru", text(form, R.id.autoCities));
		suggest(form, R.id.autoArea, "gok");
		choose(form, R.id.spCategory, 1);
		choose(form, R.id.spSubcategory, 2);
		type(form, R.id.etAdtitle, "Asha Bakes");
		type(form, R.id.etAddress, "12 Temple Road");
		type(form, R.id.etMobile, mobile);
		type(form, R.id.etAdDescription, "Fresh bread daily");
		// Saving offline must fail with the general problem toast before any later save is tried.
		offline(() -> click(form, R.id.btnSaveAdListing));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There is some problem. Please try again later."));
		type(form, R.id.etLocation, "Temple Road");
		click(form, R.id.btnSaveAdListing);
		// Free text is rejected; the location must be "latitude,longitude".
		assertEquals("Please enter location as latitude,longitude", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.imgLocate).performClick();
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("name", "Asha Bakes").putExtra("latitude", 12.3).putExtra("longitude", 76.65));
		// The place picker's latitude 12.3 and longitude 76.65 are joined with a comma into
		// "12.3,76.65".
		assertEquals("12.3,76.65", text(form, R.id.etLocation));
		click(form, R.id.btnSaveAdListing);
		assertEquals("Advertisement Save Successfully.", ShadowToast.getTextOfLatestToast());

		Intent back = next(form);
		// The first My ads load after saving reports the ad as pending approval.
		start(MyAdsActivity.class, back);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Ad has been sent for approved."));
		server.approveListing(mobile);
		// After approval, the same intent shows the listing's title and its city and state.
		myAds = start(MyAdsActivity.class, back);
		assertEquals("Asha Bakes", text(myAds, R.id.tvListingTitle));
		assertEquals("Mysuru, Karnataka", text(myAds, R.id.tvListingAddress));
		MemberListingsResponse stored = new DAO().getListingByMobile(mobile);
		assertEquals("Gokulam", stored.getArea());
		assertEquals("Bakery", stored.getSubcategory());
		assertEquals("12.3", stored.getLatitude());
		assertEquals("76.65", stored.getLongitude());
	}

	/** Stores a listing as AddListingActivity would (Mysuru, Gokulam, Bakery) and approves it. */
	static void listing(MemberServer server, String mobile, String title) {
		UpdateListingRequest request = new UpdateListingRequest();
		request.setMemberMobile(mobile);
		request.setMobile(mobile);
		request.setTitleofthecompany(title);
		request.setStateid("1");
		request.setCityid("2");
		request.setAreaid("3");
		request.setCategoryid("1");
		request.setSubcategoryid("2");
		request.setLatitude("12.3");
		request.setLongitude("76.65");
		request.setPincode("570011");
		request.setBusinessTimings("24x7");
		new DAO().updatememberlisting(request);
		// Approved at once, so My ads shows the listing without the pending step seen in the first
		// test.
		server.approveListing(mobile);
	}

	@Test
	public void myAdIsShownPrefilledForEditingAndTheChangeIsSavedAndShown() throws Exception {
		String mobile = "7500000002";
		login(server, mobile, null, null);
		listing(server, mobile, "Asha Bakes");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MyAdsActivity myAds = start(MyAdsActivity.class);
		myAds.findViewById(R.id.btnViewAdDetails).performClick();
		ViewAndEditAdListingActivity view = start(ViewAndEditAdListingActivity.class, next(myAds));
		assertEquals("Asha Bakes", text(view, R.id.tvListingTittle));
		// The view screen joins area and city with a space.
		assertEquals("Gokulam Mysuru", text(view, R.id.tvListingViewAddres));
		assertEquals("Bakery", text(view, R.id.tvSubcategoryTitle));
		view.findViewById(R.id.imgeditingview).performClick();

		EditListingActivity edit = start(EditListingActivity.class, next(view));
		assertEquals("Asha Bakes", text(edit, R.id.etAdtitle));
		assertEquals("Mysuru", text(edit, R.id.autoCities));
		assertEquals("12.3,76.65", text(edit, R.id.etLocation));
		// only the title changes: the place and category the form names but does not pick again stay
		type(edit, R.id.etAdtitle, "Asha Bakes and Cakes");
		click(edit, R.id.btnSaveAdListing);
		assertEquals("Advertisement Save Successfully.", ShadowToast.getTextOfLatestToast());
		myAds = start(MyAdsActivity.class, next(edit));
		assertEquals("Asha Bakes and Cakes", text(myAds, R.id.tvListingTitle));
		assertEquals("Mysuru, Karnataka", text(myAds, R.id.tvListingAddress));
		MemberListingsResponse stored = new DAO().getListingByMobile(mobile);
		// Pincode and timings were not touched by the edit, yet they survive the save.
		assertEquals("570011", stored.getPincode());
		assertEquals("24x7", stored.getBusinessTimings());
	}

	@Test
	public void myAdShowsWithoutALocationPermissionAndItsLocationUpdatesEndWithTheScreen() {
		String mobile = "7500000004";
		login(server, mobile, null, null);
		listing(server, mobile, "Asha Flowers");
		MyAdsActivity myAds = start(MyAdsActivity.class);
		myAds.findViewById(R.id.btnViewAdDetails).performClick();
		ViewAndEditAdListingActivity view = start(ViewAndEditAdListingActivity.class, next(myAds));
		// With no location permission yet, the screen still loads the ad.
		assertEquals("Asha Flowers", text(view, R.id.tvListingTittle));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// A second instance, built after the permission is granted, so it registers for location
		// updates.
		ActivityController<ViewAndEditAdListingActivity> located = Robolectric.buildActivity(ViewAndEditAdListingActivity.class).setup();
		TestSupport.settle();
		LocationManager manager = (LocationManager) located.get().getSystemService(Context.LOCATION_SERVICE);
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
		// Tearing the screen down must unregister its listener, leaving none.
		located.pause().stop().destroy();
		assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());
	}

	@Test
	public void theMapScreenLaunchedDirectlyShowsItsMarker() {
		LocateListingMapActivity map = start(LocateListingMapActivity.class);
		SupportMapFragment fragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
		// The checks run inside the callback, on the map object the fragment hands back.
		fragment.getMapAsync(googleMap -> {
			assertEquals(1, googleMap.getMarkers().size());
			assertEquals("Marker in Sydney", googleMap.getMarkers().get(0).getTitle());
			assertEquals(-34, googleMap.getMarkers().get(0).getPosition().latitude, 0);
			assertEquals(151, googleMap.getCameraTarget().longitude, 0);
		});
	}

	@Test
	public void anExpiredPlanLoadsNoAdButOffersTheAddButton() {
		String mobile = "7500000003";
		// 86400000 ms is one day, so the plan expired yesterday.
		login(server, mobile, "2", new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L)));
		listing(server, mobile, "Old Shop");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MyAdsActivity myAds = start(MyAdsActivity.class);
		assertEquals(View.VISIBLE, myAds.findViewById(R.id.fbAddAdvertisement).getVisibility());
		// The listing exists, but with an expired plan My ads hides the listing row and still
		// offers the add button.
		assertEquals(View.GONE, myAds.findViewById(R.id.tvListingTitle).getVisibility());
		ViewAndEditAdListingActivity view = start(ViewAndEditAdListingActivity.class);
		// Opened directly, the view screen loads no ad and leaves the title empty.
		assertEquals("", text(view, R.id.tvListingTittle));
	}
}
