/*
 * Tracks activity and fragment lifecycles through a singleton that registers its callbacks once,
 * on first access. Create, resume and destroy events become timestamped entries in a buffer of the
 * newest 15 page-path records. Page names seen on create are gathered into a set that is handed
 * out and emptied on each read. Start and stop counts drive foreground and background notices to
 * registered PageCallbacks. After its own work, each activity event is forwarded to one optional
 * ActivityLifecycleCallback. The names of the last created or resumed activity stay cached until
 * that same instance is destroyed.
 */
package com.galravan.radar.core.pagepath;

import android.app.Activity;
import android.os.Bundle;

import com.galravan.radar.core.annotations.Nullable;
import com.galravan.radar.core.util.RadarUtil;

import h.h.a.a.b.ActivityLifecycleCallback;
import h.h.a.a.b.ActivityLifecycleRegistry;
import h.h.a.a.b.FragmentLifecycleRegistry;
import h.h.a.a.b.FragmentLifecycleCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageManager {

    /**
     * Capacity of pagePaths, and so the number of newest path entries kept.
     */
    public static final int MAX_COUNT = 15;
    /**
     * Each entry is a one-key JSONObject mapping "<page key>_<action>" to a millisecond timestamp;
     * the head is the oldest.
     */
    public ArrayBlockingQueue<JSONObject> pagePaths = new ArrayBlockingQueue<>(MAX_COUNT);
    /**
     * Names gathered since the last getActivityRecords call: complete activity page names and
     * fragment class names; being a set, repeats collapse into one.
     */
    public Set<String> pageRecords = new HashSet<>();
    /**
     * Lets a destroy event tell whether the destroyed activity is the one whose names are cached;
     * 0 means nothing is cached.
     */
    public int lastActivityHashCode;

    /**
     * Source-only marker for the action parameter of recordPage; the allowed values are the
     * PAGE_ACTION_ strings below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    public static final String PAGE_ACTION_CREATE = "create";
    public static final String PAGE_ACTION_RESUME = "resume";
    public static final String PAGE_ACTION_DESTROY = "destroy";

    private void recordPage(Activity activity, @Action String action) {
        if (activity == null) {
            return;
        }
        String pageName = RadarUtil.getPageName(activity);
        // Evicting the head first matters because offer() on a full ArrayBlockingQueue returns
        // false and would silently drop the new entry.
        if (pagePaths.size() >= MAX_COUNT) {
            //移除最老的日志
            JSONObject jsonObject = pagePaths.poll();
        }
        String key = activity.getClass().getSimpleName();
        // Example: for class MainActivity with page name "home", the key becomes
        // "MainActivity_home_resume". If the page name already contains "MainActivity", the page
        // name alone is used before "_resume".
        if (!pageName.contains(key)) {
            //非 activity类名
            key = key + "_" + pageName;
        } else {
            key = pageName;
        }
        key = key + "_" + action;
        JSONObject keyValue = new JSONObject();
        // If put throws, the exception is printed and the empty object is still queued below.
        try {
            keyValue.put(key, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pagePaths.offer(keyValue);
    }

    /**
     * Caches both name forms and the hash; it runs before create and before resume, so the most
     * recent of those events wins.
     */
    private void saveLastActivityName(Activity activity) {
        lastActivityName = RadarUtil.getPageName(activity);
        lastActivityCompleteName = RadarUtil.getPageName(activity,true);
        lastActivityHashCode = activity.hashCode();
    }

    private void clearLastActivityName() {
        lastActivityHashCode = 0;
        lastActivityName = null;
        lastActivityCompleteName = null;
    }

    public String[] getActivityRecords() {
        // The set is copied and then cleared, so each name is returned once; a later call gets
        // only the names added since.
        String[] activityRecords = pageRecords.toArray(new String[]{});
        pageRecords.clear();
        return activityRecords;
    }

    public JSONArray getAllPaths() {
        JSONArray jsonArray = new JSONArray();
        // The iteration goes from oldest to newest, gives at most MAX_COUNT entries and leaves the
        // queue unchanged.
        for (JSONObject jsonObject : pagePaths) {
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Holder is initialized on first access, and class initialization runs once, so the
     * constructor and its registrations happen a single time.
     */
    public static PageManager getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final PageManager INSTANCE = new PageManager();
    }

    /**
     * Sentinel returned by the getters when no name is cached; test for it with
     * isEmptyActivityName.
     */
    public static final String EMPTY_ACTIVITY_NAME = "DO_NOT_EXIT_ACTIVITY";

    public String lastActivityName = null;
    public String lastActivityCompleteName;

    public String getLastActivityCompleteName() {
        return lastActivityCompleteName == null ? EMPTY_ACTIVITY_NAME : lastActivityCompleteName;
    }

    public String getLastActivityName() {
        return lastActivityName == null ? EMPTY_ACTIVITY_NAME : lastActivityName;
    }

    public boolean isEmptyActivityName(String name) {
        return EMPTY_ACTIVITY_NAME.equals(name);
    }

    /**
     * Activities started but not yet stopped; raised in afterActivityStart and lowered in
     * afterActivityStop.
     */
    public int activityCount = 0;

    public ActivityLifecycleCallback mActivityLifeCycleCallback;

    public boolean isAppForeground() {
        return activityCount > 0;
    }

    /**
     * Notified on foreground and background transitions; adding the same callback twice still
     * notifies it once per transition.
     */
    @Nullable
    public Set<PageCallback> callbacks = new HashSet<>();

    public void registerCallback(PageCallback callback) {
        this.callbacks.add(callback);
    }

    public void ungisterCallback(PageCallback callback) {
        this.callbacks.remove(callback);
    }

    /**
     * Only one forwarded listener is held: setting one replaces the previous, and null turns
     * forwarding off.
     */
    public void setActivityLifeCycleCallback(ActivityLifecycleCallback activityLifeCycleCallback) {
        this.mActivityLifeCycleCallback = activityLifeCycleCallback;
    }

    /**
     * Private so that only Holder creates the instance; everything it does is registering these
     * two lifecycle callbacks.
     */
    private PageManager() {
        ActivityLifecycleRegistry.register(new ActivityLifecycleCallback() {
            @Override
            public void afterActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.afterActivityCreate(activity, savedInstanceState);
                PageManager.this.recordPage(activity, PAGE_ACTION_CREATE);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void afterActivityDestroy(Activity activity) {
                super.afterActivityDestroy(activity);
                PageManager.this.recordPage(activity, PAGE_ACTION_DESTROY);
                // Only the cached activity clears the names; destroying some other activity leaves
                // the current names in place.
                if (activity.hashCode() == lastActivityHashCode) {
                    clearLastActivityName();
                }
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityDestroy(activity);
                }
            }

            @Override
            public void afterActivityPause(Activity activity) {
                super.afterActivityPause(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityPause(activity);
                }
            }

            @Override
            public void afterActivityResume(Activity activity) {
                super.afterActivityResume(activity);
                PageManager.this.recordPage(activity, PAGE_ACTION_RESUME);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityResume(activity);
                }
            }

            @Override
            public void afterActivityStart(Activity activity) {
                super.afterActivityStart(activity);
                activityCount++;
                // Fires on the move from 0 to 1 only. Example: A starts (1, foreground), B starts
                // (2), A stops (1), B stops (0, background).
                if (activityCount == 1) {
                    for (PageCallback callback : callbacks) {
                        callback.onAppForeground();
                    }
                }
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityStart(activity);
                }
            }

            @Override
            public void afterActivityStop(Activity activity) {
                super.afterActivityStop(activity);
                activityCount--;
                // Fires each time a stop leaves the count at zero or below.
                if (activityCount <= 0) {
                    for (PageCallback callback : callbacks) {
                        callback.onAppBackground();
                    }
                }
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.afterActivityStop(activity);
                }
            }

            /**
             * Activity 创建之前
             * @param activity       activity
             * @param savedInstanceState savedInstanceState
             */
            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                super.beforeActivityCreate(activity, savedInstanceState);
                // The complete form of the name goes into pageRecords, while saveLastActivityName
                // caches both forms.
                String pageName = RadarUtil.getPageName(activity,true);
                saveLastActivityName(activity);
                pageRecords.add(pageName);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityCreate(activity, savedInstanceState);
                }
            }

            @Override
            public void beforeActivityDestroy(Activity activity) {
                super.beforeActivityDestroy(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityDestroy(activity);
                }
            }

            @Override
            public void beforeActivityPause(Activity activity) {
                super.beforeActivityPause(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityPause(activity);
                }
            }

            @Override
            public void beforeActivityResume(Activity activity) {
                super.beforeActivityResume(activity);
                // Re-caching on resume makes an activity the "last" one again when the user
                // returns to it.
                saveLastActivityName(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityResume(activity);
                }
            }

            @Override
            public void beforeActivityStart(Activity activity) {
                super.beforeActivityStart(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityStart(activity);
                }
            }

            @Override
            public void beforeActivityStop(Activity activity) {
                super.beforeActivityStop(activity);
                if (null != mActivityLifeCycleCallback) {
                    mActivityLifeCycleCallback.beforeActivityStop(activity);
                }
            }
        });

        FragmentLifecycleRegistry.register(new FragmentLifecycleCallback() {
            @Override
            public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
                super.onFragmentCreated(fm, f, savedInstanceState);
                // fm and f are plain Objects; only f's fully qualified class name is recorded, and
                // a null f is skipped.
                if (f == null) {
                    return;
                }
                pageRecords.add(f.getClass().getName());
            }
        });
    }
}
