/*
 * Records microphone audio to an AMR-NB file through one shared instance. startRecording picks a
 * new file path and starts a MediaRecorder and a 60-second CountDownTimer. stopRecording stops
 * them and reports Record.AUDIO with the path and elapsed milliseconds, while discard stops them
 * and deletes the file. Results and failures both go to errorCallback, elapsed seconds go to
 * timeListener, and when the timer runs out it calls stopRecording itself. The recording flag is
 * true only between a successful start and the next stop, discard or release.
 */
package com.galvafen.views

import android.media.MediaRecorder
import android.os.CountDownTimer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.galvafen.base.BaseApp
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 录音管理类
 */

class RecordManager private constructor() {

    sealed class Record {
        data class AUDIO(val path: String, val duration: Long) : Record()
        data class FAIL(val error: Error) : Record()
    }

    sealed class Error {
        data class SYSTEM(val msg: String = "录音系统出现错误", val error: Exception) : Error()

        data class TIME_OUT(val msg: String) : Error()
        data class TIME_TOO_SHORT(val msg: String) : Error()
    }

    // 录音对象
    private var recorder: MediaRecorder? = null

    /**
     *  录音开始时间
     */
    private var startTime = 0L

    /**
     *  录音文件存储地址，生成的Audio也存储在这里
     */
    private var filePath = ""

    /**
     * 倒计时工具，录音最长60秒，倒计时结束自动发送
     */
    private val countDownTimer = object : CountDownTimer(60000, 200) {

        override fun onTick(millisUntilFinished: Long) {
            if (millisUntilFinished == 0L) return
            // Reports whole seconds elapsed: 45,300 ms left gives 45, so 15 is passed on; ticks
            // come about every 200 ms, so each value repeats several times.
            timeListener(60 - (millisUntilFinished / 1000).toInt())

        }

        override fun onFinish() {
            ToastUtils.showShort("说话时间过长，自动发送")
            stopRecording()
        }

    }

    /**
     * 录音进行回调
     */
    var timeListener:(second:Int)->Unit = { }

    /**
     * 录音结果回调
     */
    var errorCallback:((record:Record)->Unit)? = null
    /**
     * 是否正在录音
     */
    internal var recording:Boolean = false

    /**
     * 放弃录音，删除录音文件
     */
    fun discard() {
        recording = false
        recorder?.run {
            try {
                stop()
            } catch (e: IllegalStateException) {
                errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
            } catch (e: RuntimeException) {
                errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
            }
            countDownTimer.cancel()
            releaseRecorder()
            recording = false
        }

        // Runs even when no recorder exists, deleting whatever file the last startRecording named.
        if(FileUtils.isFileExists(filePath)){
            FileUtils.getFileByPath(filePath)?.let {
                if (it.isDirectory) {
                    FileUtils.delete(it)
                } else if (it.exists() && it.isFile) {
                    it.delete()
                }
            }
        }
    }

    private fun releaseRecorder() {
        recorder?.apply {
            reset()
            release()
            recorder = null
        }
        recording = false
    }


    /**
     * 开始录音
     */
    fun startRecording() {

        recorder?.apply {
            release()
            recorder = null
        }

        // The name uses the hash of the time formatted to the second, which may be negative; two
        // starts within the same second get the same path.
        val fileName = "voice_" + SimpleDateFormat(
            "yyyy-MM-dd-HH:mm:ss", Locale.getDefault()
        ).format(Calendar.getInstance().time).hashCode() + ".amr"

        // Falls back to the internal files directory when no external directory is available.
        val path = BaseApp.getInstance().getExternalFilesDir(112386354.toString())?.absolutePath
            ?: BaseApp.getInstance().filesDir.absolutePath

        // 录音文件存储地址
        filePath = path + File.separator + fileName
        recording = false

        recorder = MediaRecorder().apply {
            // 获取麦克风音频源
            setAudioSource(MediaRecorder.AudioSource.MIC)
            // 设置音频输出格式为“.amr”
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            // 录音的音频编码
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            // 录音采样率 单位Hz
            setAudioSamplingRate(8000)
            // 音频编码的 比特率
            setAudioEncodingBitRate(64)
            // 设置录音文件最大时长 ms
            setMaxDuration(60000)
            // 设置录音文件输出路径
            setOutputFile(filePath)
        }

        try {
            recorder?.let {
                it.prepare()
                it.start()
                countDownTimer.start()
                startTime = System.currentTimeMillis()
                // Set only after prepare and start succeed; on either failure the recorder is
                // released and a SYSTEM error is reported, leaving recording false.
                recording = true
            }

        } catch (e: IOException) {
            releaseRecorder()
            errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
        } catch (e: RuntimeException) {
            releaseRecorder()
            errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
        }
    }

    /**
     * 停止录音，录音成功
     */
    fun stopRecording() {
        recording = false
        recorder?.run {
            setOnErrorListener(null)

            try {
                countDownTimer.cancel()
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // such as right after start, so a failure is reported instead of audio.
                recorder?.stop()
                releaseRecorder()
                // The duration is wall-clock milliseconds since start returned, not read from the
                // file.
                errorCallback?.invoke(Record.AUDIO(filePath,System.currentTimeMillis()-startTime))
            } catch (e: IllegalStateException) {
                // This catch precedes the RuntimeException one because IllegalStateException is
                // its subclass; in the other order this branch would never be reached.
                errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
                releaseRecorder()
            } catch (e: RuntimeException) {
                errorCallback?.invoke(Record.FAIL(Error.SYSTEM(error = e)))
                releaseRecorder()
            }
        }

        if(!FileUtils.isFileExists(filePath)){
            LogUtils.d("录音失败没有生成文件")
        }

    }

    companion object {
        /**
         * Created on first access under a lock, so all callers share one recorder, its flags and
         * its callbacks.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordManager() }
    }
}
