/*
 * Drives the employer side of the job board. It posts a job through the category and form screens,
 * checks that form's validation and reviews applicants, setting one application's status. It also
 * checks that the seeker and employer boards turn away the wrong account type. postAJob opens the
 * categories screen, follows its new-post row to the form, picks fixed spinner positions and fills
 * POST_FORM in order. Applicants are set up through the DAO by cvAndApply, while the company works
 * through the screens. TestSupport's login takes a flag that these tests set true for company
 * accounts and false for members.
 */
package com.garlator.memberapp.jobs;

import static com.garlator.memberapp.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.garlator.memberapp.R;
import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.activities.ImageUploadActivity;
import com.garlator.memberapp.activities.JobCategoryposting;
import com.garlator.memberapp.activities.JobCategorywisebyPosting;
import com.garlator.memberapp.activities.JobResumedetails;
import com.garlator.memberapp.activities.NotifiedListActivity;
import com.garlator.memberapp.activities.PaymentInfoActivity;
import com.garlator.memberapp.activities.ResumelistsPosting;
import com.garlator.memberapp.activities.joblisting.AddPostingListActivity;
import com.garlator.memberapp.activities.joblisting.AllActiveJobs;
import com.garlator.memberapp.activities.joblisting.JobCategoriesActivity;
import com.garlator.memberapp.activities.joblisting.ViewMyPostsListActivity;
import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.JobApplicationRequest;
import com.garlator.memberapp.daos.request.JobListingRequest;
import com.garlator.memberapp.daos.response.JobApplicationResponse;
import com.garlator.memberapp.daos.response.JobPostingResponse;
import com.garlator.memberapp.daos.response.NotificationResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.MemberServer;

/** Jobs 38, 39 and 41: a company posts jobs and judges the applications; the layout-only screens open. */
@RunWith(RobolectricTestRunner.class)
public class JobBoardCompanyTest {

	/**
	 * Order matters: postAJob writes the title into the first id and rest[i] into id i+1. rest
	 * therefore lists skills, positions, experience, salary, notice period, address and
	 * description in that order.
	 */
	private static final int[] POST_FORM = {R.id.etJobtittlePosting, R.id.etSkillsetPosting, R.id.etNoofpositionsPosting,
			R.id.etExperiencePosting, R.id.etExpectedSalaryPackagePosting, R.id.etNoticePeriodPosting, R.id.etAddressPosting,
			R.id.etDescriptionPosting};

	private MemberServer server;
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/** Posts a job for the company through JobCategoryposting and AddPostingListActivity. */
	private static AddPostingListActivity postAJob(String title, String... rest) {
		JobCategoryposting categories = start(JobCategoryposting.class);
		categories.findViewById(R.id.rlNewpost).performClick();
		// The form is started with the intent the new-post row produced.
		AddPostingListActivity form = start(AddPostingListActivity.class, next(categories));
		// These fixed positions come back in the first test as category Drivers, type Contract,
		// qualification PUC and city Mumbai.
		select(form, R.id.spJobTypescategory, 3);
		select(form, R.id.spJobTypesPosting, 2);
		select(form, R.id.spQualificationsPosting, 1);
		select(form, R.id.spCitylistPosting, 2);
		// fill gets only the title here; the loop below writes the remaining values into the ids
		// that follow it.
		fill(form, POST_FORM, title);
		for (int i = 0; i < rest.length; i++) {
			((EditText) form.findViewById(POST_FORM[i + 1])).setText(rest[i]);
		}
		click(form, R.id.btnPostCVforMemberPosting);
		return form;
	}

	@Test
	public void postAJobAsACompanyAndFindItInMyPosts() {
		server.createMember("7700000101", "pw", "Swift Cabs", true);
		login("7700000101", true);
		postAJob("Cab driver", "Driving", "3", "2", "180000", "7 days", "Gokulam", "Night shifts");
		assertEquals("Successfully Added", ShadowToast.getTextOfLatestToast());

		// A new categories screen is started and its view-list row opens the company's own posts.
		JobCategoryposting categories = start(JobCategoryposting.class);
		categories.findViewById(R.id.rlviewjoblist).performClick();
		ViewMyPostsListActivity mine = start(ViewMyPostsListActivity.class, next(categories));
		ListView list = mine.findViewById(R.id.lvAllMyPosts);
		// Exactly one post, the one just made, belongs to this company.
		assertEquals(1, list.getAdapter().getCount());
		JobPostingResponse post = (JobPostingResponse) list.getAdapter().getItem(0);
		assertEquals("Cab driver", post.getJobTitle());
		assertEquals("Drivers", post.getJobCategory());
		assertEquals("Contract", post.getJobType());
		assertEquals("Mumbai", post.getCities());
		// Pending because no approval was given; approveJobPosts is the admin step the judging
		// test calls.
		assertEquals("Pending", post.getStatus());
		// The qualification picked in the form, PUC, is the one posted.
		assertArrayEquals(new String[] {"PUC"}, dao.jobpostingbyid(post.getId()).getQualifications());
	}

	@Test
	public void anEmptyFieldOrAWordForANumberKeepsTheJobUnposted() {
		server.createMember("7700000111", "pw", "Quick Movers", true);
		login("7700000111", true);
		// An empty title shows the requirement marker beside it, while filled fields such as
		// skills keep theirs hidden.
		AddPostingListActivity form = postAJob("", "Loading", "1", "1", "120000", "7 days", "Andheri", "Day shifts");
		assertEquals(View.VISIBLE, form.findViewById(R.id.imgReqresumePosting).getVisibility());
		assertEquals(View.GONE, form.findViewById(R.id.imgReqskillsPosting).getVisibility());
		// "one year" in the experience field, the fourth value, marks that field.
		form = postAJob("Loader", "Loading", "1", "one year", "120000", "7 days", "Andheri", "Day shifts");
		assertEquals(View.VISIBLE, form.findViewById(R.id.imgReqExperiencePosting).getVisibility());
		// Neither attempt stored a post for this company.
		assertEquals(0, dao.getalljobpostsbymember("7700000111").size());
	}

	@Test
	public void aReloadThatFindsNoCategoriesLeavesNoRowToTap() {
		server.createMember("7700000141", "pw", "City Couriers", true);
		login("7700000141", true);
		// The controller is kept so the screen can be cycled through its lifecycle later; settle
		// lets the first load fill the list.
		ActivityController<JobCategoryposting> screen = Robolectric.buildActivity(JobCategoryposting.class).setup();
		settle();
		ListView list = screen.get().findViewById(R.id.lvJobCategories);
		assertEquals(4, list.getAdapter().getCount());
		// The seeker tests' helper reruns the screen's reload with the server unreachable, and
		// that reload empties the list.
		JobBoardSeekerTest.returnOffline(screen);
		assertEquals(0, list.getAdapter().getCount());
	}

	private void cvAndApply(String mobile, String name, String headline, String jobPostId) {
		// Creates the member, stores a CV for them and applies them to the given post through the
		// DAO; both calls must return status "1".
		server.createMember(mobile, "pw", name, false);
		JobListingRequest cv = new JobListingRequest();
		cv.setMobile(mobile);
		cv.setResumeHeadLine(headline);
		cv.setJobCategoryId("4");
		cv.setQualificationId("1");
		cv.setCitiesId("2");
		cv.setJobTypeId("1");
		cv.setSkillSet("Driving");
		cv.setNoticePeriod("None");
		cv.setAddress("Gokulam");
		cv.setDescription("Cabs");
		cv.setDesignation("Driver");
		cv.setExperience(5.0);
		cv.setExpectedPackage(200000.0);
		assertEquals("1", dao.postjoblisting(cv).getStatus());
		JobApplicationRequest apply = new JobApplicationRequest();
		apply.setMemberPhone(mobile);
		apply.setJobPostId(jobPostId);
		assertEquals("1", dao.applyforjob(apply).getStatus());
	}

	@Test
	public void judgeAnApplicationToMyPostAndTheApplicantSeesIt() {
		server.createMember("7700000121", "pw", "Royal Travels", true);
		login("7700000121", true);
		postAJob("Bus driver", "Heavy licence", "2", "5", "240000", "15 days", "Gokulam", "Tours");
		// The post is approved before anyone applies. Its id is read back from the server because
		// postAJob returns only the form.
		server.approveJobPosts("7700000121");
		String postId = dao.getalljobpostsbymember("7700000121").get(0).getId();
		cvAndApply("7700000122", "Kiran", "Bus driver, 5 years", postId);
		cvAndApply("7700000123", "Suresh", "Tourist bus driver", postId);
		// The company logs in again before opening the screens, after the applicants were set up.
		login("7700000121", true);

		JobCategoryposting categories = start(JobCategoryposting.class);
		// Row 3 of the categories list is opened, the same position the post form's category
		// spinner used.
		shadowOf((ListView) categories.findViewById(R.id.lvJobCategories)).performItemClick(3);
		JobCategorywisebyPosting posts = start(JobCategorywisebyPosting.class, next(categories));
		ListView postList = posts.findViewById(R.id.lvPostingsByCategory);
		assertEquals(1, postList.getAdapter().getCount());
		shadowOf(postList).performItemClick(0);
		ResumelistsPosting applicants = start(ResumelistsPosting.class, next(posts));
		assertEquals("Bus driver", text(applicants, R.id.tvJobtitleposting));
		ListView rows = applicants.findViewById(R.id.recycleApplicantlist);
		// Both applicants are listed against the one post.
		assertEquals(2, rows.getAdapter().getCount());
		// Both rows drawn, as when the list scrolls; the company taps Details on Kiran's, the first.
		View first = rows.getAdapter().getView(0, null, rows);
		rows.getAdapter().getView(1, null, rows);
		assertEquals("Kiran", text(first, R.id.tvmembername));
		// Details starts the résumé screen from inside a row view. The started intent is therefore
		// read from the application shadow rather than from the list's activity.
		first.findViewById(R.id.detailbtn).performClick();
		JobResumedetails details = start(JobResumedetails.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("Bus driver, 5 years", text(details, R.id.tvResumeHeadlineViewMYCV));
		assertEquals(View.VISIBLE, details.findViewById(R.id.llspinnerstatus).getVisibility());
		Spinner status = details.findViewById(R.id.spinnerstatus);
		// The status spinner has four entries; position 1 is Shortlisted, as the toast and the
		// stored status confirm.
		assertEquals(4, status.getAdapter().getCount());
		select(details, R.id.spinnerstatus, 1);
		// settle lets the status update finish before the toast and the stored status are read.
		TestSupport.settle();
		assertEquals("Shortlisted", ShadowToast.getTextOfLatestToast());
		// Applications come back in the order made: the first applicant is changed and the second
		// still reads Applied.
		List<JobApplicationResponse> judged = dao.jobapplicationsbyjobpost(postId);
		assertEquals("Shortlisted", judged.get(0).getStatus());
		assertEquals("Applied", judged.get(1).getStatus());

		// The applicant sees a notification naming the job title and the new status.
		login("7700000122", false);
		NotifiedListActivity notices = start(NotifiedListActivity.class);
		ListView notes = notices.findViewById(R.id.lvNotifiedList);
		assertEquals("Your application for Bus driver is now Shortlisted", ((NotificationResponse) notes.getAdapter().getItem(0)).getMessage());
	}

	@Test
	public void theJobBoardsAreKeptApartByAccountTypeAndAPendingPostIsNotJudged() {
		server.createMember("7700000131", "pw", "Lakshmi", false);
		// A member account opening the employer screen gets a refusal toast, and the posting
		// footer is hidden.
		login("7700000131", false);
		JobCategoryposting posting = start(JobCategoryposting.class);
		assertEquals("you are not Access this field", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, posting.findViewById(R.id.postingfooterview).getVisibility());

		server.createMember("7700000132", "pw", "Metro Logistics", true);
		login("7700000132", true);
		// A company opening the seeker screen sees the empty-list view and no category rows.
		JobCategoriesActivity seeking = start(JobCategoriesActivity.class);
		assertEquals(View.VISIBLE, seeking.findViewById(R.id.llEmptylistnews).getVisibility());
		assertEquals(0, ((ListView) seeking.findViewById(R.id.lvJobCategories)).getChildCount());

		// A hand-made intent with status Pending leaves the status spinner hidden, so a pending
		// application cannot be judged on this screen.
		Intent pending = new Intent().putExtra("statusname", "Pending").putExtra("jobapplicationid", "x");
		JobResumedetails details = start(JobResumedetails.class, pending);
		assertEquals(View.GONE, details.findViewById(R.id.llspinnerstatus).getVisibility());
	}

	@Test
	public void theLayoutOnlyScreensOpen() {
		// Each screen is started with no intent and must stay open, with one child under its
		// content view, meaning its layout was inflated.
		for (Class<? extends Activity> type : List.of(AllActiveJobs.class, ImageUploadActivity.class, PaymentInfoActivity.class)) {
			Activity screen = start(type, null);
			assertFalse(screen.isFinishing());
			assertEquals(View.VISIBLE, screen.findViewById(android.R.id.content).getVisibility());
			assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		}
	}
}
