/*
 * Chains playback of prepared clips. When clip index finishes, its player is released and the
 * service starts clip index plus one. After the last clip, the service's player list is cleared,
 * the service is marked idle and, when push info is present, a play event is recorded for the
 * message.
 */
package com.wellatra.seltelor.module.v3;

import android.media.MediaPlayer;

import com.wellatra.seltelor.push.PushInfo;
import com.wellatra.seltelor.push.rbi.RbiManager;

import java.util.List;

class SpeechCompletionListener implements MediaPlayer.OnCompletionListener {

    final SpeechService service;
    final int index;
    final List list;
    final PushInfo info;

    SpeechCompletionListener(SpeechService service, int index, List list, PushInfo info) {
        this.service = service;
        this.index = index;
        this.list = list;
        this.info = info;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The released player stays in the service's list until the sequence ends or fails, when
        // the list is cleared.
        mp.setOnCompletionListener(null);
        mp.release();
        //未播放到最后一个则继续播放下一个
        if (index < list.size() - 1) {
            try {
                service.startPlay(info, list, index + 1);
            } catch (Exception e) {
                // A failure midway abandons the rest of the sequence and resets state, so the next
                // queuePlay starts afresh.
                e.printStackTrace();
                service.mediaPlayers.clear();
                service.isPlaying = false;
            }
        } else {
            //队列结束播放复原状态
            service.isPlaying = false;
            service.mediaPlayers.clear();

            //播放结束,对当前播放语音添加播放结束标识
            if (info != null)
                RbiManager.getInstance().add(info.getMessageId(), info.getPushType(), "play");
        }
    }
}
