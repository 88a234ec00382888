/*
 * Records a voice clip for a circle post in segments through AudioRecoderManager and keeps the
 * CircleVoiceFragment's screen states in step. It tracks the total duration against a 10-second
 * minimum and a 60-second limit. The first start runs a 3-2-1 countdown on a Handler, while later
 * starts resume at once, and the recorder's onStop callback adds each finished segment's path and
 * seconds. Finishing joins the segments into one MP4 file with mp4parser, deletes them, reports a
 * WorkObj through finishAction and resets state with destroy. Starting does nothing but call the
 * permission callback until setHasRecordPermission(true) has been called.
 */
package com.galvafen.miao.circle;

import android.os.Handler;
import android.os.Message;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.galvafen.miao.R;
import com.galvafen.miao.manager.AudioRecoderManager;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.tribe.WorkObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CircleVoicePresenter {
    private CircleVoiceFragment chatVoiceView;

    /**
     * Seconds of the segment in progress, taken from the latest onUpdate and added to totalSeconds
     * when that segment stops.
     */
    private long mTime = 0;
    private boolean mHasRecordPermission = false;
    private String dir = "";
    /**
     * Segment file paths in recording order, which is also the order joinAudio appends them in.
     */
    private List<String> records = new ArrayList<>();
    /**
     * Seconds summed over finished segments only; getTime adds the running segment on top.
     */
    private int totalSeconds = 0;
    /**
     * Set when a segment ends past the limit, so that the next start discards everything first.
     */
    private boolean isTimeout = false;
    public final int RECORD_TIME_MIN = 10;
    public final int RECORD_TIME_MAX = 60;
    private boolean isRecording = false;

    private Map<Integer, String> micImageMap = new HashMap<>();

    /**
     * The total stops once it exceeds 59 seconds, that is at 60, matching RECORD_TIME_MAX.
     */
    private static final long MSG_MXA_TIME = 59;
    private AudioRecoderManager mAudioRecorderManager;

    private OnNextAction<Boolean> onRecordPermissionAction;
    private OnNextAction<WorkObj> finishAction;
    private OnNextAction<Boolean> startRecordAction;
    private OnNextAction<Boolean> deleteRecordAction;
    private OnNextAction<Boolean> intentFileManagerAction;
    private OnNextAction<Boolean> stopRecordAction;

    public CircleVoicePresenter(CircleVoiceFragment chatVoiceView, String dic) {
        this.chatVoiceView = chatVoiceView;
        // The recorder works in the same directory the joined file is later written to.
        this.mAudioRecorderManager = AudioRecoderManager.getInstance(dic);
        this.dir = dic;
        // The status listener is attached at construction, so segment updates and stops reach this
        // presenter without further setup.
        audioStatusUpdateListener();
        initMicImage();
    }

    public void setRecordAction(OnNextAction<Boolean> onRecordPermissionAction
            , OnNextAction<WorkObj> finishAction
            , OnNextAction<Boolean> startRecordAction
            , OnNextAction<Boolean> deleteRecordAction
            , OnNextAction<Boolean> intentFileManagerAction
            , OnNextAction<Boolean> stopRecordAction) {
        this.onRecordPermissionAction = onRecordPermissionAction;
        this.finishAction = finishAction;
        this.startRecordAction = startRecordAction;
        this.deleteRecordAction = deleteRecordAction;
        this.intentFileManagerAction = intentFileManagerAction;
        this.stopRecordAction = stopRecordAction;
    }

    private void initMicImage() {
        // Levels 0 to 8 map to the word suffixes of the drawables the fragment looks up by name.
        micImageMap.put(0, "zero");
        micImageMap.put(1, "one");
        micImageMap.put(2, "two");
        micImageMap.put(3, "three");
        micImageMap.put(4, "four");
        micImageMap.put(5, "five");
        micImageMap.put(6, "six");
        micImageMap.put(7, "seven");
        micImageMap.put(8, "eight");
    }

    public void startRecord() {
        if (!mHasRecordPermission) {
            ActionUtils.next(onRecordPermissionAction);
        } else {
            if (isTimeout) {
                // After a timeout the old segments are discarded, so records is empty and the
                // countdown branch below starts a fresh recording.
                destroy();
            }
            ActionUtils.next(startRecordAction);
            // Existing segments mean this start is a resume after pause, so recording begins
            // immediately without the countdown.
            if (records.size() > 0) {

                //暂停媒体播放
                PlayManager.pause();

                chatVoiceView.clickStartRecord();
                mAudioRecorderManager.startRecord();
                isRecording = true;
            } else {
                //暂停媒体播放
                PlayManager.pause();

                Message msg = Message.obtain();
                msg.arg1 = 3;
                // Starts the countdown at 3 with no delay; the handler then ticks once a second.
                handler.sendMessageDelayed(msg, 0);
            }
        }
    }

    /**
     * A message with arg1 above 0 shows that number and schedules arg1 - 1 one second later, and
     * arg1 0 starts recording. Starting from 3, the screen shows 3, 2, 1 and recording begins
     * about 3 seconds after the tap.
     */
    Handler handler = new Handler() {// 用以倒计时显示
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                chatVoiceView.clickStartRecord();
                mAudioRecorderManager.startRecord();
                isRecording = true;
            } else {
                chatVoiceView.setmTVCountdown(msg.arg1);
                // A fresh Message is built because the one being handled is recycled by the Looper
                // after handleMessage returns.
                Message message = new Message();
                message.arg1 = msg.arg1 - 1;
                handler.sendMessageDelayed(message, 1000);
            }
        }
    };

    public void pauseRecord() {
        // Ignored when nothing is recording, e.g. during the countdown or on a second tap.
        if (isRecording) {
            ActionUtils.next(stopRecordAction);
            isRecording = false;
            mAudioRecorderManager.stopRecord();
            chatVoiceView.clickPauseRecord(totalSeconds);
            chatVoiceView.setMicImage(0);
        }
    }

    public void finishRecord() {
        // Under 10 accumulated seconds the segments are kept and only a toast is shown, so
        // recording can be resumed.
        if (totalSeconds < RECORD_TIME_MIN) {
            ToastWrapper.showToast(RWrapper.getString(R.string.record_time));
        } else {
            ActionUtils.next(stopRecordAction);
            // An empty path means joining failed; records is not cleared and destroy is skipped,
            // so finishing can be tried again.
            if (joinAudio(records).isEmpty()) {
                return;
            }
            // On success joinAudio has already reported the WorkObj, and destroy then resets the
            // recorder, the counters and the screen.
            destroy();
            chatVoiceView.clickFinishOrDeleteRecord();
        }
    }


    public void deleteRecord() {
        // Notifies the delete callback, then destroy drops all segment paths and counters.
        ActionUtils.next(deleteRecordAction);
        destroy();

    }

    public void intentFileManager() {
        ActionUtils.next(intentFileManagerAction);

    }

    /**
     * Parses each segment as an MP4 movie and writes the joined tracks to a newly named file in
     * dir. On success it deletes the segment files, clears the passed list, sends finishAction the
     * WorkObj and returns the new path. Any exception is printed, and the method then returns an
     * empty string.
     */
    private String joinAudio(List<String> fileList) {
        try {
            List<Movie> movieList = new ArrayList<>();
            for (String file : fileList) {
                Movie movie = MovieCreator.build(file);
                movieList.add(movie);
            }
            List<Track> videoTracks = new LinkedList<>();
            List<Track> audioTracks = new LinkedList<>();
            for (Movie m : movieList) {
                for (Track t : m.getTracks()) {
                    // soun and vide are the MP4 handler types for audio and video tracks; tracks
                    // of any other type are left out.
                    if (t.getHandler().equals("soun")) {
                        audioTracks.add(t);
                    }
                    if (t.getHandler().equals("vide")) {
                        videoTracks.add(t);
                    }
                }
            }
            Movie outMovie = new Movie();
            if (audioTracks.size() > 0) {
                // AppendTrack plays the tracks one after another in list order, so the segments
                // are joined in recording order.
                outMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            }
            if (videoTracks.size() > 0) {
                outMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            }
            Container mp4file = new DefaultMp4Builder().build(outMovie);

            File resultFile = new File(dir, mAudioRecorderManager.generalFileName());
            // A file with the same name is replaced.
            if (resultFile.exists() && resultFile.isFile()) {
                resultFile.delete();
            }
            FileOutputStream os = new FileOutputStream(resultFile);
            mp4file.writeContainer(os.getChannel());
            os.close();
            for (String filePath : fileList) {
                new File(filePath).delete();
            }
            movieList.clear();
            // From finishRecord, fileList is records itself, so this also empties the presenter's
            // segment list.
            fileList.clear();


            WorkObj workObj = new WorkObj();
            workObj.setObjectUrl(resultFile.getAbsolutePath());
            // Duration is the finished-segment total in seconds, e.g. segments of 25 and 20
            // seconds give 45.
            workObj.setDuration(totalSeconds);
            workObj.setType(4);
            ActionUtils.next(finishAction, workObj);
            return resultFile.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将所有的amr语音文件按顺序拼接成一个文件，后续文件去掉amr文件头，
     * 拼接完成后回调结果并删除原始录音文件。
     *
     * @param sFileName 要合并的语音文件路径列表
     */
    public void voiceMerge(List<String> sFileName) {
        // The merge target gets a fresh name from the recorder inside dir.
        File megerFile = new File(dir, mAudioRecorderManager.generalFileName());
        FileOutputStream fileOutputStream = null;// 建立一个合并语音文件的流
        try {
            if (!megerFile.exists()) {
                megerFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(megerFile);// 实例化一个文件流，用于将amr文件合并
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < sFileName.size(); i++) {
            // 实例化一个文件流，用于读取要合并的文件
            File file = new File(sFileName.get(i));
            try {
                FileInputStream fileInputStream = new FileInputStream(file);// 创建一个输入流
                // The buffer is sized from available(), so one read is expected to hold the whole
                // file, and each write works from that buffer.
                byte[] myByte = new byte[fileInputStream.available()];

                int length = myByte.length;

                if (i == 0) {// 如果是第一个amr文件
                    while (fileInputStream.read(myByte) > 0) {// 将文件的内容写入流
                        fileOutputStream.write(myByte, 0, length);
                    }
                } else {// 接下来的文件，都去掉amr头文件信息
                    while (fileInputStream.read(myByte) > 0) {
                        // The skipped header is taken as the first 6 bytes of each buffer written.
                        fileOutputStream.write(myByte, 6, length - 6);
                    }
                }
                fileOutputStream.flush();
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            fileOutputStream.close();// 最后关闭流
        } catch (IOException e) {
            e.printStackTrace();
        }
        WorkObj workObj = new WorkObj();
        workObj.setObjectUrl(megerFile.getAbsolutePath());
        workObj.setDuration(totalSeconds);
        workObj.setType(4);
        // The result is reported before the segment files are deleted, and no counters or paths
        // are reset here.
        ActionUtils.next(finishAction, workObj);


        // 最后把之前录制的录音清除

        deleteListRecord();

    }

    /**
     * 删除list集合中的文件
     */

    private void deleteListRecord() {

        // Only the files on disk are deleted; the paths remain in records.
        for (int i = 0; i < records.size(); i++) {
            File deleteFile = new File(records.get(i));
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }
    }

    private void audioStatusUpdateListener() {
        mAudioRecorderManager.setOnAudioStatusUpdateListener(new AudioRecoderManager.OnAudioStatusUpdateListener() {
            /**
             * 录音中，录音状态变化的时候回调
             *
             * @param db 当前的分贝数
             */
            @Override
            public void onUpdate(int db, long time) {
                // The time is truncated from milliseconds to whole seconds, e.g. 12900 gives 12.
                mTime = time / 1000;
                chatVoiceView.setMicImage(db);
                showRemainedTime();
                // For example, 50 finished seconds plus 10 in this segment gives 60, which is
                // above 59, so recording stops.
                if (mTime + totalSeconds > MSG_MXA_TIME) {//录制总时长超过上限时停止录音
                    mAudioRecorderManager.stopRecord();
                }
            }

            @Override
            public void onStop(String filePath) {
                isRecording = false;
                // The segment is kept and its seconds added, e.g. 20 finished seconds plus a
                // 15-second segment gives 35.
                records.add(filePath);

                totalSeconds += mTime;

                // Only a total above 59 seconds ends the recording automatically. The screen
                // switches to the timeout state, and finishRecord then joins the segments, since
                // 60 is well past the 10-second minimum.
                if (totalSeconds > MSG_MXA_TIME) {
                    isTimeout = true;
                    chatVoiceView.timeout();
                    finishRecord();
                }
            }

            @Override
            public void onException(Exception e) {
                // The failing segment is cancelled and its running seconds are zeroed.
                mAudioRecorderManager.cancelRecord();
                mTime = 0;
            }
        });
    }

    private void showRemainedTime() {
        // Counts the seconds left out of 60. With 45 finished plus 5 running, 10 remain, which
        // meets the threshold and switches the view to the red countdown; with 11 left it still
        // shows elapsed time.
        int remainTime = (int) (MSG_MXA_TIME + 1 - (totalSeconds + mTime));
        int countdownThreshold = 10;
        boolean isCountdown = remainTime <= countdownThreshold;
        chatVoiceView.showRemainedTime(isCountdown, remainTime);
    }

    /**
     * Runs after finishing, after deleting and before a restart that follows a timeout. It
     * releases the recorder and returns the screen to idle.
     */
    public void destroy() {
        if (mAudioRecorderManager != null) {
            mAudioRecorderManager.destroy();
        }
        chatVoiceView.clickFinishOrDeleteRecord();
        records.clear();
        mTime = 0;
        totalSeconds = 0;
        isTimeout = false;
    }

    /**
     * Elapsed seconds including the running segment, which the fragment shows outside the
     * countdown.
     */
    public long getTime() {
        return totalSeconds + mTime;
    }

    public void setHasRecordPermission(boolean hasRecordPermission) {
        mHasRecordPermission = hasRecordPermission;
    }

    public String getMicImageLevel(int level) {
        // Returns null for levels outside 0 to 8, which the fragment skips.
        return micImageMap.get(level);
    }
}
