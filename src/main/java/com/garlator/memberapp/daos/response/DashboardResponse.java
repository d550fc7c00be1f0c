/*
 * Gathers what a member's dashboard shows: point and cash balances, name, plan type and
 * subscription expiry. It also holds boolean switches that decide which features appear, plus two
 * counts for ad media. Each value is set one by one by the code that builds the object, and the
 * class itself computes nothing and ties no field to another.
 */
package com.garlator.memberapp.daos.response;

public class DashboardResponse {

	/**
	 * Balances are Strings, so they arrive preformatted and are never added or compared here.
	 */
	private String pointsBalance;
	private String cashBalance;
	private String membername;
	/**
	 * Primitive booleans start as false, so any flag left unset reads as false.
	 */
	private boolean viewUpgrade;
	/**
	 * The expiry date is stored as unparsed text, and nothing here checks it against planType.
	 */
	private String subscriptionExpiryDate;
	private String planType;
	private boolean showAddBannerImage;
	private boolean showAddBigImage;
	private boolean showAddSmallImage;
	private boolean showAdListing;
	private boolean anyTimeUpgradeAd;
	private boolean showImagesInAd;
	/**
	 * Starts at 0. It sits beside showImagesInAd, but no code here keeps the two in step, so a
	 * nonzero count with the flag false is possible.
	 */
	private int imagesCount;
	private boolean showVideosInAd;
	/**
	 * Like imagesCount, this defaults to 0 and is set separately from showVideosInAd.
	 */
	private int videosCount;
	/**
	 * Each of the remaining flags is set on its own; none is derived from planType or viewUpgrade
	 * within this class.
	 */
	private boolean showBankWithdraw;
	private boolean showCashTransfer;
	private boolean showPointsTransfer;
	private boolean showPostJob;
	private boolean showViewJobs;
	private boolean showOnlineSales;
	private boolean showAddMember;
	private boolean showOnlineVerified;
	/**
	 * This is the last of the flags. Adding a new one needs a field, a getter and a setter,
	 * because no constructor sets the flags together.
	 */
	private boolean showWebsiteUrlInAd;

	public String getPointsBalance() {
		return pointsBalance;
	}

	public void setPointsBalance(String pointsBalance) {
		this.pointsBalance = pointsBalance;
	}

	public String getCashBalance() {
		return cashBalance;
	}

	public void setCashBalance(String cashBalance) {
		this.cashBalance = cashBalance;
	}

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}

	public boolean getViewUpgrade() {
		return viewUpgrade;
	}

	public void setViewUpgrade(boolean viewUpgrade) {
		this.viewUpgrade = viewUpgrade;
	}

	public String getSubscriptionExpiryDate() {
		return subscriptionExpiryDate;
	}

	public void setSubscriptionExpiryDate(String subscriptionExpiryDate) {
		this.subscriptionExpiryDate = subscriptionExpiryDate;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public boolean getShowAddBannerImage() {
		return showAddBannerImage;
	}

	public void setShowAddBannerImage(boolean showAddBannerImage) {
		this.showAddBannerImage = showAddBannerImage;
	}

	public boolean getShowAddBigImage() {
		return showAddBigImage;
	}

	public void setShowAddBigImage(boolean showAddBigImage) {
		this.showAddBigImage = showAddBigImage;
	}

	public boolean getShowAddSmallImage() {
		return showAddSmallImage;
	}

	public void setShowAddSmallImage(boolean showAddSmallImage) {
		this.showAddSmallImage = showAddSmallImage;
	}

	public boolean getShowAdListing() {
		return showAdListing;
	}

	public void setShowAdListing(boolean showAdListing) {
		this.showAdListing = showAdListing;
	}

	public boolean getAnyTimeUpgradeAd() {
		return anyTimeUpgradeAd;
	}

	public void setAnyTimeUpgradeAd(boolean anyTimeUpgradeAd) {
		this.anyTimeUpgradeAd = anyTimeUpgradeAd;
	}

	public boolean getShowImagesInAd() {
		return showImagesInAd;
	}

	public void setShowImagesInAd(boolean showImagesInAd) {
		this.showImagesInAd = showImagesInAd;
	}

	public int getImagesCount() {
		return imagesCount;
	}

	public void setImagesCount(int imagesCount) {
		this.imagesCount = imagesCount;
	}

	public boolean getShowVideosInAd() {
		return showVideosInAd;
	}

	public void setShowVideosInAd(boolean showVideosInAd) {
		this.showVideosInAd = showVideosInAd;
	}

	public int getVideosCount() {
		return videosCount;
	}

	public void setVideosCount(int videosCount) {
		this.videosCount = videosCount;
	}

	public boolean getShowBankWithdraw() {
		return showBankWithdraw;
	}

	public void setShowBankWithdraw(boolean showBankWithdraw) {
		this.showBankWithdraw = showBankWithdraw;
	}

	public boolean getShowCashTransfer() {
		return showCashTransfer;
	}

	public void setShowCashTransfer(boolean showCashTransfer) {
		this.showCashTransfer = showCashTransfer;
	}

	public boolean getShowPointsTransfer() {
		return showPointsTransfer;
	}

	public void setShowPointsTransfer(boolean showPointsTransfer) {
		this.showPointsTransfer = showPointsTransfer;
	}

	public boolean getShowPostJob() {
		return showPostJob;
	}

	public void setShowPostJob(boolean showPostJob) {
		this.showPostJob = showPostJob;
	}

	public boolean getShowViewJobs() {
		return showViewJobs;
	}

	public void setShowViewJobs(boolean showViewJobs) {
		this.showViewJobs = showViewJobs;
	}

	public boolean getShowOnlineSales() {
		return showOnlineSales;
	}

	public void setShowOnlineSales(boolean showOnlineSales) {
		this.showOnlineSales = showOnlineSales;
	}

	public boolean getShowAddMember() {
		return showAddMember;
	}

	public void setShowAddMember(boolean showAddMember) {
		this.showAddMember = showAddMember;
	}

	public boolean getShowOnlineVerified() {
		return showOnlineVerified;
	}

	public void setShowOnlineVerified(boolean showOnlineVerified) {
		this.showOnlineVerified = showOnlineVerified;
	}

	public boolean getShowWebsiteUrlInAd() {
		return showWebsiteUrlInAd;
	}

	public void setShowWebsiteUrlInAd(boolean showWebsiteUrlInAd) {
		this.showWebsiteUrlInAd = showWebsiteUrlInAd;
	}

}
