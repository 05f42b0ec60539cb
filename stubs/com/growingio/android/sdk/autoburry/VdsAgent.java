/*
 * Stands for GrowingIO's VdsAgent (com.growingio.android.sdk.autoburry), whose calls the GrowingIO
 * build plugin left in the code after the original calls. GrowingIO is not served by any registry
 * and collects nothing here: each method does what the un-instrumented code does, which is nothing
 * beyond the original call that precedes or follows it.
 */
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    /**
     * Empty here, whereas GrowingIO's agent records this as an auto-tracked click on the view.
     */
    public static void onClick(Object listener, View view) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void setWebChromeClient(Object webView, WebChromeClient client) {
    }

    public static void onProgressChangedStart(WebView view, int progress) {
    }

    public static void onProgressChangedEnd(WebView view, int progress) {
    }

    public static void showDialog(Dialog dialog) {
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
    }

    public static void showToast(Toast toast) {
    }
}
