/*
 * Single-method callback that receives an Android Message.
 */
package com.talvetra.moment.callback;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message message);

}
