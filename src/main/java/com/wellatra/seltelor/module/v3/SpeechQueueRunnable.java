/*
 * Deferred retry of SpeechService.queuePlay, run on the service's single-thread executor when a
 * clip sequence arrives while another is still playing.
 */
package com.wellatra.seltelor.module.v3;

import com.wellatra.seltelor.push.PushInfo;

import java.util.List;

class SpeechQueueRunnable implements Runnable {
    final SpeechService service;
    final PushInfo info;
    final List list;

    SpeechQueueRunnable(SpeechService service, PushInfo info, List list) {
        this.service = service;
        this.info = info;
        this.list = list;
    }

    @Override
    public void run() {
        service.queuePlay(info, list);
    }
}
