/*
 * Copies the body of an HTTP response into a local file, reading and writing it in chunks of up to
 * one megabyte as they arrive. Any URL, file or I/O error is caught and its stack trace printed,
 * so the method returns normally either way.
 */
package com.garlator.memberapp.activities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {

    /**
     * 1024 * 1024 = 1,048,576 bytes, the size of the single read buffer.
     */
    private static final int MEGABYTE = 1024 * 1024;

    public static void downloadFile(String fileUrl, File destinationFile) {
        try {
            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(destinationFile);
            int totalSize = urlConnection.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytesLength actually read, since the last read usually fills only part of the
            // buffer.
            for (int bufferLength; (bufferLength = inputStream.read(buffer)) > 0; ) {
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
