/*
 * Defines the listener type through which fragment lifecycle events reach observers. The fragment
 * manager and fragment are typed as Object, so one listener can take events from both platform and
 * androidx fragments. Every method is an empty default, so a subclass overrides only the events it
 * needs.
 */
package com.galravan.apm.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Declared abstract although it has no abstract methods, so it must be subclassed, even
 * anonymously, before use.
 */
public abstract class FragmentLifecycleListener {

    public void onFragmentActivityCreated(Object fm, Object f, Bundle bundle) {
    }

    public void onFragmentAttached(Object fm, Object f, Context context) {
    }

    public void onFragmentCreated(Object fm, Object f, Bundle bundle) {
    }

    public void onFragmentDestroyed(Object fm, Object f) {
    }

    public void onFragmentDetached(Object fm, Object f) {
    }

    public void onFragmentPaused(Object fm, Object f) {
    }

    public void onFragmentPreAttached(Object fm, Object f, Context context) {
    }

    public void onFragmentPreCreated(Object fm, Object f, Bundle bundle) {
    }

    public void onFragmentResumed(Object fm, Object f) {
    }

    public void onFragmentSaveInstanceState(Object fm, Object f, Bundle bundle) {
    }

    public void onFragmentStarted(Object fm, Object f) {
    }

    public void onFragmentStopped(Object fm, Object f) {
    }

    public void onFragmentViewCreated(Object fm, Object f, View view, Bundle bundle) {
    }

    public void onFragmentViewDestroyed(Object fm, Object f) {
    }
}
