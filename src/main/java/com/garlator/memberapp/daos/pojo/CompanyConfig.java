/*
 * Gathers company-wide settings in one object: the company name, a promotion rate, an app version,
 * two SMS settings, and a storage path and a URL for each kind of uploaded file (member documents,
 * category and subcategory images, big and small listing images, banners, ad listing images,
 * newsletter images, general ad images, CMS images, employee images and resumes). It has no
 * constructor of its own, so every field starts null and is filled through the setters. Nothing
 * here joins a path to its URL, and each pair is stored and returned as two unrelated strings.
 */
package com.garlator.memberapp.daos.pojo;

public class CompanyConfig {
	/**
	 * Exposed as id by getId and setId, so accessor-based mapping does not see the name _id.
	 */
	private String _id;

	private String companyname;

	/**
	 * Each file kind has one url field and one path field. When adding a kind, add both fields and
	 * their four accessors, because neither value is derived from the other.
	 */
	private String memberdocumenturl;
	
	private String memberdocumentpath;

	/**
	 * This is a boxed Integer, so it stays null until set, and reading it into an int while it is
	 * null throws NullPointerException. No range is enforced, so negative or very large values are
	 * kept as given.
	 */
	private Integer promotionrate;
	
	private String categoryimageurl;
	
	private String categoryimagepath;
	
	private String subcategoryimagepath;
	
	private String subcategoryimageurl;
	
	private String memberlistingbigimagepath;
	
	private String memberlistingbigimageurl;
	
	private String memberlistingsmallimagepath;
	
	private String memberlistingsmallimageurl;	
	
	private String bannerimagepath;
	
	private String bannerimageurl;
	
	private String adlistingimagepath;
	
	private String adlistingimageurl;
	
	/**
	 * These are plain String settings returned as stored, with no check on format or length.
	 */
	private String smsAuthkey;
	
	private String smsSenderId;
	
	private String newsletterimagepath;
	
	private String newsletterimageurl;
	
	private String generaladimageurl;
	
	private String generaladimagepath;

	private String cmsimagepath;
	
	private String cmsimageurl;
	
	/**
	 * These fields use camel case, unlike the all-lowercase fields above, so their accessors are
	 * getEmpImagePath, getResumeUrl and so on. Match the case exactly when calling them by name.
	 */
	private String empImagePath;

	private String empImageUrl;
	
	private String resumePath;
	
	private String resumeUrl;
	
	/**
	 * Held as free text and never parsed, so if versions are compared as strings, 10 sorts before
	 * 9.
	 */
	private String appVersion;
	
	/**
	 * The accessors are not in field order: the resume pair comes before the employee image pair
	 * below. This does not affect behaviour.
	 */
	public String getId() {
		return _id;
	}

	public void setId(String _id) {
		this._id = _id;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getMemberdocumenturl() {
		return memberdocumenturl;
	}

	public void setMemberdocumenturl(String memberdocumenturl) {
		this.memberdocumenturl = memberdocumenturl;
	}

	public String getMemberdocumentpath() {
		return memberdocumentpath;
	}

	public void setMemberdocumentpath(String memberdocumentpath) {
		this.memberdocumentpath = memberdocumentpath;
	}

	/**
	 * Returns the boxed value as stored, which may be null.
	 */
	public Integer getPromotionrate() {
		return promotionrate;
	}

	public void setPromotionrate(Integer promotionrate) {
		this.promotionrate = promotionrate;
	}

	public String getCategoryimageurl() {
		return categoryimageurl;
	}

	public void setCategoryimageurl(String categoryimageurl) {
		this.categoryimageurl = categoryimageurl;
	}

	public String getCategoryimagepath() {
		return categoryimagepath;
	}

	public void setCategoryimagepath(String categoryimagepath) {
		this.categoryimagepath = categoryimagepath;
	}

	public String getSubcategoryimagepath() {
		return subcategoryimagepath;
	}

	public void setSubcategoryimagepath(String subcategoryimagepath) {
		this.subcategoryimagepath = subcategoryimagepath;
	}

	public String getSubcategoryimageurl() {
		return subcategoryimageurl;
	}

	public void setSubcategoryimageurl(String subcategoryimageurl) {
		this.subcategoryimageurl = subcategoryimageurl;
	}

	public String getMemberlistingbigimagepath() {
		return memberlistingbigimagepath;
	}

	public void setMemberlistingbigimagepath(String memberlistingbigimagepath) {
		this.memberlistingbigimagepath = memberlistingbigimagepath;
	}

	public String getMemberlistingbigimageurl() {
		return memberlistingbigimageurl;
	}

	public void setMemberlistingbigimageurl(String memberlistingbigimageurl) {
		this.memberlistingbigimageurl = memberlistingbigimageurl;
	}

	public String getMemberlistingsmallimagepath() {
		return memberlistingsmallimagepath;
	}

	public void setMemberlistingsmallimagepath(String memberlistingsmallimagepath) {
		this.memberlistingsmallimagepath = memberlistingsmallimagepath;
	}

	public String getMemberlistingsmallimageurl() {
		return memberlistingsmallimageurl;
	}

	public void setMemberlistingsmallimageurl(String memberlistingsmallimageurl) {
		this.memberlistingsmallimageurl = memberlistingsmallimageurl;
	}

	public String getBannerimagepath() {
		return bannerimagepath;
	}

	public void setBannerimagepath(String bannerimagepath) {
		this.bannerimagepath = bannerimagepath;
	}

	public String getBannerimageurl() {
		return bannerimageurl;
	}

	public void setBannerimageurl(String bannerimageurl) {
		this.bannerimageurl = bannerimageurl;
	}

	public String getAdlistingimagepath() {
		return adlistingimagepath;
	}

	public void setAdlistingimagepath(String adlistingimagepath) {
		this.adlistingimagepath = adlistingimagepath;
	}

	public String getAdlistingimageurl() {
		return adlistingimageurl;
	}

	public void setAdlistingimageurl(String adlistingimageurl) {
		this.adlistingimageurl = adlistingimageurl;
	}

	/**
	 * Returns the stored string unchanged, and nothing here masks or encodes it.
	 */
	public String getSmsAuthkey() {
		return smsAuthkey;
	}

	public void setSmsAuthkey(String smsAuthkey) {
		this.smsAuthkey = smsAuthkey;
	}

	public String getSmsSenderId() {
		return smsSenderId;
	}

	public void setSmsSenderId(String smsSenderId) {
		this.smsSenderId = smsSenderId;
	}

	public String getNewsletterimagepath() {
		return newsletterimagepath;
	}

	public void setNewsletterimagepath(String newsletterimagepath) {
		this.newsletterimagepath = newsletterimagepath;
	}

	public String getNewsletterimageurl() {
		return newsletterimageurl;
	}

	public void setNewsletterimageurl(String newsletterimageurl) {
		this.newsletterimageurl = newsletterimageurl;
	}

	public String getGeneraladimageurl() {
		return generaladimageurl;
	}

	public void setGeneraladimageurl(String generaladimageurl) {
		this.generaladimageurl = generaladimageurl;
	}

	public String getGeneraladimagepath() {
		return generaladimagepath;
	}

	public void setGeneraladimagepath(String generaladimagepath) {
		this.generaladimagepath = generaladimagepath;
	}

	public String getCmsimagepath() {
		return cmsimagepath;
	}

	public void setCmsimagepath(String cmsimagepath) {
		this.cmsimagepath = cmsimagepath;
	}

	public String getCmsimageurl() {
		return cmsimageurl;
	}

	public void setCmsimageurl(String cmsimageurl) {
		this.cmsimageurl = cmsimageurl;
	}

	public String getResumePath() {
		return resumePath;
	}

	public void setResumePath(String resumePath) {
		this.resumePath = resumePath;
	}

	public String getResumeUrl() {
		return resumeUrl;
	}

	public void setResumeUrl(String resumeUrl) {
		this.resumeUrl = resumeUrl;
	}

	public String getEmpImagePath() {
		return empImagePath;
	}

	public void setEmpImagePath(String empImagePath) {
		this.empImagePath = empImagePath;
	}

	public String getEmpImageUrl() {
		return empImageUrl;
	}

	public void setEmpImageUrl(String empImageUrl) {
		this.empImageUrl = empImageUrl;
	}

	/**
	 * Returns the last text set, or null if setAppVersion was never called.
	 */
	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
}
