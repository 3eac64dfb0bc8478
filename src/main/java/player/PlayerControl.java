package player;

import video.VideoInfo;

public interface PlayerControl {

    interface PlaybackListener {
        void onStart();

        void onPause();

        void onResume();

        void onComplete();

        void onTimeUpdate(long position, long duration);
    }

    interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    interface ProgressListener {
        void onProgress(long duration, int state);

        void onFinish();

        void onBufferProgress(long downloadedBytes, int rate);

        void onDurationUpdate(long currentPosition, long duration);
    }

    interface VolumeListener {
        void onMuteChanged(boolean muted);
    }

    void pause();

    void stop();

    void resume();

    void release();

    void seekTo(long position);

    boolean isReady();

    boolean isPlaying();

    boolean setRenderer(com.bykv.vk.openvk.rk.rk.rk.aAs.a_2 params);

    boolean setVolume(float volume);

    void prepareStream();

    VideoInfo getVideoInfo();

    void setListener(ProgressListener playerListener);

    long getDuration();

    long getPosition();

    PlayerView getStats();

    long getTotalBytes();

    int getBufferedPercent();

    int getRetryCount();

    boolean isMuted();

    void logEvent(boolean isError, String error);
}
