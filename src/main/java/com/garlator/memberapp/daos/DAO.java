/*
 * Wraps each call the member app makes to its remote HTTP services, with one method per endpoint
 * path and request shape. Each method appends a path under member/, joblisting/ or admin/ to the
 * static base URL and creates its own RestTemplate. It then sends a plain string, a request object
 * serialized as JSON, or a multipart form, and converts the reply. Single-object replies are bound
 * straight to a response class by Jackson; array replies are read as raw lists of maps and copied
 * field by field into pojo or response objects. Every exception is caught, printed and replaced by
 * a default return value, so an empty list or a blank status can mean either a real empty answer
 * or a failed call.
 */
package com.garlator.memberapp.daos;

import com.garlator.memberapp.daos.pojo.Addressprooftype;
import com.garlator.memberapp.daos.pojo.Areas;
import com.garlator.memberapp.daos.pojo.Category;
import com.garlator.memberapp.daos.pojo.Cities;
import com.garlator.memberapp.daos.pojo.CompanyConfig;
import com.garlator.memberapp.daos.pojo.FeedbackTypes;
import com.garlator.memberapp.daos.pojo.FirmTypes;
import com.garlator.memberapp.daos.pojo.JobCategory;
import com.garlator.memberapp.daos.pojo.JobTypes;
import com.garlator.memberapp.daos.pojo.Levels;
import com.garlator.memberapp.daos.pojo.Memberships;
import com.garlator.memberapp.daos.pojo.Qualification;
import com.garlator.memberapp.daos.pojo.States;
import com.garlator.memberapp.daos.pojo.Status;
import com.garlator.memberapp.daos.pojo.Subcategory;
import com.garlator.memberapp.daos.request.AddBankDetailsRequest;
import com.garlator.memberapp.daos.request.AddFirmDetailsRequest;
import com.garlator.memberapp.daos.request.AddImageRequest;
import com.garlator.memberapp.daos.request.AddListingRequest;
import com.garlator.memberapp.daos.request.AddMemberDocumentsRequest;
import com.garlator.memberapp.daos.request.AddVideoURLRequest;
import com.garlator.memberapp.daos.request.BankWithdrawlRequest;
import com.garlator.memberapp.daos.request.BannerRequest;
import com.garlator.memberapp.daos.request.BusinessReportRequest;
import com.garlator.memberapp.daos.request.CashTransactionsRequest;
import com.garlator.memberapp.daos.request.CashTransferRequest;
import com.garlator.memberapp.daos.request.CouponValidationRequest;
import com.garlator.memberapp.daos.request.FeedbackRequest;
import com.garlator.memberapp.daos.request.FileUploadRequest;
import com.garlator.memberapp.daos.request.GeographyDetailsRequest;
import com.garlator.memberapp.daos.request.JobApplicationRequest;
import com.garlator.memberapp.daos.request.JobApplicationUpdateRequest;
import com.garlator.memberapp.daos.request.JobListingRequest;
import com.garlator.memberapp.daos.request.JobPostStatusUpdateRequest;
import com.garlator.memberapp.daos.request.JobPostingRequest;
import com.garlator.memberapp.daos.request.ListingsRequest;
import com.garlator.memberapp.daos.request.LoginRequest;
import com.garlator.memberapp.daos.request.OTPValidationRequest;
import com.garlator.memberapp.daos.request.PaymentsRequest;
import com.garlator.memberapp.daos.request.PlanRequest;
import com.garlator.memberapp.daos.request.PointsTransactionsRequest;
import com.garlator.memberapp.daos.request.PointsTransferRequest;
import com.garlator.memberapp.daos.request.PostReviewRequest;
import com.garlator.memberapp.daos.request.RegistrationRequest;
import com.garlator.memberapp.daos.request.TeamSummaryRequest;
import com.garlator.memberapp.daos.request.UpdateListingRequest;
import com.garlator.memberapp.daos.request.UpdateNomineeDetailsRequest;
import com.garlator.memberapp.daos.request.UpdateNotificationRequest;
import com.garlator.memberapp.daos.request.UpdatePasswordRequest;
import com.garlator.memberapp.daos.response.BankDetailsResponse;
import com.garlator.memberapp.daos.response.BankWithdrawlResponse;
import com.garlator.memberapp.daos.response.BannerResponse;
import com.garlator.memberapp.daos.response.BusinessReportResponse;
import com.garlator.memberapp.daos.response.CashTransactionsResponse;
import com.garlator.memberapp.daos.response.CashTransferResponse;
import com.garlator.memberapp.daos.response.CategoryResponse;
import com.garlator.memberapp.daos.response.CouponsDetailedResponse;
import com.garlator.memberapp.daos.response.DashboardResponse;
import com.garlator.memberapp.daos.response.GeneralAdsResponse;
import com.garlator.memberapp.daos.response.JobApplicationResponse;
import com.garlator.memberapp.daos.response.JobListingResponse;
import com.garlator.memberapp.daos.response.JobPostingResponse;
import com.garlator.memberapp.daos.response.ListingAdditionalImages;
import com.garlator.memberapp.daos.response.ListingReviewsResponse;
import com.garlator.memberapp.daos.response.ListingVideoLinks;
import com.garlator.memberapp.daos.response.ListingsResponse;
import com.garlator.memberapp.daos.response.MemberBankWithdrawlResponse;
import com.garlator.memberapp.daos.response.MemberDownlineResponse;
import com.garlator.memberapp.daos.response.MemberListingsResponse;
import com.garlator.memberapp.daos.response.NewsLetterResponse;
import com.garlator.memberapp.daos.response.NextPromotionResponse;
import com.garlator.memberapp.daos.response.NomineeDetailsResponse;
import com.garlator.memberapp.daos.response.NotificationResponse;
import com.garlator.memberapp.daos.response.PlansResponse;
import com.garlator.memberapp.daos.response.PointsTransactionsResponse;
import com.garlator.memberapp.daos.response.PointsTransferResponse;
import com.garlator.memberapp.daos.response.ServiceStatus;
import com.garlator.memberapp.daos.response.TeamSummaryResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class DAO {

	/** The member server; the system property memberapp.server points it elsewhere (e.g. the replacement server). */
	public static String URL = System.getProperty("memberapp.server", "http://203.0.113.10:8080/dmiservices/");

	/**
	 * Posts the mobile number to member/validatemobile and returns the server's ServiceStatus.
	 * There are two failure outcomes. If the request itself fails (connection error, or a 4xx/5xx
	 * reply, which RestTemplate's default error handler turns into an exception), the assignment
	 * never happens and the blank ServiceStatus built on the first line is returned. If the server
	 * answers with an empty body, postForObject returns null, the log line throws
	 * NullPointerException, and the method returns null because status was already overwritten.
	 */
	public ServiceStatus getvalidatemobile(String mobile) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/validatemobile";
		try {
			// A new template is built on every call; nothing is cached or reused between methods,
			// so each call pays the setup cost but no configuration leaks from one call to
			// another.
			RestTemplate template = new RestTemplate();
			// Appends a Jackson JSON converter to the end of the template's converter list.
			// Jackson reads typed responses such as ServiceStatus, and writes request objects that
			// no earlier converter claims.
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			// A String body is written as raw text by the String converter that RestTemplate
			// registers ahead of Jackson, so the server receives the digits themselves rather than
			// a quoted JSON string.
			status = template.postForObject(url, mobile, ServiceStatus.class);
			System.out.println("status: " + status.getStatus());
		} catch (Exception e) {
			// The exception is only printed to standard error; callers see the default return
			// value and nothing else.
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts the mobile number as plain text to member/sendotp. The failure cases match
	 * getvalidatemobile: a transport or HTTP error yields the blank ServiceStatus, and an empty
	 * reply body yields null because the log line dereferences it.
	 */
	public ServiceStatus getsendotp(String mobile) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/sendotp";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, mobile, ServiceStatus.class);
			System.out.println("status: " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the LoginRequest serialized to JSON by the Jackson converter to member/validatemember.
	 * The reply's status field is what callers inspect; this method does not interpret it.
	 */
	public ServiceStatus getvalidatemember(LoginRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/validatemember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status: " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the RegistrationRequest as JSON to member/registermember. Because no log line touches
	 * the result, an empty reply body is returned as null without any exception, while a transport
	 * or HTTP error still yields the blank ServiceStatus.
	 */
	public ServiceStatus getregistermember(RegistrationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/registermember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts the OTPValidationRequest to member/otpvalidation, a different endpoint from the one
	 * getotpvalidationreg uses, so the two OTP checks must not be swapped.
	 */
	public ServiceStatus getotpvalidationforgot(OTPValidationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/otpvalidation";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts the OTPValidationRequest to member/otpvalidationreg and returns its ServiceStatus.
	 * There is no log line, so a null reply passes straight through to the caller.
	 */
	public ServiceStatus getotpvalidationreg(OTPValidationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/otpvalidationreg";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Fetches member/generalads with GET and copies each array element into a GeneralAdsResponse
	 * whose fields are all strings. Unlike the other list readers, the mapping loop has its own
	 * try, but the outcome is the same: entries mapped before a failure stay in the list.
	 */
	public List<GeneralAdsResponse> getGeneralSliderImages() {
		List<GeneralAdsResponse> list = new ArrayList<GeneralAdsResponse>();
		String url = URL + "member/generalads";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			// With the raw ArrayList target, Jackson turns each JSON object into a LinkedHashMap
			// and keeps JSON numbers as Integer, Long or Double, which is why every field below is
			// read through String.valueOf.
			ArrayList rest = template.getForObject(url, ArrayList.class);
			// An empty reply body makes rest null, so this size call throws. The outer catch then
			// returns the still-empty list.
			System.out.println("name : " + rest.size());

			// A failure while mapping stops the loop at the bad element. Ads already added are
			// kept and returned, so the caller may receive a shorter list with no other signal.
			try {
				// An unchecked cast: an array element that is not a JSON object (for example a
				// bare string) raises ClassCastException when the loop reaches it.
				for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
					GeneralAdsResponse response = new GeneralAdsResponse();
					// String.valueOf turns a missing or null key into the four-character text
					// "null" rather than a Java null, and a numeric id such as 42 into "42".
					// Callers that test for absence must compare against that text.
					response.setId(String.valueOf(res.get("id")));
					response.setImageUrl(String.valueOf(res.get("imageUrl")));
					response.setFromDate(String.valueOf(res.get("fromDate")));
					response.setToDate(String.valueOf(res.get("toDate")));
					response.setWebOrMobile(String.valueOf(res
							.get("webOrMobile")));
					list.add(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * GETs member/getfirmtypes and returns one FirmTypes per element, with id and firmtypename
	 * copied as text. On any failure the list holds whatever was mapped before it, possibly
	 * nothing.
	 */
	public List<FirmTypes> getfirmtypes() {

		List<FirmTypes> list = new ArrayList<FirmTypes>();
		String url = URL + "member/getfirmtypes";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("name : " + rest.size());

			// Each element must be a JSON object, and the loop keeps the server's order.
			// Duplicates are copied as they come.
			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				FirmTypes firmtype = new FirmTypes();
				firmtype.setId(String.valueOf(res.get("id")));
				firmtype.setFirmtypename(String.valueOf(res.get("firmtypename")));
				list.add(firmtype);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * GETs member/getallstatus and builds Status objects carrying two boolean flags alongside the
	 * id and name.
	 */
	public List<Status> getallstatus() {

		List<Status> list = new ArrayList<Status>();
		String url = URL + "member/getallstatus";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Status status = new Status();
				status.setId(String.valueOf(res.get("id")));
				// Boolean.valueOf on the text form is true only for "true" in any letter case. A
				// missing key becomes "null" and therefore false, so an absent flag reads as false
				// rather than failing.
				status.setFormembers(Boolean.valueOf(String.valueOf(res
						.get("formembers"))));
				status.setFormemberlistings(Boolean.valueOf(String.valueOf(res
						.get("formemberlistings"))));
				status.setStatusname(String.valueOf(res.get("statusname")));
				list.add(status);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * GETs member/getallstates and returns id and statename pairs as text. It follows the same
	 * failure rules as the other list readers: an empty body gives an empty list, and a mapping
	 * error gives a partial one.
	 */
	public List<States> getallstates() {

		List<States> list = new ArrayList<States>();
		String url = URL + "member/getallstates";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("name : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				States state = new States();
				state.setId(String.valueOf(res.get("id")));
				state.setStatename(String.valueOf(res.get("statename")));
				list.add(state);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * GETs member/getallcities without any filter and maps id and cityname. There is no size log
	 * here, so a null reply reaches the loop and fails there instead; the caller still receives an
	 * empty list.
	 */
	public List<Cities> getallcities() {

		List<Cities> list = new ArrayList<Cities>();
		String url = URL + "member/getallcities";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Cities city = new Cities();
				city.setId(String.valueOf(res.get("id")));
				city.setCityname(String.valueOf(res.get("cityname")));
				list.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Despite its name, this returns cities. It posts the given state id as plain text to
	 * member/getcitiesbystateid and maps each reply element to a Cities object.
	 */
	public List<Cities> getstatebyid(String id) {

		List<Cities> list = new ArrayList<Cities>();
		String url = URL + "member/getcitiesbystateid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, id, ArrayList.class);
			System.out.println("name : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				Cities cities = new Cities();

				cities.setId(String.valueOf(res.get("id")));
				cities.setCityname(String.valueOf(res.get("cityname")));
				list.add(cities);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the city id as plain text to member/getareasbycityid and returns the areas. Only id
	 * and areaname are copied here; the autocomplete variant further down also copies zipcode.
	 */
	public List<Areas> getareasbycityid(String cityid) {

		List<Areas> list = new ArrayList<Areas>();
		String url = URL + "member/getareasbycityid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, cityid,
					ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				// Logs each area name as it is read. If an element is not a map, the failure
				// happens on the loop's cast before this line runs.
				System.out.println("area name : " + res.get("areaname"));
				Areas area = new Areas();
				area.setId(String.valueOf(res.get("id")));
				area.setAreaname(String.valueOf(res.get("areaname")));
				list.add(area);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Posts a mobile number as plain text to member/verifyreferalmember. Whatever the server
	 * decides about that number is carried only in the returned ServiceStatus.
	 */
	public ServiceStatus verifyreferalmember(String mobile) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/verifyreferalmember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, mobile, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getmemberbyphone and lets Jackson bind the whole reply to
	 * Memberships. The log line dereferences the result, so an empty body returns null, and a
	 * failed request returns a blank Memberships.
	 */
	public Memberships getmemberbyphone(String mobile) {
		Memberships status = new Memberships();
		String url = URL + "member/getmemberbyphone";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, mobile, Memberships.class);
			System.out.println("name : " + status.getAadharno());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getdashboarddata and binds the reply to DashboardResponse.
	 * On a transport error the caller gets a blank response, not null; on an empty body it gets
	 * null after the logged NullPointerException.
	 */
	public DashboardResponse getdashboarddata(String mobile) {
		DashboardResponse status = new DashboardResponse();
		String url = URL + "member/getdashboarddata";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, mobile,
					DashboardResponse.class);
			System.out.println("point : " + status.getCashBalance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * GETs member/getallfeedbacktypes and maps id and feedbackType. Its catch also prints the
	 * exception message before the stack trace; the returned list follows the same partial-result
	 * rule as the other readers.
	 */
	public List<FeedbackTypes> getallfeedbacktypes() {

		List<FeedbackTypes> list = new ArrayList<FeedbackTypes>();
		String url = URL + "member/getallfeedbacktypes";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("feedbacksize : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				FeedbackTypes feedback = new FeedbackTypes();
				feedback.setId(String.valueOf(res.get("id")));
				feedback.setFeedbackType(String.valueOf(res.get("feedbackType")));
				list.add(feedback);
			}

		} catch (Exception e) {
			System.out.println("errorfeedbacktypes : " + e.getMessage());
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Sends the FeedbackRequest as JSON to member/addfeedback and returns the server's verdict
	 * unchanged.
	 */
	public ServiceStatus addfeedback(FeedbackRequest feedbackrequest) {

		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addfeedback";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			status = template.postForObject(url, feedbackrequest,
					ServiceStatus.class);
			System.out.println("status : " + status.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getdownlinemembers and copies seven fields per element. All
	 * are text except showUpgrade, which becomes a boolean.
	 */
	public List<MemberDownlineResponse> getdownlinemembers(String mobile) {
		List<MemberDownlineResponse> list = new ArrayList<MemberDownlineResponse>();
		String url = URL + "member/getdownlinemembers";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile,
					ArrayList.class);
			System.out.println("name : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				MemberDownlineResponse status = new MemberDownlineResponse();
				status.setMembershipId(String.valueOf(res.get("membershipId")));
				status.setMemberName(String.valueOf(res.get("memberName")));
				status.setJoinedDate(String.valueOf(res.get("joinedDate")));
				status.setLevelnumber(String.valueOf(res.get("levelnumber")));
				status.setLevelname(String.valueOf(res.get("levelname")));
				status.setMobilenumber(String.valueOf(res.get("mobilenumber")));
				// showUpgrade is true only when the server sends true or "true" in any case.
				// Missing or any other value gives false.
				status.setShowUpgrade(Boolean.valueOf(String.valueOf(res
						.get("showUpgrade"))));
				list.add(status);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * GETs member/getallmembershiplevels and converts several fields to numbers. Each conversion
	 * goes through text first: seqno 3 becomes "3" and then 3, and pointspercentage 5 becomes "5"
	 * and then 5.0.
	 */
	public List<Levels> getallmembershiplevels() {

		List<Levels> list = new ArrayList<Levels>();
		String url = URL + "member/getallmembershiplevels";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Levels levels = new Levels();
				levels.setId(String.valueOf(res.get("id")));
				levels.setLevelname(String.valueOf(res.get("levelname")));
				levels.setDescription(String.valueOf(res.get("description")));
				// Integer.valueOf accepts only whole-number text. A missing key ("null") or a
				// value Jackson read as a decimal such as 3.0 ("3.0") throws
				// NumberFormatException, which ends the loop and returns only the levels mapped so
				// far.
				levels.setSeqno(Integer.valueOf(String.valueOf(res.get("seqno"))));
				levels.setNoofmembers(Integer.valueOf(String.valueOf(res
						.get("noofmembers"))));
				levels.setPromotionallimit(Integer.valueOf(String.valueOf(res
						.get("promotionallimit"))));
				// Double.valueOf accepts both "5" and "5.5". It still rejects the "null" text
				// produced by a missing key.
				levels.setPointspercentage(Double.valueOf(String.valueOf(res
						.get("pointspercentage"))));

				list.add(levels);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * GETs member/getallplans and builds a PlansResponse per element, with three Double amounts,
	 * an Integer duration and text fields for names and offer details.
	 */
	public List<PlansResponse> getallplans() {

		List<PlansResponse> list = new ArrayList<PlansResponse>();
		String url = URL + "member/getallplans";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				PlansResponse plans = new PlansResponse();
				plans.setId(String.valueOf(res.get("id")));
				// Every plan must carry planAmount, discountAmount and finalAmount. A missing one
				// turns into "null", throws NumberFormatException, and ends the list at that plan.
				// An integer amount such as 1000 becomes 1000.0.
				plans.setPlanAmount(Double.valueOf(String.valueOf(res
						.get("planAmount"))));
				plans.setDiscountAmount(Double.valueOf(String.valueOf(res
						.get("discountAmount"))));
				plans.setFinalAmount(Double.valueOf(String.valueOf(res
						.get("finalAmount"))));
				plans.setPlanname(String.valueOf(res.get("planname")));
				plans.setDescription(String.valueOf(res.get("description")));
				plans.setOfferName(String.valueOf(res.get("offerName")));
				plans.setOfferDescription(String.valueOf(res.get("offerDescription")));
				plans.setOfferType(String.valueOf(res.get("offerType")));
				// duration must be a whole number. A value of 12 maps to 12, while 12.0 from the
				// server would stop the loop.
				plans.setDuration(Integer.valueOf(String.valueOf(res.get("duration"))));
				list.add(plans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the mobile number to member/getallplansbymember and applies the same field mapping as
	 * getallplans, so a change to one mapping usually needs the same change in the other.
	 */
	public List<PlansResponse> getallplansbymember(String mobile) {

		List<PlansResponse> list = new ArrayList<PlansResponse>();
		String url = URL + "member/getallplansbymember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template
					.postForObject(url, mobile, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				PlansResponse plans = new PlansResponse();
				plans.setId(String.valueOf(res.get("id")));
				plans.setPlanAmount(Double.valueOf(String.valueOf(res
						.get("planAmount"))));
				plans.setDiscountAmount(Double.valueOf(String.valueOf(res
						.get("discountAmount"))));
				plans.setFinalAmount(Double.valueOf(String.valueOf(res
						.get("finalAmount"))));
				plans.setPlanname(String.valueOf(res.get("planname")));
				plans.setDescription(String.valueOf(res.get("description")));
				plans.setOfferName(String.valueOf(res.get("offerName")));
				plans.setOfferDescription(String.valueOf(res.get("offerDescription")));
				plans.setOfferType(String.valueOf(res.get("offerType")));
				plans.setDuration(Integer.valueOf(String.valueOf(res.get("duration"))));
				list.add(plans);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a mobile number to member/nextpromotion and binds the reply to NextPromotionResponse.
	 * Logging the current position makes an empty body end in a null return.
	 */
	public NextPromotionResponse nextpromotion(String mobile) {
		NextPromotionResponse response = new NextPromotionResponse();
		String url = URL + "member/nextpromotion";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobile,
					NextPromotionResponse.class);
			System.out.println("position : " + response.getCurrentPosition());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * GETs member/getnewsletters and copies the date, title and file URL of each entry as text,
	 * keeping the key spelling newletterdate exactly as the server sends it.
	 */
	public List<NewsLetterResponse> getnewsletters() {
		List<NewsLetterResponse> list = new ArrayList<NewsLetterResponse>();
		String url = URL + "member/getnewsletters";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				NewsLetterResponse response = new NewsLetterResponse();
				response.setNewletterdate(String.valueOf(res.get("newletterdate")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setFileurl(String.valueOf(res.get("fileurl")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Uploads a file through admin/fileupload as a multipart form. This method adds no Jackson
	 * converter itself and relies on the template's defaults, both to write the form and to read
	 * the ServiceStatus reply.
	 */
	public ServiceStatus fileupload(FileUploadRequest fileUploadRequest) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "admin/fileupload";
		try {
			// The map keys become the form part names file, fileUploadLocation and fileName, so
			// they must match what the server reads. Values are taken from the request as they
			// are.
			MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
			map.add("file", fileUploadRequest.getFile());
			map.add("fileUploadLocation",fileUploadRequest.getFileUploadLocation());
			map.add("fileName",fileUploadRequest.getFileName());

			// Declaring multipart/form-data makes RestTemplate's form converter encode the map as
			// separate parts instead of a URL-encoded form.
			HttpHeaders contentHeaders = new HttpHeaders();
			contentHeaders
					.setContentType(MediaType.MULTIPART_FORM_DATA);

			HttpEntity<MultiValueMap<String, Object>> requestEntity = new HttpEntity<MultiValueMap<String, Object>>(
					map, contentHeaders);

			RestTemplate template = new RestTemplate();

			// Returns the reply body directly, which is null when the server sends none. Only an
			// exception leads to the blank ServiceStatus built at the top.
			return template.exchange(url, HttpMethod.POST, requestEntity, ServiceStatus.class).getBody();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the TeamSummaryRequest as JSON to member/teamsummary and binds the reply. Logging
	 * getTeamBusiness means an empty body yields null rather than a blank response.
	 */
	public TeamSummaryResponse teamsummary(TeamSummaryRequest request) {
		TeamSummaryResponse response = new TeamSummaryResponse();
		String url = URL + "member/teamsummary";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, request,
					TeamSummaryResponse.class);
			System.out.println("position : " + response.getTeamBusiness());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts the BusinessReportRequest to member/teambusinessreport and maps each row. The direct
	 * and indirect turnovers are kept as text, so no numeric parsing can fail here and callers
	 * must convert them themselves.
	 */
	public List<BusinessReportResponse> getteambusinessreport(
			BusinessReportRequest request) {
		List<BusinessReportResponse> list = new ArrayList<BusinessReportResponse>();
		String url = URL + "member/teambusinessreport";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request,
					ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				BusinessReportResponse response = new BusinessReportResponse();
				response.setMembername(String.valueOf(res.get("membername")));
				response.setMemberid(String.valueOf(res.get("memberid")));
				response.setMembermobile(String.valueOf(res.get("membermobile")));
				response.setLevelname(String.valueOf(res.get("levelname")));
				response.setLevelno(String.valueOf(res.get("levelno")));
				response.setCity(String.valueOf(res.get("city")));
				response.setDateofjoining(String.valueOf(res.get("dateofjoining")));
				response.setDirectturnover(String.valueOf(res.get("directturnover")));
				response.setIndirectturnover(String.valueOf(res.get("indirectturnover")));
				
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the PaymentsRequest to member/addpaymentforplan. addPaymentRequest further down posts
	 * to the same path, differing only in what it logs.
	 */
	public ServiceStatus addpaymentforplan(PaymentsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addpaymentforplan";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the UpdatePasswordRequest as JSON to member/updatepassword. The outcome is only in the
	 * returned status; nothing is kept locally.
	 */
	public ServiceStatus setupdatepassword(UpdatePasswordRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/updatepassword";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the PointsTransferRequest to member/transferpoints and binds the reply to
	 * PointsTransferResponse. A transport error returns a blank response, so callers must not read
	 * a blank one as a completed transfer.
	 */
	public PointsTransferResponse transferpoints(PointsTransferRequest request) {
		PointsTransferResponse response = new PointsTransferResponse();
		String url = URL + "member/transferpoints";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, request, PointsTransferResponse.class);
			System.out.println("points : " + response.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends the CashTransferRequest to member/transfercash. The log line reads getStatus, so an
	 * empty reply returns null; other failures return a blank CashTransferResponse.
	 */
	public CashTransferResponse transfercash(CashTransferRequest request) {
		CashTransferResponse response = new CashTransferResponse();
		String url = URL + "member/transfercash";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, request, CashTransferResponse.class);
			System.out.println("points : " + response.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends nominee details to member/addnominee. updatenominee takes the same request type but
	 * posts to a different path, so the choice of method decides whether the server creates or
	 * updates.
	 */
	public ServiceStatus addnominee(UpdateNomineeDetailsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addnominee";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the UpdateNomineeDetailsRequest to member/updatenominee and returns the server's
	 * status.
	 */
	public ServiceStatus updatenominee(UpdateNomineeDetailsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/updatenominee";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts the nominee id as plain text to member/removenomineesbyid. The id is sent exactly as
	 * given, with no check that it is non-empty.
	 */
	public ServiceStatus removenomineesbyid(String id) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/removenomineesbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, id, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getnominees and keeps id, nomineename and
	 * relationwithnominee per entry. The id is what removenomineesbyid expects back.
	 */
	public List<NomineeDetailsResponse> getnominees(String mobile) {
		List<NomineeDetailsResponse> list = new ArrayList<NomineeDetailsResponse>();
		String url = URL + "member/getnominees";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile,
					ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				NomineeDetailsResponse response = new NomineeDetailsResponse();
				response.setId(String.valueOf(res.get("id")));
				response.setNomineename(String.valueOf(res.get("nomineename")));
				response.setRelationwithnominee(String.valueOf(res
						.get("relationwithnominee")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the AddBankDetailsRequest to member/addmemberbankdetails and returns the status.
	 */
	public ServiceStatus addmemberbankdetails(AddBankDetailsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addmemberbankdetails";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getmemberbankdetails and copies each account's fields as
	 * text, including the id that removememberbankdetails takes.
	 */
	public List<BankDetailsResponse> getmemberbankdetails(String mobile) {
		List<BankDetailsResponse> list = new ArrayList<BankDetailsResponse>();
		String url = URL + "member/getmemberbankdetails";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile,
					ArrayList.class);
			System.out.println("size of bankinfo : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				BankDetailsResponse response = new BankDetailsResponse();
				response.setId(String.valueOf(res.get("id")));
				response.setFullname(String.valueOf(res.get("fullname")));
				response.setBankname(String.valueOf(res.get("bankname")));
				response.setBranchname(String.valueOf(res.get("branchname")));
				response.setIfsccode(String.valueOf(res.get("ifsccode")));
				response.setAccountnumber(String.valueOf(res.get("accountnumber")));
				
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a bank-details id as plain text to member/removememberbankdetails.
	 */
	public ServiceStatus removememberbankdetails(String id) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/removememberbankdetails";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, id, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the BankWithdrawlRequest to member/withdrawltobank and binds the reply. The log reads
	 * getStatuscode, so an empty body leads to a null return.
	 */
	public BankWithdrawlResponse withdrawltobank(BankWithdrawlRequest request) {
		BankWithdrawlResponse response = new BankWithdrawlResponse();
		String url = URL + "member/withdrawltobank";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, request, BankWithdrawlResponse.class);
			System.out.println("status : " + response.getStatuscode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts the PointsTransactionsRequest to member/getpointstransactions and copies eight fields
	 * per transaction. The points amount stays text, so nothing here can fail on number format.
	 */
	public List<PointsTransactionsResponse> getpointstransactions(PointsTransactionsRequest request) {
		List<PointsTransactionsResponse> list = new ArrayList<PointsTransactionsResponse>();
		String url = URL + "member/getpointstransactions";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("status : " + rest.size());

			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				PointsTransactionsResponse response = new PointsTransactionsResponse();
				response.setFromMemberMobile(String.valueOf(res.get("fromMemberMobile")));
				response.setToMemberMobile(String.valueOf(res.get("toMemberMobile")));
				response.setTransactionDate(String.valueOf(res.get("transactionDate")));
				response.setTransactionId(String.valueOf(res.get("transactionId")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setTransactionType(String.valueOf(res.get("transactionType")));
				response.setDescription(String.valueOf(res.get("description")));
				response.setPoints(String.valueOf(res.get("points")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the CashTransactionsRequest to member/getcashtransactions. The mapping mirrors the
	 * points version, with cashAmount in place of points, also kept as text.
	 */
	public List<CashTransactionsResponse> getcashtransactions( CashTransactionsRequest request) {
		List<CashTransactionsResponse> list = new ArrayList<CashTransactionsResponse>();
		String url = URL + "member/getcashtransactions";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("status : " + rest.size());

			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				CashTransactionsResponse response = new CashTransactionsResponse();
				response.setFromMemberMobile(String.valueOf(res.get("fromMemberMobile")));
				response.setToMemberMobile(String.valueOf(res.get("toMemberMobile")));
				response.setTransactionDate(String.valueOf(res.get("transactionDate")));
				response.setTransactionId(String.valueOf(res.get("transactionId")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setTransactionType(String.valueOf(res.get("transactionType")));
				response.setDescription(String.valueOf(res.get("description")));
				response.setCashAmount(String.valueOf(res.get("cashAmount")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a mobile number to member/memberbankwithdrawls and copies twelve text fields per
	 * withdrawal, including amount, dates and transaction number, with no parsing.
	 */
	public List<MemberBankWithdrawlResponse> memberbankwithdrawls(String mobile) {
		List<MemberBankWithdrawlResponse> list = new ArrayList<MemberBankWithdrawlResponse>();
		String url = URL + "member/memberbankwithdrawls";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile, ArrayList.class);
			System.out.println("status : " + rest.size());

			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				MemberBankWithdrawlResponse response = new MemberBankWithdrawlResponse();
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setBankname(String.valueOf(res.get("bankname")));
				response.setBranchname(String.valueOf(res.get("branchname")));
				response.setIfsccode(String.valueOf(res.get("ifsccode")));
				response.setFullname(String.valueOf(res.get("fullname")));
				response.setAccountnumber(String.valueOf(res.get("accountnumber")));
				response.setWithdrawalamount(String.valueOf(res.get("withdrawalamount")));
				response.setWithdrawaldate(String.valueOf(res.get("withdrawaldate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setTransactiondate(String.valueOf(res.get("transactiondate")));
				response.setDescription(String.valueOf(res.get("description")));
				response.setTransactionno(String.valueOf(res.get("transactionno")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * GETs member/getallcategories and maps id, categoryimageurl and categoryname into the
	 * Category pojo.
	 */
	public List<Category> getallcategories() {
		List<Category> list = new ArrayList<Category>();
		String url = URL + "member/getallcategories";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Category category = new Category();
				category.setId(String.valueOf(res.get("id")));
				category.setCategoryimageurl(String.valueOf(res
						.get("categoryimageurl")));
				category.setCategoryname(String.valueOf(res.get("categoryname")));
				list.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * GETs member/getallcategorieswithicons, whose keys are camelCase (categoryId,
	 * categoryImageUrl, categoryName). Reading them with the lowercase names used by
	 * getallcategories would yield "null" text for every field.
	 */
	public List<CategoryResponse> getallcategorieswithicon() {
		List<CategoryResponse> list = new ArrayList<CategoryResponse>();
		String url = URL + "member/getallcategorieswithicons";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				CategoryResponse category = new CategoryResponse();
				category.setCategoryId(String.valueOf(res.get("categoryId")));
				category.setCategoryImageUrl(String.valueOf(res.get("categoryImageUrl")));
				category.setCategoryName(String.valueOf(res.get("categoryName")));
				list.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a category id as plain text to member/getsubcategorybycategory and maps id, name and
	 * image URL of each subcategory.
	 */
	public List<Subcategory> getsubcategorybycategory(String id) {
		List<Subcategory> list = new ArrayList<Subcategory>();
		String url = URL + "member/getsubcategorybycategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, id, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Subcategory subcategory = new Subcategory();
				subcategory.setId(String.valueOf(res.get("id")));
				subcategory.setSubcategoryname(String.valueOf(res.get("subcategoryname")));
				subcategory.setSubcategoryimageurl(String.valueOf(res.get("subcategoryimageurl")));
				list.add(subcategory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the AddListingRequest to member/addmemberlisting and returns the server's status.
	 */
	public ServiceStatus addmemberlisting(AddListingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addmemberlisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the UpdateListingRequest to member/updatememberlisting and returns the server's
	 * status.
	 */
	public ServiceStatus updatememberlisting(UpdateListingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/updatememberlisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/memberlistingsbymobile and binds the reply to
	 * MemberListingsResponse. getListingByMobile posts to the same path without the log line, so
	 * only this one turns an empty body into a logged exception.
	 */
	public MemberListingsResponse memberlistingsbymobile(String mobile) {
		MemberListingsResponse response = new MemberListingsResponse();
		String url = URL + "member/memberlistingsbymobile";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobile,
					MemberListingsResponse.class);
			System.out.println("status : " + response.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a ListingsRequest to member/getalllistings and maps fifteen text fields plus two
	 * integers per listing. The five listingsby methods below copy exactly the same keys, so a
	 * change to this mapping usually has to be repeated in all six.
	 */
	public List<ListingsResponse> getalllistings(ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/getalllistings";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request,
					ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				// The key is read as descritpion, letter for letter. It must match the server's
				// spelling, or every description becomes the text "null".
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				// Integer.parseInt needs whole-number text. totalSize 120 gives "120" and then
				// 120, while a missing key gives "null" and a NumberFormatException that stops the
				// list at this listing.
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the ListingsRequest to member/listingsbycategory. The filter values travel inside the
	 * request object, and the reply is mapped like getalllistings.
	 */
	public List<ListingsResponse> getlistingsbycategory(ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/listingsbycategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the ListingsRequest to member/listingsbysubcategory. It skips the size log, so an
	 * empty body fails at the loop instead, with the same empty-list result.
	 */
	public List<ListingsResponse> getlistingsbysubcategory(
			ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/listingsbysubcategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the ListingsRequest to member/listingsbystate and maps the reply with the shared
	 * listing field set.
	 */
	public List<ListingsResponse> getlistingsbystate(ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/listingsbystate";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the ListingsRequest to member/listingsbycity and maps the reply with the shared
	 * listing field set.
	 */
	public List<ListingsResponse> getlistingsbycity(ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/listingsbycity";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the ListingsRequest to member/listingsbylatest. The order of the returned list is
	 * whatever order the server replies in; nothing is sorted here.
	 */
	public List<ListingsResponse> getlistingsbylatest(ListingsRequest request) {
		List<ListingsResponse> list = new ArrayList<ListingsResponse>();
		String url = URL + "member/listingsbylatest";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("size : " + rest.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				ListingsResponse response = new ListingsResponse();
				response.setListinguid(String.valueOf(res.get("listinguid")));
				response.setTitle(String.valueOf(res.get("title")));
				response.setSmallimageurl(String.valueOf(res.get("smallimageurl")));
				response.setBannerimageurl(String.valueOf(res.get("bannerimageurl")));
				response.setDescritpion(String.valueOf(res.get("descritpion")));
				response.setCategory(String.valueOf(res.get("category")));
				response.setSubcategory(String.valueOf(res.get("subcategory")));
				response.setCreateddate(String.valueOf(res.get("createddate")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setAddress(String.valueOf(res.get("address")));
				response.setState(String.valueOf(res.get("state")));
				response.setCity(String.valueOf(res.get("city")));
				response.setArea(String.valueOf(res.get("area")));
				response.setEmail(String.valueOf(res.get("email")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setTotalSize(Integer.parseInt(String.valueOf(res.get("totalSize"))));
				response.setStoredChunkSize(Integer.parseInt(String.valueOf(res.get("storedChunkSize"))));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a listing id as plain text to member/getlistingbyid and binds the single reply. An
	 * empty body is returned as null, and an exception returns a blank MemberListingsResponse.
	 */
	public MemberListingsResponse getlistingbyid(String id) {
		MemberListingsResponse response = new MemberListingsResponse();
		String url = URL + "member/getlistingbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, id,
					MemberListingsResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a mobile number to member/memberlistingsbymobileedit, a separate endpoint from
	 * memberlistingsbymobile, and returns the bound reply without logging.
	 */
	public MemberListingsResponse memberlistingsbymobileedit(String mobile) {
		MemberListingsResponse response = new MemberListingsResponse();
		String url = URL + "member/memberlistingsbymobileedit";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobile,
					MemberListingsResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a mobile number to member/allnotifications and keeps each notification's uid, message,
	 * date and status as text. The uid is what an UpdateNotificationRequest would refer to.
	 */
	public List<NotificationResponse> getallnotifications(String mobile) {
		List<NotificationResponse> list = new ArrayList<NotificationResponse>();
		String url = URL + "member/allnotifications";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile, ArrayList.class);

			for( LinkedHashMap res : (List<LinkedHashMap>) rest){

				NotificationResponse response = new NotificationResponse();
				response.setNotificationsuid(String.valueOf(res.get("notificationsuid")));
				response.setMessage(String.valueOf(res.get("message")));
				response.setDate(String.valueOf(res.get("date")));
				response.setStatus(String.valueOf(res.get("status")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the UpdateNotificationRequest to member/updatenotificationstatus and returns the
	 * server's status.
	 */
	public ServiceStatus updatenotificationstatus(UpdateNotificationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/updatenotificationstatus";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a listing uid to member/getlistingreviews. rating is parsed as a Double: 4 becomes
	 * 4.0, and a review without a rating stops the list at that review.
	 */
	public List<ListingReviewsResponse> getlistingreviews(String listuid) {
		List<ListingReviewsResponse> list = new ArrayList<ListingReviewsResponse>();
		String url = URL + "member/getlistingreviews";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, listuid,
					ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				ListingReviewsResponse response = new ListingReviewsResponse();
				response.setReview(String.valueOf(res.get("review")));
				response.setRating(Double.valueOf(String.valueOf(res.get("rating"))));
				response.setPostedByName(String.valueOf(res.get("postedByName")));
				response.setPostedDate(String.valueOf(res.get("postedDate")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the PostReviewRequest as JSON to member/postreview and returns the status.
	 */
	public ServiceStatus postreview(PostReviewRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/postreview";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends a BannerRequest to member/bannerbysubcategory and binds one BannerResponse. Logging
	 * its listing uid means an empty reply returns null.
	 */
	public BannerResponse bannerbysubcategory(BannerRequest request) {
		BannerResponse response = new BannerResponse();
		String url = URL + "member/bannerbysubcategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			response = template.postForObject(url, request,
					BannerResponse.class);
			System.out.println("listingif : " + response.getListinguid());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends a BannerRequest to member/bannerbycategory. It is the same as bannerbysubcategory
	 * apart from the path.
	 */
	public BannerResponse bannerbycategory(BannerRequest request) {
		BannerResponse response = new BannerResponse();
		String url = URL + "member/bannerbycategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			response = template.postForObject(url, request,
					BannerResponse.class);
			System.out.println("listingif : " + response.getListinguid());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends a BannerRequest to member/allbanner. With no log line, an empty reply is returned as
	 * null without being printed.
	 */
	public BannerResponse allbanner(BannerRequest request) {
		BannerResponse response = new BannerResponse();
		String url = URL + "member/allbanner";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, request,
					BannerResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Sends a PlanRequest to member/getplanbyid. Here Jackson binds PlansResponse directly, unlike
	 * the list readers that build it by hand, so the server's field names must match the class's
	 * properties.
	 */
	public PlansResponse getplanbyid(PlanRequest request) {
		PlansResponse response = new PlansResponse();
		String url = URL + "member/getplanbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			response = template
					.postForObject(url, request, PlansResponse.class);
			System.out.println("offertype : " + response.getOfferType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * GETs joblisting/getalljobcategories and maps id and jobcategoryname. The size logged
	 * beforehand is of the local list, which has not been filled yet at that point.
	 */
	public List<JobCategory> getalljobcategories() {
		List<JobCategory> list = new ArrayList<JobCategory>();
		String url = URL + "joblisting/getalljobcategories";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("jobcat size" + list.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				JobCategory jobCategory = new JobCategory();
				jobCategory.setId(String.valueOf(res.get("id")));
				jobCategory.setJobcategoryname(String.valueOf(res
						.get("jobcategoryname")));
				list.add(jobCategory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * GETs joblisting/getallqualifications and maps id and qualificationname.
	 */
	public List<Qualification> getallqualifications() {
		List<Qualification> list = new ArrayList<Qualification>();
		String url = URL + "joblisting/getallqualifications";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("jobtypes size" + list.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				Qualification qualification = new Qualification();
				qualification.setId(String.valueOf(res.get("id")));
				qualification.setQualificationname(String.valueOf(res
						.get("qualificationname")));
				list.add(qualification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * GETs joblisting/getalljobtypes and maps id and jobtypename into JobTypes.
	 */
	public List<JobTypes> getalljobtypes() {
		List<JobTypes> list = new ArrayList<JobTypes>();
		String url = URL + "joblisting/getalljobtypes";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.getForObject(url, ArrayList.class);
			System.out.println("jobtypes size" + list.size());

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {
				JobTypes jobType = new JobTypes();
				jobType.setId(String.valueOf(res.get("id")));
				jobType.setJobtypename(String.valueOf(res.get("jobtypename")));
				list.add(jobType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the JobApplicationUpdateRequest to joblisting/updatejobapplicationstatus and returns
	 * the status. An empty reply comes back as null.
	 */
	public ServiceStatus updatejobapplicationstatus(
			JobApplicationUpdateRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/updatejobapplicationstatus";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends a JobApplicationRequest to joblisting/jobapplicationsstatusbyjoblisting. The answer
	 * arrives only as a ServiceStatus, not as a list.
	 */
	public ServiceStatus jobapplicationsstatusbyjoblisting(
			JobApplicationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/jobapplicationsstatusbyjoblisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the JobPostStatusUpdateRequest to joblisting/updatejobpoststatus.
	 */
	public ServiceStatus updatejobpoststatus(JobPostStatusUpdateRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/updatejobpoststatus";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the JobApplicationRequest to joblisting/applyforjob, the same request type that
	 * jobapplicationsstatusbyjoblisting takes.
	 */
	public ServiceStatus applyforjob(JobApplicationRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/applyforjob";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * GETs member/getcompanyconfig and binds it to CompanyConfig. Returns null on an empty body,
	 * or the blank config on an exception.
	 */
	public CompanyConfig getcompanyconfig() {
		CompanyConfig config = new CompanyConfig();
		String url = URL + "member/getcompanyconfig";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			config = template.getForObject(url, CompanyConfig.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * Posts a category value as plain text to joblisting/jobpostingsbycategory. salaryPackage and
	 * experience are parsed as Double and noofpositions as Integer, so a posting that lacks one of
	 * them ends the list there.
	 */
	public List<JobPostingResponse> getjobpostingsbycategory(String category) {
		List<JobPostingResponse> list = new ArrayList<JobPostingResponse>();
		String url = URL + "joblisting/jobpostingsbycategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, category,
					ArrayList.class);
			System.out.println("joblist size" + list.size());

			for(LinkedHashMap res: (List<LinkedHashMap>) rest){
				JobPostingResponse post = new JobPostingResponse();
				post.setId(String.valueOf(res.get("id")));
				post.setJobTitle(String.valueOf(res.get("jobTitle")));
				post.setJobCategory(String.valueOf(res.get("jobCategory")));
				post.setPostedDate(String.valueOf(res.get("postedDate")));
				post.setCompanyName(String.valueOf(res.get("companyName")));
				post.setDescription(String.valueOf(res.get("description")));
				// Numeric fields go through text: a salary of 50000 becomes "50000" and then
				// 50000.0, and noofpositions 2 becomes 2. A decimal noofpositions such as 2.0
				// would throw.
				post.setSalaryPackage(Double.valueOf(String.valueOf(res.get("salaryPackage"))));
				post.setCities(String.valueOf(res.get("cities")));
				post.setJobType(String.valueOf(res.get("jobType")));
				post.setNoofpositions(Integer.valueOf(String.valueOf(res.get("noofpositions"))));
				post.setStatus(String.valueOf(res.get("status")));
				post.setExperience(Double.valueOf(String.valueOf(res.get("experience"))));
				post.setSkillSet(String.valueOf(res.get("skillSet")));
				post.setNoticePeriod(String.valueOf(res.get("noticePeriod")));
				post.setMobile(String.valueOf(res.get("mobile")));
				post.setAddress(String.valueOf(res.get("address")));
				list.add(post);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the given value as plain text to joblisting/jobapplicationsbyjobpost and keeps every
	 * application field as text, so no parsing can fail.
	 */
	public List<JobApplicationResponse> jobapplicationsbyjobpost(String value) {
		List<JobApplicationResponse> list = new ArrayList<JobApplicationResponse>();
		String url = URL + "joblisting/jobapplicationsbyjobpost";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, value,
					ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				JobApplicationResponse response = new JobApplicationResponse();
				response.setJobApplicationId(String.valueOf(res
						.get("jobApplicationId")));
				response.setJobListingId(String.valueOf(res
						.get("jobListingId")));
				response.setStatus(String.valueOf(res.get("status")));
				response.setJobPostId(String.valueOf(res.get("jobPostId")));
				response.setStatusId(String.valueOf(res.get("statusId")));
				response.setMemberName(String.valueOf(res.get("memberName")));
				response.setMembershipPhone(String.valueOf(res.get("membershipPhone")));
				list.add(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts the membership id to joblisting/alljobpostsbymember and maps each post with the same
	 * fields and conversions as getjobpostingsbycategory.
	 */
	public List<JobPostingResponse> getalljobpostsbymember(String membershipId) {
		List<JobPostingResponse> list = new ArrayList<JobPostingResponse>();
		String url = URL + "joblisting/alljobpostsbymember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, membershipId, ArrayList.class);
			System.out.println("joblist size" + list.size());

			for(LinkedHashMap res: (List<LinkedHashMap>) rest){
				JobPostingResponse post = new JobPostingResponse();
				post.setId(String.valueOf(res.get("id")));
				post.setJobTitle(String.valueOf(res.get("jobTitle")));
				post.setJobCategory(String.valueOf(res.get("jobCategory")));
				post.setPostedDate(String.valueOf(res.get("postedDate")));
				post.setCompanyName(String.valueOf(res.get("companyName")));
				post.setDescription(String.valueOf(res.get("description")));
				post.setSalaryPackage(Double.valueOf(String.valueOf(res.get("salaryPackage"))));
				post.setCities(String.valueOf(res.get("cities")));
				post.setJobType(String.valueOf(res.get("jobType")));
				post.setNoofpositions(Integer.valueOf(String.valueOf(res.get("noofpositions"))));
				post.setStatus(String.valueOf(res.get("status")));
				post.setExperience(Double.valueOf(String.valueOf(res.get("experience"))));
				post.setSkillSet(String.valueOf(res.get("skillSet")));
				post.setNoticePeriod(String.valueOf(res.get("noticePeriod")));
				post.setMobile(String.valueOf(res.get("mobile")));
				post.setAddress(String.valueOf(res.get("address")));
				list.add(post);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts to joblisting/joblistingdetailbyid, the same path as joblistingdetailbyid below, so
	 * for a given id both methods return the same data.
	 */
	public JobListingResponse getAlleditcv(String id) {
		JobListingResponse response = new JobListingResponse();
		String url = URL + "joblisting/joblistingdetailbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, id, JobListingResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a listing id as plain text to joblisting/joblistingdetailbyid and binds the single
	 * JobListingResponse.
	 */
	public JobListingResponse joblistingdetailbyid(String id) {
		JobListingResponse response = new JobListingResponse();
		String url = URL + "joblisting/joblistingdetailbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, id, JobListingResponse.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a category value to joblisting/joblistingsbycategory. expectedPackage and experience
	 * are parsed as Double; the remaining ids and text are copied as strings.
	 */
	public List<JobListingResponse> getjoblistingsbycategory(String category) {
		List<JobListingResponse> list = new ArrayList<JobListingResponse>();
		String url = URL + "joblisting/joblistingsbycategory";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, category,ArrayList.class);
			System.out.println("joblist size" + list.size());

			for(LinkedHashMap res:(List<LinkedHashMap>)rest){

				JobListingResponse response = new JobListingResponse();
				response.setListingid(String.valueOf(res.get("listingid")));
				response.setResumeHeadLine(String.valueOf(res.get("resumeHeadLine")));
				response.setJobCategoryId(String.valueOf(res.get("jobCategoryId")));
				response.setQualificationId(String.valueOf(res.get("qualificationId")));
				response.setExpectedPackage(Double.valueOf(String.valueOf(res.get("expectedPackage"))));
				response.setCitiesId(String.valueOf(res.get("citiesId")));
				response.setJobTypeId(String.valueOf(res.get("jobTypeId")));
				response.setResumeURL(String.valueOf(res.get("resumeURL")));
				response.setExperience(Double.valueOf(String.valueOf(res.get("experience"))));
				response.setSkillSet(String.valueOf(res.get("skillSet")));
				response.setNoticePeriod(String.valueOf(res.get("noticePeriod")));
				response.setMobile(String.valueOf(res.get("mobile")));
				response.setAddress(String.valueOf(res.get("address")));
				list.add(response);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the JobListingRequest to joblisting/updatejoblisting, the same path updatejoblisting
	 * uses.
	 */
	public ServiceStatus updatepostjoblisting(JobListingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/updatejoblisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the JobPostingRequest to joblisting/postjob. Unlike the other job writers it logs the
	 * status, so an empty reply ends in null after a printed exception.
	 */
	public ServiceStatus postjob(JobPostingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/postjob";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status : " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the JobListingRequest to joblisting/postjoblisting and returns the status.
	 */
	public ServiceStatus postjoblisting(JobListingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/postjoblisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the JobListingRequest to joblisting/updatejoblisting and returns the status.
	 */
	public ServiceStatus updatejoblisting(JobListingRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "joblisting/updatejoblisting";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to joblisting/joblistingbymember and binds one JobListingResponse.
	 */
	public JobListingResponse getjoblistingbymember(String mobile) {
		JobListingResponse response = new JobListingResponse();
		String url = URL + "joblisting/joblistingbymember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(
					new MappingJackson2HttpMessageConverter());

			response = template
					.postForObject(url, mobile, JobListingResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a mobile number to joblisting/joblistingdetailbymember. Logging the listing id turns
	 * an empty reply into a null return.
	 */
	public JobListingResponse joblistingdetailbymember(String mobile) {
		JobListingResponse response = new JobListingResponse();
		String url = URL + "joblisting/joblistingdetailbymember";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			response = template
					.postForObject(url, mobile, JobListingResponse.class);
			System.out.println("listid : " + response.getListingid());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Posts a posting id to joblisting/jobpostingbyid and binds one JobPostingResponse. The log
	 * reads the company name, so an empty body yields null.
	 */
	public JobPostingResponse jobpostingbyid(String postingid) {
		JobPostingResponse response = new JobPostingResponse();
		String url = URL + "joblisting/jobpostingbyid";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			response = template.postForObject(url, postingid,
					JobPostingResponse.class);
			System.out.println("listid : " + response.getCompanyName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Posts to member/addpaymentforplan, like addpaymentforplan. It first logs request.toString(),
	 * so a null request throws before any HTTP call and the blank status is returned.
	 */
	public ServiceStatus addPaymentRequest(PaymentsRequest request){
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addpaymentforplan";
		try{
			System.out.println("Payment Request:" + request.toString());
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch(Exception e){
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Sends the CouponValidationRequest to member/validatemembercoupon and returns the server's
	 * status.
	 */
	public ServiceStatus validateCoupon(CouponValidationRequest request){
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/validatemembercoupon";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch(Exception e){
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Sends the same request type to member/validatemembercouponotp, a separate endpoint from
	 * validateCoupon.
	 */
	public ServiceStatus validateCouponOTP(CouponValidationRequest request){
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/validatemembercouponotp";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch(Exception e){
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the AddFirmDetailsRequest to member/updatefirmdetails and returns the status.
	 */
	public ServiceStatus updatefirmdetails(AddFirmDetailsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/updatefirmdetails";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts a mobile number to member/getallmembercoupons and keeps every coupon field as text,
	 * including worth and count, so no parse can fail. The error log reuses the feedback-types
	 * label.
	 */
	public List<CouponsDetailedResponse> allmemberoffers(String mobile) {
		List<CouponsDetailedResponse> list = new ArrayList<CouponsDetailedResponse>();
		String url = URL + "member/getallmembercoupons";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, mobile,
					ArrayList.class);

			for (LinkedHashMap res : (List<LinkedHashMap>) rest) {

				CouponsDetailedResponse feedback = new CouponsDetailedResponse();
				feedback.setCouponCode(String.valueOf(res.get("couponCode")));
				feedback.setExpiryDate(String.valueOf(res.get("expiryDate")));
				feedback.setOfferDescription(String.valueOf(res
						.get("offerDescription")));
				feedback.setOfferName(String.valueOf(res.get("offerName")));
				feedback.setStatus(String.valueOf(res.get("status")));
				feedback.setCouponWorth(String.valueOf(res.get("couponWorth")));
				feedback.setNoOfCoupons(String.valueOf(res.get("noOfCoupons")));
				list.add(feedback);
			}

		} catch (Exception e) {
			System.out.println("errorfeedbacktypes : " + e.getMessage());
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Sends the AddVideoURLRequest to member/addvideolinks and returns the status.
	 */
	public ServiceStatus addvideolinks(AddVideoURLRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addvideolinks";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Posts an id to member/allvideolinks and maps id, mobile, status and videosURL. The returned
	 * id is what removevideolinks takes.
	 */
	public List<ListingVideoLinks> allvideolinks(String id) {
		List<ListingVideoLinks> list = new ArrayList<ListingVideoLinks>();
		String url = URL + "member/allvideolinks";
		try {
			RestTemplate template = new RestTemplate();

			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());

			ArrayList rest = template.postForObject(url, id, ArrayList.class);
			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				ListingVideoLinks links = new ListingVideoLinks();
				links.setId(String.valueOf(res.get("id")));
				links.setMobile(String.valueOf(res.get("mobile")));
				links.setStatus(String.valueOf(res.get("status")));
				links.setVideosURL(String.valueOf(res.get("videosURL")));
				list.add(links);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Posts a video-link id as plain text to member/removevideolinks.
	 */
	public ServiceStatus removevideolinks(String id) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/removevideolinks";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, id, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends an AddImageRequest to member/addsmallimage. The three methods below take the same
	 * request and differ only in the path, which decides which image slot the server fills.
	 */
	public ServiceStatus addsmallimage(AddImageRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addsmallimage";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the AddImageRequest to member/addadditionalimages.
	 */
	public ServiceStatus addadditionalimages(AddImageRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addadditionalimages";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the AddImageRequest to member/addbigimage.
	 */
	public ServiceStatus addbigimage(AddImageRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addbigimage";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends the AddImageRequest to member/addbannerimage.
	 */
	public ServiceStatus addbannerimage(AddImageRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addbannerimage";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * GETs joblisting/getallactivejobpostings and maps the same sixteen fields as the other
	 * posting readers, in a different order. Salary, experience and noofpositions are still parsed
	 * as numbers.
	 */
	public List<JobPostingResponse> getallactivejobpostings() {
		List<JobPostingResponse> list = new ArrayList<JobPostingResponse>();
		String url = URL + "joblisting/getallactivejobpostings";
		try {
			RestTemplate template = new RestTemplate();

			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.getForObject(url, ArrayList.class);

			for(LinkedHashMap res: (List<LinkedHashMap>)rest){

				JobPostingResponse post = new JobPostingResponse();
				post.setId(String.valueOf(res.get("id")));
				post.setJobTitle(String.valueOf(res.get("jobTitle")));
				post.setJobCategory(String.valueOf(res.get("jobCategory")));
				post.setPostedDate(String.valueOf(res.get("postedDate")));
				post.setCompanyName(String.valueOf(res.get("companyName")));
				post.setDescription(String.valueOf(res.get("description")));
				post.setSalaryPackage(Double.valueOf(String.valueOf(res.get("salaryPackage"))));
				post.setExperience(Double.valueOf(String.valueOf(res.get("experience"))));
				post.setSkillSet(String.valueOf(res.get("skillSet")));
				post.setCities(String.valueOf(res.get("cities")));
				post.setNoticePeriod(String.valueOf(res.get("noticePeriod")));
				post.setMobile(String.valueOf(res.get("mobile")));
				post.setJobType(String.valueOf(res.get("jobType")));
				post.setAddress(String.valueOf(res.get("address")));
				post.setNoofpositions(Integer.valueOf(String.valueOf(res.get("noofpositions"))));
				post.setStatus(String.valueOf(res.get("status")));
				list.add(post);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sends the AddMemberDocumentsRequest to member/addmemberdocuments. Logging the status makes
	 * an empty reply return null.
	 */
	public ServiceStatus addmemberdocuments(AddMemberDocumentsRequest request) {
		ServiceStatus status = new ServiceStatus();
		String url = URL + "member/addmemberdocuments";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			status = template.postForObject(url, request, ServiceStatus.class);
			System.out.println("status: " + status.getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * GETs member/getaddressproofstypes and maps id and addressprooftypename.
	 */
	public List<Addressprooftype> getaddressproofstypes() {

		List<Addressprooftype> list = new ArrayList<Addressprooftype>();
		String url = URL + "member/getaddressproofstypes";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.getForObject(url, ArrayList.class);

			for(LinkedHashMap res :(List<LinkedHashMap>) rest){
				Addressprooftype addressprooftype = new Addressprooftype();
				addressprooftype.setId(String.valueOf(res.get("id")));
				addressprooftype.setAddressprooftypename(String.valueOf(res
						.get("addressprooftypename")));
				list.add(addressprooftype);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Posts a mobile number to member/memberlistingsbymobile, the same endpoint as
	 * memberlistingsbymobile, but returns the reply without logging, so an empty body becomes null
	 * without a printed exception.
	 */
	public MemberListingsResponse getListingByMobile(String mobileNo){
		MemberListingsResponse response = new MemberListingsResponse();
		String url = URL + "member/memberlistingsbymobile";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobileNo, MemberListingsResponse.class);			
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Posts a mobile number to member/allowadditionalimageadding and reads the reply as a Boolean.
	 * Starting from null means any failure also returns null, so callers have to handle null
	 * before unboxing or they get a NullPointerException.
	 */
	public Boolean allowadditionalimageadding(String mobile){
		String url = URL + "member/allowadditionalimageadding";
		Boolean response = null;
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobile, Boolean.class);			
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Posts a mobile number to member/alladditionalimagesbymobile and maps id, mobile, status and
	 * imageurl for each image.
	 */
	public List<ListingAdditionalImages> alladditionalimagesbymobile(String mobileNo){
		List<ListingAdditionalImages> list = new ArrayList<ListingAdditionalImages>();
		String url = URL + "member/alladditionalimagesbymobile";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, mobileNo, ArrayList.class);			
		
			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				ListingAdditionalImages images = new ListingAdditionalImages();
				images.setId(String.valueOf(res.get("id")));
				images.setMobile(String.valueOf(res.get("mobile")));
				images.setStatus(String.valueOf(res.get("status")));
				images.setImageurl(String.valueOf(res.get("imageurl")));
				list.add(images);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Posts a mobile number to member/allowvideoadding. As with allowadditionalimageadding, the
	 * Boolean result is null on failure or on an empty reply.
	 */
	public Boolean allowvideoadding(String mobile){
		String url = URL + "member/allowvideoadding";
		Boolean response = null;
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			response = template.postForObject(url, mobile, Boolean.class);			
		} catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Posts a listing id to member/alllistingsaddimagesbylistingid and maps the images with the
	 * same keys as alladditionalimagesbymobile.
	 */
	public List<ListingAdditionalImages> alllistingsaddimagesbylistingid(String listingid){
		List<ListingAdditionalImages> list = new ArrayList<ListingAdditionalImages>();
		String url = URL + "member/alllistingsaddimagesbylistingid";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, listingid, ArrayList.class);
			
			for(LinkedHashMap res: (List<LinkedHashMap>) rest){
				ListingAdditionalImages images = new ListingAdditionalImages();
				images.setId(String.valueOf(res.get("id")));
				images.setMobile(String.valueOf(res.get("mobile")));
				images.setStatus(String.valueOf(res.get("status")));
				images.setImageurl(String.valueOf(res.get("imageurl")));
				list.add(images);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Posts the given id, named memberId here, to member/allvideolinksbylistingid and maps each
	 * link with the same keys as allvideolinks.
	 */
	public List<ListingVideoLinks> allvideolinksbylistingid(String memberId){
		List<ListingVideoLinks> list = new ArrayList<ListingVideoLinks>();
		String url = URL + "member/allvideolinksbylistingid";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, memberId, ArrayList.class);
			
			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				ListingVideoLinks links = new ListingVideoLinks();
				links.setId(String.valueOf(res.get("id")));
				links.setMobile(String.valueOf(res.get("mobile")));
				links.setStatus(String.valueOf(res.get("status")));
				links.setVideosURL(String.valueOf(res.get("videosURL")));
				list.add(links);
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sends a GeographyDetailsRequest as JSON to member/getcitiesbystateidautocomplete. Unlike
	 * getstatebyid, the filter travels as an object rather than plain text, and the result maps to
	 * the same id and name pairs.
	 */
	public List<Cities> getcitiesbystateidautocomplete(GeographyDetailsRequest request) {
		List<Cities> list = new ArrayList<Cities>();
		String url = URL + "member/getcitiesbystateidautocomplete";
		try {
			RestTemplate template = new RestTemplate();
			template.getMessageConverters()
					.add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("name : " + rest.size());
					
			for(LinkedHashMap res : (List<LinkedHashMap>) rest){	
				Cities cities=new Cities();
				cities.setId(String.valueOf(res.get("id")));
				cities.setCityname(String.valueOf(res.get("cityname")));
				list.add(cities);
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Sends the GeographyDetailsRequest to member/getareasbycityidautocomplete. Besides id and
	 * areaname it also copies zipcode, which getareasbycityid leaves unset.
	 */
	public List<Areas> getareasbycityidautocomplete(GeographyDetailsRequest request){
		List<Areas> list= new ArrayList<Areas>();
		String url = URL + "member/getareasbycityidautocomplete";
		try{
			RestTemplate template = new RestTemplate();
			template.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
			ArrayList rest = template.postForObject(url, request, ArrayList.class);
			System.out.println("name : " + rest.size());
			

			for(LinkedHashMap res : (List<LinkedHashMap>) rest){
				Areas area = new Areas();
				area.setId(String.valueOf(res.get("id")));
				area.setAreaname(String.valueOf(res.get("areaname")));
				area.setZipcode(String.valueOf(res.get("zipcode")));
				list.add(area);
			}
			// Returning inside the try gives the same result as the final return: the full list on
			// success, and on failure the partial list filled before the exception.
			return list;
		} catch(Exception e){
			e.printStackTrace();
		}
	return list;	
	}
}
