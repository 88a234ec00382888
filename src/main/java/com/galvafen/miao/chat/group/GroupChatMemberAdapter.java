/*
 * Binds group members into cells showing a circular avatar loaded with Glide and a name, and in
 * letter mode also an index letter and a master tag. Two shared sentinel items, DELETE_IMAGE and
 * ADD_IMAGE, are recognised by identity and drawn with fixed icons in place of a photo. Avatar
 * taps, and row taps in letter mode, all go to one OnNextAction listener, which receives the bound
 * item.
 */
package com.galvafen.miao.chat.group;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.Objects;

public class GroupChatMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * The sentinels are matched with ==, so callers must insert these exact static instances; a
     * separately built GroupMemberInfo with the same text counts as an ordinary member.
     */
    public static GroupMemberInfo DELETE_IMAGE = new GroupMemberInfo(RWrapper.getString(R.string.group_delete_member));
    public static GroupMemberInfo ADD_IMAGE = new GroupMemberInfo(RWrapper.getString(R.string.group_invite_member));

    private boolean isShowLetter = false;
    private boolean isSearchResult = false;
    /**
     * The tag view is shown only on the row whose userId equals this id.
     */
    private Long masterId = 0L;
    private OnNextAction<GroupMemberInfo> itemOnClickListener;

    public GroupChatMemberAdapter(int recycleViewId, boolean isShowIndex, Long masterId)
    {
        super(recycleViewId);
        this.isShowLetter = isShowIndex;
        this.masterId = masterId;
    }

    public void setItemOnClickListener(OnNextAction<GroupMemberInfo> itemOnClickListener)
    {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, GroupMemberInfo item)
    {

        HeadView imvHeader = baseViewHolder.getView(R.id.hv_avatar);
        //头像
        String header = AliOssTokenInfo.transferUrl(item.getPhoto());
        // The request is always built from the photo URL and then swapped for a fixed icon when
        // the item is a sentinel.
        GlideRequest<Drawable> glideRequest = GlideApp.with(getContext()).load(header);
        if (item == DELETE_IMAGE)
        {
            glideRequest = GlideApp.with(getContext()).load(R.drawable.icon_group_delete);
        } else if (item == ADD_IMAGE)
        {
            glideRequest = GlideApp.with(getContext()).load(R.drawable.icon_group_add);
        }
        // A grey placeholder shows while loading, and the default avatar shows if loading fails.
        glideRequest
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .circleCrop()
                .error(RWrapper.getDrawable(R.drawable.icon_default_avatar))
                .into(imvHeader.getImvHead());
        imvHeader.setOnClickListener(v -> ActionUtils.next(itemOnClickListener, item));
        //名称
        MiaoNameTextView nameTextView = baseViewHolder.getView(R.id.tv_user_name);
        nameTextView.setNameText(item.getNickName(), item.getUserId());

        if (isShowLetter)
        {

            baseViewHolder.getView(R.id.lin_info).setOnClickListener(v ->
                    ActionUtils.next(itemOnClickListener, item));
            // The index is hidden first so that recycled rows never keep an old letter, and in
            // search mode it stays hidden.
            baseViewHolder.setGone(R.id.tv_index, true);
            baseViewHolder.setGone(R.id.tv_user_tag, !Objects.equals(item.getUserId(), masterId));
        }

        // For example, a row with isShowIndex true outside search shows its first letter. A null
        // flag counts as false, so that row shows no letter.
        if (isShowLetter && !isSearchResult)
        {
            baseViewHolder.getView(R.id.tv_index).setVisibility(
                    item.getIsShowIndex() != null && item.getIsShowIndex() ? View.VISIBLE : View.GONE);
            baseViewHolder.setText(R.id.tv_index, item.getFirstLetter());
        }
    }

    /**
     * The flag only affects rows bound afterwards, so the caller must refresh the adapter after
     * changing it.
     */
    public void setSearchResult(boolean searchResult)
    {
        this.isSearchResult = searchResult;
    }
}
