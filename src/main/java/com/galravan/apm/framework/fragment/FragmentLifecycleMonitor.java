/*
 * Fans fragment lifecycle events from activities out to a static set of listeners. When this class
 * is initialized, its static block registers an activity creation callback. For each activity
 * passed to that callback, it attaches adapters to the activity's platform fragment manager on API
 * 26 and up, and to its support fragment manager if the activity descends from the androidx
 * FragmentActivity. Every adapter forwards to one shared dispatcher, which calls the matching
 * method on each registered listener. Listeners can be added but not removed.
 */
package com.galravan.apm.framework.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;
import java.util.Set;

public class FragmentLifecycleMonitor {

    /**
     * Because this is a HashSet, adding an equal listener twice keeps one copy, and listeners are
     * called in hash iteration order, not insertion order.
     */
    private static Set<FragmentLifecycleListener> listeners = new HashSet<>();

    /**
     * The adapters know only this dispatcher, so a listener added after an activity's adapters
     * were registered still receives that activity's later events.
     */
    private static FragmentLifecycleListener dispatcher = new FragmentLifecycleListener() {

        @Override
        public void onFragmentActivityCreated(Object fm, Object f, Bundle savedInstanceState) {
            // Each super call here is an empty default, so the real work of every override is the
            // loop that forwards unchanged arguments; with no listeners, the event is dropped.
            super.onFragmentActivityCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentActivityCreated(fm,f,savedInstanceState);
            }
        }

        @Override
        public void onFragmentAttached(Object fm, Object f, Context context) {
            super.onFragmentAttached(fm, f, context);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentAttached(fm,f,context);
            }
        }

        @Override
        public void onFragmentCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentCreated(fm,f,savedInstanceState);
            }
        }

        @Override
        public void onFragmentDestroyed(Object fm, Object f) {
            super.onFragmentDestroyed(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentDestroyed(fm,f);
            }
        }

        @Override
        public void onFragmentDetached(Object fm, Object f) {
            super.onFragmentDetached(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentDetached(fm,f);
            }
        }

        @Override
        public void onFragmentPaused(Object fm, Object f) {
            super.onFragmentPaused(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentPaused(fm,f);
            }
        }

        @Override
        public void onFragmentPreAttached(Object fm, Object f, Context context) {
            super.onFragmentPreAttached(fm, f, context);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentPreAttached(fm,f,context);
            }
        }

        @Override
        public void onFragmentPreCreated(Object fm, Object f, Bundle savedInstanceState) {
            super.onFragmentPreCreated(fm, f, savedInstanceState);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentPreCreated(fm,f,savedInstanceState);
            }
        }

        @Override
        public void onFragmentResumed(Object fm, Object f) {
            super.onFragmentResumed(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentResumed(fm,f);
            }
        }

        @Override
        public void onFragmentSaveInstanceState(Object fm, Object f, Bundle outState) {
            super.onFragmentSaveInstanceState(fm, f, outState);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentSaveInstanceState(fm,f,outState);
            }
        }

        @Override
        public void onFragmentStarted(Object fm, Object f) {
            super.onFragmentStarted(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentStarted(fm,f);
            }
        }

        @Override
        public void onFragmentStopped(Object fm, Object f) {
            super.onFragmentStopped(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentStopped(fm,f);
            }
        }

        @Override
        public void onFragmentViewCreated(Object fm, Object f, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentViewCreated(fm,f,v,savedInstanceState);
            }
        }

        @Override
        public void onFragmentViewDestroyed(Object fm, Object f) {
            super.onFragmentViewDestroyed(fm, f);
            for(FragmentLifecycleListener l:listeners){
                l.onFragmentViewDestroyed(fm,f);
            }
        }
    };

    static {
        // This static initializer runs once, on first use of the class, such as the first
        // addListener call, so the activity callback is registered once.
        ActivityLifecycleRegistry.addCallback(new ActivityCreateCallback() {
            @Override
            public void beforeActivityCreate(Activity activity, Bundle savedInstanceState) {
                // Platform fragment managers offer registerFragmentLifecycleCallbacks only from
                // API 26, so below that only androidx fragments are observed. Passing true also
                // reports events of nested child fragments.
                if (Build.VERSION.SDK_INT >= 26) {
                    android.app.FragmentManager fm = activity.getFragmentManager();
                    fm.registerFragmentLifecycleCallbacks(new FrameworkFragmentLifecycleAdapter(dispatcher), true);
                }
                // Walk up the class hierarchy looking for an androidx FragmentActivity
                Class rootClass = activity.getClass();
                // Comparing names up the superclass chain lets subclasses match: for an
                // AppCompatActivity subclass, the match comes at its second superclass step. The
                // walk stops at Object or null, so plain Activity subclasses get no support
                // adapter.
                while (rootClass != Object.class && rootClass != null) {
                    try {
                        String name = rootClass.getName();
                        if ("androidx.fragment.app.FragmentActivity".equals(name)) {
                            androidx.fragment.app.FragmentManager fm = FragmentActivity.class.cast(activity).getSupportFragmentManager();
                            fm.registerFragmentLifecycleCallbacks(new SupportFragmentLifecycleAdapter(dispatcher), true);
                            // The break ends the walk after one registration, so each callback
                            // adds at most one support adapter per activity.
                            break;
                        } else if ("androidx.fragment.app.FragmentActivity".equals(name)) {
                            androidx.fragment.app.FragmentManager fm = FragmentActivity.class.cast(activity).getSupportFragmentManager();
                            fm.registerFragmentLifecycleCallbacks(new FragmentCallbackAdapter(dispatcher), true);
                            break;
                        }
                        rootClass = rootClass.getSuperclass();
                    } catch (Throwable th) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * A null listener is stored like any other, and then the next dispatched event throws
     * NullPointerException when it reaches it.
     */
    public static void addListener(FragmentLifecycleListener listener) {
        listeners.add(listener);
    }
}
