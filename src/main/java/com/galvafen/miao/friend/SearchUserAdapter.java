/*
 * Binds each search result row: name, avatar, the add or status control, and a divider that
 * appears where the friend rows end. The add button is registered as a child-click target, so taps
 * reach the activity's child listener. The friend and apply flags decide which control is visible,
 * and the row for the logged-in user never shows either one.
 */
package com.galvafen.miao.friend;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.SearchUserInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserInfo, BaseViewHolder> {

    /**
     * Read once when the adapter is built and then used to find the current user's own row.
     */
    private SimpleUserInfo userInfo;

    public SearchUserAdapter(@Nullable List<SearchUserInfo> data) {
        super(R.layout.item_serch_friend, data);
        addChildClickViewIds(R.id.btn_pass);
        userInfo = UserInfoManager.getInstance().userInfo();
    }

    public SearchUserAdapter() {
        this(new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchUserInfo item) {
        helper.setText(R.id.tv_friend_name,item.getNickName());
        // The description appears only when it is non-empty.
        helper.setGone(R.id.tv_friend_desc,TextUtils.isEmpty(item.getDesc()));
        helper.setText(R.id.tv_friend_desc,item.getDesc());
        ImageView ivHeader = helper.getView(R.id.imv_friend_header);
        String avatar = item.getPhoto();
        avatar = AliOssTokenInfo.transferUrl(avatar);
        int headerSize = DensityUtil.dp2px(40);
        // Asks for an avatar sized to a 40 dp square converted to pixels, matching the header
        // image size.
        avatar = AliOssTokenInfo.generateSizeUrl(avatar, headerSize, headerSize);
        GlideApp.with(getContext()).
                load(avatar).placeholder(RWrapper.getDrawable(R.drawable.icon_default_avatar))
                .circleCrop()
                .into(ivHeader);
        setApplyText(helper,item);
        boolean isVisible;
        int position = helper.getAdapterPosition();
        // Shows the divider on the first non-friend row that follows a friend row. With sorted
        // flags 1, 1, 0, 0, only position 2 gets it. Position 0 never does.
        if (position != 0) {
            SearchUserInfo previousInfo = getData().get(position-1);
            isVisible = Objects.equals(previousInfo.getFriend(),1) && Objects.equals(item.getFriend(),0);
        } else {
            isVisible = false;
        }
        helper.setGone(R.id.v_group_line,!isVisible);
    }

    private void setApplyText(BaseViewHolder helper, SearchUserInfo item) {
        Button btnPass = helper.getView(R.id.btn_pass);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // If friend is 0 and apply is 0, the button shows. If friend is 0 and apply is anything
        // else, the status label shows. For any other friend value, neither shows.
        if (Objects.equals(item.getFriend(),0)) {
            if (Objects.equals(item.getApply(),0)) {
                btnPass.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.INVISIBLE);
            } else {
                btnPass.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.VISIBLE);
            }
        } else {
            btnPass.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.INVISIBLE);
        }

        // Runs last so it overrides the choice above, which means a user's own row never offers a
        // request.
        if (Objects.equals(userInfo.getUserId(),item.getUserId())) {
            btnPass.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.INVISIBLE);
        }
    }
}
