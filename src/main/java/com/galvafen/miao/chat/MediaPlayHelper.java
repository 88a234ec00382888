/*
 * Plays and downloads the audio files of voice chat messages, all through static methods.
 * playVoice marks the message read on a database worker, then plays the local file if it exists,
 * or tells the caller through PLAY_VOICE_DOWNLOAD that a download is needed. The public list
 * downLoadVoice starts a download for every voice message whose file is missing. The
 * single-message overload builds a target path in the app's record directory, and the private
 * overload runs the download, then writes that path back to the message object and the database
 * row before notifying the caller. Downloads run on the io scheduler, with results delivered on
 * the main thread.
 */
package com.galvafen.miao.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galvafen.miao.manager.DownFileUtil;
import com.galvafen.miao.manager.MediaPlayManager;
import com.galvafen.miao.publish.offline.WorkPublishHelper;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.FileUtils;
import com.galvafen.mini.util.HappyMessageDBUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * 播放文件录音帮助类
 *
 */
public class MediaPlayHelper {


    /**
     * 异步化
     * 播放录音
     *
     * @param chatMessageInfo
     * @param onNextAction
     */
    public static void playVoice(Context context, ChatMessageInfo chatMessageInfo, OnNextAction<Integer> onNextAction) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<ChatMessageInfo>() {
            @Override
            public ChatMessageInfo execute() {
                ChatMessageInfo item = HappyMessageDBUtils.getMessageById(chatMessageInfo.getI());
                item.setReadStatus(1);
                HappyMessageDBUtils.updateMessageInfo(item);
                return item;
            }

            @Override
            public void executeSuccess(ChatMessageInfo result) {
                String path = result.getObjectPath();
                File file = path == null ? null : new File(path);
                // A missing path and a missing file are treated alike: the callback gets
                // PLAY_VOICE_DOWNLOAD instead of playback starting.
                if (file != null && file.exists()) {
                    MediaPlayManager.getInstance().playVoice(context, path, onNextAction);
                } else {
                    ActionUtils.next(onNextAction, MiaoConfig.PLAY_VOICE_DOWNLOAD);
                }
            }

            @Override
            public void executeFail(Throwable t) {
                super.executeFail(t);
            }
        });
    }

    /**
     * 一键下载录音
     *
     * @param chatMessageList
     */
    public static void downLoadVoice(Context context, List<ChatMessageInfo> chatMessageList) {
        // Null or empty lists do nothing; within the list, null entries, non-voice messages and
        // messages whose file already exists are skipped, and each download gets a null callback.
        if (chatMessageList == null || chatMessageList.isEmpty()) {
            return;
        }
        int size = chatMessageList.size();
        for (int i = 0; i < size; i++) {
            ChatMessageInfo chatMessageInfo = chatMessageList.get(i);
            if (chatMessageInfo != null && Objects.equals(chatMessageInfo.getMessageType(), ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
                String path = chatMessageInfo.getObjectPath();
                File file = path == null ? null : new File(path);
                if (file == null || !file.exists()) {
                    downLoadVoice(context, chatMessageInfo, null);
                }
            }
        }

    }

    /**
     * 录音文件下载
     *
     * @param chatMessageInfo
     * @param onNextAction
     */
    public static void downLoadVoice(Context context, ChatMessageInfo chatMessageInfo, OnNextAction<String> onNextAction) {
        String objKey = chatMessageInfo.getObjectId();
        if (!TextUtils.isEmpty(objKey)) {
            // lastIndexOf keeps the slash, so "a/b.amr" gives "/b.amr", and a key without a slash,
            // such as "b.amr", also gives "/b.amr"; the name is then appended to the record
            // directory. An empty or null key starts no download.
            String name = objKey.contains("/") ? objKey.substring(objKey.lastIndexOf("/")) : "/" + objKey;
            String path = FileUtils.getAppRecordDir(context).toString() + name;
            downLoadVoice(objKey, path, chatMessageInfo, onNextAction);
        }
    }

    /**
     * 录音文件下载
     *
     * @param objKey
     * @param path
     * @param chatMessageInfo
     * @param onNextAction
     */
    private static void downLoadVoice(String objKey, String path, ChatMessageInfo chatMessageInfo, OnNextAction<String> onNextAction) {
        // The download runs on the io scheduler and its results arrive on the main thread, where
        // the callback is invoked.
        DownFileUtil.downVoice(objKey, path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String objPath) {
                // The locally chosen path, not the emitted objPath, is stored on the message and
                // in the database row keyed by I, then passed to the caller.
                chatMessageInfo.setObjectPath(path);
                Log.e("=====", "===========" + objPath);
                HappyMessageDBUtils.updateMessageInfoById(chatMessageInfo.getI(), path);
                ActionUtils.next(onNextAction, path);
            }

            @Override
            public void onError(Throwable e) {
                // Errors go to WorkPublishHelper.publishFail and the caller's callback is not
                // invoked.
                WorkPublishHelper.publishFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
