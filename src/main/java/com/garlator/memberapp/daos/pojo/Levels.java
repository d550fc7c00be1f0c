package com.garlator.memberapp.daos.pojo;

/**
 * Plain holder for a level. The Integer and Double fields are boxed, so each can be null.
 */
public class Levels {

	private String _id;
	private String levelname;
	private String description;
	/**
	 * No uniqueness or ordering of seqno across levels is enforced here.
	 */
	private Integer seqno;
	private Integer noofmembers;
	private Integer promotionallimit;
	/**
	 * Stored exactly as given. This class neither scales the value nor limits its range.
	 */
	private Double pointspercentage;
	
	public Levels(){}
	/**
	 * The arguments are taken in the same order as the fields are declared. Several of them share
	 * the type Integer, so swapping two of those compiles without any error.
	 */
	public Levels(String id, String levelname, String description, Integer seqno, Integer noofmembers,
			Integer promotionallimit, Double pointspercentage) {
		super();
		this._id = id;
		this.levelname = levelname;
		this.description = description;
		this.seqno = seqno;
		this.noofmembers = noofmembers;
		this.promotionallimit = promotionallimit;
		this.pointspercentage = pointspercentage;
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
	 * @return the levelname
	 */
	public String getLevelname() {
		return levelname;
	}
	/**
	 * @param levelname the levelname to set
	 */
	public void setLevelname(String levelname) {
		this.levelname = levelname;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the seqno
	 */
	public Integer getSeqno() {
		return seqno;
	}
	/**
	 * @param seqno the seqno to set
	 */
	public void setSeqno(Integer seqno) {
		this.seqno = seqno;
	}
	/**
	 * @return the noofmembers
	 */
	public Integer getNoofmembers() {
		return noofmembers;
	}
	/**
	 * @param noofmembers the noofmembers to set
	 */
	public void setNoofmembers(Integer noofmembers) {
		this.noofmembers = noofmembers;
	}
	/**
	 * @return the promotionallimit
	 */
	public Integer getPromotionallimit() {
		return promotionallimit;
	}
	/**
	 * @param promotionallimit the promotionallimit to set
	 */
	public void setPromotionallimit(Integer promotionallimit) {
		this.promotionallimit = promotionallimit;
	}
	/**
	 * @return the pointspercentage
	 */
	public Double getPointspercentage() {
		return pointspercentage;
	}
	/**
	 * @param pointspercentage the pointspercentage to set
	 */
	public void setPointspercentage(Double pointspercentage) {
		this.pointspercentage = pointspercentage;
	}
	
}
