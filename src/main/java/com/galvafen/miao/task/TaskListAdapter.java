/*
 * Binds each TaskListInfo to an item_task_list row that shows a score, a title and a status label.
 * The label has three states: a completed style for done tasks, a yellow invite button for tasks
 * whose name contains one of the invite strings, and invisible otherwise. The invite button calls
 * the action set through setOnInviteAction.
 */
package com.galvafen.miao.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.task.TaskListInfo;

import java.util.ArrayList;
import java.util.Objects;

public class TaskListAdapter extends BaseQuickAdapter<TaskListInfo, BaseViewHolder> implements LoadMoreModule {


    /**
     * Set by the owning screen and passed unchanged to ActionUtils.next, together with the clicked
     * label.
     */
    private OnNextAction<View> onInviteAction;

    public TaskListAdapter() {
        // Starts with an empty list so that setNewData can replace it later.
        super(R.layout.item_task_list, new ArrayList<>());
    }

    public void setOnInviteAction(OnNextAction<View> onInviteAction) {
        this.onInviteAction = onInviteAction;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaskListInfo item) {
        // A null score is shown as 0 in the task_score text.
        int score = item.getScore() == null ? 0 : item.getScore();
        helper.setText(R.id.tv_score, RWrapper.getString(R.string.task_score, score));
        String sTitle = TextUtils.isEmpty(item.getTaskName()) ? "" : item.getTaskName();
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTaskName())?"":item.getTaskName());
        TextView tvComplete = helper.getView(R.id.tv_complete);
        // Rows are reused, so every branch sets the label's visibility, and the visible branches
        // also set text, colour, background and padding. A done task always takes the first
        // branch, even when its name contains an invite string.
        if (Objects.equals(item.getDone(), 1)) {
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setText(RWrapper.getString(R.string.task_complete));
            tvComplete.setBackgroundResource(R.color.white);
            tvComplete.setPadding(0, 0, 0, 0);
            tvComplete.setOnClickListener(null);
            tvComplete.setTextColor(RWrapper.getColor(R.color.gray_little));
        } else if (sTitle.contains(RWrapper.getString(R.string.task_invite)) ||
                sTitle.contains(RWrapper.getString(R.string.task_invite_qq))||
                sTitle.contains(RWrapper.getString(R.string.task_invite_we_chat))) {

            // The name is checked against three invite strings, with a null name treated as empty;
            // for example, a name that contains only the QQ invite text still gets the button.
            tvComplete.setVisibility(View.VISIBLE);
            tvComplete.setTextColor(RWrapper.getColor(R.color.black2));
            tvComplete.setText(RWrapper.getString(R.string.task_invite));
            tvComplete.setBackgroundResource(R.drawable.sel_yellow_round48);
            tvComplete.setOnClickListener(v -> ActionUtils.next(onInviteAction, tvComplete));
            // 4dp of vertical and 14dp of horizontal padding size the button; the done branch sets
            // the padding back to zero.
            int padding = DensityUtil.dp2px(4);
            int paddingHorizontal = DensityUtil.dp2px(14);
            tvComplete.setPadding(paddingHorizontal, padding, paddingHorizontal, padding);
        } else {
            tvComplete.setVisibility(View.INVISIBLE);
        }

    }


}
