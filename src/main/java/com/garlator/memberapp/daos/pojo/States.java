/*
 * Pairs an id with a state name; both are nullable Strings set by the constructor or setters and
 * read through getId and getStatename.
 */
package com.garlator.memberapp.daos.pojo;

public class States {
    private String _id;
    private String statename;

    public States() {
    }

    public States(String id, String statename) {
        _id = id;
        this.statename = statename;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }
}
