/*
 * Records microphone audio to AMR_NB files in a sound folder on external storage and reports start
 * and stop to a Handler. startDefault releases any earlier recorder, builds a new one writing to a
 * timestamped file and sends RECORDER_START. stop releases the recorder and sends RECORDER_STOP,
 * while pause and start pause and resume the current recording. getAmplitudeEMA smooths the
 * recorder's peak level, and the last file name is kept so discardRecording can delete that file.
 */
package com.wellatra.seltelor.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

/**
 * 录音类
 */
public class SoundRecorder {
    private MediaRecorder mediaRecorder = null;

    /**
     * Folder relative to the external storage root, joined with the file name in deleteFile and
     * startDefault.
     */
    private static final String SOUND_FILE_PATH = "/vker/sound/";
    private String fileName;
    private String filePath;
    /**
     * Duration as text, reset to "0" by restoreState and set by parseTimestamp to whole seconds,
     * zero-padded below 10.
     */
    private String length;

    Handler handler;
    /**
     * Handler message codes: within this class only RECORDER_START and RECORDER_STOP are sent.
     */
    public static final int RECORDER_START = 101;
    public static final int RECORDER_STOP = 102;
    public static final int RECORDER_TOO_LONG = 103;
    public static final int RECORDER_TOO_SHORT = 104;
    public static final int RECORDER_NORMAL = 200;
    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_SDCARD_NOT_PRESENT = 1;
    public static final int ERROR_FILE_NOT_FOUND = 2;
    public static final int ERROR_IO = 3;
    public static final int ERROR_INTERNAL = 4;

    /**
     * Running smoothed amplitude, reset to 0.0 when each recording starts.
     */
    private double mEMA = 0.0;
    /**
     * Weight that getAmplitudeEMA gives to the newest sample.
     */
    private static final double EMA_FILTER = 0.6;

    /**
     * Set true once a recording starts and false on stop or at the next restoreState, and set true
     * only when a handler exists.
     */
    boolean recorder_flag = false;

    public SoundRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Parses length and returns 0 when it is null or not a number. For example, "07" parses to 7.
     */
    public int getLengthNum() {
        int len = 0;
        try {
            len = Integer.parseInt(length);
        } catch (NumberFormatException e) {
        }
        return len;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public boolean isRecorder_flag() {
        return recorder_flag;
    }

    public void setRecorder_flag(boolean recorder_flag) {
        this.recorder_flag = recorder_flag;
    }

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
     * Deletes the named file in the sound folder only while storage is mounted. A missing file or
     * unmounted storage does nothing.
     */
    public void deleteFile(String fileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filepath = Environment.getExternalStorageDirectory() + SOUND_FILE_PATH + fileName;
            File file = new File(filepath);
            if (file.exists()) {
                file.delete();
            }
        }

    }


    public void startDefault() {
        // When storage is not mounted nothing happens: no recorder is built, no message is sent,
        // and the previous file name stays.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String myPath = Environment.getExternalStorageDirectory() + SOUND_FILE_PATH;
            File file = new File(myPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // restoreState releases any running recorder first, so mediaRecorder is null at the
            // check below and a fresh recorder is always built.
            restoreState();
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
                // MediaRecorder needs the source, format, encoder and output file set in this
                // order before prepare; out of order, these setters throw IllegalStateException.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                //输出格式
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                //声音编码格式
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                // The millisecond time gives each recording its own name, in the form
                // sound<millis>.amr.
                fileName = "sound" + System.currentTimeMillis() + ".amr";
                filePath = Environment.getExternalStorageDirectory() + SOUND_FILE_PATH + fileName;

                //录音文件保存的路径
                mediaRecorder.setOutputFile(filePath);
                // A failure in prepare or start is only printed: the recorder stays assigned and
                // no start message is sent.
                try {
                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    mEMA = 0.0;
                    // Both the start message and the flag depend on a handler being set.
                    if (handler != null) {
                        handler.sendEmptyMessage(RECORDER_START);
                        recorder_flag = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Deletes the file of the most recent startDefault, using the name that startDefault set.
     */
    public void discardRecording() {
        deleteFile(fileName);
    }

    /**
     * The recorder is released even without a handler; only the flag reset and the stop message
     * need one.
     */
    public void stop() {
        release();
        if (handler != null) {
            recorder_flag = false;
            handler.sendEmptyMessage(RECORDER_STOP);
        }

    }

    /**
     * An exception from stop is printed, and the recorder is still released and the field cleared,
     * so the next startDefault builds a new recorder.
     */
    private void release() {
        if (null != mediaRecorder) {
            // An exception from stop is printed and the recorder is still released and the field
            // cleared, so the next startDefault builds a new recorder.
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Called at the start of each recording to drop the old recorder and to zero length and the
     * flag.
     */
    private void restoreState() {
        release();
        length = "0";
        recorder_flag = false;
    }


    public void pause() {
        if (null != mediaRecorder) {
            mediaRecorder.pause();
        }
    }


    public void start() {
        if (null != mediaRecorder) {
            mediaRecorder.resume();
        }
    }

    /**
     * @description 获取mediaRecorder获取当前声音振幅值
     */
    public double getAmplitude() {
        // Returns the peak amplitude since the last call divided by 2700.0. For example, a reading
        // of 5400 gives 2.0, and with no recorder the result is 0.
        return (mediaRecorder != null) ? (mediaRecorder.getMaxAmplitude()) / 2700.0 : 0;
    }

    /**
     * @description 获取振幅值
     */
    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        // An exponential moving average with weight 0.6 on the new sample. From 0.0, an amplitude
        // of 2.0 gives 1.2, and a second 2.0 gives 1.68.
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }


    /**
     * Turns milliseconds into whole seconds, stores them in length and returns them after "00:".
     * For example, 7500 gives "00:07" with length "07", and 12000 gives "00:12".
     */
    final String parseTimestamp(long milisec) {
        length = String.valueOf(milisec / 1000);
        if (milisec / 1000 < 10) {
            length = "0" + length;
        }
        return "00:" + length;
    }
}
