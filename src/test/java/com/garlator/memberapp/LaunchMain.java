package com.garlator.memberapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlator.memberapp.activities.listing.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import server.MemberServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the replacement member server in this JVM (TestSupport points the app's settings
 * at it), launches the launcher HomeScreenActivity under Robolectric, prints the screen's view tree and
 * writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    public static void main(String[] args) {
        // Running the class through JUnit lets the Robolectric runner set up the sandbox that the
        // Android classes need.
        Result r = JUnitCore.runClasses(LaunchMain.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Robolectric leaves non-daemon threads (SDK main thread, AsyncTask pool): exit explicitly
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The server must be running before the activity starts, since server() is also what
        // points DAO.URL and the settings at it.
        MemberServer server = TestSupport.server();
        System.out.println("member server: " + server.baseUrl());
        // As on a device, the connectivity broadcast is sticky: the home screen's receiver gets it
        // on registering and then loads the general ads.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // view tree gets laid out with real sizes.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // This runs the AsyncTasks the screen started, so the slider has its pages before the wait
        // below.
        TestSupport.settle();
        // The slider's images load on Picasso's own threads once the pages are laid out: give them
        // two seconds, of real time and of the main looper's clock (the slider turns every five).
        for (int i = 0; i < 20; i++) {
            // Both clocks must advance: Picasso works on real threads, and its results reach the
            // views through the main looper. 20 rounds of 100 ms make the two seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = home.getWindow().getDecorView();
        dump(root, "");
        // createBitmap throws IllegalArgumentException for a width or height of 0, so the window
        // must already be laid out.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The target directory must exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png " + root.getWidth() + "x" + root.getHeight());
    }

    private static void dump(View v, String indent) {
        // Views that are invisible or gone are left out, and so are all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // View.NO_ID is -1, so only assigned ids are looked up. getResourceEntryName throws
        // Resources.NotFoundException for an id with no resource entry.
        if (v.getId() > 0) {
            line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            // Intrinsic sizes are -1 for drawables with no size of their own, such as a
            // ColorDrawable.
            line.append(d == null ? " (no image)" : " [" + d.getClass().getSimpleName() + " " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + "]");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
