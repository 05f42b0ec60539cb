/*
 * Routes messages arriving on a given Looper to one DispatchListener callback per message code,
 * and can purge pending messages of those codes. A message's what value picks the callback: for
 * example, 7 reaches onSizeChanged and 16 reaches onReady, while codes with no case do nothing.
 * Callers set the listener with setListener, post messages through the Handler, and call
 * cancelPending to drop whatever is still queued. With no listener set, every message is consumed
 * without effect.
 */
package com.talvetra.moment.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageDispatchHandler extends Handler {

    /**
     * Lists exactly the 23 codes that handleMessage has a case for, so cancelPending purges every
     * code this handler acts on. A new case must be added here too, or its pending messages
     * survive cancelPending.
     */
    private int[] messageCodes = {
            1, 2, 4, 5, 6, 7, 8, 9, 16, 17, 18, 19, 21, 22, 23, 24, 25, 26, 27, 28, 29, 31, 32
    };

    /**
     * Package-private, so code in this package can set it directly; when it is null, handleMessage
     * drops each message it receives.
     */
    DispatchListener listener;

    public MessageDispatchHandler(Looper looper) {
        super(looper);
    }

    /**
     * Calls removeMessages for each listed code, which drops only messages still in the queue. A
     * message already being handled finishes, and codes outside the list, such as 3, remain
     * queued.
     */
    public void cancelPending() {
        for (int what : messageCodes) {
            removeMessages(what);
        }
    }

    /**
     * Takes effect for every message handled afterwards, including ones posted before the change.
     */
    public void setListener(DispatchListener l) {
        this.listener = l;
    }

    /**
     * Runs on the Looper's thread, one message at a time.
     */
    @Override
    public void handleMessage(Message msg) {


        // Each case reads listener once into a local, so the null check and the call use the same
        // reference even if setListener changes the field from another thread between them.
        switch (msg.what) {

            case 1: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onPrepareMessage(msg);
                }
                break;
            }

            case 2: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onOpen(msg);
                }
                break;
            }

            case 4: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onClose(msg);
                }
                break;

            }

            case 5: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onRecordStop(msg);
                }
                break;

            }

            case 6: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onPreview(msg);
                }
                break;

            }

            case 7: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onSizeChanged(msg);
                }
                break;

            }

            case 8: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onRecordStart(msg);
                }
                break;

            }

            case 9: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onSnapshot(msg);
                }
                break;

            }

            // Codes 16 and 26 to 29 call methods without a Message parameter, so any arg1, arg2 or
            // obj on these messages is not passed on.
            case 16: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onReady();
                }
                break;

            }

            case 17: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onProgress(msg);
                }
                break;

            }

            case 18: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onError(msg);
                }
                break;

            }

            case 19: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onWarning(msg);
                }
                break;

            }

            case 21: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onSeek(msg);
                }
                break;

            }

            case 22: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onTexture(msg);
                }
                break;
            }

            case 23: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onFilter(msg);
                }
                break;
            }

            case 24: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onAudio(msg);
                }
                break;
            }

            case 25: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onVideo(msg);
                }
                break;
            }

            case 26: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onStop();
                }
                break;
            }

            case 27: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onResume();
                }
                break;
            }

            case 28: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onDestroy();
                }
                break;
            }

            case 29: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onFinish();
                }
                break;
            }

            case 31: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onConfigure(msg);
                }
                break;
            }

            case 32: {
                DispatchListener l = listener;
                if (l != null) {
                    l.onCapture(msg);
                }
                break;
            }

            // Unlisted codes, such as 3, 10 to 15, 20 and 30, land here and are ignored.
            default:
                break;
        }
    }

    /**
     * Implementers receive calls on the handler's Looper thread. The Message passed in belongs to
     * the Looper, which recycles it after handleMessage returns, so keep copies of the needed
     * fields rather than the object.
     */
    public static interface DispatchListener {

        void onPrepareMessage(Message msg);

        void onOpen(Message msg);

        void onClose(Message msg);

        void onRecordStop(Message msg);

        void onPreview(Message msg);

        void onSizeChanged(Message msg);

        void onRecordStart(Message msg);

        void onSnapshot(Message msg);

        void onReady();

        void onProgress(Message msg);

        void onError(Message msg);

        void onWarning(Message msg);

        void onSeek(Message msg);

        void onTexture(Message msg);

        void onFilter(Message msg);

        void onAudio(Message msg);

        void onVideo(Message msg);

        void onStop();

        void onResume();

        void onDestroy();

        void onFinish();

        void onConfigure(Message msg);

        void onCapture(Message msg);
    }
}
