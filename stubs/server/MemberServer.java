/*
 * Stand-in for the member server that daos/DAO.java talks to (DAO.URL + "member/...", "joblisting/...",
 * "admin/fileupload"). A small working replacement, in memory, that listens on 127.0.0.1 only and answers
 * the paths the app's jobs call with the JSON that DAO sends and parses: every answer follows from what
 * earlier calls stored. Reference data that only an admin would create comes from /server/data.json.
 * Sending an SMS is a stand-in too: an OTP is printed on the server log and kept for otp(mobile).
 * The card gateway stand-in (CardGateway) runs on the same port under /gateway/.
 */
package server;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class MemberServer {

	private static final ObjectMapper JSON = new ObjectMapper().setDefaultPropertyInclusion(
			JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL));
	private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("d-M-yyyy");
	private static final String DEFAULT_PLAN = "1";
	private static final String[][] COLOURS = {{"red", "D32F2F"}, {"orange", "F57C00"}, {"green", "388E3C"},
			{"teal", "00796B"}, {"blue", "1976D2"}, {"purple", "7B1FA2"}, {"gray", "757575"}};

	private interface Route {
		Object answer(Req request) throws Exception;
	}

	/** One request: the raw body, read as text (String parameters) or as a JSON object. */
	private static class Req {
		final byte[] body;
		final String contentType;

		Req(byte[] body, String contentType) {
			this.body = body;
			this.contentType = contentType == null ? "" : contentType;
		}

		/** A String body arrives as raw text; one pair of surrounding quotes is dropped if present. */
		String text() {
			String text = new String(body, StandardCharsets.UTF_8).trim();
			if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
				text = text.substring(1, text.length() - 1);
			}
			return text;
		}

		@SuppressWarnings("unchecked")
		Map<String, Object> json() throws IOException {
			return body.length == 0 ? new HashMap<>() : JSON.readValue(body, Map.class);
		}
	}

	private static class Member {
		String id, membershipid, ownername, fathername, mobile, emailid, password, address, pincode, gender,
				aadharno, stateId, cityId, nameoffirm, planId = DEFAULT_PLAN;
		boolean iscompany;
		Date dob, createddate = new Date();
		LocalDate joined = LocalDate.now(), expiry = LocalDate.now().plusDays(365);
		Member sponsor;
		double cash, points;
		final List<Map<String, Object>> nominees = new ArrayList<>();
		final List<Map<String, Object>> banks = new ArrayList<>();
	}

	private static class Listing {
		String uid, owner, status = "Pending", banner = "", small = "", big = "";
		LocalDate created = LocalDate.now();
		Map<String, Object> fields;
		final List<Map<String, Object>> images = new ArrayList<>();
	}

	private final HttpServer http;
	private final String base;
	private final CardGateway gateway;
	private final Map<String, Object> data;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final Map<String, String> otps = new HashMap<>();
	private final Map<String, String> lastOtps = new ConcurrentHashMap<>();
	private final Random random = new Random();
	private int sequence = 1000;

	private final List<Member> members = new ArrayList<>();
	private final List<Listing> listings = new ArrayList<>();
	private final List<Map<String, Object>> reviews = new ArrayList<>();
	private final List<Map<String, Object>> videos = new ArrayList<>();
	private final List<Map<String, Object>> transactions = new ArrayList<>();
	private final List<Map<String, Object>> withdrawals = new ArrayList<>();
	private final List<Map<String, Object>> payments = new ArrayList<>();
	private final List<Map<String, Object>> coupons = new ArrayList<>();
	private final List<Map<String, Object>> notifications = new ArrayList<>();
	private final List<Map<String, Object>> feedbacks = new ArrayList<>();
	private final List<Map<String, Object>> documents = new ArrayList<>();
	private final List<Map<String, Object>> jobPosts = new ArrayList<>();
	private final List<Map<String, Object>> cvs = new ArrayList<>();
	private final List<Map<String, Object>> applications = new ArrayList<>();

	@SuppressWarnings("unchecked")
	private MemberServer(int port) throws Exception {
		try (InputStream in = MemberServer.class.getResourceAsStream("/server/data.json")) {
			data = JSON.readValue(in, Map.class);
		}
		for (String[] colour : COLOURS) {
			images.put(colour[0] + ".png", png(Color.decode("#" + colour[1])));
		}
		gateway = new CardGateway();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/dmiservices/";
		http.createContext("/dmiservices/", this::handle);
		http.createContext("/gateway/", gateway::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r, "member-server");
			thread.setDaemon(true);
			return thread;
		}));
		routes();
		http.start();
	}

	/** Starts a server on 127.0.0.1; port 0 picks a free port. */
	public static MemberServer start(int port) {
		try {
			return new MemberServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("member server did not start", e);
		}
	}

	/** "http://127.0.0.1:PORT/dmiservices/", the form of DAO.URL (system property memberapp.server). */
	public String baseUrl() {
		return base;
	}

	/** The gateway's initTrans page (system property memberapp.gateway.trans). */
	public String gatewayTransUrl() {
		return base.replace("/dmiservices/", "/gateway/initTrans");
	}

	/** The gateway's GetRSA page (system property memberapp.gateway.rsa). */
	public String gatewayRsaUrl() {
		return base.replace("/dmiservices/", "/gateway/GetRSA");
	}

	public void stop() {
		http.stop(0);
	}

	/** The last OTP "sent" to this mobile (printed on the log), or null. */
	public String otp(String mobile) {
		return lastOtps.get(mobile);
	}

	/** A test's own call: makes the card gateway stand-in answer paid (true) or unpaid (false, the default). */
	public void gatewayPaid(boolean paid) {
		gateway.setPaid(paid);
	}

	/** A test's own call (an admin's job): a member with a password set, on the Default Plan; returns its membership id. */
	public synchronized String createMember(String mobile, String password, String name, boolean company) {
		return createMember(mobile, password, name, company, null);
	}

	/** A test's own call (an admin's job): as above, in the team of the member with sponsorMobile. */
	public synchronized String createMember(String mobile, String password, String name, boolean company, String sponsorMobile) {
		Member member = newMember(mobile, name, company, byMobile(sponsorMobile));
		member.password = password;
		member.stateId = "1";
		member.cityId = "1";
		return member.membershipid;
	}

	/** A test's own call (an admin's job): credits a member's cash and points wallets. */
	public synchronized void credit(String mobile, double cash, double points) {
		Member member = byMobile(mobile);
		if (cash != 0) {
			member.cash += cash;
			transaction("cash", null, mobile, cash, "Success", "Credited by admin");
		}
		if (points != 0) {
			member.points += points;
			transaction("points", null, mobile, points, "Success", "Credited by admin");
		}
	}

	/** A test's own call (an admin's job): puts a member on a plan with the expiry date given as dd-MM-yyyy. */
	public synchronized void setPlan(String mobile, String planId, String expiry) {
		Member member = byMobile(mobile);
		member.planId = planId;
		member.expiry = LocalDate.parse(expiry, DMY);
	}

	/** A test's own call (an admin's job): approves a member's pending listing so that it shows publicly. */
	public synchronized void approveListing(String mobile) {
		listingOf(mobile).status = "Active";
	}

	/** A test's own call (an admin's job): approves a member's pending job posts, so that seekers see them and applications can be judged. */
	public synchronized void approveJobPosts(String mobile) {
		for (Map<String, Object> post : where(jobPosts, "mobile", mobile)) {
			post.put("statusId", "8");
		}
	}

	/** Starts the server alone: port from the first argument, or 8080. */
	public static void main(String[] args) throws InterruptedException {
		MemberServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Member server stand-in at " + server.baseUrl());
		System.out.println("Point the app at it with:");
		System.out.println("  -Dmemberapp.server=" + server.baseUrl());
		System.out.println("  -Dmemberapp.gateway.trans=" + server.gatewayTransUrl());
		System.out.println("  -Dmemberapp.gateway.rsa=" + server.gatewayRsaUrl());
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/dmiservices/".length());
			if (path.startsWith("images/") || path.startsWith("files/")) {
				String name = URLDecoder.decode(path.substring(path.indexOf('/') + 1), StandardCharsets.UTF_8);
				byte[] bytes = path.startsWith("images/") ? images.get(name) : files.get(name);
				send(exchange, bytes == null ? 404 : 200, contentType(name), bytes);
				return;
			}
			Route route = routes.get(path);
			if (route == null) {
				send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req request = new Req(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"));
			Object answer;
			synchronized (this) {
				answer = route.answer(request);
			}
			send(exchange, 200, "application/json;charset=UTF-8", JSON.writeValueAsBytes(answer));
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
		if (body != null) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static String contentType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		}
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (lower.endsWith(".pdf")) {
			return "application/pdf";
		}
		return "application/octet-stream";
	}

	private static byte[] png(Color colour) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, colour.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- routes

	private void routes() {
		// account
		routes.put("member/validatemobile", r -> byMobile(r.text()) != null
				? status("1", "Mobile number is already registered") : status("0", "Mobile number is not registered"));
		routes.put("member/sendotp", r -> sendOtp(r.text()));
		routes.put("member/validatemember", r -> login(r.json()));
		routes.put("member/registermember", r -> register(r.json()));
		routes.put("member/otpvalidationreg", r -> setPasswordByOtp(r.json(), true));
		routes.put("member/otpvalidation", r -> setPasswordByOtp(r.json(), false));
		routes.put("member/updatepassword", r -> updatePassword(r.json()));
		routes.put("member/verifyreferalmember", r -> {
			Member member = byKey(r.text());
			return member != null ? status("1", member.ownername) : status("0", "Invalid referral id");
		});
		routes.put("member/getmemberbyphone", r -> memberJson(byKey(r.text())));
		routes.put("member/getdashboarddata", r -> dashboard(byMobile(r.text())));
		// reference data
		routes.put("member/generalads", r -> resolved(list("generalads"), "imageUrl"));
		routes.put("member/getallstatus", r -> list("statuses"));
		routes.put("member/getallstates", r -> list("states"));
		routes.put("member/getallcities", r -> list("cities"));
		routes.put("member/getcitiesbystateid", r -> where(list("cities"), "stateid", r.text()));
		routes.put("member/getareasbycityid", r -> where(list("areas"), "cityid", r.text()));
		routes.put("member/getallcategories", r -> resolved(list("categories"), "categoryimageurl"));
		routes.put("member/getallcategorieswithicons", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> category : list("categories")) {
				out.add(obj("categoryId", category.get("id"), "categoryName", category.get("categoryname"),
						"categoryImageUrl", url(str(category, "categoryimageurl"))));
			}
			return out;
		});
		routes.put("member/getsubcategorybycategory", r -> resolved(where(list("subcategories"), "categoryid", r.text()), "subcategoryimageurl"));
		routes.put("member/getallmembershiplevels", r -> list("levels"));
		routes.put("member/getallfeedbacktypes", r -> list("feedbacktypes"));
		routes.put("member/getaddressproofstypes", r -> list("addressprooftypes"));
		routes.put("member/getnewsletters", r -> resolved(list("newsletters"), "fileurl"));
		routes.put("member/getcompanyconfig", r -> {
			Map<String, Object> config = new LinkedHashMap<>(map(data.get("companyconfig")));
			for (Map.Entry<String, Object> entry : config.entrySet()) {
				if (entry.getKey().endsWith("url") || entry.getKey().endsWith("Url")) {
					entry.setValue(url(String.valueOf(entry.getValue())));
				}
			}
			return config;
		});
		routes.put("joblisting/getalljobcategories", r -> list("jobcategories"));
		routes.put("joblisting/getalljobtypes", r -> list("jobtypes"));
		routes.put("joblisting/getallqualifications", r -> list("qualifications"));
		// profile
		routes.put("member/addfeedback", r -> {
			Map<String, Object> feedback = r.json();
			feedback.put("date", LocalDate.now().format(DMY));
			feedbacks.add(feedback);
			return status("1", "Thank you for your feedback");
		});
		routes.put("member/addmemberdocuments", r -> {
			Map<String, Object> document = r.json();
			if (byMobile(str(document, "mobile")) == null) {
				return status("0", "Member not found");
			}
			document.put("fileurl", fileUrl(str(document, "fileurl")));
			document.put("status", "Pending");
			documents.add(document);
			return status("1", "Document uploaded");
		});
		routes.put("member/addnominee", r -> nominee(r.json(), false));
		routes.put("member/updatenominee", r -> nominee(r.json(), true));
		routes.put("member/getnominees", r -> {
			Member member = byMobile(r.text());
			return member == null ? List.of() : member.nominees;
		});
		routes.put("member/removenomineesbyid", r -> {
			String id = r.text();
			for (Member member : members) {
				if (member.nominees.removeIf(n -> id.equals(n.get("id")))) {
					return status("1", "Nominee removed");
				}
			}
			return status("0", "Nominee not found");
		});
		routes.put("member/allnotifications", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> notification : notifications) {
				if (r.text().equals(notification.get("mobile"))) {
					out.add(0, obj("notificationsuid", notification.get("notificationsuid"), "message", notification.get("message"),
							"date", notification.get("date"), "status", notification.get("status")));
				}
			}
			return out;
		});
		routes.put("member/updatenotificationstatus", r -> {
			Map<String, Object> request = r.json();
			for (Map<String, Object> notification : notifications) {
				if (notification.get("notificationsuid").equals(str(request, "notificationid"))) {
					notification.put("status", str(request, "status"));
					return status("1", "Notification updated");
				}
			}
			return status("0", "Notification not found");
		});
		// wallet
		routes.put("member/transferpoints", r -> transfer(r.json(), "points"));
		routes.put("member/transfercash", r -> transfer(r.json(), "cash"));
		routes.put("member/addmemberbankdetails", r -> {
			Map<String, Object> request = r.json();
			Member member = byMobile(str(request, "mobile"));
			if (member == null) {
				return status("0", "Member not found");
			}
			member.banks.add(obj("id", next(), "fullname", request.get("fullname"), "bankname", request.get("bankname"),
					"branchname", request.get("branchname"), "ifsccode", request.get("ifsccode"), "accountnumber", request.get("accountnumber")));
			return status("1", "Bank account added");
		});
		routes.put("member/getmemberbankdetails", r -> {
			Member member = byMobile(r.text());
			return member == null ? List.of() : member.banks;
		});
		routes.put("member/removememberbankdetails", r -> {
			String id = r.text();
			for (Member member : members) {
				if (member.banks.removeIf(b -> id.equals(b.get("id")))) {
					return status("1", "Bank account removed");
				}
			}
			return status("0", "Bank account not found");
		});
		routes.put("member/withdrawltobank", r -> withdraw(r.json()));
		routes.put("member/getpointstransactions", r -> statement(r.json(), "points"));
		routes.put("member/getcashtransactions", r -> statement(r.json(), "cash"));
		routes.put("member/memberbankwithdrawls", r -> where(withdrawals, "mobile", r.text()));
		// plans, payments, coupons
		routes.put("member/getallplansbymember", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> plan : list("plans")) {
				if (!DEFAULT_PLAN.equals(plan.get("id"))) {
					out.add(planJson(plan));
				}
			}
			return out;
		});
		routes.put("member/addpaymentforplan", r -> payment(r.json()));
		routes.put("member/getallmembercoupons", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> coupon : where(coupons, "mobile", r.text())) {
				out.add(obj("couponCode", coupon.get("couponCode"), "expiryDate", coupon.get("expiryDate"),
						"offerName", coupon.get("offerName"), "offerDescription", coupon.get("offerDescription"), "status", coupon.get("status"),
						"couponWorth", coupon.get("couponWorth"), "noOfCoupons", coupon.get("noOfCoupons")));
			}
			return out;
		});
		routes.put("member/validatemembercoupon", r -> {
			Map<String, Object> request = r.json();
			Map<String, Object> coupon = coupon(str(request, "couponCode"), str(request, "memberId"));
			if (coupon == null) {
				return status("0", "Invalid coupon code");
			}
			return sendOtp(str(request, "memberId"));
		});
		routes.put("member/validatemembercouponotp", r -> {
			Map<String, Object> request = r.json();
			String code = str(request, "couponCode");
			String mobile = str(request, "memberId");
			Map<String, Object> coupon = coupon(code, mobile);
			if (coupon == null || !checkOtp(mobile, str(request, "otp"))) {
				return status("0", "Invalid OTP");
			}
			coupon.put("otp", str(request, "otp"));
			return status("1", code + "," + str(request, "otp"));
		});
		// team
		routes.put("member/getdownlinemembers", r -> {
			List<Object> out = new ArrayList<>();
			Member member = byMobile(r.text());
			if (member != null) {
				for (Map.Entry<Member, Integer> entry : team(member).entrySet()) {
					Member m = entry.getKey();
					out.add(obj("membershipId", m.membershipid, "memberName", m.ownername, "joinedDate", m.joined.format(DMY),
							"levelnumber", String.valueOf(entry.getValue()), "levelname", level(m).get("levelname"),
							"mobilenumber", m.mobile, "showUpgrade", entry.getValue() == 1 && onDefaultPlan(m)));
				}
			}
			return out;
		});
		routes.put("member/teamsummary", r -> {
			Map<String, Object> request = r.json();
			Member member = byMobile(str(request, "mobile"));
			if (member == null) {
				return obj();
			}
			LocalDate from = date(str(request, "fromDate")), to = date(str(request, "toDate"));
			double own = business(member, from, to), team = 0;
			for (Member m : team(member).keySet()) {
				team += business(m, from, to);
			}
			return obj("totalTeamSize", String.valueOf(team(member).size()), "ownBusiness", String.valueOf(own),
					"teamBusiness", String.valueOf(team), "totalBusiness", String.valueOf(own + team));
		});
		routes.put("member/teambusinessreport", r -> {
			Map<String, Object> request = r.json();
			List<Object> out = new ArrayList<>();
			Member member = byMobile(str(request, "mobile"));
			if (member != null) {
				LocalDate from = date(str(request, "fromdate")), to = date(str(request, "todate"));
				for (Map.Entry<Member, Integer> entry : team(member).entrySet()) {
					Member m = entry.getKey();
					double indirect = 0;
					for (Member below : team(m).keySet()) {
						indirect += business(below, from, to);
					}
					out.add(obj("membername", m.ownername, "memberid", m.membershipid, "membermobile", m.mobile,
							"levelname", level(m).get("levelname"), "levelno", String.valueOf(entry.getValue()),
							"city", name("cities", m.cityId, "cityname"), "dateofjoining", m.joined.format(DMY),
							"directturnover", String.valueOf(business(m, from, to)), "indirectturnover", String.valueOf(indirect)));
				}
			}
			return out;
		});
		routes.put("member/nextpromotion", r -> {
			Member member = byMobile(r.text());
			if (member == null) {
				return obj();
			}
			Map<String, Object> current = level(member), next = null;
			for (Map<String, Object> level : list("levels")) {
				if (num(level.get("seqno")) > num(current.get("seqno")) && (next == null || num(level.get("seqno")) < num(next.get("seqno")))) {
					next = level;
				}
			}
			double earned = totalBusiness(member);
			double goal = next == null ? earned : num(next.get("promotionallimit"));
			return obj("currentPosition", current.get("levelname"), "nextPosition", next == null ? "-" : next.get("levelname"),
					"nextPositionGoal", String.valueOf(goal), "earnedBusiness", String.valueOf(earned),
					"balanceBusiness", String.valueOf(Math.max(0, goal - earned)));
		});
		// listings
		routes.put("member/updatememberlisting", r -> saveListing(r.json()));
		routes.put("member/getalllistings", r -> listingPage(r.json()));
		routes.put("member/listingsbysubcategory", r -> listingPage(r.json()));
		routes.put("member/getlistingbyid", r -> listingJson(listing(r.text())));
		routes.put("member/memberlistingsbymobile", r -> listingJson(listingOf(r.text())));
		routes.put("member/memberlistingsbymobileedit", r -> listingJson(listingOf(r.text())));
		routes.put("member/getlistingreviews", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> review : where(reviews, "listingid", r.text())) {
				out.add(obj("review", review.get("review"), "rating", review.get("rating"),
						"postedByName", review.get("postedByName"), "postedDate", review.get("postedDate")));
			}
			return out;
		});
		routes.put("member/postreview", r -> {
			Map<String, Object> request = r.json();
			Member member = byMobile(str(request, "membershipphone"));
			if (member == null || listing(str(request, "listingid")) == null) {
				return status("0", member == null ? "Please login to post a review" : "Listing not found");
			}
			reviews.add(obj("listingid", str(request, "listingid"), "review", request.get("review"), "rating", num(request.get("rating")),
					"postedByName", member.ownername, "postedDate", LocalDate.now().format(DMY)));
			return status("1", "Thank you for your review");
		});
		routes.put("member/allbanner", r -> banner(null));
		routes.put("member/bannerbycategory", r -> banner(str(r.json(), "categoyId")));
		routes.put("member/addbannerimage", r -> addImage(r.json(), "banner"));
		routes.put("member/addsmallimage", r -> addImage(r.json(), "small"));
		routes.put("member/addadditionalimages", r -> addImage(r.json(), "additional"));
		routes.put("member/alllistingsaddimagesbylistingid", r -> {
			Listing listing = listing(r.text());
			return listing == null ? List.of() : listing.images;
		});
		routes.put("member/addvideolinks", r -> {
			Map<String, Object> request = r.json();
			String mobile = str(request, "mobile");
			Listing listing = listing(str(request, "listingId"));
			if (listing == null || !mobile.equals(listing.owner)) {
				return status("0", "Listing not found");
			}
			if (!allowVideo(listing.owner)) {
				return status("0", "Your plan allows no more videos");
			}
			videos.add(obj("id", next(), "mobile", mobile, "status", "Active", "videosURL", request.get("videoLink"), "listingid", listing.uid));
			return status("1", "Video link added");
		});
		routes.put("member/allvideolinks", r -> videoJson(where(videos, "mobile", r.text())));
		routes.put("member/allvideolinksbylistingid", r -> videoJson(where(videos, "listingid", r.text())));
		routes.put("member/removevideolinks", r -> videos.removeIf(v -> r.text().equals(v.get("id")))
				? status("1", "Video link removed") : status("0", "Video link not found"));
		routes.put("member/allowvideoadding", r -> allowVideo(r.text()));
		routes.put("admin/fileupload", this::upload);
		// jobs
		routes.put("joblisting/postjob", r -> postJob(r.json()));
		routes.put("joblisting/jobpostingsbycategory", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> post : where(jobPosts, "jobCategoryId", r.text())) {
				out.add(postJson(post, false));
			}
			return out;
		});
		routes.put("joblisting/alljobpostsbymember", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> post : where(jobPosts, "mobile", r.text())) {
				out.add(postJson(post, false));
			}
			return out;
		});
		routes.put("joblisting/jobpostingbyid", r -> {
			Map<String, Object> post = first(where(jobPosts, "id", r.text()));
			return post == null ? obj() : postJson(post, true);
		});
		routes.put("joblisting/postjoblisting", r -> saveCv(r.json(), false));
		routes.put("joblisting/updatejoblisting", r -> saveCv(r.json(), true));
		routes.put("joblisting/joblistingbymember", r -> cvJson(first(where(cvs, "mobile", r.text())), true));
		routes.put("joblisting/joblistingdetailbymember", r -> cvJson(first(where(cvs, "mobile", r.text())), true));
		routes.put("joblisting/joblistingdetailbyid", r -> cvJson(first(where(cvs, "listingid", r.text())), true));
		routes.put("joblisting/joblistingsbycategory", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> cv : where(cvs, "jobCategoryId", r.text())) {
				out.add(cvJson(cv, false));
			}
			return out;
		});
		routes.put("joblisting/applyforjob", r -> apply(r.json()));
		routes.put("joblisting/jobapplicationsbyjobpost", r -> {
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> application : where(applications, "jobPostId", r.text())) {
				Member applicant = byMobile(str(application, "membershipPhone"));
				Map<String, Object> cv = first(where(cvs, "mobile", str(application, "membershipPhone")));
				out.add(obj("jobApplicationId", application.get("jobApplicationId"), "jobListingId", cv == null ? null : cv.get("listingid"),
						"status", name("statuses", str(application, "statusId"), "statusname"), "jobPostId", application.get("jobPostId"),
						"statusId", application.get("statusId"), "memberName", applicant == null ? null : applicant.ownername,
						"membershipPhone", application.get("membershipPhone")));
			}
			return out;
		});
		routes.put("joblisting/updatejobapplicationstatus", r -> {
			Map<String, Object> request = r.json();
			Map<String, Object> application = first(where(applications, "jobApplicationId", str(request, "jobApplicationId")));
			String statusName = name("statuses", str(request, "statusId"), "statusname");
			if (application == null || statusName == null) {
				return status("0", application == null ? "Application not found" : "Invalid status");
			}
			application.put("statusId", str(request, "statusId"));
			Map<String, Object> cv = first(where(cvs, "mobile", str(application, "membershipPhone")));
			if (cv != null) {
				cv.put("statusId", str(request, "statusId"));
			}
			Map<String, Object> post = first(where(jobPosts, "id", str(application, "jobPostId")));
			notify(str(application, "membershipPhone"), "Your application for " + post.get("jobTitle") + " is now " + statusName);
			return status("1", statusName);
		});
	}

	// ---------------------------------------------------------------- account

	private Map<String, Object> sendOtp(String mobile) {
		String otp = String.format("%06d", random.nextInt(1000000));
		otps.put(mobile, otp);
		lastOtps.put(mobile, otp);
		System.out.println("OTP for " + mobile + ": " + otp);
		return status("1", "OTP sent to " + mobile);
	}

	/** True if otp is the one last sent to mobile; an OTP is good for one check. */
	private boolean checkOtp(String mobile, String otp) {
		if (otp == null || !otp.equals(otps.get(mobile))) {
			return false;
		}
		otps.remove(mobile);
		return true;
	}

	private Map<String, Object> login(Map<String, Object> request) {
		String username = str(request, "username");
		for (Member member : members) {
			if (username != null && (username.equals(member.mobile) || username.equalsIgnoreCase(member.emailid) || username.equals(member.membershipid))) {
				if (member.password != null && member.password.equals(str(request, "password"))) {
					return status("1", member.mobile);
				}
			}
		}
		return status("0", "Invalid username or password");
	}

	private Map<String, Object> register(Map<String, Object> request) {
		String mobile = str(request, "mobile");
		if (mobile == null || mobile.isEmpty()) {
			return status("0", "Mobile number is required");
		}
		if (byMobile(mobile) != null) {
			return status("-1", "Mobile number " + mobile + " is already registered");
		}
		String referral = str(request, "referalID");
		Member sponsor = referral == null || referral.isEmpty() ? null : byKey(referral);
		if (sponsor == null && referral != null && !referral.isEmpty()) {
			return status("-2", "Invalid referral id " + referral);
		}
		Object company = request.containsKey("isCompany") ? request.get("isCompany") : request.get("company");
		Member member = newMember(mobile, str(request, "fullname"), Boolean.parseBoolean(String.valueOf(company)), sponsor);
		member.fathername = str(request, "fathername");
		member.emailid = str(request, "emailid");
		member.address = str(request, "address");
		member.stateId = str(request, "state");
		member.cityId = str(request, "city");
		member.pincode = str(request, "pincode");
		member.gender = str(request, "gender");
		member.aadharno = str(request, "aadharno");
		try {
			String dob = str(request, "dob");
			// sign-up sends d/M/yyyy, adding a team member dd-MM-yyyy
			SimpleDateFormat format = new SimpleDateFormat(dob.contains("-") ? "dd-MM-yyyy" : "d/M/yyyy");
			format.setLenient(false);
			member.dob = format.parse(dob);
		} catch (Exception e) {
			member.dob = null;
		}
		return status("1", mobile);
	}

	private Member newMember(String mobile, String name, boolean company, Member sponsor) {
		Member member = new Member();
		member.id = next();
		member.membershipid = "M" + member.id;
		member.mobile = mobile;
		member.ownername = name;
		member.iscompany = company;
		member.sponsor = sponsor;
		members.add(member);
		notify(mobile, "Welcome, " + name + ". Your membership id is " + member.membershipid);
		if (sponsor != null) {
			notify(sponsor.mobile, name + " joined your team");
		}
		return member;
	}

	/** Sets the password of the mobile that the OTP was sent to; at registration (RegisterActivity) a new mobile becomes a member. */
	private Map<String, Object> setPasswordByOtp(Map<String, Object> request, boolean registration) {
		Member member = byMobile(str(request, "mobile"));
		if (member == null && !registration) {
			return status("0", "Mobile number is not registered");
		}
		if (!checkOtp(str(request, "mobile"), str(request, "otp"))) {
			return status("0", "Invalid OTP");
		}
		if (member == null) {
			member = newMember(str(request, "mobile"), null, false, null);
		}
		member.password = str(request, "password");
		return status("1", "Password set successfully");
	}

	private Map<String, Object> updatePassword(Map<String, Object> request) {
		Member member = byMobile(str(request, "mobile"));
		if (member == null || member.password == null || !member.password.equals(str(request, "oldpassword"))) {
			return status("0", "Old password is wrong");
		}
		member.password = str(request, "newpassword");
		return status("1", "Password changed");
	}

	private Map<String, Object> memberJson(Member m) {
		if (m == null) {
			return obj();
		}
		Map<String, Object> level = level(m);
		Map<String, Object> firm = map(list("firmtypes").get(m.iscompany ? 1 : 0));
		return obj("id", m.id, "membershipid", m.membershipid, "ownername", m.ownername, "mobile", m.mobile, "emailid", m.emailid,
				"password", m.password, "address", m.address, "pincode", m.pincode, "gender", m.gender, "aadharno", m.aadharno,
				"cashwallet", m.cash, "iscompany", m.iscompany, "nameoffirm", m.nameoffirm,
				"dob", m.dob == null ? null : m.dob.getTime(), "createddate", m.createddate.getTime(),
				"firmtypes", obj("id", firm.get("id"), "firmtypename", firm.get("firmtypename")),
				"levels", obj("id", level.get("id"), "levelname", level.get("levelname"), "description", level.get("description"),
						"seqno", level.get("seqno"), "noofmembers", level.get("noofmembers"), "promotionallimit", level.get("promotionallimit"),
						"pointspercentage", level.get("pointspercentage")),
				"states", m.stateId == null ? null : obj("id", m.stateId, "statename", name("states", m.stateId, "statename")),
				"cities", m.cityId == null ? null : obj("id", m.cityId, "cityname", name("cities", m.cityId, "cityname")));
	}

	private Map<String, Object> dashboard(Member m) {
		if (m == null) {
			return obj();
		}
		Map<String, Object> plan = plan(m);
		Map<String, Object> answer = obj("pointsBalance", String.valueOf(m.points), "cashBalance", String.valueOf(m.cash),
				"membername", m.ownername, "subscriptionExpiryDate", m.expiry.format(DMY), "planType", plan.get("planname"),
				"viewUpgrade", onDefaultPlan(m), "imagesCount", plan.get("imagesCount"), "videosCount", plan.get("videosCount"));
		for (String flag : Arrays.asList("showAddBannerImage", "showAddBigImage", "showAddSmallImage", "showAdListing", "anyTimeUpgradeAd",
				"showImagesInAd", "showVideosInAd", "showBankWithdraw", "showCashTransfer", "showPointsTransfer", "showPostJob",
				"showViewJobs", "showOnlineSales", "showAddMember", "showOnlineVerified", "showWebsiteUrlInAd")) {
			answer.put(flag, feature(m, flag));
		}
		return answer;
	}

	// ---------------------------------------------------------------- wallet

	private Map<String, Object> transfer(Map<String, Object> request, String wallet) {
		String fromMobile = str(request, "fromMemberMobile");
		Member from = byMobile(fromMobile);
		Member to = byKey(str(request, "toMemberMobile"));
		double amount = num(request.get(wallet));
		String result = null;
		if (from == null || to == null || from == to) {
			result = "Invalid member";
		} else if (!checkOtp(fromMobile, str(request, "otp"))) {
			result = "Invalid OTP";
		} else if (amount <= 0 || amount > ("cash".equals(wallet) ? from.cash : from.points)) {
			result = "Insufficient balance";
		}
		String key = "cash".equals(wallet) ? "cashTransfered" : "pointsTransfered";
		if (result != null) {
			return obj("statuscode", "-1", "status", result, "fromMemberMobile", fromMobile, "toMemberMobile", str(request, "toMemberMobile"), key, "0");
		}
		if ("cash".equals(wallet)) {
			from.cash -= amount;
			to.cash += amount;
		} else {
			from.points -= amount;
			to.points += amount;
		}
		String description = str(request, "transactionDescription");
		Map<String, Object> txn = transaction(wallet, fromMobile, to.mobile, amount, "Success", description);
		notify(to.mobile, "You received " + amount + " " + wallet + " from " + from.ownername);
		return obj("statuscode", "1", "status", "Transferred successfully", "fromMemberMobile", fromMobile,
				"cash".equals(wallet) ? "fromCashTxnId" : "fromPointsTxnId", txn.get("transactionId"), "toMemberMobile", to.mobile,
				"toCashTxnId", txn.get("transactionId"), "transactionDate", txn.get("transactionDate"), key, String.valueOf(amount));
	}

	private Map<String, Object> transaction(String wallet, String from, String to, double amount, String status, String description) {
		Map<String, Object> txn = obj("wallet", wallet, "fromMemberMobile", from == null ? "-" : from, "toMemberMobile", to == null ? "-" : to,
				"date", LocalDate.now(), "transactionDate", LocalDate.now().format(DMY), "transactionId", "T" + next(),
				"status", status, "description", description, "amount", amount);
		transactions.add(txn);
		return txn;
	}

	private List<Object> statement(Map<String, Object> request, String wallet) {
		String mobile = str(request, "mobile");
		LocalDate from = date(str(request, "fromdate")), to = date(str(request, "todate"));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> txn : transactions) {
			LocalDate day = (LocalDate) txn.get("date");
			boolean debit = mobile.equals(txn.get("fromMemberMobile"));
			if (wallet.equals(txn.get("wallet")) && (debit || mobile.equals(txn.get("toMemberMobile")))
					&& (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
				out.add(obj("fromMemberMobile", txn.get("fromMemberMobile"), "toMemberMobile", txn.get("toMemberMobile"),
						"transactionDate", txn.get("transactionDate"), "transactionId", txn.get("transactionId"), "status", txn.get("status"),
						"transactionType", debit ? "Debit" : "Credit", "description", txn.get("description"),
						"cash".equals(wallet) ? "cashAmount" : "points", String.valueOf(txn.get("amount"))));
			}
		}
		return out;
	}

	private Map<String, Object> withdraw(Map<String, Object> request) {
		Member member = byMobile(str(request, "mobile"));
		double amount = num(request.get("amount"));
		Map<String, Object> bank = member == null ? null : first(where(member.banks, "id", str(request, "bankdetailsid")));
		if (member == null || bank == null) {
			return obj("statuscode", "0", "statusmessage", "Bank account not found");
		}
		if (!checkOtp(member.mobile, str(request, "otp"))) {
			return obj("statuscode", "0", "statusmessage", "Invalid OTP");
		}
		if (amount <= 0 || amount > member.cash) {
			return obj("statuscode", "0", "statusmessage", "Insufficient cash balance");
		}
		member.cash -= amount;
		Map<String, Object> txn = transaction("cash", member.mobile, null, amount, "Pending", "Withdrawal to " + bank.get("bankname"));
		Map<String, Object> withdrawal = new LinkedHashMap<>(bank);
		withdrawal.remove("id");
		withdrawal.putAll(obj("mobile", member.mobile, "withdrawalamount", String.valueOf(amount), "withdrawaldate", txn.get("transactionDate"),
				"status", "Pending", "transactiondate", txn.get("transactionDate"), "description", txn.get("description"), "transactionno", ""));
		withdrawals.add(withdrawal);
		return obj("statuscode", "1", "statusmessage", "Withdrawal of " + amount + " requested");
	}

	// ---------------------------------------------------------------- plans and payments

	private Map<String, Object> payment(Map<String, Object> request) {
		Member member = byMobile(str(request, "membershipphone"));
		Map<String, Object> plan = first(where(list("plans"), "id", str(request, "planid")));
		if (member == null || plan == null) {
			return status("0", "Member or plan not found");
		}
		String mode = String.valueOf(request.get("paymentMode"));
		boolean viaGateway = mode.startsWith("Payment Gateway");
		if (!"1".equals(str(request, "statuscode")) || (viaGateway && !gateway.takePaidOrder(str(request, "transactionId")))) {
			payments.add(obj("mobile", member.mobile, "planid", plan.get("id"), "amount", 0.0, "date", LocalDate.now(), "status", "Failure"));
			return status("0", "Payment not received");
		}
		// points are paid by the member, or by the sponsor when a member buys a plan for a team member
		Member payer = "Points".equals(mode) || "Payment Gateway RP".equals(mode) ? member.sponsor : member;
		double points = num(request.get("pointsamount"));
		Map<String, Object> coupon = coupon(str(request, "couponCode"), payer == null ? null : payer.mobile);
		boolean applied = coupon != null && coupon.get("otp") != null && coupon.get("otp").equals(str(request, "otp"));
		double worth = applied ? num(coupon.get("couponWorth")) : 0;
		points = Math.max(0, points - worth);
		// without the gateway the points pay it all: at least the plan's own final amount, less an applied coupon's worth
		if ((!viaGateway && points < num(plan.get("finalAmount")) - worth) || (points > 0 && (payer == null || payer.points < points))) {
			return status("0", "Insufficient points");
		}
		if (applied) {
			coupon.put("status", "Used");
		}
		if (points > 0) {
			payer.points -= points;
			transaction("points", payer.mobile, null, points, "Success", "Plan " + plan.get("planname") + " for " + member.mobile);
		}
		member.planId = str(plan, "id");
		member.expiry = LocalDate.now().plusDays((long) num(plan.get("duration")));
		payments.add(obj("mobile", member.mobile, "planid", plan.get("id"), "amount", num(request.get("totalamount")), "date", LocalDate.now(), "status", "Success"));
		if ("Coupon".equals(plan.get("offerType"))) {
			coupons.add(obj("mobile", member.mobile, "couponCode", "C" + next(), "expiryDate", LocalDate.now().plusDays(365).format(DMY),
					"offerName", plan.get("offerName"), "offerDescription", plan.get("offerDescription"), "status", "Active",
					"couponWorth", str(plan, "couponWorth"), "noOfCoupons", str(plan, "noOfCoupons")));
		}
		notify(member.mobile, "Your plan " + plan.get("planname") + " is active until " + member.expiry.format(DMY));
		return status("1", "Plan " + plan.get("planname") + " active until " + member.expiry.format(DMY));
	}

	private Map<String, Object> coupon(String code, String mobile) {
		for (Map<String, Object> coupon : coupons) {
			if (coupon.get("couponCode").equals(code) && coupon.get("mobile").equals(mobile) && "Active".equals(coupon.get("status"))) {
				return coupon;
			}
		}
		return null;
	}

	private Map<String, Object> planJson(Map<String, Object> plan) {
		return obj("id", plan.get("id"), "planAmount", plan.get("planAmount"), "discountAmount", plan.get("discountAmount"),
				"finalAmount", plan.get("finalAmount"), "planname", plan.get("planname"), "description", plan.get("description"),
				"offerName", plan.get("offerName"), "offerDescription", plan.get("offerDescription"), "offerType", plan.get("offerType"),
				"duration", plan.get("duration"));
	}

	/** The member's plan; once it has expired the member is back on the Default Plan. */
	private Map<String, Object> plan(Member m) {
		String id = m.expiry.isBefore(LocalDate.now()) ? DEFAULT_PLAN : m.planId;
		return first(where(list("plans"), "id", id));
	}

	private boolean onDefaultPlan(Member m) {
		return DEFAULT_PLAN.equals(plan(m).get("id"));
	}

	private boolean feature(Member m, String flag) {
		return Boolean.TRUE.equals(map(plan(m).get("features")).get(flag));
	}

	// ---------------------------------------------------------------- team

	/** Everyone below the member, with the depth (1 = joined with this member's referral). */
	private Map<Member, Integer> team(Member top) {
		Map<Member, Integer> team = new LinkedHashMap<>();
		List<Member> layer = List.of(top);
		for (int depth = 1; !layer.isEmpty(); depth++) {
			List<Member> below = new ArrayList<>();
			for (Member m : members) {
				if (m.sponsor != null && layer.contains(m.sponsor) && !team.containsKey(m) && m != top) {
					team.put(m, depth);
					below.add(m);
				}
			}
			layer = below;
		}
		return team;
	}

	private double business(Member m, LocalDate from, LocalDate to) {
		double sum = 0;
		for (Map<String, Object> payment : where(payments, "mobile", m.mobile)) {
			LocalDate day = (LocalDate) payment.get("date");
			if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
				sum += num(payment.get("amount"));
			}
		}
		return sum;
	}

	private double totalBusiness(Member m) {
		double sum = business(m, null, null);
		for (Member below : team(m).keySet()) {
			sum += business(below, null, null);
		}
		return sum;
	}

	/** The highest level whose team size and business the member has reached. */
	private Map<String, Object> level(Member m) {
		int size = team(m).size();
		double business = totalBusiness(m);
		Map<String, Object> reached = null;
		for (Map<String, Object> level : list("levels")) {
			if (size >= num(level.get("noofmembers")) && business >= num(level.get("promotionallimit"))
					&& (reached == null || num(level.get("seqno")) > num(reached.get("seqno")))) {
				reached = level;
			}
		}
		return reached;
	}

	// ---------------------------------------------------------------- listings

	private Map<String, Object> saveListing(Map<String, Object> request) {
		String owner = str(request, "memberMobile");
		if (byMobile(owner) == null) {
			return status("0", "Member not found");
		}
		Listing listing = listingOf(owner);
		if (listing == null) {
			listing = new Listing();
			listing.uid = "L" + next();
			listing.owner = owner;
			listings.add(listing);
		}
		if (listing.fields == null) {
			listing.fields = request;
		} else {
			// an update changes what it sends; a field it leaves null (a place or category not picked again) stays
			for (Map.Entry<String, Object> field : request.entrySet()) {
				if (field.getValue() != null) {
					listing.fields.put(field.getKey(), field.getValue());
				}
			}
		}
		return status("1", "Your ad is saved and sent for approval");
	}

	private List<Object> listingPage(Map<String, Object> request) {
		String category = str(request, "categoyId"), subcategory = str(request, "subCategoyId");
		List<Listing> found = new ArrayList<>();
		for (int i = listings.size() - 1; i >= 0; i--) {
			Listing listing = listings.get(i);
			if ("Active".equals(listing.status) && (subcategory == null || subcategory.equals(str(listing.fields, "subcategoryid")))
					&& (category == null || category.equals(str(listing.fields, "categoryid")))) {
				found.add(listing);
			}
		}
		int stored = (int) num(request.get("storedChunkSize"));
		int chunk = (int) num(request.get("chunkSize"));
		int end = chunk <= 0 ? found.size() : Math.min(found.size(), stored + chunk);
		List<Object> out = new ArrayList<>();
		for (int i = Math.min(stored, end); i < end; i++) {
			Map<String, Object> f = found.get(i).fields;
			Listing l = found.get(i);
			out.add(obj("listinguid", l.uid, "title", f.get("titleofthecompany"), "smallimageurl", l.small, "bannerimageurl", l.banner,
					"descritpion", f.get("descritpion"), "category", name("categories", str(f, "categoryid"), "categoryname"),
					"subcategory", name("subcategories", str(f, "subcategoryid"), "subcategoryname"), "createddate", l.created.format(DMY),
					"status", l.status, "address", f.get("address"), "state", name("states", str(f, "stateid"), "statename"),
					"city", name("cities", str(f, "cityid"), "cityname"), "area", name("areas", str(f, "areaid"), "areaname"),
					"email", f.get("email"), "mobile", f.get("mobile"), "totalSize", found.size(), "storedChunkSize", end));
		}
		return out;
	}

	private Map<String, Object> listingJson(Listing l) {
		if (l == null) {
			return obj();
		}
		Map<String, Object> f = l.fields;
		List<Object> links = new ArrayList<>(), imageLinks = new ArrayList<>();
		for (Map<String, Object> video : where(videos, "listingid", l.uid)) {
			links.add(video.get("videosURL"));
		}
		for (Map<String, Object> image : l.images) {
			imageLinks.add(image.get("imageurl"));
		}
		Member owner = byMobile(l.owner);
		return obj("listinguid", l.uid, "title", f.get("titleofthecompany"), "smallimageurl", l.small, "bannerimageurl", l.banner,
				"bigimageurl", l.big, "createddate", l.created.format(DMY), "status", l.status, "mobile", str(f, "mobile") == null ? l.owner : str(f, "mobile"),
				"websiteLink", f.get("websiteUrl"), "descritpion", f.get("descritpion"),
				"subcategory", name("subcategories", str(f, "subcategoryid"), "subcategoryname"), "address", f.get("address"),
				"state", name("states", str(f, "stateid"), "statename"), "city", name("cities", str(f, "cityid"), "cityname"),
				"area", name("areas", str(f, "areaid"), "areaname"), "email", f.get("email"), "latitude", f.get("latitude"),
				"longitude", f.get("longitude"), "productsandservices", f.get("productsAndServices"),
				"pincode", f.get("pincode"), "businessTimings", f.get("businessTimings"),
				"imagesLinks", imageLinks, "videoLinks", links,
				"allowAdditionalImage", feature(owner, "showImagesInAd") && l.images.size() < num(plan(owner).get("imagesCount")),
				"allowBigImage", feature(owner, "showAddBigImage"), "allowSmallImage", feature(owner, "showAddSmallImage"));
	}

	private Listing listing(String uid) {
		for (Listing listing : listings) {
			if (listing.uid.equals(uid)) {
				return listing;
			}
		}
		return null;
	}

	private Listing listingOf(String mobile) {
		for (Listing listing : listings) {
			if (listing.owner.equals(mobile)) {
				return listing;
			}
		}
		return null;
	}

	private Map<String, Object> banner(String category) {
		for (int i = listings.size() - 1; i >= 0; i--) {
			Listing listing = listings.get(i);
			if ("Active".equals(listing.status) && !listing.banner.isEmpty()
					&& (category == null || category.equals(str(listing.fields, "categoryid")))) {
				return obj("listinguid", listing.uid, "bannerimageurl", listing.banner);
			}
		}
		for (Map<String, Object> banner : list("banners")) {
			if (category == null ? banner.get("categoryid") == null : category.equals(banner.get("categoryid"))) {
				return obj("listinguid", "", "bannerimageurl", url(str(banner, "bannerimageurl")));
			}
		}
		return obj("listinguid", "", "bannerimageurl", "");
	}

	private Map<String, Object> addImage(Map<String, Object> request, String kind) {
		String mobile = str(request, "mobile");
		Listing listing = listing(str(request, "listingId"));
		if (listing == null || !listing.owner.equals(mobile)) {
			return status("0", "Listing not found");
		}
		Member owner = byMobile(mobile);
		String url = fileUrl(str(request, "imageURL"));
		if ("banner".equals(kind) && feature(owner, "showAddBannerImage")) {
			listing.banner = url;
		} else if ("small".equals(kind) && feature(owner, "showAddSmallImage")) {
			listing.small = url;
		} else if ("additional".equals(kind) && feature(owner, "showImagesInAd") && listing.images.size() < num(plan(owner).get("imagesCount"))) {
			listing.images.add(obj("id", next(), "mobile", mobile, "status", "Active", "imageurl", url));
		} else {
			return status("0", "Your plan does not allow this image");
		}
		return status("1", "Image added");
	}

	private boolean allowVideo(String mobile) {
		Member owner = byMobile(mobile);
		return owner != null && feature(owner, "showVideosInAd") && where(videos, "mobile", mobile).size() < num(plan(owner).get("videosCount"));
	}

	private static List<Object> videoJson(List<Map<String, Object>> found) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> video : found) {
			out.add(obj("id", video.get("id"), "mobile", video.get("mobile"), "status", video.get("status"), "videosURL", video.get("videosURL")));
		}
		return out;
	}

	// ---------------------------------------------------------------- files

	/** admin/fileupload: multipart parts "file", "fileUploadLocation", "fileName"; the message is the stored name. */
	private Map<String, Object> upload(Req request) {
		Map<String, byte[]> parts = new HashMap<>();
		Map<String, String> fileNames = new HashMap<>();
		multipart(request, parts, fileNames);
		byte[] file = parts.get("file");
		if (file == null) {
			return status("0", "No file received");
		}
		String name = parts.containsKey("fileName") ? new String(parts.get("fileName"), StandardCharsets.UTF_8) : fileNames.get("file");
		if (name == null || name.isEmpty()) {
			name = "upload" + next();
		}
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		files.put(name, file);
		return status("1", name);
	}

	/** The URL of a stored file name; a full URL stays as it is. */
	private String fileUrl(String name) {
		if (name == null || name.startsWith("http://") || name.startsWith("https://")) {
			return name;
		}
		return base + "files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
	}

	private static void multipart(Req request, Map<String, byte[]> parts, Map<String, String> fileNames) {
		String boundary = null;
		for (String param : request.contentType.split(";")) {
			if (param.trim().startsWith("boundary=")) {
				boundary = param.trim().substring("boundary=".length()).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] body = new byte[request.body.length + 2];
		body[0] = '\r';
		body[1] = '\n';
		System.arraycopy(request.body, 0, body, 2, request.body.length);
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int end = indexOf(body, delimiter, start);
			if (end < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headersEnd > 0 && headersEnd < end) {
				String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
				String name = attribute(headers, "name");
				if (name != null) {
					parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, end));
					fileNames.put(name, attribute(headers, "filename"));
				}
			}
			at = end;
		}
	}

	private static String attribute(String headers, String key) {
		for (String piece : headers.split(";|\r\n")) {
			piece = piece.trim();
			if (piece.startsWith(key + "=")) {
				return piece.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- jobs

	private Map<String, Object> postJob(Map<String, Object> request) {
		Member member = byMobile(str(request, "mobile"));
		if (member == null) {
			return status("0", "Member not found");
		}
		Map<String, Object> post = new LinkedHashMap<>(request);
		post.put("id", next());
		post.put("postedDate", LocalDate.now().format(DMY));
		post.put("companyName", member.nameoffirm != null ? member.nameoffirm : member.ownername);
		post.put("statusId", "2");
		jobPosts.add(post);
		return status("1", "Job posted");
	}

	private Map<String, Object> postJson(Map<String, Object> post, boolean detail) {
		Map<String, Object> answer = obj("id", post.get("id"), "jobTitle", post.get("jobTitle"),
				"jobCategory", name("jobcategories", str(post, "jobCategoryId"), "jobcategoryname"), "postedDate", post.get("postedDate"),
				"companyName", post.get("companyName"), "description", post.get("description"), "salaryPackage", num(post.get("salaryPackage")),
				"cities", name("cities", str(post, "citiesId"), "cityname"), "jobType", name("jobtypes", str(post, "jobTypeId"), "jobtypename"),
				"noofpositions", (int) num(post.get("noofpositions")), "status", name("statuses", str(post, "statusId"), "statusname"),
				"experience", num(post.get("experience")), "skillSet", post.get("skillSet"), "noticePeriod", post.get("noticePeriod"),
				"mobile", post.get("mobile"), "address", post.get("address"));
		if (detail) {
			List<Object> names = new ArrayList<>();
			Object ids = post.get("qualificationsIds");
			if (ids instanceof List) {
				for (Object id : (List<?>) ids) {
					names.add(name("qualifications", String.valueOf(id), "qualificationname"));
				}
			}
			answer.put("qualifications", names);
		}
		return answer;
	}

	private Map<String, Object> saveCv(Map<String, Object> request, boolean update) {
		String mobile = str(request, "mobile");
		if (byMobile(mobile) == null) {
			return status("0", "Member not found");
		}
		Map<String, Object> cv = first(where(cvs, "mobile", mobile));
		if (update ? cv == null : cv != null) {
			return status("0", update ? "No CV to update" : "Your CV is already posted");
		}
		if (cv == null) {
			cv = obj("listingid", next(), "statusId", "1");
			cvs.add(cv);
		}
		for (Map.Entry<String, Object> entry : request.entrySet()) {
			if (entry.getValue() != null && !entry.getKey().equals("jobListingId") && !(entry.getKey().equals("statusId") && "".equals(entry.getValue()))) {
				cv.put(entry.getKey(), entry.getValue());
			}
		}
		return status("1", update ? "CV updated" : "CV posted");
	}

	private Map<String, Object> cvJson(Map<String, Object> cv, boolean detail) {
		if (cv == null) {
			return null;
		}
		Map<String, Object> answer = obj("listingid", cv.get("listingid"), "resumeHeadLine", cv.get("resumeHeadLine"),
				"jobCategoryId", name("jobcategories", str(cv, "jobCategoryId"), "jobcategoryname"),
				"qualificationId", name("qualifications", str(cv, "qualificationId"), "qualificationname"),
				"expectedPackage", num(cv.get("expectedPackage")), "citiesId", name("cities", str(cv, "citiesId"), "cityname"),
				"jobTypeId", name("jobtypes", str(cv, "jobTypeId"), "jobtypename"), "resumeURL", cv.get("resumeURL"),
				"experience", num(cv.get("experience")), "skillSet", cv.get("skillSet"), "noticePeriod", cv.get("noticePeriod"),
				"mobile", cv.get("mobile"), "address", cv.get("address"));
		if (detail) {
			Member member = byMobile(str(cv, "mobile"));
			answer.putAll(obj("description", cv.get("description"), "designation", cv.get("designation"),
					"email", member == null ? null : member.emailid, "statusId", cv.get("statusId"),
					"statusName", name("statuses", str(cv, "statusId"), "statusname")));
		}
		return answer;
	}

	private Map<String, Object> apply(Map<String, Object> request) {
		String mobile = str(request, "memberPhone");
		Map<String, Object> post = first(where(jobPosts, "id", str(request, "jobPostId")));
		if (byMobile(mobile) == null || post == null) {
			return status("-1", "Job posting not found");
		}
		for (Map<String, Object> application : where(applications, "jobPostId", str(post, "id"))) {
			if (mobile.equals(application.get("membershipPhone"))) {
				return status("0", "You have already applied for this job");
			}
		}
		applications.add(obj("jobApplicationId", next(), "jobPostId", post.get("id"), "membershipPhone", mobile, "statusId", "3"));
		notify(str(post, "mobile"), "New application for " + post.get("jobTitle"));
		return status("1", "Applied");
	}

	// ---------------------------------------------------------------- profile helpers

	private Map<String, Object> nominee(Map<String, Object> request, boolean update) {
		Member member = byMobile(str(request, "mobile"));
		if (member == null) {
			return status("0", "Member not found");
		}
		if (update && member.nominees.isEmpty()) {
			return status("0", "No nominee to update");
		}
		if (!update) {
			member.nominees.add(obj("id", next()));
		}
		Map<String, Object> nominee = member.nominees.get(member.nominees.size() - 1);
		nominee.put("nomineename", str(request, "nomineename"));
		nominee.put("relationwithnominee", str(request, "relationwithnominee"));
		return status("1", update ? "Nominee updated" : "Nominee added");
	}

	private void notify(String mobile, String message) {
		notifications.add(obj("notificationsuid", "N" + next(), "mobile", mobile, "message", message,
				"date", LocalDate.now().format(DMY), "status", "Notified"));
	}

	// ---------------------------------------------------------------- small helpers

	private Member byMobile(String mobile) {
		for (Member member : members) {
			if (member.mobile.equals(mobile)) {
				return member;
			}
		}
		return null;
	}

	/** A member by mobile or by membership id (a referral id). */
	private Member byKey(String key) {
		if (key == null) {
			return null;
		}
		for (Member member : members) {
			if (member.mobile.equals(key) || member.membershipid.equalsIgnoreCase(key)) {
				return member;
			}
		}
		return null;
	}

	private String next() {
		return String.valueOf(++sequence);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) data.get(key);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return value == null ? new HashMap<>() : (Map<String, Object>) value;
	}

	private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, String value) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			if (value != null && value.equals(str(row, key))) {
				found.add(row);
			}
		}
		return found;
	}

	private static Map<String, Object> first(List<Map<String, Object>> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The name field of a reference row by id, or null. */
	private String name(String table, String id, String field) {
		Map<String, Object> row = first(where(list(table), "id", id));
		return row == null ? null : str(row, field);
	}

	private List<Map<String, Object>> resolved(List<Map<String, Object>> rows, String field) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Map<String, Object> copy = new LinkedHashMap<>(row);
			copy.put(field, url(str(row, field)));
			out.add(copy);
		}
		return out;
	}

	/** A data-file path under images/ or files/ becomes a URL on this server. */
	private String url(String path) {
		return path != null && (path.startsWith("images/") || path.startsWith("files/")) ? base + path : path;
	}

	private static String str(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value == null ? null : String.valueOf(value);
	}

	private static double num(Object value) {
		try {
			return Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static LocalDate date(String text) {
		try {
			return LocalDate.parse(text.trim(), RANGE);
		} catch (Exception e) {
			return null;
		}
	}

	private static Map<String, Object> status(String status, String message) {
		return obj("status", status, "message", message);
	}

	private static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}
}
