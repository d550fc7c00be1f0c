package com.garlator.memberapp;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.garlator.memberapp.daos.DAO;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;

import server.MemberServer;

/** What every test shares: the member server stand-in, and running the app's AsyncTasks to their end. */
public final class TestSupport {

	private static MemberServer server;
	private static PausedExecutorService executor;

	private TestSupport() {
	}

	/**
	 * Starts the member server stand-in on a free port of 127.0.0.1 the first time, points DAO.URL and the
	 * settings memberapp.server, memberapp.gateway.trans and memberapp.gateway.rsa at it, and holds the app's
	 * AsyncTasks back until {@link #settle()}. Call it in each test's setUp: Robolectric drops the AsyncTask
	 * executor after each test. The server lives as long as this class; a copy of this class loaded by
	 * another Robolectric sandbox starts its own server and points that sandbox's DAO at it, so a test always
	 * holds the server its app talks to.
	 */
	public static synchronized MemberServer server() {
		if (server == null) {
			server = MemberServer.start(0);
			// Image URLs that the app names itself (its not-found pictures) lie outside: load only this machine's.
			Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
					.downloader(new UrlConnectionDownloader(RuntimeEnvironment.getApplication()) {
						@Override
						protected HttpURLConnection openConnection(Uri uri) throws IOException {
							if (!"127.0.0.1".equals(uri.getHost())) {
								throw new IOException("no outside host: " + uri);
							}
							return super.openConnection(uri);
						}
					}).build());
		}
		System.setProperty("memberapp.server", server.baseUrl());
		System.setProperty("memberapp.gateway.trans", server.gatewayTransUrl());
		System.setProperty("memberapp.gateway.rsa", server.gatewayRsaUrl());
		DAO.URL = server.baseUrl();
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
		return server;
	}

	/**
	 * Runs the AsyncTasks started so far (doInBackground on this thread, against the server) and idles the
	 * main looper, again and again until neither has anything left to do.
	 */
	public static void settle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int round = 0; round < 100; round++) {
			looper.idle();
			int ran = executor == null ? 0 : executor.runAll();
			if (ran == 0 && looper.isIdle()) {
				return;
			}
		}
		throw new IllegalStateException("the app's tasks did not settle in 100 rounds");
	}
}
