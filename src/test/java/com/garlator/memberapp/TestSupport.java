package com.garlator.memberapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlator.memberapp.daos.DAO;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.MemberServer;

/**
 * What every test shares: the member server stand-in, running the app's AsyncTasks to their end, and the steps
 * a user takes on the screens (start one, follow where it went, read, type, click, pick) or that logging in leaves.
 */
public final class TestSupport {

	/**
	 * It is static, so there is one server per loaded copy of this class, shared by every test in
	 * that sandbox.
	 */
	private static MemberServer server;
	/**
	 * It is replaced on every server() call, because each test needs a fresh AsyncTask executor.
	 */
	private static PausedExecutorService executor;
	/** The URL of every image the app has asked Picasso for, memory-cache hits included; a test may clear it. */
	public static final List<String> IMAGES = new CopyOnWriteArrayList<>();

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
		// Picasso's singleton is installed only with the first start, since setSingletonInstance
		// throws IllegalStateException once a singleton exists.
		if (server == null) {
			server = MemberServer.start(0);
			// Image URLs that the app names itself (its not-found pictures) lie outside: load only this machine's.
			Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
					.requestTransformer(request -> {
						// String.valueOf records a request by resource id, whose uri is null, as
						// "null" instead of throwing.
						IMAGES.add(String.valueOf(request.uri));
						return request;
					})
					.downloader(new UrlConnectionDownloader(RuntimeEnvironment.getApplication()) {
						@Override
						protected HttpURLConnection openConnection(Uri uri) throws IOException {
							// The host is compared as text, so "localhost" is refused just like
							// any outside host.
							if (!"127.0.0.1".equals(uri.getHost())) {
								throw new IOException("no outside host: " + uri);
							}
							return super.openConnection(uri);
						}
					}).build());
		}
		// The properties and DAO.URL are set again on every call, not only the first, so a test
		// that changed them gets the server's values back.
		System.setProperty("memberapp.server", server.baseUrl());
		System.setProperty("memberapp.gateway.trans", server.gatewayTransUrl());
		System.setProperty("memberapp.gateway.rsa", server.gatewayRsaUrl());
		DAO.URL = server.baseUrl();
		// Nothing runs on this executor until runAll(), which lets a test act before the app's
		// tasks finish.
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
		// Each round idles the looper first, because a posted message may start a new task, and
		// then runs the tasks, whose results post to the looper again.
		for (int round = 0; round < 100; round++) {
			looper.idle();
			// Before server() has run there is no executor, and only the looper is idled.
			int ran = executor == null ? 0 : executor.runAll();
			// It is done only when a round ran no task and left the looper idle. The 100-round
			// limit stops a screen that keeps starting tasks.
			if (ran == 0 && looper.isIdle()) {
				return;
			}
		}
		throw new IllegalStateException("the app's tasks did not settle in 100 rounds");
	}

	/** Takes the step while the server cannot be reached, as in a network failure. */
	public static void offline(Runnable step) {
		String url = DAO.URL;
		// Every DAO call made during the step goes to this address instead of the server.
		DAO.URL = "http://127.0.0.1:9/dmiservices/";
		try {
			step.run();
		} finally {
			// It is restored in finally, so a step that throws does not leave later tests offline.
			DAO.URL = url;
		}
	}

	/** Starts the screen as the app would (a null intent names just the screen), and lets what it starts finish. */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	/** The intent that the activity started last, or null. */
	public static Intent next(Activity activity) {
		// Robolectric consumes the intent it returns, so a second call sees an earlier one or
		// null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Starts the activity that the given one started last; fails if it is another class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = next(from);
		// With nothing started, intent is null, and this line throws NullPointerException rather
		// than an assertion error.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Types the texts into the fields ids, in order. */
	public static void fill(Activity activity, int[] ids, String... texts) {
		// The loop follows texts, so ids needs at least as many entries; extra ids are left
		// untouched.
		for (int i = 0; i < texts.length; i++) {
			type(activity, ids[i], texts[i]);
		}
	}

	/** Clicks the view and lets what it starts finish. */
	public static void click(View view) {
		view.performClick();
		settle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** Selects a spinner row and lets the main looper's next 100 ms pass. */
	public static void select(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		// Only the looper's clock moves. AsyncTasks that the selection starts stay queued until
		// the next settle().
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Chooses a spinner row as a user would, and lets what it starts finish. */
	public static void choose(Activity activity, int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		settle();
	}

	public static void tapRow(AdapterView<?> list, int position) {
		// The row view is passed as null, so a listener that reads the clicked view gets null.
		list.performItemClick(null, position, 0);
		settle();
	}

	/** The view id in the first row of the list. */
	public static View row(Activity screen, int list, int id) {
		ListView view = screen.findViewById(list);
		// The row is built fresh from the adapter, not taken from the list on screen, so the list
		// need not be laid out. Only row 0 is read.
		return view.getAdapter().getView(0, null, view).findViewById(id);
	}

	/** Clicks the tile named name in the grid of an accounts-style menu. */
	public static void clickTile(Activity menu, int gridId, String name) {
		AdapterView<?> grid = menu.findViewById(gridId);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each tile is built fresh from the adapter just to read its name, and the click then
			// goes to the grid by position.
			View tile = grid.getAdapter().getView(i, null, grid);
			// The match is on the exact text, case included, and the first matching tile wins.
			if (text(tile, R.id.tvAccountsNames).equals(name)) {
				shadowOf(grid).performItemClick(i);
				return;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	/** Picks today in the date picker that a tap on the date view opens. */
	public static void pickToday(View dateView) {
		dateView.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	private static SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
	}

	/** Logging in as LoginActivity leaves it: the member's mobile, the key most screens read. */
	public static void login(String mobile) {
		// commit() writes at once, so the screen started next already reads the value.
		prefs().putString("membermobile", mobile).commit();
	}

	/** The mobile and whether the member is a company, as the job board and home screen read them. */
	public static void login(String mobile, boolean company) {
		prefs().putString("membermobile", mobile).putString("iscompany", String.valueOf(company)).commit();
	}

	/** The mobile and the membership id, as the accounts and team screens read them. */
	public static void login(String mobile, String membershipId) {
		prefs().putString("membermobile", mobile).putString("membershipid", membershipId).commit();
	}

	/** The keys the plan screens read: mobile, name, e-mail and address. */
	public static void loginWithAddress(String mobile, String name) {
		// memberemail is stored as empty text rather than left out.
		prefs().putString("membermobile", mobile).putString("membername", name).putString("memberemail", "")
				.putString("member_address", "1 Main Road").putString("member_city", "Bengaluru")
				.putString("member_state", "Karnataka").putString("member_pincode", "560001").commit();
	}

	/** Logs the member in by mobile and starts the screen. */
	public static <T extends Activity> T openAs(Class<T> screen, String mobile) {
		login(mobile);
		return start(screen);
	}
}
