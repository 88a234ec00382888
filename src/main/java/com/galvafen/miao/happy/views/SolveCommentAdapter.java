/*
 * Binds reply items into list rows, each showing a name, an avatar with a status overlay, and
 * either text, an emotion image or a voice bubble. convert picks the row kind from the item's
 * messageType. A voice row gets a duration label, a width that grows with duration, and a frame
 * animation that plays or rests according to voicePlayStatus. A tap on the voice line goes to the
 * callback set through setPlayVoiceSound, which receives the item and that row's animation
 * drawable. CommentItem holds the row data and is built either from a bare message under the
 * default nickname or from full fields using the current user.
 */
package com.galvafen.miao.happy.views;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.message.TalkMessageHelper;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class SolveCommentAdapter extends BaseQuickAdapter<SolveCommentAdapter.CommentItem, BaseViewHolder> {

    private SimpleUserInfo simpleUserInfo;
    private OnNextAction2<CommentItem, AnimationDrawable> playVoiceSound;

    public void setPlayVoiceSound(OnNextAction2<CommentItem, AnimationDrawable> action) {
        playVoiceSound = action;
    }

    /**
     * Starts with an empty mutable list, so addData can append rows one at a time.
     */
    public SolveCommentAdapter() {
        super(R.layout.item_solve_message, new ArrayList<>());
        simpleUserInfo = UserInfoManager.getInstance().userInfo();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentItem item) {
        TextView tvMessage = helper.getView(R.id.tv_message);
        TextView tvName = helper.getView(R.id.tv_name);
        HeadView ivAvatar = helper.getView(R.id.iv_avatar);
        RelativeLayout rlVoice = helper.getView(R.id.voice_send_layout);
        tvName.setText(item.name);
        GlideApp.with(BaseApp.getInstance())
                .load(item.avatar)
                .placeholder(RWrapper.getDrawable(R.drawable.ic_solve_user_me_avatar))
                .circleCrop()
                .into(ivAvatar.getImvHead());
        // The status overlay uses the item's condition url after it passes through transferUrl.
        ivAvatar.showStatus(AliOssTokenInfo.transferUrl(item.conditionUrl), null);

        //如果是语音伴侣
        if (item.messageType != null && Objects.equals(item.messageType, ChatMessageInfo.MESSAGE_TYPE_VOICE)) {
            tvMessage.setVisibility(View.GONE);
            rlVoice.setVisibility(View.VISIBLE);
            showSendVoice(helper, item);
        } else {//其他类型消息
            tvMessage.setVisibility(View.VISIBLE);
            rlVoice.setVisibility(View.GONE);

            tvMessage.setText(content(item, tvMessage));
        }
    }

    private void showSendVoice(BaseViewHolder helper, CommentItem item) {
        TextView contentView = helper.getView(R.id.tv_send_voicetime1);
        RelativeLayout chatRelativeLayout = helper.getView(R.id.voice_send_layout);
        int duration = item.duration;
        // Shows the duration followed by two apostrophes, so a duration of 5 is shown as 5''.
        contentView.setText(String.format(Locale.getDefault(), "%d''", duration));

        // The drawable is read at click time from this row's own view, so the callback gets the
        // animation belonging to the row that was tapped.
        helper.getView(R.id.iea_iv_voiceLine).setOnClickListener(v ->
                playVoiceSound.onNext(item, (AnimationDrawable) helper.getView(R.id.iv_voice_content).getBackground()));

        setChatVoiceWidth(item, chatRelativeLayout);
        ImageView imageView = helper.getView(R.id.iv_voice_content);
        AnimationDrawable drawable = (AnimationDrawable) imageView.getBackground();
        // On every bind the animation restarts from the first frame for a playing item, or rests
        // on the first frame otherwise, so a recycled row does not keep another item's animation
        // state.
        if (Objects.equals(item.voicePlayStatus, 1)) {
            drawable.selectDrawable(0);
            drawable.stop();
            drawable.start();
        } else {
            drawable.stop();
            drawable.selectDrawable(0);
        }
    }

    private void setChatVoiceWidth(CommentItem item, RelativeLayout chatRelativeLayout) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) chatRelativeLayout.getLayoutParams();
        // Width in dp is 70 plus 3 per second, capped at 220: a 10s clip gets 100dp, and any clip
        // of 50s or more gets 220dp.
        int width = 70 + item.duration * 3;
        if (width > 220) width = 220;
        linearParams.width = DensityUtil.dp2px(width);
        chatRelativeLayout.setLayoutParams(linearParams);
    }

    /**
     * Returns "" for an empty message, and the plain text when the helper finds no image id (null
     * or 0). When an id is found it returns a single space carrying that image, drawn as a square
     * three line heights on each side.
     */
    public CharSequence content(CommentItem item, TextView tvMessage) {
        String content = item.message;
        if (TextUtils.isEmpty(content))
            return "";

        Integer resId = TalkMessageHelper.getEmotionImgId(content, true);

        if (resId == null || resId == 0)
            return content;

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The space is the character the image span covers; if the drawable cannot be loaded, the
        // result is just that space.
        spannableString.append(" ");

        Drawable drawable = RWrapper.getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, tvMessage.getLineHeight() * 3, tvMessage.getLineHeight() * 3);

            ImageSpan imageSpan = new ImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static class CommentItem {
        public String name;
        public String avatar;
        public String conditionUrl;
        public String message;
        public String filePath;//语音文件路径
        public int duration;//时长
        public Integer type;
        public Integer voicePlayStatus = 0;   //语音播放状态
        public Integer messageType;//伴侣类型

        /**
         * Used for replies sent from this screen: the name is the default nickname and every other
         * field stays null or 0, so the item binds as a text row.
         */
        public CommentItem(String message) {
            String name = RWrapper.getString(R.string.happy_solve_nick);
            this.name = name;
            this.message = message;
        }

        public CommentItem(int type, String avatar, String message, Integer messageType, int duration, String filePath) {
            SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
            String name = "";
            if (simpleUserInfo != null) {
                name = simpleUserInfo.getNickName();

            }
            ConditionInfo conditionInfo = UserInfoManager.getInstance().userConditionInfo();
            // The current user's status url is taken only for type 2; every other type leaves it
            // null.
            if (conditionInfo != null && Objects.equals(2, type)) {
                conditionUrl = conditionInfo.getUrl();
            }
            name = TextUtils.isEmpty(name) ? "" : name;
            this.type = type;
            // Type 1 always shows the default nickname; any other type shows the current user's
            // nickname, or "" when there is no user or no name.
            this.name = type == 1 ? RWrapper.getString(R.string.happy_solve_nick) : name;
            this.message = message;
            this.avatar = avatar;
            this.filePath = filePath;
            this.duration = duration;
            this.messageType = messageType;
        }
    }
}
