/*
 * Pairs an id with a qualification name, both nullable Strings set through the two-argument
 * constructor or the setters and read back with getId and getQualificationname.
 */
package com.garlator.memberapp.daos.pojo;

public class Qualification {
    private String _id;
 private String qualificationname;

    public Qualification() {
    }

    public Qualification(String id, String qualificationname) {
        _id = id;
        this.qualificationname = qualificationname;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getQualificationname() {
        return qualificationname;
    }

    public void setQualificationname(String qualificationname) {
        this.qualificationname = qualificationname;
    }
}
