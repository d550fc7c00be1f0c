package com.garlator.memberapp.jobs;

import com.garlator.memberapp.daos.DAO;
import com.garlator.memberapp.daos.request.AddImageRequest;
import com.garlator.memberapp.daos.request.AddVideoURLRequest;
import com.garlator.memberapp.daos.request.UpdateListingRequest;

import server.MemberServer;

/** What only a member's own screens and an admin make before the public jobs: approved listings, with a banner (the first image), a small image (the second), images and a video. */
final class PublicSeed {

	private PublicSeed() {
	}

	/** A member on Silver with an approved Bengaluru/Indiranagar listing in the given subcategory (1 or 2 of Restaurants); returns its uid. */
	static String listing(MemberServer server, String mobile, String title, String subcategory, String video, String... images) {
		DAO dao = new DAO();
		server.createMember(mobile, "pw", title + " owner", true);
		// Plan 2 runs to 31-12-2030, day first.
		server.setPlan(mobile, "2", "31-12-2030");
		UpdateListingRequest listing = new UpdateListingRequest();
		listing.setMemberMobile(mobile);
		listing.setMobile(mobile);
		listing.setTitleofthecompany(title);
		listing.setDescritpion("Fresh every morning");
		listing.setAddress("12 CMH Road");
		listing.setEmail("hello@" + mobile + ".test");
		listing.setWebsiteUrl("http://127.0.0.1/" + mobile);
		listing.setLatitude("12.97");
		listing.setLongitude("77.64");
		listing.setStateid("1");
		listing.setCityid("1");
		listing.setAreaid("1");
		listing.setCategoryid("1");
		listing.setSubcategoryid(subcategory);
		dao.updatememberlisting(listing);
		// The uid is read back by mobile, since the image and video requests need it.
		String uid = dao.memberlistingsbymobile(mobile).getListinguid();
		if (images.length > 0) {
			AddImageRequest banner = new AddImageRequest();
			banner.setMobile(mobile);
			banner.setListingId(uid);
			banner.setImageURL(server.baseUrl() + "images/" + images[0]);
			dao.addbannerimage(banner);
			if (images.length > 1) {
				// The banner request is reused with only its URL changed, so the small image goes
				// to the same member and listing.
				banner.setImageURL(server.baseUrl() + "images/" + images[1]);
				dao.addsmallimage(banner);
			}
		}
		// Every image, the banner and small image included, is also added as an additional image.
		for (String image : images) {
			AddImageRequest request = new AddImageRequest();
			request.setMobile(mobile);
			request.setListingId(uid);
			request.setImageURL(server.baseUrl() + "images/" + image);
			dao.addadditionalimages(request);
		}
		// With no video, no link is added.
		if (video != null) {
			AddVideoURLRequest request = new AddVideoURLRequest();
			request.setMobile(mobile);
			request.setListingId(uid);
			request.setVideoLink(video);
			dao.addvideolinks(request);
		}
		server.approveListing(mobile);
		return uid;
	}
}
