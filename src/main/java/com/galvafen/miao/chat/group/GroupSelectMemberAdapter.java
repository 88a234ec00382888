/*
 * Binds group members in a selection list: each row shows a nickname and a circular avatar, then a
 * background lookup in the local chat-user database replaces the name. Selection state lives on
 * the GroupMemberInfo items themselves: setSelectedInfo toggles it by user id, and getSelectedInfo
 * collects every flagged item in list order. The name view's tag holds the bound item, so a
 * database result that arrives after the row has been rebound is dropped.
 */
package com.galvafen.miao.chat.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupSelectMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> implements LoadMoreModule {
    private OnNextAction<GroupMemberInfo> itemOnClickListener;
    private boolean isSearchResult = false;
    private Long masterId;

    public GroupSelectMemberAdapter() {
        super(R.layout.item_group_select_member);
    }

    public void setItemOnClickListener(OnNextAction<GroupMemberInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final GroupMemberInfo item) {
        // An empty nickname is shown as an empty string.
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName());
        // The tag marks which item this holder shows now; both database callbacks check it.
        helper.getView(R.id.tv_user_name).setTag(item);
        HeadView imvHeader = helper.getView(R.id.hv_avatar);
        // The stored photo value is converted by transferUrl first; a gray placeholder shows while
        // loading, and the default avatar shows on error.
        String url = AliOssTokenInfo.transferUrl(item.getPhoto());
        GlideApp.with(getContext()).load(url).placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .circleCrop().error(RWrapper.getDrawable(R.drawable.icon_default_avatar)).into(imvHeader.getImvHead());
        // Taken only when a listener is set, so otherwise the row keeps the base adapter's item click.
        if (itemOnClickListener != null) {
            helper.itemView.setOnClickListener(v -> ActionUtils.next(itemOnClickListener, item));
        }

        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<GroupChatUserInfo>() {
            @Override
            public GroupChatUserInfo execute() {
                // Runs off the main thread; the callbacks write into the holder only if it still
                // shows this member.
                return GroupChatUserDBUtils.getUserInfoByUserId(item.getUserId());
            }

            @Override
            public void executeSuccess(GroupChatUserInfo groupChatUserInfo) {
                // Identity check: if the holder has been recycled for another member, this late
                // result is ignored.
                if (helper.getView(R.id.tv_user_name).getTag() != item) {
                    return;
                }
                // An empty database nickname clears the name instead of falling back to the item's
                // nickname.
                String nickName = TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName();
                helper.setText(R.id.tv_user_name, nickName);
            }

            @Override
            public void executeFail(Throwable e) {
                super.executeFail(e);
                if (helper.getView(R.id.tv_user_name).getTag() != item) {
                    return;
                }
                // On failure the item's own nickname is shown again.
                String nickName = TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName();
                helper.setText(R.id.tv_user_name, nickName);
            }
        });

    }

    public List<GroupMemberInfo> getSelectedInfo() {
        List<GroupMemberInfo> groupSelectedInfoList = new ArrayList<>();
        // Walks the whole list, so the result keeps list order and is empty when nothing is
        // flagged.
        for (GroupMemberInfo userWxInfo : getData()) {
            if (userWxInfo.isSelect()) {
                groupSelectedInfoList.add(userWxInfo);
            }
        }
        return groupSelectedInfoList;
    }

    public void setSelectedInfo(GroupMemberInfo info) {
        if (info == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            GroupMemberInfo userInfo = getData().get(i);
            // Objects.equals also matches two null ids; every row with the same user id flips, so
            // duplicates toggle together.
            if (Objects.equals(info.getUserId(), userInfo.getUserId())) {
                userInfo.setSelect(!userInfo.isSelect());
            }
        }
        // The whole list is redrawn, since the changed rows' positions are not tracked.
        notifyDataSetChanged();
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }
}
