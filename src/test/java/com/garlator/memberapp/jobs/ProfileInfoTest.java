/*
 * Checks the profile screen and the screens it opens: firm information, the address-proof upload
 * and the nominee list. The local click helper taps a view and returns the activity that resulted.
 * Tests use it both to follow links from the profile and to pick up the nominee list after each
 * change restarts it. Data is set up on the test MemberServer. Results are checked on screen, in
 * toasts, in the file the server serves back and through the DAO.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.profile.FirmInfoActivity;
import com.garlator.memberapp.activities.profile.NomineeListActivity;
import com.garlator.memberapp.activities.profile.ProfileInfoActivity;
import com.garlator.memberapp.activities.profile.UploadDocumentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import server.MemberServer;

/** Jobs 14 and 15: the profile, firm info, an address-proof upload; the nominees list, add, update and remove. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoTest {

	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** Clicks a view, runs what it started and opens the screen it went to. */
	private static <T extends Activity> T click(Activity from, View view, Class<T> next) {
		TestSupport.click(view);
		return next(from, next);
	}

	@Test
	public void profileShowsTheMemberOpensFirmInfoAndUploadsAnAddressProof() throws Exception {
		// true makes a company member, and on the default plan the upgrade link is visible.
		String id = server.createMember("7300000011", "pw", "Kiran Traders", true);
		ProfileInfoActivity profile = openAs(ProfileInfoActivity.class, "7300000011");
		assertEquals("Kiran Traders", text(profile, R.id.tvViewNameProfile));
		assertEquals("7300000011", text(profile, R.id.tvViewMobileProfile));
		assertEquals(id, text(profile, R.id.tvViewMemberidProfile));
		assertEquals("Member", text(profile, R.id.tvViewLevelNameProfile));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.llGotopackegeUpgrade).getVisibility());

		FirmInfoActivity firm = click(profile, profile.findViewById(R.id.llFirmInformation), FirmInfoActivity.class);
		assertEquals(View.VISIBLE, firm.findViewById(R.id.llFullMainScreen).getVisibility());
		assertEquals("Proprietorship", text(firm, R.id.tvFirmType));

		UploadDocumentsActivity upload = click(profile, profile.findViewById(R.id.llDocuments), UploadDocumentsActivity.class);
		Spinner types = upload.findViewById(R.id.spAddressProofTypes);
		assertEquals(3, types.getAdapter().getCount());
		// Pressing upload before a file and type are chosen is refused with a toast.
		upload.findViewById(R.id.btnUploadDocument).performClick();
		assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());

		// Read-storage permission is granted first, so pressing select goes on to start the picker
		// intent that next(upload) reads.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		upload.findViewById(R.id.btnSelectDocument).performClick();
		// A five-byte file in the app cache dir is returned as the picker's result, as if the user
		// had chosen it.
		File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "passport.png");
		byte[] bytes = {1, 2, 3, 4, 5};
		Files.write(scan.toPath(), bytes);
		// Answers the picker intent with RESULT_OK and the file's Uri, after which the screen
		// shows the file name.
		shadowOf(upload).receiveResult(next(upload), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(scan)));
		assertEquals("passport.png", text(upload, R.id.tvDocumentFileName));
		// Index 1 chooses a proof type, so both required fields are now filled.
		types.setSelection(1);
		// The stored name ends in the second of the upload, which lies between this value and the
		// time just after the upload.
		long before = System.currentTimeMillis() / 1000;
		TestSupport.click(upload, R.id.btnUploadDocument);
		assertEquals("Document Uploaded Successfully.", ShadowToast.getTextOfLatestToast());
		byte[] stored = null;
		// Tries each candidate second until one URL opens. For example, with before=100 and the
		// upload landing at 101, second 100 throws and 101 is read.
		for (long second = before; stored == null && second <= System.currentTimeMillis() / 1000; second++) {
			try (InputStream in = new URL(server.baseUrl() + "files/7300000011-addressproof" + second + ".png").openStream()) {
				stored = in.readAllBytes();
			} catch (Exception notThisSecond) {
				// the name carries the upload's second
			}
		}
		// The server must return exactly the five bytes that were sent.
		assertArrayEquals(bytes, stored);
	}

	@Test
	public void anIndividualOnAPaidPlanSeesNoFirmInfoAndNoUpgrade() {
		server.createMember("7300000012", "pw", "Lata Nair", false);
		server.setPlan("7300000012", "2", "31-12-2099");
		ProfileInfoActivity profile = openAs(ProfileInfoActivity.class, "7300000012");
		// false makes an individual member. On paid plan "2" running to 2099, both the firm info
		// link and the upgrade link are hidden.
		assertEquals("Individual", text(profile, R.id.tvIsCompany));
		assertEquals(View.GONE, profile.findViewById(R.id.llFirmInformation).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.llGotopackegeUpgrade).getVisibility());
	}

	@Test
	public void firmInfoOfAnUnknownNumberShowsNoFirmType() {
		// No member has this number, so the firm type shows --- and the progress bar is hidden
		// once the lookup ends.
		FirmInfoActivity firm = openAs(FirmInfoActivity.class, "7300000019");
		assertEquals("---", text(firm, R.id.tvFirmType));
		assertEquals(View.GONE, firm.findViewById(R.id.pbFirmTypes).getVisibility());
	}

	@Test
	public void nomineesAreAddedUpdatedAndRemoved() {
		server.createMember("7300000013", "pw", "Mohan Das", false);
		NomineeListActivity screen = openAs(NomineeListActivity.class, "7300000013");
		// With no nominees the empty view shows, and the add form stays hidden until the add
		// button opens it.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llEmptyNominees).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.llAddNewNominee).getVisibility());

		screen.findViewById(R.id.fabAddNominee).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llAddNewNominee).getVisibility());
		type(screen, R.id.etEnterNomineeName, "Meera Das");
		screen.findViewById(R.id.btnAddNominee).performClick();
		// With only a name filled in, the relationship is asked for, and this is the only toast
		// shown so far.
		assertEquals("Please Enter Relationship with Your Nominee", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
		type(screen, R.id.etEnterRelationship, "Mother");
		// Adding a nominee restarts the list screen, which now holds one row. With that nominee
		// present, the add button is hidden.
		screen = click(screen, screen.findViewById(R.id.btnAddNominee), NomineeListActivity.class);
		assertEquals(1, ((ListView) screen.findViewById(R.id.lvListOfNominees)).getAdapter().getCount());
		assertEquals("Meera Das", ((TextView) row(screen, R.id.lvListOfNominees, R.id.tvNomineeName)).getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.fabAddNominee).getVisibility());

		// The row's edit icon opens the form in update mode, with the update button showing.
		row(screen, R.id.lvListOfNominees, R.id.imgUpdateNominee).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnUpdateNominee).getVisibility());
		type(screen, R.id.etEnterNomineeName, "Meera M Das");
		type(screen, R.id.etEnterRelationship, "Mother");
		screen = click(screen, screen.findViewById(R.id.btnUpdateNominee), NomineeListActivity.class);
		assertEquals("Meera M Das", ((TextView) row(screen, R.id.lvListOfNominees, R.id.tvNomineeName)).getText().toString());
		assertEquals("Mother", ((TextView) row(screen, R.id.lvListOfNominees, R.id.tvNomineeRelatioship)).getText().toString());

		// Removing also restarts the screen. The empty view comes back, and the DAO confirms that
		// no nominees are left.
		screen = click(screen, row(screen, R.id.lvListOfNominees, R.id.imgRemoveNominee), NomineeListActivity.class);
		assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llEmptyNominees).getVisibility());
		assertTrue(new com.garlator.memberapp.daos.DAO().getnominees("7300000013").isEmpty());
	}
}
