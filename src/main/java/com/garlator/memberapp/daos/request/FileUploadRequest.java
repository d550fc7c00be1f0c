package com.garlator.memberapp.daos.request;

import org.springframework.core.io.FileSystemResource;

/**
 * Upload request holding up to three file names, a FileSystemResource and a target location
 * string.
 */
public class FileUploadRequest {

	private String fileName;
	/**
	 * fileName2 and fileName3 are independent optional names; any of the three may be null.
	 */
	private String fileName2;
	private String fileName3;
	/**
	 * Spring FileSystemResource holds a path, so the file contents are read only when the resource
	 * is opened.
	 */
	private FileSystemResource file;
	private String fileUploadLocation;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the fileUploadLocation
	 */
	public String getFileUploadLocation() {
		return fileUploadLocation;
	}

	/**
	 * @param fileUploadLocation the fileUploadLocation to set
	 */
	public void setFileUploadLocation(String fileUploadLocation) {
		this.fileUploadLocation = fileUploadLocation;
	}

	/**
	 * @return the file
	 */
	public FileSystemResource getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(FileSystemResource file) {
		this.file = file;
	}

	public String getFileName2() {
		return fileName2;
	}

	public void setFileName2(String fileName2) {
		this.fileName2 = fileName2;
	}

	public String getFileName3() {
		return fileName3;
	}

	public void setFileName3(String fileName3) {
		this.fileName3 = fileName3;
	}
}
