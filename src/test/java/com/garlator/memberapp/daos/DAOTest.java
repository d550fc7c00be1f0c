package com.garlator.memberapp.daos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlator.memberapp.TestSupport;
import com.garlator.memberapp.daos.pojo.Levels;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.request.AddImageRequest;
import com.garlator.memberapp.daos.request.FileUploadRequest;
import com.garlator.memberapp.daos.request.ListingsRequest;
import com.garlator.memberapp.daos.request.OTPValidationRequest;
import com.garlator.memberapp.daos.request.RegistrationRequest;
import com.garlator.memberapp.daos.request.UpdateListingRequest;
import com.garlator.memberapp.daos.response.ListingsResponse;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.core.io.FileSystemResource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import server.MemberServer;

/** DAO's own rules for bodies and answers, through DAO against the member server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DAOTest {

	private MemberServer server;
	/**
	 * One DAO serves every test; the last test changes the static DAO.URL after construction and
	 * the calls follow it, so they read the URL when made.
	 */
	private final DAO dao = new DAO();

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	/**
	 * A listing owned by mobile, used as both member and contact mobile, with category 1 and
	 * subcategory 2, which the server names Restaurants and Bakery; no address is set.
	 */
	private UpdateListingRequest listing(String mobile, String title) {
		UpdateListingRequest request = new UpdateListingRequest();
		request.setMemberMobile(mobile);
		request.setMobile(mobile);
		request.setTitleofthecompany(title);
		request.setDescritpion("Fresh bread daily");
		request.setStateid("1");
		request.setCityid("1");
		request.setAreaid("1");
		request.setCategoryid("1");
		request.setSubcategoryid("2");
		return request;
	}

	@Test
	public void listElementsReadMissingKeysAsNullTextAndParseTheirNumbers() {
		server.createMember("7000000101", "pw", "Baker", true);
		assertEquals("1", dao.updatememberlisting(listing("7000000101", "Baker's Corner")).getStatus());
		// Approved on the server before the all-ads query, which then finds it among up to 50
		// results.
		server.approveListing("7000000101");

		ListingsRequest request = new ListingsRequest();
		request.setByAllAds(true);
		request.setChunkSize(50);
		List<ListingsResponse> listings = dao.getalllistings(request);
		ListingsResponse mine = null;
		for (ListingsResponse listing : listings) {
			if (listing.getTitle().equals("Baker's Corner")) {
				mine = listing;
			}
		}
		assertNotNull(mine);
		assertEquals("Restaurants", mine.getCategory());
		assertEquals("Bakery", mine.getSubcategory());
		// listing() sets no address, and the absent key comes back as the text "null", not a null
		// reference.
		assertEquals("null", mine.getAddress());
		// Each element carries the total count; here it equals the size of the list returned.
		assertEquals(listings.size(), mine.getTotalSize());

		List<Levels> levels = dao.getallmembershiplevels();
		assertEquals(3, levels.size());
		// Seqno and points percentage are parsed into Integer and Double: the second of three
		// levels has 2 and 2.0.
		assertEquals(Integer.valueOf(2), levels.get(1).getSeqno());
		assertEquals(Double.valueOf(2.0), levels.get(1).getPointspercentage());
	}

	@Test
	public void typedAnswersBindStringBodiesNestedObjectsAndDates() throws Exception {
		String sponsor = server.createMember("7000000201", "pw", "Sponsor", false);
		RegistrationRequest registration = new RegistrationRequest();
		registration.setFullname("Meena");
		registration.setMobile("7000000202");
		registration.setState("2");
		registration.setCity("3");
		registration.setDob("5/3/1990");
		registration.setReferalID(sponsor);
		registration.setIsCompany(false);
		ServiceStatus registered = dao.getregistermember(registration);
		assertEquals("1", registered.getStatus());
		assertEquals("7000000202", registered.getMessage());
		assertEquals("1", dao.getsendotp(registered.getMessage()).getStatus());
		OTPValidationRequest otp = new OTPValidationRequest();
		otp.setMobile("7000000202");
		// server.otp reads the code issued for this mobile; the password set in this step is what
		// the member record later returns.
		otp.setOtp(server.otp("7000000202"));
		otp.setPassword("secret");
		assertEquals("1", dao.getotpvalidationreg(otp).getStatus());

		Memberships member = dao.getmemberbyphone("7000000202");
		assertEquals("secret", member.getPassword());
		assertEquals("Mumbai", member.getCities().getCityname());
		assertEquals("Maharashtra", member.getStates().getStatename());
		assertEquals("Member", member.getLevels().getLevelname());
		// The dob "5/3/1990" is read day first and comes back as 05-03-1990, the fifth of March.
		assertEquals("05-03-1990", new SimpleDateFormat("dd-MM-yyyy").format(member.getDob()));
		assertFalse(member.getIscompany());
		assertEquals("Default Plan", dao.getdashboarddata("7000000202").getPlanType());
		assertEquals(Boolean.FALSE, dao.allowvideoadding("7000000202"));

		// An unknown mobile yields a member object whose membershipid is null, not a null result.
		assertNull(dao.getmemberbyphone("7000000299").getMembershipid());
	}

	@Test
	public void multipartUploadStoresTheFileThatTheReturnedNameServes() throws Exception {
		server.createMember("7000000301", "pw", "Uploader", true);
		server.setPlan("7000000301", "2", "31-12-2099");
		dao.updatememberlisting(listing("7000000301", "Upload Shop"));
		String listingId = dao.getListingByMobile("7000000301").getListinguid();
		File image = File.createTempFile("banner", ".png");
		byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
		Files.write(image.toPath(), bytes);

		FileUploadRequest upload = new FileUploadRequest();
		upload.setFile(new FileSystemResource(image));
		upload.setFileName("M1-bannerimage1700000000.png");
		// The answer's message repeats the file name, which the banner call then stores.
		upload.setFileUploadLocation(dao.getcompanyconfig().getBannerimagepath());
		ServiceStatus uploaded = dao.fileupload(upload);
		assertEquals("1", uploaded.getStatus());
		assertEquals("M1-bannerimage1700000000.png", uploaded.getMessage());

		AddImageRequest banner = new AddImageRequest();
		banner.setImageURL(uploaded.getMessage());
		banner.setMobile("7000000301");
		banner.setListingId(listingId);
		assertEquals("1", dao.addbannerimage(banner).getStatus());
		MemberListingsResponse listing = dao.getlistingbyid(listingId);
		// Fetching the banner URL returns exactly the bytes written to the temporary file.
		assertTrue(listing.getBannerimageurl().endsWith("/M1-bannerimage1700000000.png"));
		try (InputStream in = new URL(listing.getBannerimageurl()).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void anUnreachableServerGivesEmptyAnswersNotExceptions() throws Exception {
		String url = DAO.URL;
		DAO.URL = "http://127.0.0.1:9/dmiservices/";
		try {
			// Each call returns an empty answer instead of throwing: an object with null fields,
			// an empty list, or null for the Boolean.
			assertNull(dao.getdashboarddata("7000000401").getPlanType());
			assertNull(dao.getvalidatemobile("7000000401").getStatus());
			assertTrue(dao.getallstates().isEmpty());
			assertNull(dao.allowvideoadding("7000000401"));
		} finally {
			DAO.URL = url;
		}
	}
}
