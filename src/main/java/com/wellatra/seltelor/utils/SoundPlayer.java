/*
 * Plays one audio source at a time through a single MediaPlayer held by a lazily created
 * singleton. Each play call resets the player, sets the new path and prepares it asynchronously.
 * Playback starts once the player is prepared, and completion or a setup failure is reported
 * through a callback. The PlayerListener overload wraps that callback and keeps the listener so
 * that stop can report onStop. stop releases the player and nulls it, and the next play builds a
 * new one.
 */
package com.wellatra.seltelor.utils;

import android.media.MediaPlayer;

/**
 * 播放器类
 */
public class SoundPlayer {
    private MediaPlayer mediaPlayer;

    private SoundPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Created on the first getInstance call; the synchronized method lets only one instance be
     * built.
     */
    private static volatile SoundPlayer soundPlayer = null;

    public static synchronized SoundPlayer getInstance() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
        }
        return soundPlayer;
    }

    /**
     * Acts only while playing, so a player that is paused or prepared but not yet started is
     * neither stopped nor released here.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (playerListener != null) {
                playerListener.onStop();
                playerListener = null;
            }
        }
    }

    private PlayerListener playerListener;

    /**
     * Plays the sound and reports its end, a failure, or a stop.
     */
    public void play(String soundPath, final PlayerListener listener) {
        // Stored so that stop can call onStop. It is cleared on completion or error, so a later
        // stop does not report to a listener whose sound has already finished.
        playerListener = listener;
        play(soundPath, new SoundPlayCallback() {
            public void onOver(String path) {
                playerListener = null;
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            public void onError(String path) {
                playerListener = null;
                if (listener != null) {
                    listener.onError(new java.io.IOException("cannot play " + path));
                }
            }
        });
    }

    public interface PlayerListener {
        void onSuccess();

        void onError(Exception e);

        void onStop();
    }

    /**
     *
     * @param _soundPath 音频播放的path
     * @param callback 回调接口，目前只有onOver和onError
     */
    public void play(final String _soundPath, final SoundPlayCallback callback) {
        try {
            if (!Util.isEmpty(_soundPath)) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset returns the player to its idle state, which setDataSource requires after
                // any earlier playback.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(_soundPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {

                        if (callback != null) {
                            callback.onOver(_soundPath);
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(_soundPath);
            }
        }
    }

    public interface SoundPlayCallback {
        public void onOver(String path);

        public void onError(String path);
    }
}
