/*
 * Holds the pending outgoing chat message for a send view. The text is always read live from the
 * view's edit field. The chosen media are kept as two parallel lists: the raw LocalMedia picks and
 * the WorkObj items converted from them. addMedias replaces both lists and cleanMedia empties
 * both. check, checkMediasMessage and checkTextMessage decide from these whether there is anything
 * to send.
 */
package com.galvafen.miao.chat;

import android.text.Editable;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.IChatSendContact;
import com.galvafen.miao.view.MeidaUtils;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ChatSendPresenter implements IChatSendContact.Presenter {

    private IChatSendContact.IChatSendView chatSendView;
    private List<WorkObj> workObj = new ArrayList<>();
    private List<LocalMedia> LocalMedia = new ArrayList<>();

    public ChatSendPresenter(IChatSendContact.IChatSendView chatSendView) {
        this.chatSendView = chatSendView;
    }

    @Override
    public void start() {
    }


    @Override
    public boolean check(boolean isToast) {
        // Fails only when there is no media and the trimmed text is empty. For example, text "  "
        // with no media gives false, and also shows a toast when isToast is true.
        boolean result = true;
        boolean empty_mediasMessage = workObj.isEmpty();
        Editable editable = chatSendView.editText().getText();
        boolean empty_txt = true;
        if (editable != null && !editable.toString().trim().isEmpty()) {
            empty_txt = false;

        }
        if (empty_mediasMessage && empty_txt) {
            result = false;
            if (isToast) {
                ToastWrapper.showToast(R.string.chat_send_not_empty);
            }
        }
        return result;
    }

    @Override
    public String atUserIds() {
        return null;
    }

    @Override
    public boolean checkMediasMessage() {
        return !workObj.isEmpty();
    }

    @Override
    public boolean checkTextMessage() {
        boolean result = true;
        Editable editable = chatSendView.editText().getText();
        if (editable == null || editable.toString().trim().isEmpty()) {
            result = false;
        }
        return result;
    }


    /**
     * 设置文件
     *
     * @param medias
     */
    @Override
    public void addMedias(List<LocalMedia> medias) {
        // A null list is ignored and keeps the current media, while an empty list clears both
        // lists. The caller's list itself is kept, not copied, so a later cleanMedia empties that
        // same list.
        if (medias != null) {
            if (medias.size() > 0) {
                this.LocalMedia = medias;
                workObj.clear();
                List<WorkObj> work = MeidaUtils.transferLocalMedia2WorkObj(medias);
                if (!work.isEmpty()) workObj.addAll(work);
            } else {
                cleanMedia();
            }
        }

    }

    /**
     * 清除媒介
     */
    @Override
    public void cleanMedia() {
        this.LocalMedia.clear();
        this.workObj.clear();
    }


    @Override
    public String getMessage() {
        Editable editable = chatSendView.editText().getText();
        return editable != null ? editable.toString().trim() : "";
    }

    @Override
    public List<WorkObj> getMediasMessage() {
        return workObj;
    }

    @Override
    public List<LocalMedia> getLocalMedia() {
        return LocalMedia;
    }

}
