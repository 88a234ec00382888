/*
 * Records microphone audio to a timestamped file in one folder with MediaRecorder, reporting
 * level, elapsed time, errors and the finished path through one listener. startRecord configures
 * and starts the recorder, then begins a 100 ms polling loop in updateMicStatus that keeps
 * rescheduling itself while a recorder exists. stopRecord, cancelRecord and release each tear the
 * recorder down and set it to null, which ends that loop; stop keeps the file, cancel deletes it.
 * The folder, file path and timing fields are shared state on the singleton.
 */
package com.galvafen.miao.manager;

import android.media.MediaRecorder;

import com.galvafen.caltaren.base.WeakHandler;
import com.galvafen.caltaren.base.wrapper.LogWrapper;

import java.io.File;

public class AudioRecoderManager {
    /**
     * Passed to setMaxDuration, which takes milliseconds: 600000 ms is 10 minutes.
     */
    public static final int MAX_LENGTH = 600000;
    private MediaRecorder mMediaRecorder;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AudioRecoderManager mInstance;
    private String filePath;
    private OnAudioStatusUpdateListener onAudioStatusUpdateListener;

    private static final String TAG = AudioRecoderManager.class.getSimpleName();

    private long startTime;
    private long endTime;

    private int BASE = 1;
    /**
     * Poll interval in milliseconds between level updates.
     */
    private int SPACE = 100;//间隔取样时间

    private final WeakHandler mHandler = new WeakHandler();

    private Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    private String FolderPath;

    public AudioRecoderManager(String filePath) {
     // Only stores the folder; nothing is created on disk until startRecord.
     FolderPath=filePath;
    }

    /**
     * The folder is used only by the first call; later calls return the existing instance with its
     * original folder, whatever dir they pass.
     */
    public static AudioRecoderManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioRecoderManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioRecoderManager(dir);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null on success or the exception that stopped it; the same exception also goes to
     * the listener.
     */
    public Exception startRecord() {
        // 开始录音
        if (mMediaRecorder == null)
            mMediaRecorder = new MediaRecorder();

        // MediaRecorder needs this order: source, format, encoder, settings, output file, prepare,
        // start; a wrong order throws IllegalStateException, caught below.
        try {
            /* ②setAudioSource/setVedioSource */

            // 设置麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            /*
             * ②设置输出文件的格式：THREE_GPP/MPEG-4/RAW_AMR/Default THREE_GPP(3gp格式
             * ，H263视频/ARM音频编码)、MPEG-4、RAW_AMR(只支持音频且音频编码要求为AMR_NB)
             */
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            /* ③准备 */
            // 录制音频文件的编码为HE_AAC
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);

            //是否单声道
            mMediaRecorder.setAudioChannels(1);

            mMediaRecorder.setAudioSamplingRate(44100);

            mMediaRecorder.setAudioEncodingBitRate(48000);

            File dir = new File(FolderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Name is the current epoch time in milliseconds plus ".amr", so recordings in the
            // same folder do not collide unless started within the same millisecond.
            String fileNameString = generalFileName();
            File file = new File(dir, fileNameString);
            filePath = file.getAbsolutePath();

            /* ②设置输出文件的位置 */
            mMediaRecorder.setOutputFile(filePath);

            try {
                mMediaRecorder.setMaxDuration(MAX_LENGTH); //设置最大录音时长

            } catch (IllegalArgumentException e) {
                if (onAudioStatusUpdateListener != null) {
                    onAudioStatusUpdateListener.onException(e);
                }
                return e;
            }

            /* ③准备、开始 */
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // 记录开始录音时间
            startTime = System.currentTimeMillis();

            // Starts the polling loop right away, so the first level update is sent at once.
            updateMicStatus();
            LogWrapper.e(TAG, "startTime" + startTime);

            return null;
        } catch (Exception e) {
            // Releasing on failure sets the recorder to null, so the next startRecord builds a
            // fresh one.
            release();
            if (onAudioStatusUpdateListener != null) {
                onAudioStatusUpdateListener.onException(e);
            }
            return e;
        }
    }

    private void updateMicStatus() {

        if (mMediaRecorder != null) {
            try {
                // Scales the peak amplitude since the last call onto 0..8: an amplitude of 16384
                // gives 16384*8/32768 = 4.0, plus BASE 1 is level 5; the maximum 32767 gives level
                // 8.
                double ratio = (double) mMediaRecorder.getMaxAmplitude() * 8 / 32768;

                int db = (int) ratio + BASE;
                onAudioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reschedules itself; once the recorder is null the next run does nothing and the loop
            // ends.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }

    /**
     * 停止录音
     *
     * @return 录音时长
     */

    public long stopRecord() {
        // Returns 0 when no recording is running.
        if (mMediaRecorder == null)
            return 0L;
        endTime = System.currentTimeMillis();
        try {
            // stop throws a RuntimeException when too little data was recorded; the catch then
            // deletes the file and the path is not reported.
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            mMediaRecorder.release();

            mMediaRecorder = null;

            if (onAudioStatusUpdateListener != null) {
                onAudioStatusUpdateListener.onStop(filePath);
            }

            // Clearing the path afterwards keeps a later cancelRecord from deleting the file just
            // handed to the listener.
            filePath = "";
        } catch (Exception e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
                File file = new File(filePath);
                if (file.exists())
                    file.delete();
            }
            filePath = "";
        }
        // Duration in milliseconds, returned even when stop failed.
        return endTime - startTime;
    }

    /**
     * Tears down without stop and leaves any file on disk.
     */
    public void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Deletes the current file too; with an empty path new File("") does not exist, so nothing is
     * removed.
     */
    public void cancelRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }

            File file = new File(filePath);
            if (file.exists())
                file.delete();

            filePath = "";
        } catch (Exception e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }

    public void destroy() {
        stopRecord();
        if (mHandler != null) {
            // Removing the pending callback as well stops a poll that was already queued.
            mHandler.removeCallbacks(mUpdateMicStatusTimer);
        }
    }

    public String generalFileName() {
        return String.format("%d.amr", System.currentTimeMillis());
    }


    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener onAudioStatusUpdateListener) {
        this.onAudioStatusUpdateListener = onAudioStatusUpdateListener;
    }


    /**
     * 录音信息监听
     */
    public interface OnAudioStatusUpdateListener {
        /**
         * 录音中
         *
         * @param db   当前声音大小
         * @param time 当前录音时长
         */
        void onUpdate(int db, long time);

        /**
         * 发生异常
         *
         * @param e 异常
         */
        void onException(Exception e);

        /**
         * 录音结束
         *
         * @param filePath 文件路径
         */
        void onStop(String filePath);
    }
}
