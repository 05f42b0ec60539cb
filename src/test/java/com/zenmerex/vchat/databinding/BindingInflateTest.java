package com.zenmerex.vchat.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.BaseApplication;
import com.zenmerex.vchat.base.ui.web.BridgeHandler;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Inflates every binding in the build, so each layout holds the ids and view classes its bind() looks up, and checks every layout against the window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BindingInflateTest.App.class)
public class BindingInflateTest {
  /** The base application's start (MMKV, WowoKit, context holder), which views read when they are built. */
  public static class App extends BaseApplication {
    @Override
    public HashMap<String, BridgeHandler> getBridgeHandlerMap() {
      return new HashMap<>();
    }
  }

  @Test
  public void everyBindingInflates() throws Exception {
    // Views such as the keyboard-aware root layouts take their context as the activity they sit in.
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    String[] names = new File("target/classes/com/zenmerex/vchat/databinding").list();
    List<String> failed = new ArrayList<>();
    int count = 0;
    for (String name : names == null ? new String[0] : names) {
      if (!name.endsWith("Binding.class")) continue;
      Class<?> c = Class.forName("com.zenmerex.vchat.databinding." + name.replace(".class", ""));
      try {
        try {
          c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) {
          c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
              .invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
        count++;
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        while (cause.getCause() != null) cause = cause.getCause();
        failed.add(c.getSimpleName() + ": " + e.getCause() + "\n  root: " + cause);
      }
    }
    System.out.println("bindings inflated: " + count);
    assertTrue(String.join("\n", failed), failed.isEmpty() && count > 0);
  }
  /**
   * Every layout of the app at 360x640dp: a shown view with a size starts inside the window unless a scrolling parent
   * holds it, and a clickable view shows a word, a picture, a background or a description.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void everyLayoutFitsTheWindow() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    String[] files = new File("src/main/res/layout").list();
    List<String> faults = new ArrayList<>();
    for (String file : files == null ? new String[0] : files) {
      String name = file.replace(".xml", "");
      int id = R.layout.class.getField(name).getInt(null);
      FrameLayout parent = new FrameLayout(activity);
      boolean merge = new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath()), "UTF-8").contains("<merge");
      View root = merge ? inflater.inflate(id, parent, true) : inflater.inflate(id, parent, false);
      try {
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
      } catch (RuntimeException e) {
        faults.add(name + ": laying it out throws " + e);
        continue;
      }
      check(name, root, 0, false, metrics.heightPixels, faults);
    }
    assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
  }

  private static void check(String layout, View view, int top, boolean scrolled, int window, List<String> faults) {
    if (view.getVisibility() != View.VISIBLE) return;
    String what = layout + ": " + view.getClass().getSimpleName() + " " + idName(view);
    boolean sized = view.getWidth() > 0 && view.getHeight() > 0;
    if (sized && !scrolled && top >= window) faults.add(what + " starts below the window at y=" + top);
    boolean leaf = !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0;
    if (view.isClickable() && leaf && view.getBackground() == null && view.getContentDescription() == null
        && !(view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null))
        && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
      faults.add(what + " is clickable with no word or picture");
    }
    if (!(view instanceof ViewGroup)) return;
    boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
        || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager || view instanceof ViewPager2;
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      check(layout, child, top + child.getTop(), scrolls, window, faults);
    }
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID) return "(no id)";
    try {
      return "#" + view.getResources().getResourceEntryName(view.getId());
    } catch (Resources.NotFoundException e) {
      return "#" + view.getId();
    }
  }
}
