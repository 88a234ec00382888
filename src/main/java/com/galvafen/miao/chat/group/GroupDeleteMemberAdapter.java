/*
 * Binds GroupMemberInfo rows for the delete-member list: a name, a circular avatar, a checkbox
 * image and an optional alphabet index header. Selection is stored on the GroupMemberInfo objects
 * themselves. setSelectedInfo flips the flag and getSelectedInfo collects it, so the selected set
 * always follows the list the adapter currently holds. The masterId user's row shows no checkbox.
 * Each name is first drawn from the item, then replaced by a name looked up asynchronously in the
 * local group-chat user table.
 */
package com.galvafen.miao.chat.group;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.GroupChatUserDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupDeleteMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> implements LoadMoreModule {

    private OnNextAction<GroupMemberInfo> itemOnClickListener;
    private Long masterId;
    /**
     * While true, index headers are suppressed, because letters only make sense in the full sorted
     * list.
     */
    private boolean isSearchResult = false;

    public GroupDeleteMemberAdapter() {
        super(R.layout.item_group_delete_member);
    }

    public void setItemOnClickListener(OnNextAction<GroupMemberInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GroupMemberInfo item) {
        // A null or empty nickname is shown as an empty string.
        String nickName = TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName();
        MiaoNameTextView nameText = helper.getView(R.id.tv_user_name);
        nameText.setNameText(nickName, item.getUserId());
        nameText.setTag(R.id.tv_user_name, item);

        ImageView cbType = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            cbType.setImageResource(R.drawable.icon_yel_box_checked);
        } else {
            cbType.setImageResource(R.drawable.icon_yel_box_uncheck);
        }
        // Objects.equals compares null-safely. If masterId was never set, only a row whose user id
        // is also null loses its checkbox.
        cbType.setVisibility(Objects.equals(masterId, item.getUserId())
                ? View.GONE : View.VISIBLE);

        HeadView headView = helper.getView(R.id.hv_avatar);
        // The stored photo value is passed through transferUrl before loading, and Glide receives
        // the converted URL.
        String url = AliOssTokenInfo.transferUrl(item.getPhoto());
        GlideRequest<Drawable> glideRequest =
                GlideApp.with(getContext()).load(url);
        // A gray placeholder shows while the image loads and the default avatar shows on error.
        // Both are circle-cropped into the head view's image.
        glideRequest.placeholder(RWrapper.getDrawable(R.color.gray_bg)).circleCrop()
                .error(RWrapper.getDrawable(R.drawable.icon_default_avatar))
                .into(headView.getImvHead());

        // A database lookup runs on every bind. Its result overwrites the name already drawn
        // above, but only while this holder still shows the same item.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<GroupChatUserInfo>() {

            @Override
            public GroupChatUserInfo execute() {
                return GroupChatUserDBUtils.getUserInfoByUserId(item.getUserId());
            }

            @Override
            public void executeSuccess(GroupChatUserInfo groupChatUserInfo) {
                // The stored nick name and its user id replace the item's own values, and an empty
                // stored name is shown as an empty string.
                String markName = TextUtils.isEmpty(groupChatUserInfo.getFromUserNickName()) ? "" : groupChatUserInfo.getFromUserNickName();
                MiaoNameTextView nameText = helper.getView(R.id.tv_user_name);
                if (nameText.getTag(R.id.tv_user_name) != item) return;
                nameText.setNameText(markName, groupChatUserInfo.getFromUserId());
            }

            @Override
            public void executeFail(Throwable throwable) {
                super.executeFail(throwable);
                // On failure the row falls back to the item's own nickname, the same value drawn
                // before the lookup.
                String markName = TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName();
                MiaoNameTextView nameText = helper.getView(R.id.tv_user_name);
                if (nameText.getTag(R.id.tv_user_name) != item) return;
                nameText.setNameText(markName, item.getUserId());
            }
        });
        // The index is hidden on every bind because holders are recycled. It is shown only when
        // the item flags it, has a first letter, and the list is not a search result.
        helper.setGone(R.id.tv_index, true);
        if (item.getIsShowIndex() != null && item.getIsShowIndex()
                && !TextUtils.isEmpty(item.getFirstLetter()) && !isSearchResult) {
            helper.setText(R.id.tv_index, item.getFirstLetter());
            helper.setGone(R.id.tv_index, false);
        }
    }

    /**
     * Scans the current data in display order and returns a new list, which is empty when nothing
     * is checked.
     */
    public List<GroupMemberInfo> getSelectedInfo() {
        List<GroupMemberInfo> selectData = new ArrayList<>();
        for (GroupMemberInfo groupMemberInfo : getData()) {
            if (groupMemberInfo.isSelect()) {
                selectData.add(groupMemberInfo);
            }
        }
        return selectData;
    }

    public void setSelectedInfo(GroupMemberInfo info) {
        if (info == null) return;
        // Every item with the same user id is toggled, so duplicate entries flip together. The
        // full rebind afterwards redraws all the checkboxes.
        for (int i = 0; i < getData().size(); i++) {
            GroupMemberInfo value = getData().get(i);
            if (Objects.equals(info.getUserId(), value.getUserId())) {
                value.setSelect(!value.isSelect());
            }
        }
        notifyDataSetChanged();
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }
}
