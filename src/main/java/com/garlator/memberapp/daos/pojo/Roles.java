/*
 * Pairs an id with a role name; both are nullable Strings set by the constructor or setters and
 * read through getId and getRolename.
 */
package com.garlator.memberapp.daos.pojo;

public class Roles {
    private String _id;
    private String rolename;

    public Roles() {
    }

    public Roles(String id, String rolename) {
        _id = id;
        this.rolename = rolename;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
}
