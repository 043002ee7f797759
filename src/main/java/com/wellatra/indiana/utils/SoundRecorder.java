/*
 * Records microphone audio as AMR-NB files in a fixed folder on external storage and reports start
 * and stop to a Handler. startDefault releases any earlier recorder, resets the length, names a
 * timestamped file and begins recording. When a handler is present it also sets recorder_flag and
 * starts a RecorderRunnable thread. stop releases the recorder and posts the stop code. Amplitude
 * reads are scaled and smoothed through the shared mEMA field, which each recording start resets.
 */
package com.wellatra.indiana.utils;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

public class SoundRecorder {
    private static final double EMA_FILTER = 0.6;
    private MediaRecorder mediaRecorder = null;
    private double mEMA = 0.0;
    boolean recorder_flag = false;
    Handler handler;
    public static final int RECORDER_START = 101;
    public static final int RECORDER_STOP = 102;
    public static final int RECORDER_TOO_LONG = 103;
    public static final int RECORDER_TOO_SHORT = 104;
    public static final int RECORDER_NORMAL = 200;
    
    /**
     * Returns 0 when length is null or not numeric. Example: "07" parses to 7.
     */
    public int getLengthNum(){
        int num=0;
    	try {
			num = Integer.parseInt(length);
		} catch (NumberFormatException e) {
		}
    	
        return num;
    }
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    private String length;

    public boolean isRecorder_flag() {
        return recorder_flag;
    }

    public void setRecorder_flag(boolean recorder_flag) {
        this.recorder_flag = recorder_flag;
    }

    /**
     * 文件名：sound+时间戳+.amr
     */
    private String fileName;
    /**
     * file path
     */
    private String filePath;

    private static final String SOUND_FILE_PATH = "/vker/sound/";

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Does nothing unless external storage is mounted. Only files inside SOUND_FILE_PATH are
     * addressed.
     */
    public void deleteFile(String fileName) {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            String filePath = android.os.Environment.getExternalStorageDirectory()
                    + SOUND_FILE_PATH + fileName;
            File file = new File(filePath);
            if (file.exists())
                file.delete();
        }
    }

    public SoundRecorder(Handler handler) {
        this.handler=handler;
    }

    /**
     * Nothing happens unless external storage is mounted. restoreState runs first, so
     * mediaRecorder is null afterwards and a new recorder is always built.
     */
    public void startDefault() {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            // must dir SOUND_FILE_PATH
            File file = new File(android.os.Environment.getExternalStorageDirectory()
                    + SOUND_FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            restoreState();
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                fileName = "sound" + System.currentTimeMillis() + ".amr";

                filePath = android.os.Environment.getExternalStorageDirectory() + SOUND_FILE_PATH
                        + fileName;
                mediaRecorder.setOutputFile(filePath);
                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    mEMA = 0.0;
                    // recorder_flag is set and the runnable thread started only when a handler was
                    // given.
                    if(handler!=null){
                        handler.sendEmptyMessage(RECORDER_START);
                        recorder_flag = true;
                        new Thread(new RecorderRunnable(this)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 丢弃当前录音文件
     */
    public void discardRecording() {
        // Deletes the file named by the last startDefault.
        deleteFile(fileName);
    }

    /**
     * The recorder is released before the stop message, so handler code never sees a live
     * recorder.
     */
    public void stop() {
        this.release();
        if(handler!=null){
            recorder_flag = false;
            handler.sendEmptyMessage(RECORDER_STOP);
        }
    }

    private void release() {
        if (mediaRecorder != null) {
            try {
                // stop throws if nothing was recorded; the recorder is still released and the
                // field cleared.
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void restoreState() {
        this.release();
        length = "0";
        recorder_flag = false;
    }

    public void pause() {
        if (mediaRecorder != null) {
            mediaRecorder.pause();
        }
    }

    /**
     * Resumes a paused recorder; a new recording is started by startDefault, not here.
     */
    public void start() {
        if (mediaRecorder != null) {
            mediaRecorder.resume();
        }
    }

    public double getAmplitude() {
        if (mediaRecorder != null) {
        	double amplitude=mediaRecorder.getMaxAmplitude();
            // The raw peak is divided by 2700.0 before smoothing.
            return (amplitude / 2700.0);

        } else {
            return 0;
        }
    }

    /**
     * Exponential moving average with weight 0.6 on the newest sample. Example: starting from 0
     * with samples 1.0 and 1.0 gives 0.6, then 0.6 + 0.4 × 0.6 = 0.84.
     */
    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }
    /**
     * ms->s
     */
    final String parseTimestamp(long timestamp){
        length=String.valueOf(timestamp/1000);
    	if((timestamp/1000)<10){
            length="0"+length;
    	}
        return "00"+":"+length;
    }
}
