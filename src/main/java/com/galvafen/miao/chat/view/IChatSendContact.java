/*
 * Contract between the chat input bar's presenter and its view. The presenter holds the pending
 * text, @-mentions and picked media and checks them before sending. The view exposes its trigger
 * buttons, emoji edit text, lock row, quote row and burn tip so the presenter can wire and update
 * them.
 */
package com.galvafen.miao.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvafen.caltaren.base.interfaces.IPresenter;
import com.galvafen.caltaren.base.interfaces.IView;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.photo.media.LocalMedia;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.List;

public interface IChatSendContact {

    /**
     * addMedias and cleanMedia change the pending media that getMediasMessage and getLocalMedia
     * return.
     */
    interface Presenter extends IPresenter {

        List<WorkObj> getMediasMessage();

        List<LocalMedia> getLocalMedia();

        boolean checkMediasMessage();

        /**
         * 检测文本消息
         */
        boolean checkTextMessage();

        String getMessage();

        void addMedias(List<LocalMedia> list);

        void cleanMedia();

        /**
         * The isVoice flag lets one check serve both the voice path and the text or media path.
         */
        boolean check(boolean isVoice);

        String atUserIds();
    }

    /**
     * Implementations return their own child views, which the presenter then reads and changes.
     */
    interface IChatSendView extends IView<Presenter> {

        void showLock();

        void onSubViewShow(View view, boolean anim);

        View photoTriggerView();

        View cameraTriggerView();

        View voiceTriggerView();

        View clockInTriggerView();

        View emojiTriggerView();

        View voiceChatTriggerView();

        View sendView();

        EmojiconEditText editText();

        TextView lockView();

        LinearLayout lockLinearLayoutView();

        LinearLayout getQuoteLin();

        TextView getQuoteContentView();

        ImageView getQuoteCloseView();

        LinearLayout getChatBurnTipLin();

        TextView getChatBurnTipTv();

        void setSendButtonStatus(boolean isSend);

        void reeditMessage(String msg);

        void restoreDraft(String text);

        void setSwitchEmojiIcon(boolean show);

        TextView voiceMsgView();
    }
}
