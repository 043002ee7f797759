// Stand-in for the Easemob IM SDK 2.x voice recorder (not served by any registry): records an AMR file with the device's MediaRecorder.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {

    private MediaRecorder recorder;
    private File file;
    private String voiceFilePath;
    private long startTime;

    /**
     * The handler is dropped, so nothing is posted to it during recording. Easemob's recorder
     * sends it the microphone level.
     */
    public VoiceRecorder(Handler handler) {
    }

    public String startRecording(String appKey, String toChatUsername, Context context) {
        discardRecording();
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, getVoiceFileName(toChatUsername));
        voiceFilePath = file.getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(voiceFilePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            discardRecording();
            throw new IllegalStateException("cannot record voice", e);
        }
        recorder.start();
        startTime = System.currentTimeMillis();
        return voiceFilePath;
    }

    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            discardRecording();
            return -1011;
        }
        recorder.release();
        recorder = null;
        if (file == null || !file.isFile() || file.length() == 0) {
            discardRecording();
            return 0;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
            }
            recorder.release();
            recorder = null;
        }
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName(String uid) {
        return uid + new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).format(new Date()) + ".amr";
    }
}
