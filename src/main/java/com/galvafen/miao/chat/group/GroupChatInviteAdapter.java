package com.galvafen.miao.chat.group;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 邀请好友入群：好友列表，可勾选；已在群里的好友（IN_GROUP）不可选
 */
public class GroupChatInviteAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> implements LoadMoreModule {
    public static final Integer SELECTED = 1;
    public static final Integer IN_GROUP = 2;
    /** Search results are shown without the letter index (as the other member adapters do). */
    private boolean isSearchResult = false;

    public GroupChatInviteAdapter() {
        super(R.layout.item_group_delete_member, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FriendInfo item) {
        TextView name = helper.getView(R.id.tv_user_name);
        name.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        ImageView select = helper.getView(R.id.iv_select);
        select.setImageResource(Objects.equals(IN_GROUP, item.getSelectStatus()) || Objects.equals(SELECTED, item.getSelectStatus())
                ? R.drawable.icon_yel_box_checked : R.drawable.icon_yel_box_uncheck);
        select.setAlpha(Objects.equals(IN_GROUP, item.getSelectStatus()) ? 0.4f : 1f);
        HeadView head = helper.getView(R.id.hv_avatar);
        Glide.with(head).load(AliOssTokenInfo.transferUrl(item.getIcon())).circleCrop().error(R.drawable.icon_default_avatar).into(head.getImvHead());
        boolean index = Boolean.TRUE.equals(item.getShowIndex()) && !TextUtils.isEmpty(item.getFirstLetter()) && !isSearchResult;
        helper.setGone(R.id.tv_index, !index);
        if (index) {
            helper.setText(R.id.tv_index, item.getFirstLetter());
        }
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }

    /** Selects the friend, or unselects a selected one. */
    public void setSelectedInfo(FriendInfo info) {
        info.setSelectStatus(Objects.equals(SELECTED, info.getSelectStatus()) ? 0 : SELECTED);
        int position = getData().indexOf(info);
        if (position >= 0) {
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    public List<FriendInfo> getSelectedInfo() {
        List<FriendInfo> list = new ArrayList<>();
        for (FriendInfo info : getData()) {
            if (Objects.equals(SELECTED, info.getSelectStatus())) {
                list.add(info);
            }
        }
        return list;
    }
}
