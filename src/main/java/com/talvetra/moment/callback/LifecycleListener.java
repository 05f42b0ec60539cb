/*
 * Callback for resume and pause events plus delivery of Android Messages.
 */
package com.talvetra.moment.callback;

import android.os.Message;

public interface LifecycleListener {

    void onResume();

    void onPause();

    void onMessage(Message message);

}
