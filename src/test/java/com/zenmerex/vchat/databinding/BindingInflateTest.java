package com.zenmerex.vchat.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.BaseApplication;
import com.zenmerex.vchat.base.ui.web.BridgeHandler;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Inflates every binding in the build, so each layout holds the ids and view classes its bind() looks up. */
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
}
