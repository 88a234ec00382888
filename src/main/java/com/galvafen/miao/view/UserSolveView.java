/*
 * Renders one BottleInfo as a card: the poster's avatar and name (or an anonymous placeholder),
 * visitor and reply counts, start time and title text. The host calls showUserSolveData to fill
 * it. That call also stores the record that the more and chat buttons pass to their callbacks.
 * Talk types 2 to 5 get group reply wording and a highlighted type prefix on the title, applied by
 * a posted task.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.view.WordAlignTextView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.api.business.bottle.BottlePublish;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.Utils;

import java.util.Objects;

public class UserSolveView extends ConstraintLayout {
    private HeadView ivUserHeader;
    private TextView tvNum;
    private TextView tvTime;
    private TextView tvChat;
    private TextView tvContent;
    private MiaoNameTextView tvName;
    private ImageView ivMore;
    /**
     * Both callbacks receive the last BottleInfo shown, or null if showUserSolveData has not run
     * yet.
     */
    private OnNextAction<BottleInfo> moreAction;
    private OnNextAction<BottleInfo> chatAction;
    private BottleInfo bottleInfo;

    public UserSolveView(Context context) {
        super(context);
        initView();
    }

    public UserSolveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserSolveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_user_solve, this);
        ivUserHeader = findViewById(R.id.iv_header);
        tvNum = findViewById(R.id.tv_num);
        tvTime = findViewById(R.id.tv_date);
        tvChat = findViewById(R.id.tv_chat);
        tvName = findViewById(R.id.tv_user_name);
        tvContent = findViewById(R.id.tv_content);
        ivMore = findViewById(R.id.imv_worry_more);
        // bottleInfo is read at tap time, so a tap reports the most recently shown record.
        ivMore.setOnClickListener(v -> {
            if (moreAction != null) moreAction.onNext(bottleInfo);
        });
        tvChat.setOnClickListener(v -> {
            if (chatAction != null) chatAction.onNext(bottleInfo);
        });
    }

    public void setMoreAction(OnNextAction<BottleInfo> moreAction) {
        this.moreAction = moreAction;
    }

    public void setChatAction(OnNextAction<BottleInfo> chatAction) {
        this.chatAction = chatAction;
    }

    /**
     * Fills every part of the card from the record; replyNum stays 0 when getTalkUserCount is
     * null.
     */
    public void showUserSolveData(@NonNull BottleInfo bottleInfo) {
        //匿名账户
        int replyNum = 0;
        // Anonymous posts show a fixed local avatar and a fixed name string; showStatus gets null
        // and 0, and no user id is used.
        if (Objects.equals(bottleInfo.getPushType(), BottlePublish.PUSH_TYPE_ANONYMOUS)) {
            GlideApp.with(getContext()).load(R.drawable.ic_solve_user_avatar).circleCrop().into(ivUserHeader.getImvHead());
            ivUserHeader.showStatus(null, 0);
            tvName.setText(RWrapper.getString(R.string.anonymous_from_user_name));
        }
        //真实账户
        else {
            // The photo URL is resolved, then requested at the pixel size DensityUtil gives for 30
            // dp, using the same value for width and height.
            String path = AliOssTokenInfo.transferUrl(bottleInfo.getPhoto());
            int size = DensityUtil.dp2px(30);
            path = AliOssTokenInfo.generateSizeUrl(path, size, size);
            ivUserHeader.showUi(path, AliOssTokenInfo.transferUrl(bottleInfo.getConditionUrl()), null);

            // A null nickname becomes empty text rather than being passed to setNameText.
            String nickName = bottleInfo.getNickName() == null ? "" : bottleInfo.getNickName();
            tvName.setNameText(nickName, bottleInfo.getUserId());
        }

        if (bottleInfo != null && bottleInfo.getTalkUserCount() != null) {
            replyNum = bottleInfo.getTalkUserCount();
        }

        // Talk types 2, 3, 4 and 5 take the group wording, and any other or null type takes the
        // chat wording. Both formats put the visitor count first inside bottle_num_state.
        if (bottleInfo != null && (
                Objects.equals(bottleInfo.getTalkType(), 2) ||
                        Objects.equals(bottleInfo.getTalkType(), 3) ||
                        Objects.equals(bottleInfo.getTalkType(), 4)) ||
                Objects.equals(bottleInfo.getTalkType(), 5)) {
            tvNum.setText(getGroupStatus(bottleInfo, replyNum));
        } else {
            tvNum.setText(getChatStatus(bottleInfo, replyNum));
        }

        // showContent also records bottleInfo for the buttons, so it has to run on every call.
        String startTime = bottleInfo == null ? "" : Utils.workTimeString(bottleInfo.getStartTime());
        tvTime.setText(startTime);
        showContent(bottleInfo);
    }

    public void hideChatBtn() {
        tvChat.setVisibility(GONE);
    }

    public TextView getTvChat() {
        return tvChat;
    }

    /**
     * Setting both lines and maxLines fixes the height at exactly lineNumber lines, even for
     * shorter text.
     */
    public void setContentMaxLines(int lineNumber) {
        tvContent.setLines(lineNumber);
        tvContent.setMaxLines(lineNumber);
    }

    /**
     * A null title becomes empty text, so a non-group card with no title has its content view
     * hidden.
     */
    private void showContent(BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
        String content;
        if (bottleInfo.getTitle() == null) {
            content = "";
        } else {
            content = bottleInfo.getTitle();
        }
        // For types 2 to 5 a type-specific prefix is prepended: prefix P and title T give PT, and
        // showGroup later colors P inside it.
        Integer talkType = bottleInfo.getTalkType();
        if (talkType != null && Objects.equals(2, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title);
            content = contentStr.concat(content);
            showGroup(contentStr, content);
        } else if (talkType != null && Objects.equals(3, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_voice);
            content = contentStr.concat(content);
            showGroup(contentStr, content);
        } else if (talkType != null && Objects.equals(4, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_text);
            content = contentStr.concat(content);
            showGroup(contentStr, content);
        } else if (talkType != null && Objects.equals(5, talkType)) {
            String contentStr = RWrapper.getString(R.string.happy_worry_group_title_voice_k_song);
            content = contentStr.concat(content);
            showGroup(contentStr, content);
        } else {
            tvContent.setText(content);
        }
        // Visibility is based on the full text including any prefix, so a group card with no title
        // still shows its prefix.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    /**
     * Plain text is set at once. The rewrap is posted to a later turn of the UI thread's message
     * queue, after the text set here.
     */
    private void showGroup(String contentStr, String content) {
        tvContent.setText(content);
        tvContent.postDelayed(() -> {
            // An empty result from WordAlignTextView.autoSplitText leaves the plain text in place.
            String newText = WordAlignTextView.autoSplitText(tvContent);
            if (!TextUtils.isEmpty(newText)) {
                // escape the user title so it is shown as text, not parsed as markup
                String safeText = TextUtils.htmlEncode(newText);
                // The prefix is encoded the same way as the text so replace can still find it.
                // Every occurrence is wrapped in a colored font tag, and newlines become br tags
                // because Html.fromHtml ignores plain line breaks.
                String safeTitle = TextUtils.htmlEncode(contentStr);
                tvContent.setText(Html.fromHtml(safeText.replace(safeTitle, "<font color=#FF6A6A>" + safeTitle + "</font>").replace("\n", "<br>")));
            }
        }, 0);
    }

    /**
     * Chat and group status differ only in the reply-count string placed inside bottle_num_state.
     */
    private String getChatStatus(BottleInfo bottleInfo, int replyNum) {
        return RWrapper.getString(R.string.bottle_num_state,
                getNum(bottleInfo),
                RWrapper.getString(R.string.happy_reply_num, replyNum));
    }

    private String getGroupStatus(BottleInfo bottleInfo, int replyNum) {
        return RWrapper.getString(R.string.bottle_num_state,
                getNum(bottleInfo),
                RWrapper.getString(R.string.group_reply_num, replyNum));
    }

    /**
     * A null visitor count is shown as 0.
     */
    public String getNum(BottleInfo bottleInfo) {
        return RWrapper.getString(R.string.bottle_num, bottleInfo.getVisitorCount() == null ? 0 : bottleInfo.getVisitorCount());
    }
}
