package com.zenmerex.vchat.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.AppContextHolder;
import com.tencent.mmkv.MMKV;
import com.zenmerex.vchat.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates every binding in the build, so each layout holds the ids and view classes its bind() looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
  @Test
  public void everyBindingInflates() throws Exception {
    // Views that read the signed-in account or the screen metrics need what the application
    // sets up at start: the app context holder and the key-value store.
    AppContextHolder.init(RuntimeEnvironment.getApplication());
    MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/mmkv");
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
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
        failed.add(c.getSimpleName() + ": " + e.getCause());
      }
    }
    System.out.println("bindings inflated: " + count);
    assertTrue(String.join("\n", failed), failed.isEmpty() && count > 0);
  }
}
