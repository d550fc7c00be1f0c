/*
 * Declares only string constants naming preference keys, grouped by feature in its own comments,
 * with no methods or state. A stored entry is found only by its exact key text, so changing a
 * constant's value leaves data saved under the old text unreachable, while renaming the constant
 * itself changes nothing stored. The points fragment reads the member mobile under the same text
 * as MEMBER_MOBILE, but as a literal, so the two must change together. Every value here is
 * distinct, so no two constants address the same entry.
 */
package com.garlator.memberapp.helpers;

public class UserSharedPreferencesHelper {

    /* Shared Preferences */
    public static final String MyPREFERENCES = "DMI";
    /**
     * The key "membershipid" is a separate entry from MEMBER_ID ("memberid") below, and the two
     * are not interchangeable.
     */
    public static final String MEMBERSHIP_ID="membershipid";
    public static final String MEMBER_NAME="membername";

/**
 * Common shared preferences
 */

    public static final String AREA_POSITION = "areaposition";
    /**
     * The constant name says city, but the stored key text is "districtposition", and anything
     * reading this entry must use that text.
     */
    public static final String CITY_POSITION = "districtposition";
    public static final String STATE_POSITION = "stateposition";
    public static final String CATEGORY_POSITION = "categoryposition";
    public static final String SUB_CATEGORY_POSITION = "subcategoryposition";
    public static final String MEMBER_ID = "memberid";
    /**
     * The points fragment reads this entry from the default preferences using the literal
     * "membermobile" and sends it as the member mobile with each transaction request.
     */
    public static final String MEMBER_MOBILE = "membermobile";
    public static final String MEMBER_EMAIL = "memberemail";
    public static final String MEMBER_ADDRESS = "member_address";
    public static final String MEMBER_PASSWORD = "memberpassword";
    public static final String MEMBER_STATE = "member_state";
    public static final String MEMBER_CITY = "member_city";
    public static final String MEMBER_PINCODE = "member_pincode";
    public static final String REFERRAL_ID = "referral_id";
    public static final String LOCATION_NAME = "locationname";
    // Search by Category
    public static final String CATEGORY_NAME = "categoryname";
    public static final String CATEGORY_ID = "categoryid";

   /* Spinner categories*/

    public static final String JOB_CATEGORY_SPINNER = "nameofcategory";
    /* RateUS*/
    public static final String CAT_ID = "catid";
    public static final String SELECTED_LISTING_UID= "selected_listing_uid";
    public static final String SELECTED_MEMBER_MOBILE= "selected_member_mobile";
    public static final String LISTING_UID = "listinguid";
    public static final String LISTING_MEMBERMOBILE = "listingmembermobile";




    /*Spinner list*/
    public static final String listcategorywiseid = "listcategorywiseid";

    /*joblisting */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String BANNERS = "banners";
    /**
     * This lower-case constant holds the key "statusregister", not "status".
     */
    public static final String status = "statusregister";
    public static final String ApplyJobStatus = "appliedorapply";
    public static final String ApplyJobStatus_already = "jobappliedalready";
    public  static final String IsCompany ="iscompany";
    public static final String JOBCATEGORY_ID = "jobcategoryid";
    public static final String JOBCATEGORY_NAME = "jobcategoryname";
    public static final String APPPLICATION_JOBLISTING_ID = "applicationjoblistingid";
    public static final String JOBAPPPLICATION_ID = "jobapplicationid";
    public static final String JOBPOST_ID = "jobpostid";
    public static final String Firmtype_id = "firmtypeid";
    /**
     * Stored under "yourmobile", a separate entry from MEMBER_MOBILE and CV_MOBILE, so a value
     * written here is not seen through those keys.
     */
    public static final String Register_mobile = "yourmobile";
    public static final String SPINNER_ADDRESS_NAME = "addressproofname";
    /**
     * The value is "qualificationid", so this entry holds an id rather than a spinner position.
     */
    public static final String SPINNERQUALIFICATION= "qualificationid";
    public static final String JOB_LISTING_CATEGORY_ID= "joblistingcategoryid";
    public static final String JOB_LISTING_CATEGORY_NAME= "joblistingcategoryname";
    public static final String JOB_LISTING_JOB_CATEGORY_NAME= "joblistingjobcategoryname";
    public static final String CV_MOBILE= "cvmobile";
    public static final String JOB_LISTING_STATUS_ID= "joblistingstatusid";
    public static final String JOB_LISTING_STATUS_NAME= "joblistingstatusname";

    /*Upgrade AD*/
    public static final String APPROVED_STATUS= "approvedstatus";
    public static final String AppLICATION_STATUS= "applicationstatus";
    /**
     * Unlike its neighbours, this value is upper-case. Preference keys are case-sensitive, so
     * "admin_status" would name a different entry.
     */
    public static final String ADMIN_STATUS= "ADMIN_STATUS";
    public static final String UPGRADE_AD="upgradead";
    public static final String ALLOW_SMALLIMAGES="allowsmallimages";
    public static final String ALLOW_BIGIMAGES="allowbigimages";
    public static final String ALLOW_ADDITIONALIMAGES="allowadditionalimages";
    public static final String VIDEO_URL="videourl";

    public static final String LISTING_TITLE = "listing_title";
    public static final String LISTING_ADDRESS = "listing_address";
    public static final String UPGRADE_DATE = "upgradedate";
    public static final String CASH_BALANCE = "cashbalance";
    public static final String POINTS_BALANCE = "pointsbalance";
    public static final String EXPIRY_DATE = "expirydate";
    public static final String PLAN_NAME = "plan_name";
    public static final String PLAN_AMOUNT = "plan_amount";
    public static final String COUPON_CODE = "coupon_code";
    public static final String COUPON_OTP= "coupon_otp";
    public static final String PAYUMONEY_AMOUNT = "payumoney_amount";
    public static final String LISTING_ID = "listingid";
    public static final String PLAN_ID = "plan_id";
    public static final String NAV_TO = "navigate_to";
}
