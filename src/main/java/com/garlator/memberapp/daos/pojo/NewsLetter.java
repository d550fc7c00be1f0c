/*
 * Describes one newsletter entry by its date, title, file location and creation audit fields, with
 * the creator kept as a whole Users object rather than an id. Objects are built empty and filled
 * through setters, or filled in one step by the six-argument constructor.
 */
package com.garlator.memberapp.daos.pojo;

import java.util.Date;

public class NewsLetter {
    /**
     * Exposed as getId and setId rather than under its own field name.
     */
    private String _id;
    /**
     * The accessors keep this spelling, so getNewletterdate and setNewletterdate are the names
     * callers must use.
     */
    private Date newletterdate;
    private String title;
    private String fileurl;
    private Date createddate;
    private Users createdby;

    public NewsLetter() {
    }

    public NewsLetter(String id, Date newletterdate, String title, String fileurl, Date createddate, Users createdby) {
        _id = id;
        this.newletterdate = newletterdate;
        this.title = title;
        this.fileurl = fileurl;
        this.createddate = createddate;
        this.createdby = createdby;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public Date getNewletterdate() {
        return newletterdate;
    }

    public void setNewletterdate(Date newletterdate) {
        this.newletterdate = newletterdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public Date getCreateddate() {
        return createddate;
    }

    public void setCreateddate(Date createddate) {
        this.createddate = createddate;
    }

    public Users getCreatedby() {
        return createdby;
    }

    public void setCreatedby(Users createdby) {
        this.createdby = createdby;
    }
}
