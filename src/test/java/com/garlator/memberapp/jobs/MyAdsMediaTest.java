/*
 * Drives the image and video screens of a member's ad end to end against a MemberServer, under
 * Robolectric. Each test seeds a member and an approved listing through MyAdsTest.login and
 * MyAdsTest.listing, opens the ad through myAd, and then clicks through the screens. Each test
 * finishes by reading the stored listing back with DAO to prove what the screens sent. The helpers
 * pickAndAdd, dialogMessage and fetch hold the steps that repeat: answering the image picker,
 * reading the latest dialog, and downloading stored image bytes. NoFileProvider supplies a gallery
 * answer that has no file path, which lets the tests exercise the "no image" branch.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static com.garlator.memberapp.jobs.MyAdsTest.listing;
import static com.garlator.memberapp.jobs.MyAdsTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.VideoLinkActivity;
import com.garlator.memberapp.activities.listing.ListingVideoPlayActivity;
import com.garlator.memberapp.activities.listing.VideosListingActivity;
import com.garlator.memberapp.activities.profile.AddAdditionalImagesActivity;
import com.garlator.memberapp.activities.profile.AddBannerImages;
import com.garlator.memberapp.activities.profile.AddBannerImagesActivity;
import com.garlator.memberapp.activities.profile.AddSmallImagesActivity;
import com.garlator.memberapp.activities.profile.MyAdsActivity;
import com.garlator.memberapp.activities.profile.ViewAndAddImagesActivity;
import com.garlator.memberapp.activities.profile.ViewAndEditAdListingActivity;
import com.garlator.memberapp.activities.profile.membership.YoutubeVideoplayActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.response.MemberListingsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import server.MemberServer;

/** Jobs 25 and 26: the images and videos of my ad. */
@RunWith(RobolectricTestRunner.class)
public class MyAdsMediaTest {

	/**
	 * Expiry date in dd-MM-yyyy form for the last day of next year, so the plan stays unexpired
	 * whenever the tests run; in year Y it is "31-12-" followed by Y+1.
	 */
	private static final String NEXT_YEAR = "31-12-" + (java.time.LocalDate.now().getYear() + 1);
	private MemberServer server;

	@Before
	public void setUp() {
		// A fresh server for each test; every test also uses its own mobile number, so listings
		// and videos from one test never reach another.
		server = TestSupport.server();
		// Granted before any screen starts, so the screens of every test in this class run with
		// location and storage reads allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** Opens my ad's screen from My ads' "view details" (My ads stores the listing's id). */
	private static ViewAndEditAdListingActivity myAd() {
		MyAdsActivity myAds = start(MyAdsActivity.class);
		myAds.findViewById(R.id.btnViewAdDetails).performClick();
		// The intent My ads fired from the details button is replayed here. Tests that ignore the
		// return value still call myAd for the listing id it leaves behind, which later screens
		// read when started with no intent.
		return start(ViewAndEditAdListingActivity.class, next(myAds));
	}

	/** Picks a file for an image screen (choose button, the picker's answer) and taps its add button. */
	private static void pickAndAdd(Activity screen, int choose, int add, File file) {
		screen.findViewById(choose).performClick();
		// The intent is taken from the started-for-result record, so receiveResult below replays
		// the request code the screen used and reaches that screen's onActivityResult.
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		click(screen, add);
		// Every caller therefore also asserts that the upload succeeded.
		assertEquals("Image Uploaded Successfully.", ShadowToast.getTextOfLatestToast());
	}

	private static String dialogMessage() {
		// Settled first so that a dialog posted by the last click has been shown before it is
		// read.
		TestSupport.settle();
		// android.R.id.message is the platform id of an alert dialog's message text.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static byte[] fetch(String url) throws Exception {
		// The stream is closed by try-with-resources even when reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void bannerSmallAndAdditionalImagesAreUploadedAttachedAndShown() throws Exception {
		String mobile = "7500000011";
		login(server, mobile, "2", NEXT_YEAR);
		listing(server, mobile, "Ravi Prints");
		File file = File.createTempFile("shop", ".png");
		// A small byte array; the same bytes are compared after download, which proves the files
		// were stored unchanged.
		byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
		Files.write(file.toPath(), bytes);

		ViewAndEditAdListingActivity ad = myAd();
		// toImages is kept so the gallery can be reopened later with the same listing extras.
		ad.findViewById(R.id.llRemainallImages).performClick();
		Intent toImages = next(ad);
		ViewAndAddImagesActivity images = start(ViewAndAddImagesActivity.class, toImages);
		// Before any upload, the screen shows its empty-list text.
		assertEquals(View.VISIBLE, images.findViewById(R.id.tvfound).getVisibility());
		images.findViewById(R.id.fbAddbigimage).performClick();
		pickAndAdd(start(AddBannerImagesActivity.class, next(images)), R.id.btnSelectBannerImage, R.id.btnAddBannerImage, file);
		images.findViewById(R.id.fbAddsmallimage).performClick();
		pickAndAdd(start(AddSmallImagesActivity.class, next(images)), R.id.btnSelectSmallImage, R.id.btnAddSmallImage, file);
		images.findViewById(R.id.fbadditinalimage).performClick();
		AddAdditionalImagesActivity additional = start(AddAdditionalImagesActivity.class, next(images));
		pickAndAdd(additional, R.id.btnSelectBannerImage, R.id.btnAddBannerImage, file);
		// After a successful add, the additional-images screen closes itself.
		assertTrue(additional.isFinishing());

		// A new gallery built from the same intent shows exactly one banner-gallery entry after
		// the three uploads.
		GridView gallery = start(ViewAndAddImagesActivity.class, toImages).findViewById(R.id.gvRemainBannerimages);
		assertEquals(1, gallery.getAdapter().getCount());
		MemberListingsResponse stored = new DAO().getListingByMobile(mobile);
		// Each stored URL is downloaded, and its bytes must equal the temp file's bytes.
		assertArrayEquals(bytes, fetch(stored.getBannerimageurl()));
		assertArrayEquals(bytes, fetch(stored.getSmallimageurl()));
		assertArrayEquals(bytes, fetch(stored.getImagesLinks()[0]));

		// Started with no intent, so it works from the member and listing state already stored.
		AddBannerImages byUrl = start(AddBannerImages.class);
		String url = server.baseUrl() + "files/ravi-banner.png";
		type(byUrl, R.id.etimgurl, url);
		click(byUrl, R.id.btnaddsmallimg);
		assertEquals("Sucess to update Banner Image", ShadowToast.getTextOfLatestToast());
		// Adding by URL stores the typed URL itself as the banner URL, replacing the uploaded
		// file's URL.
		assertEquals(url, new DAO().getListingByMobile(mobile).getBannerimageurl());
	}

	/** A gallery answer with no file behind it: its DATA column is null. */
	public static class NoFileProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One row whose DATA column is null, so a screen that resolves the picked content URI
			// to a file path gets no path.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			cursor.addRow(new Object[] {null});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void anImageMustBePickedFromAFileWhoseNameNeedsNoDot() throws Exception {
		String mobile = "7500000015";
		login(server, mobile, "2", NEXT_YEAR);
		listing(server, mobile, "Ravi Sweets");
		myAd();
		// Registers the provider under the authority "memberapp.nofile", so content URIs with that
		// authority resolve to it.
		Robolectric.buildContentProvider(NoFileProvider.class).create("memberapp.nofile");
		// An empty suffix gives a temp name with no extension, so the upload must not depend on a
		// dot in the file name.
		File file = File.createTempFile("sweets", "");
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		// Each screen is paired by index with its choose and add button ids in the buttons array
		// below.
		Activity[] screens = {start(AddBannerImagesActivity.class), start(AddAdditionalImagesActivity.class), start(AddSmallImagesActivity.class)};
		int[][] buttons = {{R.id.btnSelectBannerImage, R.id.btnAddBannerImage}, {R.id.btnSelectBannerImage, R.id.btnAddBannerImage},
				{R.id.btnSelectSmallImage, R.id.btnAddSmallImage}};
		for (int i = 0; i < screens.length; i++) {
			// Toasts are cleared before each step, so the assertion that follows sees only the
			// toast raised by that step.
			ShadowToast.reset();
			click(screens[i], buttons[i][1]);
			assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			screens[i].findViewById(buttons[i][0]).performClick();
			Intent picker = shadowOf(screens[i]).getNextStartedActivityForResult().intent;
			// A picker answer backed by NoFileProvider; the screen must treat it as no image
			// picked.
			shadowOf(screens[i]).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://memberapp.nofile/images/1")));
			assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());
			screens[i].findViewById(buttons[i][0]).performClick();
			picker = shadowOf(screens[i]).getNextStartedActivityForResult().intent;
			shadowOf(screens[i]).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
			Activity screen = screens[i];
			int upload = buttons[i][1];
			// A real file is picked, but the upload runs offline and must fail with the retry
			// toast; the loop variables are copied first because the lambda needs effectively
			// final values.
			offline(() -> click(screen, upload));
			assertEquals(" Please try again later", ShadowToast.getTextOfLatestToast());
			pickAndAdd(screens[i], buttons[i][0], buttons[i][1], file);
		}
		// Only the additional-images screen appends to the image links, so three screens and one
		// successful upload each leave exactly one link.
		assertEquals(1, new DAO().getListingByMobile(mobile).getImagesLinks().length);
	}

	@Test
	public void videoLinksAreAddedListedPlayedAndRemoved() {
		String mobile = "7500000012";
		login(server, mobile, "2", NEXT_YEAR);
		listing(server, mobile, "Ravi Tours");
		ViewAndEditAdListingActivity ad = myAd();
		ad.findViewById(R.id.llVideoslist).performClick();
		VideosListingActivity videos = start(VideosListingActivity.class, next(ad));
		assertEquals(View.VISIBLE, videos.findViewById(R.id.tvfound).getVisibility());
		videos.findViewById(R.id.fbuploadlinks).performClick();
		VideoLinkActivity link = start(VideoLinkActivity.class, next(videos));
		// Both the long watch form and the short youtu.be form are accepted.
		for (String video : new String[] {"https://www.youtube.com/watch?v=abc123XYZ", "https://youtu.be/def456UVW"}) {
			type(link, R.id.etEntervideo, video);
			click(link, R.id.btnvideoupload);
			assertEquals("Videolink Added Sucessfully", ShadowToast.getTextOfLatestToast());
		}

		// Started with no intent, it must still list the two links from the server.
		videos = start(VideosListingActivity.class);
		GridView grid = videos.findViewById(R.id.gvListingVideos);
		assertEquals(2, grid.getAdapter().getCount());
		// A row view recycled for the second video shows that video's thumbnail.
		View recycled = grid.getAdapter().getView(0, null, grid);
		// IMAGES is cleared after the first row is built, so it records only the image load made
		// for the recycled row.
		TestSupport.IMAGES.clear();
		grid.getAdapter().getView(1, recycled, grid);
		// The thumbnail URL is built from the second video's id, not left over from row 0.
		assertEquals(List.of("http://i3.ytimg.com/vi/def456UVW/hqdefault.jpg"), TestSupport.IMAGES);
		View second = grid.getAdapter().getView(1, null, grid);
		second.findViewById(R.id.imgVideos).performClick();
		YoutubeVideoplayActivity player = start(YoutubeVideoplayActivity.class, next(videos));
		WebView web = player.findViewById(R.id.wvYoutubeVideo);
		// The thumbnail opens the player on the embed URL built from the video id.
		assertEquals("https://www.youtube.com/embed/def456UVW", shadowOf(web).getLastLoadedUrl());
		tapRow(grid, 0);
		ListingVideoPlayActivity play = next(videos, ListingVideoPlayActivity.class);
		// Tapping the row opens the other player, which loads the stored link unchanged.
		assertEquals("https://www.youtube.com/watch?v=abc123XYZ", shadowOf((WebView) play.findViewById(R.id.webView)).getLastLoadedUrl());

		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgdelete).performClick();
		TestSupport.settle();
		assertEquals("Video deleted Sucessfully", ShadowToast.getTextOfLatestToast());
		// The first delete removes row 0, leaving only the short-link video, which the server also
		// holds.
		assertEquals(1, grid.getAdapter().getCount());
		String uid = new DAO().getListingByMobile(mobile).getListinguid();
		assertEquals("https://youtu.be/def456UVW", new DAO().allvideolinksbylistingid(uid).get(0).getVideosURL());
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgdelete).performClick();
		TestSupport.settle();
		// Deleting the last video clears the adapter rather than leaving an empty one, and the
		// empty text shows again.
		assertEquals(null, grid.getAdapter());
		assertEquals(View.VISIBLE, videos.findViewById(R.id.tvfound).getVisibility());
	}

	@Test
	public void theDefaultPlanIsRefusedImagesAndVideos() {
		String mobile = "7500000013";
		// A null plan skips setPlan, so the member stays on the default plan.
		login(server, mobile, null, null);
		listing(server, mobile, "Ravi Tea");
		ViewAndEditAdListingActivity ad = myAd();
		ad.findViewById(R.id.llRemainallImages).performClick();
		// Opening images or videos shows a refusal dialog instead of starting a screen.
		assertEquals("You are not allowed to add Images.", dialogMessage());
		ad.findViewById(R.id.llVideoslist).performClick();
		assertEquals("You are not allowed to add videos.", dialogMessage());

		AddBannerImages byUrl = start(AddBannerImages.class);
		type(byUrl, R.id.etimgurl, server.baseUrl() + "files/tea.png");
		click(byUrl, R.id.btnaddsmallimg);
		assertEquals("Your plan does not allow this image", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aVideoLinkMustBeGivenAndThePlanLimitsTheirNumber() throws Exception {
		String mobile = "7500000014";
		login(server, mobile, "2", NEXT_YEAR);
		listing(server, mobile, "Ravi Cabs");
		myAd();
		VideoLinkActivity link = start(VideoLinkActivity.class);
		link.findViewById(R.id.btnvideoupload).performClick();
		assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
		EditText field = link.findViewById(R.id.etEntervideo);
		field.setText("https://youtu.be/cab0");
		// The first link fails offline and is not stored, so it does not count toward the limit.
		offline(() -> click(link, R.id.btnvideoupload));
		assertEquals(" Please try again later", ShadowToast.getTextOfLatestToast());
		for (int i = 1; i <= 3; i++) {
			field.setText("https://youtu.be/cab" + i);
			click(link, R.id.btnvideoupload);
		}
		// Of cab1 to cab3, only the first two are stored; the third is refused by the plan's
		// limit.
		assertEquals("Your plan allows no more videos", ShadowToast.getTextOfLatestToast());
		VideosListingActivity videos = start(VideosListingActivity.class);
		assertEquals(2, ((GridView) videos.findViewById(R.id.gvListingVideos)).getAdapter().getCount());
		// With the limit reached, the list hides its add button.
		assertEquals(View.GONE, videos.findViewById(R.id.fbuploadlinks).getVisibility());

		// the link screen lists the links, after an add and when opened, and removes the row tapped
		assertEquals(2, ((ListView) link.findViewById(R.id.listvideo)).getAdapter().getCount());
		ListView rows = start(VideoLinkActivity.class).findViewById(R.id.listvideo);
		assertEquals(2, rows.getAdapter().getCount());
		// Deleting row 1 removes cab2, so cab1 stays as the only stored link.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.imgdelete).performClick();
		TestSupport.settle();
		assertEquals("Video deleted Sucessfully", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("https://youtu.be/cab1", new DAO().allvideolinks(mobile).get(0).getVideosURL());
	}
}
