package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for a nominee attached to a membership.
 */
public class MemberNominees {

	private String _id;
	private String nomineename;
	private String relationwithnominee;
	private Memberships memberships;
	public MemberNominees(){}
	/**
	 * Takes the nominee name before the relation. Both are String, so passing them in the wrong
	 * order still compiles.
	 */
	public MemberNominees(String id, String nomineename, String relationwithnominee,Memberships memberships) {
		super();
		this._id = id;
		this.nomineename = nomineename;
		this.relationwithnominee = relationwithnominee;
		this.memberships=memberships;
	}
	
	/**
	 * @return the memberships
	 */
	public Memberships getMemberships() {
		return memberships;
	}
	/**
	 * @param memberships the memberships to set
	 */
	public void setMemberships(Memberships memberships) {
		this.memberships = memberships;
	}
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
	 * @return the nomineename
	 */
	public String getNomineename() {
		return nomineename;
	}
	/**
	 * @param nomineename the nomineename to set
	 */
	public void setNomineename(String nomineename) {
		this.nomineename = nomineename;
	}
	/**
	 * @return the relationwithnominee
	 */
	public String getRelationwithnominee() {
		return relationwithnominee;
	}
	/**
	 * @param relationwithnominee the relationwithnominee to set
	 */
	public void setRelationwithnominee(String relationwithnominee) {
		this.relationwithnominee = relationwithnominee;
	}
	
	
}
