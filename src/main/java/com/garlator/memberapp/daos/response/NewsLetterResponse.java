package com.garlator.memberapp.daos.response;

/**
 * One newsletter entry: its date and title as text, and the URL of its file.
 */
public class NewsLetterResponse {

	/**
	 * The date is held as text; nothing here parses or checks its format.
	 */
	private String newletterdate;
	private String title;
	private String fileurl;

	public String getNewletterdate() {
		return newletterdate;
	}

	public void setNewletterdate(String newletterdate) {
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

}
