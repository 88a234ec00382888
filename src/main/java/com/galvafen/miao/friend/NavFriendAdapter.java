/*
 * Binds NavFriendItem rows for both friends and friend applies: avatar, name with an optional
 * flag, optional description, a pass button for applies, a swipe-to-delete menu and an optional
 * index letter. Clicks on delete and on the row content go to callbacks with the data index and
 * the item. The pass button goes through the base adapter's child-click listener. Swiping and
 * search mode are set through setters and take effect on the next bind.
 */
package com.galvafen.miao.friend;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NavFriendAdapter extends BaseQuickAdapter<NavFriendItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Both callbacks receive the index within the data list, not counting header views.
     */
    private OnNextAction2<Integer, NavFriendItem> onDeleteAction, onItemClickAction;

    /**
     * Applied to every row's swipe layout on bind; true allows swiping left to reveal delete.
     */
    private boolean mCanLeftSwipe = true;
    /**
     * In search mode the index letters stay hidden.
     */
    private boolean isSearchResult = false;

    public NavFriendAdapter(int layoutId, @Nullable List<NavFriendItem> data) {
        super(layoutId, data);
        // Routes pass clicks to the base adapter's item child click listener.
        addChildClickViewIds(R.id.btn_pass);
    }

    public NavFriendAdapter(int layoutId) {
        this(layoutId, new ArrayList<>());
    }

    public void setOnDeleteAction(OnNextAction2<Integer, NavFriendItem> action) {
        onDeleteAction = action;
    }

    public void setOnItemClickAction(OnNextAction2<Integer, NavFriendItem> onItemClickAction) {
        this.onItemClickAction = onItemClickAction;
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NavFriendItem info) {

        helper.setText(R.id.tv_friend_desc, info.getDesc());
        // The description appears only when it is non-empty.
        helper.setGone(R.id.tv_friend_desc, TextUtils.isEmpty(info.getDesc()));

        HeadView imvHeader = helper.getView(R.id.imv_friend_header);
        String url = info.getHeader();
        int size = DensityUtil.dp2px(40);
        // Requests a 40 dp square version of the avatar URL.
        url = AliOssTokenInfo.generateSizeUrl(url, size, size);
        imvHeader.showUi(url, info.getConditionUrl(), info.getUserCircle());

        TextView tvKocFlag = helper.getView(R.id.tv_koc_flag);
        String nickName = info.getName();
        //1 是KOC
        if (Objects.equals(info.getStarFlag(), 1)){
            tvKocFlag.setVisibility(View.VISIBLE);

            // Names longer than 8 characters are cut to their first 6 and wrapped in the
            // system_work_comment_name string. A 10-character name keeps its first 6, while names
            // of 8 or fewer are shown as they are.
            if (nickName != null && nickName.length() > 8){
                nickName = nickName.substring(0,6); // 截取前6个字符
                nickName = RWrapper.getString(R.string.system_work_comment_name, nickName);
            }

        }else{
            tvKocFlag.setVisibility(View.GONE);
        }

        MiaoNameTextView tvName = helper.getView(R.id.tv_friend_name);
        tvName.setNameText(nickName, info.getUserId());

        //pass 状态
        Button btnPass = helper.getView(R.id.btn_pass);
        btnPass.setText(info.passText());
        boolean isOverdue = FriendUtils.isApplyOverdue(info.getApplyInfo());
        // Overdue applies (older than 24 hours) get a gray button and others a yellow selector. A
        // passed apply overrides both with a transparent background and light gray text.
        Drawable background = RWrapper.getDrawable(isOverdue ? R.drawable.shape_gray_round8 : R.drawable.sel_yellow_round8);
        if (info.isApplyPassed()) {
            background = RWrapper.getDrawable(R.color.translate);
        }
        btnPass.setBackground(background);
        int textColor = RWrapper.getColor(isOverdue ? R.color.gray_bg : R.color.color_black_gray);
        if (info.isApplyPassed()) {
            textColor = RWrapper.getColor(R.color.gray_little);
        }
        btnPass.setTextColor(textColor);

        helper.setText(R.id.btn_pass, info.passText());
        // The pass button appears only on apply rows.
        helper.setGone(R.id.btn_pass, !info.isApply);

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.layout_root);
        easySwipeMenuLayout.setCanLeftSwipe(mCanLeftSwipe);


        // Subtracting the header count turns the adapter position into a data index: position 3
        // with one header gives 2. It is read at click time, so it follows later moves.
        helper.getView(R.id.tv_delete).setOnClickListener(v -> ActionUtils.next(onDeleteAction, helper.getAdapterPosition() - getHeaderLayoutCount(), info));
        helper.getView(R.id.layout_content).setOnClickListener(v -> ActionUtils.next(onItemClickAction, helper.getAdapterPosition() - getHeaderLayoutCount(), info));

        FriendInfo item = info.getFriendInfo();

        // Layouts without tv_index skip this block.
        if(helper.getViewOrNull(R.id.tv_index) != null) {
            // Hidden first on every bind, since a recycled row may still show the letter of an
            // earlier item. It is shown again only for a friend marked showIndex with a non-empty
            // first letter, outside search mode.
            helper.setGone(R.id.tv_index, true);

            if (item != null
                    && item.getShowIndex() != null
                    && Objects.equals(item.getShowIndex(), true)
                    && !TextUtils.isEmpty(item.getFirstLetter())
                    && helper.getViewOrNull(R.id.tv_index) != null
                    && !isSearchResult) {

                helper.setText(R.id.tv_index, item.getFirstLetter());
                helper.setGone(R.id.tv_index, false);
            }

        }

    }

    public EasySwipeMenuLayout swipeMenuLayout(int position) {
        // Returns null when the row is not on screen or the view is not an EasySwipeMenuLayout.
        View v = getViewByPosition(position, R.id.layout_root);
        return v instanceof EasySwipeMenuLayout ? (EasySwipeMenuLayout) v : null;
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }

}
