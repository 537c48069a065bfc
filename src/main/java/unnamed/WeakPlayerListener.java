/*
 * Adapts all seven MediaPlayer callback interfaces to a VideoPlayer: each callback reads the
 * player from a weak reference, returns quietly if it has been collected, and otherwise calls the
 * matching listener field with the VideoPlayer as source. An inner catch guards the listener call
 * and an outer one the whole body, each catch site passing a different integer to hxw.ez. The
 * boolean callbacks report true only when the listener returns true.
 */
package unnamed;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.uzo.hxw;

import java.lang.ref.WeakReference;

/**
 * 一个弱引用播放器回调。
 * 将 MediaPlayer 的各个回调转发给弱引用持有的 VideoPlayer 上注册的监听器，异常交给 hxw.ez 处理。
 */
public final class WeakPlayerListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    /**
     * Weak so the MediaPlayer holding this listener does not keep the VideoPlayer alive; once it
     * is collected, every callback becomes a no-op.
     */
    public final WeakReference playerRef;

    public WeakPlayerListener(VideoPlayer videoPlayer) {
        this.playerRef = new WeakReference<>(videoPlayer);
    }

    /**
     * The int is the buffered percentage reported by MediaPlayer, passed through unchanged.
     */
    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return;
            }
            try {
                // Each listener field is read once into a local, so the null check and the call
                // see the same object even if the field is reassigned meanwhile.
                BufferingListener buffering_listener = videoPlayer.bufferingListener;
                if (buffering_listener != null) {
                    buffering_listener.onBufferingUpdate(videoPlayer, i);
                }

            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 97, "");
            }
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 433, "");
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return;
            }
            try {
                CompletionListener completion_listener = videoPlayer.completionListener;  // 视频播放完毕的监听器，当视频播放完毕时回调该监听器
                if (completion_listener != null) {
                    completion_listener.onCompletion(videoPlayer);
                }

            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 88, "");
            }
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 445, "");
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, after which Android calls
     * onCompletion; that happens when the player is gone, no listener is set, the listener
     * declines, or it throws.
     */
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return false;
            }
            try {
                ErrorListener error_listener = videoPlayer.errorListener;
                if (error_listener != null && error_listener.onError(videoPlayer, i, i2)) {
                    return true;
                }
            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 126, "");
            }
            return false;
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 395, "");
            return false;
        }
    }

    /**
     * Same boolean contract as onError: true only when the listener consumes the info event, false
     * otherwise, including on exceptions.
     */
    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return false;
            }
            try {
                InfoListener info_listener = videoPlayer.infoListener;
                if (info_listener != null && info_listener.onInfo(videoPlayer, i, i2)) {
                    return true;
                }
            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 135, "");
            }
            return false;
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 382, "");
            return false;
        }
    }

    /**
     * The listener receives the VideoPlayer, not the MediaPlayer that finished preparing.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return;
            }
            try {
                PreparedListener prepared_listener = videoPlayer.preparedListener;
                if (prepared_listener != null) {
                    prepared_listener.onPrepared(videoPlayer);
                }
            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 79, "");
            }
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 457, "");
        }
    }

    /**
     * As in the other void callbacks, a missing player or listener simply ends the call.
     */
    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return;
            }
            try {
                SeekCompleteListener seek_complete_listener = videoPlayer.seekCompleteListener;
                if (seek_complete_listener != null) {
                    seek_complete_listener.onSeekComplete(videoPlayer);
                }
            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 106, "");
            }
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 421, "");
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            VideoPlayer videoPlayer = (VideoPlayer) this.playerRef.get();
            if (videoPlayer == null) {
                return;
            }
            try {
                SizeChangedListener size_changed_listener = videoPlayer.sizeChangedListener;
                if (size_changed_listener != null) {
                    // Width and height pass through; the last two arguments are always 1.
                    size_changed_listener.onVideoSizeChanged(videoPlayer, i, i2, 1, 1);
                }
            } catch (Throwable th) {
                hxw.ez(th, "", "", "", 118, "");
            }
        } catch (Throwable th2) {
            hxw.ez(th2, "", "", "", 409, "");
        }
    }
}
