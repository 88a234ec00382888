/*
 * Binds each MineSystemWorkInfo into item_mine_system_work: share-status view, images, content,
 * title, member count, time and the signed-in user's header. The user info is read once in the
 * constructor, so every row shows the same avatar and nickname. Row taps go to the listener set
 * through setItemOnClickListener, which the fragment uses to decide whether to open details.
 */
package com.galvafen.miao.systemwork;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.view.DynamicImageView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.systemwork.MineSystemWorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;

import java.util.List;
import java.util.Objects;

public class MineSystemWorkAdapter extends BaseQuickAdapter<MineSystemWorkInfo, BaseViewHolder> implements LoadMoreModule {
    private OnNextAction<MineSystemWorkInfo> itemOnClickListener;
    private SimpleUserInfo userInfo;

    public MineSystemWorkAdapter() {
        super(R.layout.item_mine_system_work);
        // Captured once; later changes to the user's profile are not seen by this adapter.
        userInfo = UserInfoManager.getInstance().userInfo();
    }

    public void setItemOnClickListener(OnNextAction<MineSystemWorkInfo> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineSystemWorkInfo item) {
        DynamicImageView imvImage = helper.getView(R.id.iv_image);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvCommentNum = helper.getView(R.id.tv_count);
        TextView tvTitle = helper.getView(R.id.tv_title);
        HeadView headView = helper.getView(R.id.imv_header);

        // Passes true only when share status equals the boxed 1, so a null or any other value
        // hides the status view.
        helper.setGone(R.id.cl_status, !(item.getShareStatus() != null && Objects.equals(1,item.getShareStatus())));

        final List<WorkObj> workObjList = item.getWorkObject();
        if (workObjList != null && workObjList.size() > 0) {
            imvImage.setVisibility(View.VISIBLE);
            for (int i = 0; i < workObjList.size(); i++) {
                // Rewrites each work object's URL in place from its object id on every bind,
                // before the image view renders the list.
                workObjList.get(i).setObjectUrl(AliOssTokenInfo.transferUrl(workObjList.get(i).getObjectId()));
            }
            imvImage.refresh(workObjList, false);
        } else {
            imvImage.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the content row's space when there is no text.
        tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.INVISIBLE : View.VISIBLE);
        tvContent.setText(item.getContent());


        // The listener is reattached on each bind so the click carries the item currently bound to
        // this recycled holder.
        helper.getView(R.id.cl_item).setOnClickListener(view -> {
            ActionUtils.next(itemOnClickListener, item);
        });


        if (item.isShowComment()) {
            // Shows the group member count, using "0" when it is null; rows with isShowComment
            // false get empty text.
            tvCommentNum.setText(
                    RWrapper.getString(R.string.system_work_count, item.getGroupMemberCount() == null ? "0" : String.valueOf(item.getGroupMemberCount())));
        } else {
            tvCommentNum.setText("");
        }


        tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : RWrapper.getString(R.string.chat_group_system_work_title, item.getTitle()));

        if(userInfo != null){
            String path = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
            headView.showUi(path,null,null);
            helper.setText(R.id.tv_name,userInfo.getNickName() == null ? "" : userInfo.getNickName());
        }
        helper.setText(R.id.tv_time, Utils.relativeTimeString(item.getCreateTime(),6));


    }


}
