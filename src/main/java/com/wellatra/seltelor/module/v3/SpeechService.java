/*
 * Plays a sequence of bundled sound clips named by string keys, one after another, for push
 * messages. queuePlay either starts the sequence at once or, while one is playing, hands it to a
 * single-thread executor that calls queuePlay again. startPlay builds one prepared MediaPlayer per
 * key and starts the one at the given index. SpeechCompletionListener then advances the index
 * until the end, when it clears mediaPlayers and isPlaying. That list and flag are the shared
 * state tying a sequence together, and one instance is reached through getInstance.
 */
package com.wellatra.seltelor.module.v3;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.push.PushInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 消息播放服务
 */

public class SpeechService {
    //是否正在播放
    boolean isPlaying = false;
    /**
     * One worker thread, so deferred sequences run their queuePlay calls one at a time in
     * submission order.
     */
    private ExecutorService mSingleThreadExecutor = null;
    /**
     * Prepared players for the sequence in progress, in build order; createSound builds new ones
     * only when this list is empty.
     */
    ArrayList<MediaPlayer> mediaPlayers = new ArrayList<>();

    private SpeechService() {
        AudioManager mAudioManager =
                (AudioManager) MdSellerApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            // Sets the music stream to its maximum once, when the singleton is created; the flag
            // asks that no feedback sound or vibration go with the change.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public static SpeechService getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 队列播放
     *
     * @param info 推送数据
     * @param list 播放标识 类型资源
     */
    public synchronized void queuePlay(@Nullable PushInfo info, @NonNull List<String> list) {
        // A null or empty list is ignored.
        if (list == null || list.size() == 0) return;
        if (isPlaying) {
            //队列播放
            if (mSingleThreadExecutor != null && !mSingleThreadExecutor.isShutdown()) {
                // A busy service does not wait here. The task calls queuePlay on the executor
                // thread and resubmits itself while isPlaying stays true, until the current
                // sequence ends. Tasks are skipped only if the executor has been shut down.
                mSingleThreadExecutor.execute(new SpeechQueueRunnable(this, info, list));
            }
        } else {
            // Any failure while preparing or starting resets state, so later calls are not held up
            // by isPlaying, and is reported to MobclickAgent.
            try {
                startPlay(info, list, 0);
            } catch (Exception e) {
                e.printStackTrace();
                isPlaying = false;
                mediaPlayers.clear();
                com.umeng.analytics.MobclickAgent.reportError(MdSellerApplication.getInstance(),"==>播放异常 "+e.getMessage());
            }
        }
    }

    /**
     * Package-visible for SpeechCompletionListener, which calls it with index plus one.
     * createSound builds players only when the list is empty, so those later calls reuse the
     * players built for index 0.
     */
    final void startPlay(@Nullable PushInfo info, final List<String> list, int index) throws IOException {

        createSound(list);
        // Returns without playing, and without setting isPlaying, when no player was built.
        if (mediaPlayers.size() == 0 || mediaPlayers.get(index) == null) return;
        // Set before start, so a queuePlay arriving meanwhile is deferred to the executor.
        isPlaying = true;
        // Attached before start, so each finished clip either moves on to the next index or ends
        // the sequence.
        mediaPlayers.get(index).setOnCompletionListener(new SpeechCompletionListener(this, index, list, info));
        mediaPlayers.get(index).start();
    }

    /**
     * 创建音频
     */
    private void createSound(List<String> list) throws IOException {
        // The list is cleared when a sequence ends or fails, so each new sequence gets fresh
        // players.
        if (mediaPlayers.size() == 0) {
            MediaPlayer mediaPlayer = null;
            // Each recognised key maps to the raw resource of the same name; MediaPlayer.create
            // returns a player that is already prepared, or null if it cannot be created.
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i)) {
                    case "t_0":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_0);
                        break;
                    case "t_1":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_1);
                        break;
                    case "t_2":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_2);
                        break;
                    case "t_3":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_3);
                        break;
                    case "t_4":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_4);
                        break;
                    case "t_5":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_5);
                        break;
                    case "t_6":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_6);
                        break;
                    case "t_7":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_7);
                        break;
                    case "t_8":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_8);
                        break;
                    case "t_9":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_9);
                        break;
                    case "t_dot":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_dot);
                        break;
                    case "t_th":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_th);
                        break;
                    case "t_h":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_h);
                        break;
                    case "t_t":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_t);
                        break;
                    case "t_t_t":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_t_t);
                        break;
                    case "t_y":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.t_y);
                        break;
                    case "type_1":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.type_1);
                        break;
                    case "type_2":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.type_2);
                        break;
                    case "type_3":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.type_3);
                        break;
                    case "transferred":
                        mediaPlayer = MediaPlayer.create(MdSellerApplication.getInstance(), R.raw.transferred);
                        break;
                }
                if (mediaPlayer != null) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The stream type takes effect only on the next prepare, so the player,
                    // created already prepared, is stopped and prepared again to play on the music
                    // stream; a failing prepare throws out of createSound.
                    mediaPlayer.stop();
                    mediaPlayer.prepare();

                    mediaPlayers.add(mediaPlayer);
                }

            }
        }
    }

    public static class Singleton {
        /**
         * Created when Singleton is first used, which getInstance does, and class initialisation
         * runs it only once.
         */
        private static final SpeechService sInstance = new SpeechService();
    }
}
