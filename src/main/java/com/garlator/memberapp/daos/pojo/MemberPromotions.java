package com.garlator.memberapp.daos.pojo;

import java.util.Date;

/**
 * Plain holder for one change of level for a membership. It has only the implicit constructor.
 */
public class MemberPromotions {

	private String _id;
	private Memberships membershipobj;
	/**
	 * The previous and new levels are independent references. No check here requires them to
	 * differ or to follow any order of seqno.
	 */
	private Levels previouslevelobj;
	private Levels newlevelobj;
	private Date dateofpromotion;

	/**
	 * @return the id
	 */
	public String getId() {
		return _id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this._id = id;
	}

	/**
	 * @return the membershipobj
	 */
	public Memberships getMembershipobj() {
		return membershipobj;
	}

	/**
	 * @param membershipobj the membershipobj to set
	 */
	public void setMembershipobj(Memberships membershipobj) {
		this.membershipobj = membershipobj;
	}

	/**
	 * @return the previouslevelobj
	 */
	public Levels getPreviouslevelobj() {
		return previouslevelobj;
	}

	/**
	 * @param previouslevelobj the previouslevelobj to set
	 */
	public void setPreviouslevelobj(Levels previouslevelobj) {
		this.previouslevelobj = previouslevelobj;
	}

	/**
	 * @return the newlevelobj
	 */
	public Levels getNewlevelobj() {
		return newlevelobj;
	}

	/**
	 * @param newlevelobj the newlevelobj to set
	 */
	public void setNewlevelobj(Levels newlevelobj) {
		this.newlevelobj = newlevelobj;
	}

	/**
	 * @return the dateofpromotion
	 */
	public Date getDateofpromotion() {
		return dateofpromotion;
	}

	/**
	 * @param dateofpromotion the dateofpromotion to set
	 */
	public void setDateofpromotion(Date dateofpromotion) {
		this.dateofpromotion = dateofpromotion;
	}
	
	
	
}
