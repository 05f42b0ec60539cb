/*
 * Boots the app under Robolectric and reports the screen it lands on. start() starts StubServer,
 * checks that the configured application is XApplication, turns the manifest's launcher intent
 * into a class and builds that activity through setup(). It then follows each activity the current
 * one started, building and idling each in turn, until one starts nothing. print walks the final
 * screen's view tree depth first, and save draws that tree into a PNG. Both run again for every
 * DialogFragment that holds a dialog.
 */
package com.zenmerex.vchat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmerex.vchat.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would: the application from the manifest, the launcher intent from the
 * package manager, the launcher activity set up and the main looper idled. Prints the view tree of
 * the screen it reaches and saves a PNG of it under target/screenshots/. The backend stand-in (and
 * with it the IM relay) is started first, and the app's address settings point at it. Not part of the test suite:
 * run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = XApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // StubServer is started before any activity runs, and its return value is printed as the
        // port.
        System.out.println("backend stand-in on port " + StubServer.start());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        if (!"com.zenmerex.vchat.XApplication".equals(app.getClass().getName())) {
            fail("The application class com.zenmerex.vchat.XApplication is not in the build yet "
                    + "(see excluded-sources.txt); the app cannot start.");
        }
        // This is null when the manifest names no launcher activity for the package, and the
        // assertion below turns that into a readable failure.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            fail("The launcher " + launch.getComponent().getClassName()
                    + " is not in the build yet (see excluded-sources.txt); the app cannot start.");
            // fail() always throws, so the return only ends the catch block and lets cls count as
            // assigned below.
            return;
        }
        Activity first = Robolectric.buildActivity(cls, launch).setup().get();
        // idle() runs the main-looper tasks that are due now, so anything setup() posted,
        // including a start of another activity, has happened before the loop looks.
        shadowOf(Looper.getMainLooper()).idle();
        Activity shown = first;
        Intent next;
        // getNextStartedActivity takes the oldest recorded start off the shown activity's queue
        // and gives null when none is left. The loop therefore ends on the first screen that
        // starts nothing.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, 0);
        save(root, new File("target/screenshots/" + shown.getClass().getSimpleName() + ".png"));
        if (shown instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                // Only DialogFragments whose dialog exists are printed and saved. Other fragments,
                // and dialogs not yet created or already gone, are skipped.
                if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) continue;
                System.out.println("dialog: " + f.getClass().getName());
                View dialogRoot = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                // Depth 1 indents the dialog's tree one step under the screen's listing.
                print(dialogRoot, 1);
                save(dialogRoot, new File("target/screenshots/" + shown.getClass().getSimpleName()
                        + "-" + f.getClass().getSimpleName() + ".png"));
            }
        }
    }

    /**
     * Prints one line per view, indented two spaces per level, then recurses into each child of a
     * ViewGroup, so a root at depth 0 lists the whole tree in pre-order. For example, at depth 2 a
     * visible TextView with no id, text OK and size 120x40 prints four spaces, then TextView "OK"
     * 120x40.
     */
    private static void print(View v, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that names no resource, such as one made at runtime. In that case the raw
                // number is printed instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        line.append(' ').append(v.getWidth()).append('x').append(v.getHeight());
        // A visible view gets no mark; any other visibility is printed as gone or invisible.
        if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }

    /**
     * Draws the view at its laid-out size into an ARGB_8888 bitmap and writes it as a PNG,
     * creating the parent folders first. PNG is lossless, so the quality of 100 has no effect.
     */
    private static void save(View v, File file) throws Exception {
        // Bitmap.createBitmap throws on a zero width or height, so a view that was never laid out
        // is skipped with nothing written or printed.
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file);
    }
}
