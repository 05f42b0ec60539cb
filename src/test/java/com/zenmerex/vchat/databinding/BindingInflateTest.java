/*
 * Two Robolectric checks run over all of the app's views. everyBindingInflates finds every
 * compiled binding class and calls its static inflate by reflection, collecting each failure with
 * its root cause. everyLayoutFitsTheWindow first lets scanSources read every main source file with
 * regexes. It records which ids and binding fields the code makes tappable, loads pictures into or
 * gives text, and which classes name which layouts. For each layout, tappedIn fills the shared
 * TAPPED and LOADED sets, show reveals hidden tapped images, and check walks the laid-out tree,
 * where checkWord and word look for a label near each tapped control whose art is missing. The
 * static maps are shared state, so scanSources must run before any layout is checked, and TAPPED
 * and LOADED are refilled for every layout.
 */
package com.zenmerex.vchat.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.BaseApplication;
import com.zenmerex.vchat.base.ui.web.BridgeHandler;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Inflates every binding in the build, so each layout holds the ids and view classes its bind() looks up, and checks every layout against the window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BindingInflateTest.App.class)
public class BindingInflateTest {
  /** The base application's start (MMKV, WowoKit, context holder), which views read when they are built. */
  public static class App extends BaseApplication {
    /**
     * Returns a new empty map, so no web bridge handler is registered while views are built.
     */
    @Override
    public HashMap<String, BridgeHandler> getBridgeHandlerMap() {
      return new HashMap<>();
    }
  }

  @Test
  public void everyBindingInflates() throws Exception {
    // Views such as the keyboard-aware root layouts take their context as the activity they sit in.
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // The app theme is set before inflating so that theme attributes used in the layouts resolve.
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    // Bindings are found in the compiled output relative to the working directory; if the folder
    // is missing, list returns null, the loop runs over nothing, and the count > 0 check fails.
    String[] names = new File("target/classes/com/zenmerex/vchat/databinding").list();
    List<String> failed = new ArrayList<>();
    int count = 0;
    for (String name : names == null ? new String[0] : names) {
      // Only names ending in Binding.class pass, so nested classes such as FooBinding$1.class are
      // skipped.
      if (!name.endsWith("Binding.class")) continue;
      Class<?> c = Class.forName("com.zenmerex.vchat.databinding." + name.replace(".class", ""));
      try {
        try {
          // A binding whose layout has a <merge> root has no one-argument inflate, so the
          // two-argument form is called with a throwaway FrameLayout for the merged views to
          // attach to.
          c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) {
          c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
              .invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
        // Only bindings that inflated without throwing are counted.
        count++;
      } catch (InvocationTargetException e) {
        // Reflection wraps the inflate failure; the loop walks getCause to the innermost
        // throwable, and both the direct cause and that root are reported.
        Throwable cause = e.getCause();
        while (cause.getCause() != null) cause = cause.getCause();
        failed.add(c.getSimpleName() + ": " + e.getCause() + "\n  root: " + cause);
      }
    }
    System.out.println("bindings inflated: " + count);
    // Fails with every failed binding listed, and also when nothing inflated at all, so a wrong
    // working directory cannot pass.
    assertTrue(String.join("\n", failed), failed.isEmpty() && count > 0);
  }
  /**
   * Every layout of the app at 360x640dp: a shown view with a size starts inside the window unless a scrolling parent
   * holds it, a clickable view shows a word, a picture, a background or a description, and a view the code makes
   * tappable whose art is missing (all art in res/ is placeholder: a leaf that shows no text) has a word on it or a
   * label touching it in the same parent, unless the code loads a picture into it; a hidden image the code taps is
   * checked shown, as the code shows it.
   */
  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void everyLayoutFitsTheWindow() throws Exception {
    // A fresh activity supplies the context for this test's 360x640dp configuration.
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    activity.setTheme(R.style.AppTheme);
    LayoutInflater inflater = LayoutInflater.from(activity);
    // At xhdpi, density is 2, so the window is 720 px wide and 1280 px high.
    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
    // Layouts come from the source tree; dropping ".xml" gives the R.layout field name, and a file
    // without one throws NoSuchFieldException and ends the test.
    String[] files = new File("src/main/res/layout").list();
    List<String> faults = new ArrayList<>();
    scanSources();
    for (String file : files == null ? new String[0] : files) {
      String name = file.replace(".xml", "");
      int id = R.layout.class.getField(name).getInt(null);
      FrameLayout parent = new FrameLayout(activity);
      // Any layout whose text contains "<merge" is inflated into the FrameLayout and returns that
      // FrameLayout as root; the merge test short-circuits the height check below, so its missing
      // layout params are never read.
      boolean merge = new String(Files.readAllBytes(new File("src/main/res/layout", file).toPath()), "UTF-8").contains("<merge");
      View root = merge ? inflater.inflate(id, parent, true) : inflater.inflate(id, parent, false);
      // TAPPED first holds only the names tapped by code tied to this layout, so show reveals only
      // those images; the names from code naming no layout are added after show.
      TAPPED.clear();
      tappedIn(name, TAPS, TAPPED);
      LOADED.clear();
      tappedIn(name, LOADS, LOADED);
      // Pictures loaded by code naming no layout count for every layout.
      LOADED.addAll(LOADS.get(""));
      show(root); // those the code of this layout taps, as it shows them
      TAPPED.addAll(TAPS.get(""));
      try {
        // Width is always exactly 720 px; height is exactly 1280 px for a match_parent root and at
        // most 1280 px otherwise, so a wrap_content layout takes its own height up to the window.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, merge || root.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
      } catch (RuntimeException e) {
        faults.add(name + ": laying it out throws " + e);
        continue;
      }
      // The walk starts at y = 0, outside any scrolling parent.
      check(name, root, 0, false, metrics.heightPixels, faults);
    }
    // The message gives the number of faults and then every fault, one per line.
    assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
  }

  /**
   * top adds each child's getTop to its parent's, so it is the view's y from the root. For
   * example, a view at 600 inside a group at 700 is at y = 1300, past the 1280 px window, and is
   * reported unless a parent scrolls.
   */
  private static void check(String layout, View view, int top, boolean scrolled, int window, List<String> faults) {
    // A view that is not VISIBLE is skipped together with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) return;
    String what = layout + ": " + view.getClass().getSimpleName() + " " + idName(view);
    // Zero-size views may lie below the window without a fault.
    boolean sized = view.getWidth() > 0 && view.getHeight() > 0;
    if (sized && !scrolled && top >= window) faults.add(what + " starts below the window at y=" + top);
    boolean leaf = !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0;
    // Only childless clickable views are checked here, since a clickable group can show its
    // children's text or art.
    if (view.isClickable() && leaf && view.getBackground() == null && view.getContentDescription() == null
        && !(view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null))
        && !(view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
      faults.add(what + " is clickable with no word or picture");
    }
    if (!(view instanceof ViewGroup)) return;
    // Once any parent scrolls, every descendant inherits scrolled and may lie past the window.
    boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
        || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager || view instanceof ViewPager2;
    ViewGroup group = (ViewGroup) view;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      check(layout, child, top + child.getTop(), scrolls, window, faults);
      // checkWord runs from the parent's loop, so the root itself is never checked; a child
      // qualifies if it is clickable, named in TAPPED, or of a class that takes its own touches.
      if (child.getVisibility() == View.VISIBLE && (child.isClickable() || named(TAPPED, child) || TOUCHED.contains(child.getClass().getSimpleName()))) checkWord(layout, child, faults);
      // The navigation button is found as the ImageView whose drawable is the very object
      // getNavigationIcon returns.
      if (child instanceof Toolbar && named(TAPPED, child)) { // its navigation button, which has no id
        for (int j = 0; j < ((Toolbar) child).getChildCount(); j++) {
          View nav = ((Toolbar) child).getChildAt(j);
          if (nav instanceof ImageView && ((ImageView) nav).getDrawable() == ((Toolbar) child).getNavigationIcon()) checkWord(layout, nav, faults);
        }
      }
    }
  }

  /** Ids and binding fields that the code makes tappable or loads a picture into, by the layout or class whose code does it ("": code naming no layout; an event hook's: its item model). */
  private static final Map<String, Set<String>> TAPS = new HashMap<>(), LOADS = new HashMap<>();
  /** Those the code loads a picture into, those it gives a text, and the tappable ones of the layout being checked. */
  private static final Set<String> LOADED = new HashSet<>(), TEXTED = new HashSet<>(), TAPPED = new HashSet<>();
  /** Custom views that take their own touches (a shutter), and the classes whose files name each layout. */
  private static final Set<String> TOUCHED = new HashSet<>();
  /**
   * Maps a layout name to the simple names of the source files that name it, through a binding
   * type or R.layout.
   */
  private static final Map<String, Set<String>> CLASSES = new HashMap<>();
  /**
   * Maps a class name to the first supertype after its colon, so tappedIn can follow a chain of
   * base classes.
   */
  private static final Map<String, String> SUPERS = new HashMap<>();

  private static void scanSources() throws Exception {
    List<Path> files;
    // Every regular file under src/main/java is read, Kotlin and Java alike.
    try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
      files = walk.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    // The listener setters whose call marks the receiver as tapped.
    String on = "\\.(?:setSafeOnClickListener|setOnClickListener|setOnLongClickListener|setOnTouchListener|setNavigationOnClickListener)\\b";
    for (Path f : files) {
      String code = new String(Files.readAllBytes(f), "UTF-8");
      Set<String> tapped = new HashSet<>(), owners = new HashSet<>(), loaded = new HashSet<>();
      // Captured names are either camelCase binding fields or snake_case ids; named matches a view
      // against both forms.
      collect(code, "\\b(?!view\\b)(\\w+)\\)?[!?]*" + on + "(?!\\s*\\{\\s*\\})", null, tapped); // binding.ivBack.setOnClickListener, findViewById(R.id.x)!!.setOnClickListener (a local view is no id; an empty listener only swallows taps)
      collect(code, "R\\.id\\.(\\w+)\\)[!?]*\\.(?:let|also|apply)\\s*\\{[^}]*?" + on, null, tapped); // findViewById(R.id.x)?.let { it.set... }
      // The lazy capture takes an onBind body up to the next "override", at most 400 characters,
      // and files every binding or holder member named in it as tapped.
      collect(code, "override fun onBind(?:Many)?\\(([\\s\\S]{0,400}?)override", "(?:binding|[hH]older)\\.(\\w+)", tapped); // cement event hooks
      // Every name after a dot inside the call's parentheses counts as tapped.
      collect(code, "(?:addOnClickListener|allSetSafeClick)\\(([^)]*)\\)", "\\.(\\w+)", tapped); // dialog click ids, one block for several views
      collect(code, "setOnClickPendingIntent\\(\\s*R\\.id\\.(\\w+)", null, tapped); // widgets
      collect(code, "(\\w+)\\)?[!?]*\\.(?:load\\(\\s*[^)\\s]|setImageBitmap\\(|setImageURI\\()", null, loaded); // ImageView.load(url)
      collect(code, "(?:load\\w*\\(|\\.into\\()\\s*(?:[\\w!?]+\\.)*(\\w+)\\s*[,)]", null, loaded); // ImageLoadUtils.loadImage(view, url), Glide's into(view)
      // [^=] after "=" keeps comparisons such as text == x from counting as setting text.
      collect(code, "(\\w+)\\)?[!?]*\\.(?:text\\s*=[^=]|setText\\(|hint\\s*=[^=]|setHint\\()", null, TEXTED);
      collect(code, "setText\\(\\s*R\\.id\\.(\\w+)", null, TEXTED);
      // A field assigned from findViewById, such as val ivIcon =
      // itemView.findViewById<ImageView>(R.id.iv_icon), links ivIcon to iv_icon, so the id
      // inherits whatever was recorded for the field.
      Matcher field = Pattern.compile("(\\w+)\\s*(?::\\s*[\\w.<>?]+\\s*)?=\\s*[^\\n;]*?findViewById[^(]*\\(\\s*R\\.id\\.(\\w+)").matcher(code); // holder fields
      while (field.find()) {
        if (tapped.contains(field.group(1))) tapped.add(field.group(2));
        if (loaded.contains(field.group(1))) loaded.add(field.group(2));
        if (TEXTED.contains(field.group(1))) TEXTED.add(field.group(2));
      }
      for (Matcher m = Pattern.compile("\\b([A-Z]\\w*)Binding\\b|R\\.layout\\.(\\w+)").matcher(code); m.find(); ) {
        // A binding type name becomes a layout name: ActivityChatBinding gives ActivityChat, then
        // activity_chat; R.layout names are used as they are, and only those with an existing XML
        // file count.
        String layout = m.group(1) != null ? m.group(1).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase() : m.group(2);
        if (new File("src/main/res/layout", layout + ".xml").exists()) owners.add(layout);
      }
      // The class name is the file name up to its first dot, as ChatActivity.kt gives
      // ChatActivity.
      String cls = f.getFileName().toString().replaceAll("\\..*", "");
      for (String layout : owners) CLASSES.computeIfAbsent(layout, k -> new HashSet<>()).add(cls);
      // Names from a file that names no layout go under "" as well as under its own class.
      if (owners.isEmpty()) owners.add("");
      owners.add(cls); // a custom view's class, for the layouts that hold it
      Set<String> holders = new HashSet<>(), hooked = new HashSet<>(); // an item model's holder, for the item's layout
      // EventHook<FooItemModel.ViewHolder> captures FooItemModel; the holder.binding members named
      // in that file's onBind are filed under it, so they reach the layout that FooItemModel's own
      // file names.
      collect(code, "EventHook<(\\w+)\\.", null, holders);
      collect(code, "override fun onBind(?:Many)?\\(([\\s\\S]{0,400}?)override", "[hH]older\\.binding\\.(\\w+)", hooked);
      for (String holder : holders) TAPS.computeIfAbsent(holder, k -> new HashSet<>()).addAll(hooked);
      // Skips generic parameters and a constructor list before the colon; SUPERS gets no entry
      // when no supertype is found.
      Matcher base = Pattern.compile("class " + cls + "\\b\\s*(?:<[^>]*>)?\\s*(?:\\([^)]*\\))?\\s*:\\s*(\\w+)").matcher(code);
      if (base.find()) SUPERS.put(cls, base.group(1));
      // (?s) lets the match span lines, so any file that mentions onTouchEvent in such a
      // declaration marks its class as taking its own touches.
      if (code.matches("(?s).*(?:override fun|public boolean) onTouchEvent.*")) TOUCHED.add(cls);
      for (String owner : owners) TAPS.computeIfAbsent(owner, k -> new HashSet<>()).addAll(tapped);
      for (String owner : owners) LOADS.computeIfAbsent(owner, k -> new HashSet<>()).addAll(loaded);
    }
    Set<String> anywhere = new HashSet<>(); // a name tapped by code naming no layout: loaded if a load anywhere names it
    // For example, a name tapped in a helper that names no layout but loaded in an adapter
    // elsewhere is then counted as loaded for every layout.
    LOADS.values().forEach(loads -> loads.stream().filter(TAPS.get("")::contains).forEach(anywhere::add));
    LOADS.get("").addAll(anywhere);
  }

  /** Adds the names tapped (or loaded) by the code of this layout, of the layouts it includes and of the custom views it holds. */
  private static void tappedIn(String layout, Map<String, Set<String>> by, Set<String> into) throws Exception {
    // Collects names filed under the layout itself, then under each class that names it along with
    // its base-class chain.
    into.addAll(by.getOrDefault(layout, new HashSet<>()));
    for (String cls : CLASSES.getOrDefault(layout, new HashSet<>())) {
      // The chain ends at the first class with no SUPERS entry.
      for (String c = cls; c != null; c = SUPERS.get(c)) into.addAll(by.getOrDefault(c, new HashSet<>())); // and its base classes
    }
    String xml = new String(Files.readAllBytes(new File("src/main/res/layout", layout + ".xml").toPath()), "UTF-8");
    // A qualified tag such as <com.x.MyView contributes its last segment, MyView, while plain tags
    // like <TextView have no dot and never match; an include recurses into the included layout.
    for (Matcher m = Pattern.compile("<[\\w.]+\\.(\\w+)|layout=\"@layout/(\\w+)\"").matcher(xml); m.find(); ) {
      if (m.group(1) != null) into.addAll(by.getOrDefault(m.group(1), new HashSet<>()));
      else tappedIn(m.group(2), by, into);
    }
  }

  /** Shows the tapped views the layout hides, as the code shows them. */
  private static void show(View view) {
    // Only ImageViews that are tapped and INVISIBLE or GONE are shown.
    if (view instanceof ImageView && named(TAPPED, view) && view.getVisibility() != View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
      if (view.getLayoutParams() instanceof ConstraintLayout.LayoutParams) { // with the hidden views it lies on
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // Ids above 0 skip UNSET (-1) and the parent (0), so only sibling views the image is
        // constrained to are shown with it.
        for (int id : new int[] {lp.topToTop, lp.bottomToBottom, lp.startToStart, lp.endToEnd}) {
          if (id > 0 && ((View) view.getParent()).findViewById(id) != null) ((View) view.getParent()).findViewById(id).setVisibility(View.VISIBLE);
        }
      }
    }
    // The walk goes on into every child, including the children of views just shown.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
  }

  private static void collect(CharSequence text, String regex, String inner, Set<String> into) {
    Matcher m = Pattern.compile(regex).matcher(text);
    while (m.find()) {
      // Without an inner pattern, each match adds its first group; otherwise the inner pattern
      // runs over that group and adds each of its first groups.
      if (inner == null) into.add(m.group(1));
      else for (Matcher n = Pattern.compile(inner).matcher(m.group(1)); n.find(); ) into.add(n.group(1));
    }
  }

  private static boolean named(Set<String> names, View view) {
    // idName gives "#name", so dropping the "#" leaves the id, and iv_back is also tried as
    // ivBack; a view without an id never matches.
    String id = idName(view).substring(1); // the binding's field is the id in camelCase
    return view.getId() != View.NO_ID && (names.contains(id) || names.contains(Pattern.compile("_(\\w)").matcher(id).replaceAll(m -> m.group(1).toUpperCase())));
  }

  /**
   * A tapped control with missing art (an image the code loads nothing into, a coloured plain view, an empty shutter or
   * text view with no text) needs a shown text in its parent (a toolbar's navigation button: or in the toolbar's), or
   * over it in a parent's child, within 4dp of its bounds: one the code doesn't tap, or a tapped one beside it.
   */
  private static void checkWord(String layout, View view, List<String> faults) {
    // An ImageView lacks art unless the code loads into it. A plain View, an empty group of a
    // touch-taking class, or a bare TextView that shows nothing and is never given text lacks art
    // only if it has a background.
    boolean missing = view instanceof ImageView ? !named(LOADED, view)
        : (view.getClass() == View.class || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0 && TOUCHED.contains(view.getClass().getSimpleName())
            || view.getClass() == TextView.class && !shows(view) && !named(TEXTED, view)) && view.getBackground() != null;
    if (!missing || !(view.getParent() instanceof ViewGroup)) return;
    // x and y move a label's position into the coordinates of the control's parent.
    int x = 0, y = 0; // a toolbar's navigation button may have its word beside the toolbar
    // The first pass scans the control's own parent; if that is a Toolbar, the loop moves up one
    // level, subtracting the toolbar's left and top so that siblings of the toolbar line up, and
    // then it stops.
    for (ViewGroup parent = (ViewGroup) view.getParent(); parent != null; x -= parent.getLeft(), y -= parent.getTop(),
        parent = parent instanceof Toolbar && parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null) {
      for (int i = 0; i < parent.getChildCount(); i++) {
        // near is 4dp rounded, 8 px at this density.
        if (word(parent.getChildAt(i), x, y, view, Math.round(4 * view.getResources().getDisplayMetrics().density), false)) return;
      }
    }
    faults.add(layout + ": " + view.getClass().getSimpleName() + " " + idName(view) + " is tapped but shows no word on or beside it");
  }

  private static boolean word(View label, int x, int y, View control, int near, boolean nested) {
    // A tapped label that is not a text is ignored; a tapped text only counts beside the control,
    // not over it.
    boolean tapped = label.isClickable() || named(TAPPED, label); // a tapped text names the control beside it, never over it; a text field's hint or input names none
    if (label == control || label instanceof EditText || label.getVisibility() != View.VISIBLE || tapped && !(label instanceof TextView)) return false;
    x += label.getLeft();
    y += label.getTop();
    // over is true when the label's rectangle overlaps the control's.
    boolean over = x < control.getRight() && x + label.getWidth() > control.getLeft() && y < control.getBottom() && y + label.getHeight() > control.getTop();
    // A group's children are searched only while the group lies over the control, with x and y
    // carried down.
    for (int i = 0; over && label instanceof ViewGroup && i < ((ViewGroup) label).getChildCount(); i++) { // a group's text lies over the control
      if (word(((ViewGroup) label).getChildAt(i), x, y, control, near, true)) return true;
    }
    // The label must show text and lie within near px of the control; for example, a control
    // spanning x 100 to 148 accepts a label starting at x 156 but not one starting at x 157. A
    // nested label counts only if it is over the control.
    return shows(label) && !(tapped && over) && (over || !nested) && x <= control.getRight() + near && x + label.getWidth() >= control.getLeft() - near
        && y <= control.getBottom() + near && y + label.getHeight() >= control.getTop() - near;
  }

  private static boolean shows(View view) {
    return view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null);
  }

  /**
   * Ids with no resource entry, such as generated ones, fall back to the number.
   */
  private static String idName(View view) {
    if (view.getId() == View.NO_ID) return "(no id)";
    try {
      return "#" + view.getResources().getResourceEntryName(view.getId());
    } catch (Resources.NotFoundException e) {
      return "#" + view.getId();
    }
  }
}
