/*
 * Describes one status by name, with two Boolean flags, formembers and formemberlistings, stored
 * separately so that a status can have both, one or neither set. PointTransactions holds one of
 * these in its status field.
 */
package com.garlator.memberapp.daos.pojo;

public class Status {

    private String _id;
    private String statusname;
    /**
     * Both flags are boxed Booleans, so each can be true, false or null; testing one directly in
     * an if throws NullPointerException when it is null.
     */
    private Boolean formembers;
    private Boolean formemberlistings;

    public Status() {
    }

    public Status(String id, String statusname, Boolean formembers, Boolean formemberlistings) {
        _id = id;
        this.statusname = statusname;
        this.formembers = formembers;
        this.formemberlistings = formemberlistings;
    }

    public Boolean getFormemberlistings() {
        return formemberlistings;
    }

    public void setFormemberlistings(Boolean formemberlistings) {
        this.formemberlistings = formemberlistings;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public Boolean getFormembers() {
        return formembers;
    }

    public void setFormembers(Boolean formembers) {
        this.formembers = formembers;
    }
}
