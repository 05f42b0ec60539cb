/*
 * Bridges androidx fragment lifecycle callbacks to the same listener type used for platform
 * fragments, so one listener handles both kinds and can tell them apart only by the runtime class
 * of fm and f. Each override calls the empty base method and then forwards its arguments unchanged
 * to the listener fixed at construction. The monitor creates one per activity that descends from
 * the androidx FragmentActivity.
 */
package com.galravan.apm.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportFragmentLifecycleAdapter extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * When the monitor builds this adapter, this is its shared dispatcher, so events from all
     * activities converge on one object.
     */
    private FragmentLifecycleListener listener;

    public SupportFragmentLifecycleAdapter(FragmentLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        listener.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
        listener.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
        listener.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        listener.onFragmentDestroyed(fm, f);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
        listener.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        listener.onFragmentPaused(fm, f);
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
        listener.onFragmentPreAttached(fm, f, context);
    }

    /**
     * onFragmentPreCreated fires before the fragment's own onCreate, and onFragmentCreated after
     * it, so a listener sees both sides of that step.
     */
    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
        listener.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        listener.onFragmentResumed(fm, f);
    }

    /**
     * outState is the bundle being saved for the fragment, so anything a listener puts into it is
     * stored with that fragment's state.
     */
    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
        listener.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        listener.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        listener.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        listener.onFragmentViewCreated(fm, f, v, savedInstanceState);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        listener.onFragmentViewDestroyed(fm, f);
    }
}
