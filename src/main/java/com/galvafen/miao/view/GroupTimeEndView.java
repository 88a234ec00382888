/*
 * Shows a two-option vote together with a time label and close/confirm controls. showDate takes
 * the first two vote items and fills the left and right panels. While the user has not voted and
 * the vote is open, the panels show only the option names at equal width. Once either flag is 1,
 * they show vote counts with names and are sized by vote share, clamped to between 0.3 and 0.7. A
 * panel tap first passes isCanVote, then logs a statistics event and hands the item to voteAction;
 * close and confirm both send true to cancelAction.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.info.message.GroupVoteInfo;
import com.galvafen.mini.info.message.VoteItemList;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 分队伍投票对话框
 */
public class GroupTimeEndView extends LinearLayout {

    /**
     * Receives true from both the close icon and the confirm text.
     */
    private OnNextAction<Boolean> cancelAction;
    /**
     * Receives the tapped panel and its vote item, but only after isCanVote passes and that item
     * is set.
     */
    private OnNextAction2<View, VoteItemList> voteAction;

    private TextView tvConfirm;
    private TextView tvTime;
    private ImageView imvCancel;
    private LinearLayout llVote;

    private TextView tvName;
    private FrameLayout ladderTextViewLeft;
    private FrameLayout ladderTextViewRight;
    private GroupVoteInfo groupVoteInfo;

    private TextView tvVoteMsg;

    private TextView tvLeftNum;
    private TextView tvLeftMsg;
    /**
     * Taken from items 0 and 1 of the last list with at least two entries; null until then, and a
     * tap on a panel whose item is null does nothing.
     */
    private VoteItemList leftVoteItem;
    private VoteItemList rightVoteItem;

    private TextView tvRightNum;
    private TextView tvRightMsg;

    public GroupTimeEndView(Context context) {
        this(context, null);
    }

    public GroupTimeEndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_group_chat_time_dialog, this);
        initViews();
    }

    private void initViews() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTime = findViewById(R.id.tv_time);
        imvCancel = findViewById(R.id.iv_cancel);

        tvName = findViewById(R.id.tv_msg);
        ladderTextViewLeft = findViewById(R.id.lad_left);
        ladderTextViewRight = findViewById(R.id.lad_right);

        llVote = findViewById(R.id.ll_vote);
        tvVoteMsg = findViewById(R.id.tv_vote_msg);

        tvLeftNum = findViewById(R.id.tv_left_num);
        tvLeftMsg = findViewById(R.id.tv_left_message);
        tvRightNum = findViewById(R.id.tv_right_num);
        tvRightMsg = findViewById(R.id.tv_right_message);

        imvCancel.setOnClickListener(v -> {
            ActionUtils.next(cancelAction, true);
        });
        tvConfirm.setOnClickListener(v -> {
            ActionUtils.next(cancelAction, true);
        });

        // isCanVote is evaluated before the null check, so its toast appears on any tap, even when
        // the item is still null.
        ladderTextViewLeft.setOnClickListener(v -> {
            if (isCanVote() && leftVoteItem != null){
                Map<String,String> map = new HashMap<>();
                map.put("left_vote",leftVoteItem.getItemName());
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_group_vote_item",map);
                ActionUtils.next(voteAction, v, leftVoteItem);
            }

        });
        ladderTextViewRight.setOnClickListener(v -> {
            if (isCanVote() && rightVoteItem != null){
                Map<String,String> map = new HashMap<>();
                map.put("right_vote",rightVoteItem.getItemName());
                StatisticsWrapper.onEvent(BaseApp.getInstance(),"chat_group_vote_item",map);
                ActionUtils.next(voteAction, v, rightVoteItem);
            }
        });
    }

    /**
     * Returns false with a toast when the stored info says the user has voted or the vote has
     * ended; the user check comes first, so its message wins when both flags are 1. With no stored
     * info, it returns true.
     */
    private boolean isCanVote(){
        boolean isCanVote = false;
        if (groupVoteInfo != null && Objects.equals(groupVoteInfo.getUserVoteStatus(),1)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_vote_user_message));
        } else if (groupVoteInfo != null && Objects.equals(groupVoteInfo.getVoteStatus(), 1)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_vote_end_message));
        } else {
            isCanVote = true;
        }
        return isCanVote;
    }

    public void setCancelAction(OnNextAction<Boolean> cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setVoteAction(OnNextAction2<View, VoteItemList> voteAction) {
        this.voteAction = voteAction;
    }

    /**
     * Only INVISIBLE is switched to VISIBLE, so a time label that is GONE stays hidden.
     */
    public void setTime(String time){
        tvTime.setText(time);
        if (tvTime.getVisibility() == INVISIBLE){
            tvTime.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches to the plain dialog form; a later showDate resets llVote and tvVoteMsg, but leaves
     * tvName and tvConfirm as set here.
     */
    public void showChat() {
        llVote.setVisibility(GONE);
        tvVoteMsg.setVisibility(GONE);
        tvName.setVisibility(GONE);
        tvConfirm.setVisibility(VISIBLE);
    }

    public void showDate(GroupVoteInfo groupVoteInfo) {
        // A null argument shows the no-vote message and returns without clearing groupVoteInfo or
        // the items, so a later panel tap still checks the earlier info.
        if(groupVoteInfo == null){
            llVote.setVisibility(GONE);
            tvVoteMsg.setVisibility(VISIBLE);
            return;
        }else{
            this.groupVoteInfo = groupVoteInfo;
            llVote.setVisibility(VISIBLE);
            tvVoteMsg.setVisibility(GONE);
        }
        // With fewer than two items the vote area stays visible, but the panel texts and weights
        // keep their earlier values.
        if (groupVoteInfo.getVoteItemList() == null || groupVoteInfo.getVoteItemList().isEmpty() || groupVoteInfo.getVoteItemList().size() < 2) {
            return;
        }

        leftVoteItem = groupVoteInfo.getVoteItemList().get(0);
        rightVoteItem = groupVoteInfo.getVoteItemList().get(1);

        int leftNum = (leftVoteItem.getVoteNum() == null) ? 0:leftVoteItem.getVoteNum();
        int rightNum = (rightVoteItem.getVoteNum() == null) ? 0:rightVoteItem.getVoteNum();

        // 计算权重
        float weight = 0.5f;
        String leftMessage = groupVoteInfo.getVoteItemList().get(0).getItemName();
        String rightMessage = groupVoteInfo.getVoteItemList().get(1).getItemName();
        boolean isNewline = false;
        // Counts and proportional widths appear only after the user has voted or the vote has
        // ended; before that both panels keep 0.5 each.
        if (Objects.equals(groupVoteInfo.getUserVoteStatus(), 1) || Objects.equals(groupVoteInfo.getVoteStatus(), 1)) {
            float minWeight = 0.3f;
            // With both counts zero the weight stays 0.5, which also avoids dividing by zero.
            // Example: 2 against 8 gives 0.2, raised to 0.3; 6 against 4 gives 0.6, kept.
            if (leftNum != 0 || rightNum != 0){
                weight = (leftNum * 1.0f) / (leftNum + rightNum) ;
                if (weight < minWeight) {
                    // 宽度比例太小
                    weight = minWeight;
                }
                if (weight > 1.0f - minWeight) {
                    // 宽度比例太大
                    weight = 1.0f - minWeight;
                }
            }

            isNewline = true;
        }

        // In the result form the number view holds the count and the message view holds the name;
        // otherwise the number view holds the name and the message view is removed.
        if (isNewline){
            tvLeftNum.setText(String.valueOf(leftNum));
            tvLeftMsg.setText(leftMessage);

            tvRightNum.setText(String.valueOf(rightNum));
            tvRightMsg.setText(rightMessage);

            tvLeftMsg.setVisibility(VISIBLE);
            tvRightMsg.setVisibility(VISIBLE);
        }else {
            tvLeftNum.setText(leftMessage);
            tvRightNum.setText(rightMessage);

            tvLeftMsg.setVisibility(GONE);
            tvRightMsg.setVisibility(GONE);
        }

        updateLadderLayoutParams(weight);
    }

    /**
     * Casts to LinearLayout.LayoutParams, so both panels must sit directly in a LinearLayout. The
     * right panel gets 1 - weight so the pair always sums to 1, e.g. 0.3 and 0.7.
     */
    private void updateLadderLayoutParams(float weight) {
        LayoutParams leftLayout = (LayoutParams) ladderTextViewLeft.getLayoutParams();
        leftLayout.weight = weight;
        ladderTextViewLeft.setLayoutParams(leftLayout);

        LayoutParams rightLayout = (LayoutParams) ladderTextViewRight.getLayoutParams();
        rightLayout.weight = 1.0f - weight;
        ladderTextViewRight.setLayoutParams(rightLayout);
    }
}
