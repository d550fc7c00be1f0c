/*
 * Pairs an id with a religion name; both are nullable Strings, set by the two-argument constructor
 * or by setters and read through getId and getReligionname.
 */
package com.garlator.memberapp.daos.pojo;

public class Religions {
    private String _id;
    private String religionname;

    public Religions() {
    }

    public Religions(String id, String religionname) {
        _id = id;
        this.religionname = religionname;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getReligionname() {
        return religionname;
    }

    public void setReligionname(String religionname) {
        this.religionname = religionname;
    }
}
