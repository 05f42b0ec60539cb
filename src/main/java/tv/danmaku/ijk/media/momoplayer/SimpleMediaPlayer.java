/*
 * Holds one slot for each player event listener and gives subclasses final notify methods that
 * forward an event to the listener in that slot, passing this player as the source where the
 * callback takes one. The setters write the slots directly. Every notify method and resetListeners
 * run under the shared mLock, so a reset cannot interleave with a callback that is in progress.
 * attachListeners copies some of the current slots onto another IMediaPlayer so that it reports to
 * the same listeners. When a slot is empty the event is dropped, and the boolean notifications
 * return false.
 */
package tv.danmaku.ijk.media.momoplayer;

public abstract class SimpleMediaPlayer extends BaseMediaPlayer implements IMediaPlayer {

    /**
     * Guards the check-then-call in each notify method and the clearing in resetListeners.
     * Callbacks run while this lock is held, so a slow listener delays resetListeners on another
     * thread until it returns.
     */
    private final Object mLock = new Object();
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnPreparedListener mOnPreparedListener;
    private OnRenderListener mOnRenderListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoResolutionChangedListener mOnVideoResolutionChangedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * Copies seven slots as they are at call time. The render, resolution-change and
     * buffering-start listeners stay on this object only. An empty slot is passed on as null, and
     * later setter calls on this object do not reach the other player.
     */
    public void attachListeners(IMediaPlayer player) {
        player.setOnPreparedListener(mOnPreparedListener);
        player.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        player.setOnCompletionListener(mOnCompletionListener);
        player.setOnSeekCompleteListener(mOnSeekCompleteListener);
        player.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        player.setOnErrorListener(mOnErrorListener);
        player.setOnInfoListener(mOnInfoListener);
    }

    protected final void notifyOnBufferingStart(long playAt) {
        synchronized (mLock) {
            if (mOnBufferingStartListener != null) {
                mOnBufferingStartListener.onBufferingStart(playAt);
            }
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        synchronized (mLock) {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        }
    }

    protected final void notifyOnCompletion() {
        synchronized (mLock) {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        }
    }

    /**
     * Returns the listener's answer, or false when no listener is set, so the caller learns
     * whether the error was handled.
     */
    protected final boolean notifyOnError(int what, int extra) {
        synchronized (mLock) {
            //noinspection SimplifiableIfStatement
            if (mOnErrorListener != null) {
                return mOnErrorListener.onError(this, what, extra);
            }
            return false;
        }
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        synchronized (mLock) {
            //noinspection SimplifiableIfStatement
            if (mOnInfoListener != null) {
                return mOnInfoListener.onInfo(this, what, extra);
            }
            return false;
        }
    }

    /**
     * A listener of the extended type gets the extra string and its result is returned; a plain
     * listener's result is returned.
     */
    protected final boolean notifyOnError(int what, int extra, String errorInit) {
        synchronized (mLock) {
            // An extended listener gets only the four-argument call, never the plain one as well.
            // A null slot fails instanceof, is skipped by the null check, and the method returns
            // false.
            if (mOnErrorListener instanceof OnErrorListenerWithInfo) {
                return ((OnErrorListenerWithInfo) mOnErrorListener).onError(this, what, extra, errorInit);
            } else if (mOnErrorListener != null) {
                return mOnErrorListener.onError(this, what, extra);
            }
            return false;
        }
    }

    /**
     * As in the error variant, the extended listener's result is returned here.
     */
    protected final boolean notifyOnInfo(int what, int extra, String info) {
        synchronized (mLock) {
            // Same dispatch as the error variant: the info string reaches only an extended
            // listener, and a plain listener's answer is returned without it.
            if (mOnInfoListener instanceof OnInfoListenerWithInfo) {
                return ((OnInfoListenerWithInfo) mOnInfoListener).onInfo(this, what, extra, info);
            } else if (mOnInfoListener != null) {
                return mOnInfoListener.onInfo(this, what, extra);
            }
            return false;
        }
    }

    protected final void notifyOnPrepared() {
        synchronized (mLock) {
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
        }
    }

    /**
     * The render callback receives no player reference, only the frame's presentation and decoding
     * timestamps.
     */
    protected final void notifyOnRenderFrame(double pts, long dts) {
        synchronized (mLock) {
            if (mOnRenderListener != null) {
                mOnRenderListener.onRenderFrame(pts, dts);
            }
        }
    }

    protected final void notifyOnSeekComplete() {
        synchronized (mLock) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(this);
            }
        }
    }

    protected final void notifyOnVideoResolutionChanged(int width, int height) {
        synchronized (mLock) {
            if (mOnVideoResolutionChangedListener != null) {
                mOnVideoResolutionChangedListener.onVideoResolutionChanged(this, width, height);
            }
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        synchronized (mLock) {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
            }
        }
    }

    /**
     * Clears all ten slots in one locked step, so no notify method sees a mix of old and cleared
     * listeners. Afterwards every event is dropped and the boolean notifications return false
     * until the setters run again.
     */
    public void resetListeners() {
        synchronized (mLock) {
            mOnPreparedListener = null;
            mOnBufferingUpdateListener = null;
            mOnCompletionListener = null;
            mOnSeekCompleteListener = null;
            mOnVideoSizeChangedListener = null;
            mOnVideoResolutionChangedListener = null;
            mOnErrorListener = null;
            mOnInfoListener = null;
            mOnRenderListener = null;
            mOnBufferingStartListener = null;
        }
    }

    /**
     * Declared apart from the other slots, but it is read by notifyOnBufferingStart and cleared by
     * resetListeners like them.
     */
    private OnBufferingStartListener mOnBufferingStartListener;

    /**
     * Each setter assigns its slot directly, without mLock, and replaces any earlier listener.
     * Passing null turns that event off.
     */
    public final void setOnBufferingStartListener(OnBufferingStartListener l) {
        mOnBufferingStartListener = l;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public final void setOnRenderListener(OnRenderListener listener) {
        mOnRenderListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public final void setOnVideoResolutionChangedListener(OnVideoResolutionChangedListener listener) {
        mOnVideoResolutionChangedListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
