/*
 * Drives the job-seeker side: browsing categories and postings, applying, keeping a CV through two
 * forms and viewing other members' CVs. It also covers how screens behave when the server cannot
 * be reached. Postings and other members' CVs are set up straight through the DAO, while the
 * member under test works through the screens. Each screen is started with the intent the previous
 * one produced. Several screens read shared preferences: the member set by TestSupport's login,
 * and "nameofcategory", which the CV form writes and the posting screen compares against.
 * returnOffline has package visibility because the company tests reuse it.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.joblisting.AddCvForMemberActivity;
import com.garlator.memberapp.activities.joblisting.JobCVListActivity;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.joblisting.JobListingByCatActivity;
import com.garlator.memberapp.activities.joblisting.MyCvEditListing;
import com.garlator.memberapp.activities.joblisting.ViewJobPosingActivity;
import com.garlator.memberapp.activities.joblisting.ViewMyCVActivity;
import com.garlator.memberapp.activities.joblisting.ViewParticularJobCVActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.JobListingRequest;
import com.garlator.memberapp.daos.request.JobPostingRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import server.MemberServer;

/** Jobs 36, 37 and 40: a member who seeks work finds and applies for jobs, keeps a CV and browses CVs. */
@RunWith(RobolectricTestRunner.class)
public class JobBoardSeekerTest {

	private MemberServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** A company's posting made through the DAO the posting screen calls, then approved by the admin or left pending. */
	private static void post(MemberServer server, String company, String title, String categoryId, boolean approved) {
		// Built field by field as the posting screen would. The two qualification ids later show
		// as two rows on the posting's detail screen.
		JobPostingRequest request = new JobPostingRequest();
		request.setJobTitle(title);
		request.setJobCategoryId(categoryId);
		request.setQualificationsIds(new String[] {"1", "2"});
		request.setSkillSet("Selling");
		request.setCitiesId("1");
		request.setNoticePeriod("15 days");
		request.setMobile(company);
		request.setJobTypeId("1");
		request.setAddress("MG Road");
		request.setDescription("Field sales");
		request.setNoofpositions(2);
		request.setSalaryPackage(300000.0);
		request.setExperience(2.0);
		// A new DAO is made here because this method is static and cannot use an instance field.
		assertEquals("1", new DAO().postjob(request).getStatus());
		if (approved) {
			// Without this admin step the posting stays pending, and the seeker's list leaves it
			// out.
			server.approveJobPosts(company);
		}
	}

	@Test
	public void findAJobAndApplyOnceOnly() {
		server.createMember("7700000001", "pw", "Acme Traders", true);
		server.createMember("7700000002", "pw", "Ravi", false);
		// A second company whose posting is left pending, to show it is not listed.
		server.createMember("7700000003", "pw", "New Traders", true);
		post(server, "7700000001", "Sales Executive", "1", true);
		post(server, "7700000003", "Counter sales", "1", false);
		login("7700000002", false);
		// What MyCvEditListing leaves for a CV in Sales: the apply bar shows only on postings of the CV's category.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("nameofcategory", "Sales").commit();

		JobCategoriesActivity categories = start(JobCategoriesActivity.class);
		ListView list = categories.findViewById(R.id.lvJobCategories);
		// Four categories are listed once the screen has loaded.
		assertEquals(4, list.getAdapter().getCount());
		// Row 0 is opened; both postings were made under category id "1".
		shadowOf(list).performItemClick(0);
		JobListingByCatActivity postings = start(JobListingByCatActivity.class, next(categories));
		ListView jobs = postings.findViewById(R.id.lvJobList);
		// Only the approved posting shows; the pending one waits for the admin.
		assertEquals(1, jobs.getAdapter().getCount());
		shadowOf(jobs).performItemClick(0);
		ViewJobPosingActivity posting = start(ViewJobPosingActivity.class, next(postings));
		assertEquals("Sales Executive", text(posting, R.id.tvJobtittleViewPost));
		assertEquals("Acme Traders", text(posting, R.id.tvViewListComapnyName));
		// The two qualification ids given in post() show as two rows.
		assertEquals(2, ((ListView) posting.findViewById(R.id.lvQualifcationsList)).getAdapter().getCount());
		View apply = posting.findViewById(R.id.llBottom);
		assertEquals(View.VISIBLE, apply.getVisibility());
		click(apply);
		assertEquals("Applied Successfully", ShadowToast.getTextOfLatestToast());
		// A second tap on the same bar is refused, and the bar's label changes to Already Applied.
		click(apply);
		assertEquals("You have already applied for this job", ShadowToast.getTextOfLatestToast());
		assertEquals("Already Applied", text(posting, R.id.tvfindajob));
	}

	/**
	 * fill writes values in this order, so experience is the fourth value and expected package the
	 * fifth.
	 */
	private static final int[] CV_FORM = {R.id.etEnterResume, R.id.etEnterkeyskills, R.id.etEnterDescription, R.id.etEnterexperience,
			R.id.etEnterexpectedpackage, R.id.etEnterNoticeperiod, R.id.etEnterDesignation, R.id.etEnterAddress};

	/**
	 * Returns null for a missing key, unlike the empty-string default used elsewhere.
	 */
	private static String pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}

	@Test
	public void myCvIsPostedUpdatedAndViewed() {
		server.createMember("7700000011", "pw", "Meena", false);
		login("7700000011", false);
		JobCategoriesActivity categories = start(JobCategoriesActivity.class);
		// The member looks at the Accounts jobs first: the CV screens take that category for the CV.
		shadowOf((ListView) categories.findViewById(R.id.lvJobCategories)).performItemClick(1);
		// The row tap's intent is taken off here, so the next one read is the one from the My
		// Resume row.
		assertEquals(JobListingByCatActivity.class.getName(), next(categories).getComponent().getClassName());
		categories.findViewById(R.id.rlMyResume).performClick();
		Intent toCv = next(categories);
		// toCv is kept so the same form can be reopened later with the same intent.
		MyCvEditListing form = start(MyCvEditListing.class, toCv);
		// no CV yet: the form is empty, Add on it is refused, and the screens that show a CV open without one
		for (int field : CV_FORM) {
			assertEquals("", text(form, field));
		}
		// Add on an empty form posts nothing.
		click(form, R.id.btncvUpdate);
		assertNull(new DAO().getjoblistingbymember("7700000011"));
		// The view screen opens with no CV and shows an empty headline.
		assertEquals("", text(start(ViewMyCVActivity.class), R.id.tvResumeHeadlineViewMYCV));
		// Nothing is posted while a spinner is on its placeholder row, or while experience is a word.
		fill(form, CV_FORM, "Accountant with GST experience", "Tally", "Books of small firms", "3", "250000", "30 days", "Accountant", "Jayanagar");
		// Every text field is filled, but the spinners are still on their placeholder rows, so
		// nothing is posted.
		click(form, R.id.btncvUpdate);
		assertNull(new DAO().getjoblistingbymember("7700000011"));
		select(form, R.id.spSelectcategory, 2);
		select(form, R.id.spSelectjobtype, 1);
		select(form, R.id.spSelectQualification, 3);
		select(form, R.id.spSelectcity, 1);
		// A word in the experience field blocks the post even with all spinners set.
		type(form, R.id.etEnterexperience, "three");
		click(form, R.id.btncvUpdate);
		assertNull(new DAO().getjoblistingbymember("7700000011"));
		type(form, R.id.etEnterexperience, "3");
		click(form, R.id.btncvUpdate);
		assertEquals("sucess", ShadowToast.getTextOfLatestToast());
		// After posting, the category the CV screens took is stored under "nameofcategory".
		assertEquals("Accounts", pref("nameofcategory"));

		// Opened again, the form shows the stored CV and its button updates it.
		form = start(MyCvEditListing.class, toCv);
		EditText headline = form.findViewById(R.id.etEnterResume);
		assertEquals("Accountant with GST experience", headline.getText().toString());
		// The new headline is sent with "3 lakh" as the package, which is refused, so the stored
		// headline stays the old one.
		headline.setText("Senior accountant");
		type(form, R.id.etEnterexpectedpackage, "3 lakh");
		click(form, R.id.btncvUpdate);
		assertEquals("Accountant with GST experience", new DAO().getjoblistingbymember("7700000011").getResumeHeadLine());
		type(form, R.id.etEnterexpectedpackage, "300000");
		// With a numeric package the update goes through and the new headline is stored.
		click(form, R.id.btncvUpdate);
		assertEquals("Profile Posted Sucessfully", ShadowToast.getTextOfLatestToast());

		ViewMyCVActivity mine = start(ViewMyCVActivity.class);
		assertEquals("Senior accountant", text(mine, R.id.tvResumeHeadlineViewMYCV));
		assertEquals("Accounts", text(mine, R.id.tvRoleCategoryViewMYCV));
		// An experience of 3 is shown as "3.0 Years", the number as a double followed by a unit.
		assertEquals("3.0 Years", text(mine, R.id.tvExperienceViewMYCV));
		mine.findViewById(R.id.imgUpdateCV).performClick();
		// The screen opened from the CV view shows the update button.
		AddCvForMemberActivity update = start(AddCvForMemberActivity.class, next(mine));
		assertEquals(View.VISIBLE, update.findViewById(R.id.btnUpdateCV).getVisibility());
		// An empty address marks the address, not the headline; a word for the experience marks it and sends nothing.
		fill(update, UPDATE_FORM, "Chief accountant", "Tally, GST", "Accountant", "0", "400000", "60 days", "", "Books and audits");
		click(update, R.id.btnUpdateCV);
		// Markers are per field: the filled headline keeps its marker hidden and the empty address
		// shows its own.
		assertEquals(View.GONE, update.findViewById(R.id.imgReqresume).getVisibility());
		assertEquals(View.VISIBLE, update.findViewById(R.id.imgReqaddress).getVisibility());
		// Typing an address clears its marker at once, before any click, while "none" goes into
		// the experience field.
		fill(update, new int[] {R.id.etExperience, R.id.etAddress}, "none", "Jayanagar");
		assertEquals(View.GONE, update.findViewById(R.id.imgReqaddress).getVisibility());
		click(update, R.id.btnUpdateCV);
		assertEquals(View.VISIBLE, update.findViewById(R.id.imgReqExperience).getVisibility());
		// The word in the experience field kept the update from being sent.
		assertEquals("Senior accountant", new DAO().getjoblistingbymember("7700000011").getResumeHeadLine());
		// "0" is accepted; the view below shows it as "Fresher" rather than "0.0 Years".
		type(update, R.id.etExperience, "0");
		click(update, R.id.btnUpdateCV);
		assertEquals("Successfully Updated", ShadowToast.getTextOfLatestToast());

		mine = start(ViewMyCVActivity.class);
		assertEquals("Chief accountant", text(mine, R.id.tvResumeHeadlineViewMYCV));
		assertEquals("Fresher", text(mine, R.id.tvExperienceViewMYCV));
		assertEquals("Accounts", text(mine, R.id.tvRoleCategoryViewMYCV));
	}

	/**
	 * The update form's order differs from CV_FORM: designation comes third and description last,
	 * so value lists cannot be shared between them.
	 */
	private static final int[] UPDATE_FORM = {R.id.etResumetittle, R.id.etSkillset, R.id.etDesignation, R.id.etExperience,
			R.id.etExpectedSalaryPackage, R.id.etNoticePeriod, R.id.etAddress, R.id.etDescription};

	@Test
	public void aCvWithAWordForTheExperienceIsNotAdded() {
		server.createMember("7700000012", "pw", "Gita", false);
		login("7700000012", false);
		// Started without an intent, the screen is in add mode and shows the add button.
		AddCvForMemberActivity add = start(AddCvForMemberActivity.class);
		assertEquals(View.VISIBLE, add.findViewById(R.id.btnAddCVforMember).getVisibility());
		fill(add, UPDATE_FORM, "Cashier", "Billing", "Cashier", "two years", "150000", "15 days", "Malleswaram", "Retail");
		click(add, R.id.btnAddCVforMember);
		assertEquals(View.VISIBLE, add.findViewById(R.id.imgReqExperience).getVisibility());
		assertNull(new DAO().getjoblistingbymember("7700000012"));
	}

	/** Leaves the screen and comes back while the server cannot be reached, so its reload finds nothing. */
	static void returnOffline(ActivityController<?> screen) {
		// The lifecycle runs inside offline, so the reload on restart hits an unreachable server.
		// settle inside the block lets that failed load finish before the server is reachable
		// again.
		offline(() -> {
			screen.pause().stop().restart().start().resume();
			settle();
		});
	}

	@Test
	public void aCvSentWhileTheServerIsDownLeavesTheFormOpen() {
		server.createMember("7700000014", "pw", "Leela", false);
		login("7700000014", false);
		// Started without an intent this time, and the member has no CV yet.
		MyCvEditListing form = start(MyCvEditListing.class);
		fill(form, CV_FORM, "Cab driver", "Driving", "City cabs", "2", "200000", "7 days", "Driver", "Hebbal");
		// Position 1 in each spinner moves every spinner past its placeholder row.
		for (int spinner : new int[] {R.id.spSelectcategory, R.id.spSelectjobtype, R.id.spSelectQualification, R.id.spSelectcity}) {
			select(form, spinner, 1);
		}
		// The post fails while offline, and the progress bar is hidden again so the member can
		// retry. The retry online then succeeds.
		offline(() -> click(form, R.id.btncvUpdate));
		assertEquals(View.GONE, form.findViewById(R.id.pb).getVisibility());
		click(form, R.id.btncvUpdate);
		assertEquals("sucess", ShadowToast.getTextOfLatestToast());
		// Opened again, the button updates the CV.
		MyCvEditListing again = start(MyCvEditListing.class);
		// Once the CV exists the reopened form updates it; a failed offline update also hides the
		// progress bar.
		offline(() -> click(again, R.id.btncvUpdate));
		assertEquals(View.GONE, again.findViewById(R.id.pb).getVisibility());
	}

	@Test
	public void aReloadThatFindsNoCategoriesLeavesNoRowToTap() {
		server.createMember("7700000013", "pw", "Ramesh", false);
		login("7700000013", false);
		// The controller is kept so returnOffline can cycle the same screen; the list is checked
		// after the first load and again after the offline reload.
		ActivityController<JobCategoriesActivity> screen = Robolectric.buildActivity(JobCategoriesActivity.class).setup();
		settle();
		ListView list = screen.get().findViewById(R.id.lvJobCategories);
		assertEquals(4, list.getAdapter().getCount());
		returnOffline(screen);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void browseCvsOfACategoryAndOpenOne() {
		server.createMember("7700000021", "pw", "Arun", false);
		server.createMember("7700000022", "pw", "Divya", false);
		// Another member's CV, in category id "3" and city id "4", is stored through the DAO; a
		// different member then browses it.
		JobListingRequest cv = new JobListingRequest();
		cv.setMobile("7700000021");
		cv.setResumeHeadLine("Android developer");
		cv.setJobCategoryId("3");
		cv.setQualificationId("3");
		cv.setCitiesId("4");
		cv.setJobTypeId("1");
		cv.setSkillSet("Java, Kotlin");
		cv.setNoticePeriod("30 days");
		cv.setAddress("Kothrud");
		cv.setDescription("Apps for shops");
		cv.setDesignation("Developer");
		cv.setExperience(4.0);
		cv.setExpectedPackage(900000.0);
		assertEquals("1", new DAO().postjoblisting(cv).getStatus());
		login("7700000022", false);

		JobCategoriesActivity categories = start(JobCategoriesActivity.class);
		// Row 2 is opened and then the applied-jobs row, which leads to the CV list.
		shadowOf((ListView) categories.findViewById(R.id.lvJobCategories)).performItemClick(2);
		categories.findViewById(R.id.rlApplied_jobs).performClick();
		// Discards the listing intent from the row tap, so the following call returns the one from
		// the applied-jobs row.
		next(categories);
		JobCVListActivity cvs = start(JobCVListActivity.class, next(categories));
		ListView list = cvs.findViewById(R.id.lvJobCVList);
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(list).performItemClick(0);
		ViewParticularJobCVActivity shown = start(ViewParticularJobCVActivity.class, next(cvs));
		assertEquals("Android developer", text(shown, R.id.tvResumeHeadlineViewCV));
		assertEquals("7700000021", text(shown, R.id.tvMobileViewCV));
		assertEquals("4.0 Years", text(shown, R.id.tvExperienceViewCV));
		// City id "4" from the stored CV is shown by its name.
		assertEquals("Pune", text(shown, R.id.tvCityNameViewCV));
	}
}
