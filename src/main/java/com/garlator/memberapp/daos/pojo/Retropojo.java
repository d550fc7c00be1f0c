/*
 * Holds four values whose JSON keys are set by Gson's @SerializedName, so Gson reads and writes
 * the keys statusname, formembers, formemberlistings and id while the Java side uses other field
 * names. For example, a JSON object with "formembers": 1 fills the member field, which is read
 * through getMember.
 */
package com.garlator.memberapp.daos.pojo;

import com.google.gson.annotations.SerializedName;

public class Retropojo {
    @SerializedName("statusname")
    private Integer statuname;
    @SerializedName("formembers")
    private Integer member;
    @SerializedName("formemberlistings")
    private String memberlist;
    @SerializedName("id")
    private String statusid;

    /**
     * Only this constructor is declared, so new Retropojo() with no arguments does not compile.
     */
    public Retropojo(Integer statuname, Integer member, String memberlist, String statusid) {
        this.statuname = statuname;
        this.member = member;
        this.memberlist = memberlist;
        this.statusid = statusid;
    }

    public Integer getStatuname() {
        return statuname;
    }

    public void setStatuname(Integer statuname) {
        this.statuname = statuname;
    }

    public Integer getMember() {
        return member;
    }

    public void setMember(Integer member) {
        this.member = member;
    }

    public String getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(String memberlist) {
        this.memberlist = memberlist;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }
}
