/*
 * Binds NavFriendItem rows for the friend picker: a selection mark, name, optional description,
 * sized avatar, an apply/pass button, swipe support and an alphabet index header. Rows are
 * recycled, so convert sets every view state on each bind rather than only the ones that differ
 * from the layout default. Clicks go out through onItemClickAction with the position adjusted for
 * header rows, and swipeMenuLayout lets callers reach a row's swipe container.
 */
package com.galvafen.miao.chat;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.R;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.friend.NavFriendItem;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表adapter
 */
public class SelectFriendAdapter extends BaseQuickAdapter<NavFriendItem, BaseViewHolder> implements LoadMoreModule {

    private OnNextAction2<Integer, NavFriendItem> onDeleteAction;         //删除好友
    private OnNextAction2<Integer, NavFriendItem> onItemClickAction;     //item点击事件

    /**
     * Applied to each row's EasySwipeMenuLayout on bind, so a change takes effect as rows are
     * rebound.
     */
    private boolean mCanLeftSwipe = true;
    /**
     * When true, index letters are never shown.
     */
    private boolean isSearchResult = false;

    public SelectFriendAdapter(@Nullable List<NavFriendItem> data) {
        super(R.layout.item_select_friend, data);

    }

    public SelectFriendAdapter() {
        this(new ArrayList<>());
    }


    public void setOnDeleteAction(OnNextAction2<Integer, NavFriendItem> onDeleteAction) {
        this.onDeleteAction = onDeleteAction;
    }

    public void setOnItemClickAction(OnNextAction2<Integer, NavFriendItem> onItemClickAction) {
        this.onItemClickAction = onItemClickAction;
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.mCanLeftSwipe = canLeftSwipe;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, NavFriendItem info) {
        helper.setImageDrawable(R.id.imv_friend_select, RWrapper.getDrawable(info.isSelected?R.drawable.selected:R.drawable.unselector));
        helper.setText(R.id.tv_friend_name, info.getName());

        String deviation = info.getDesc();
        helper.setText(R.id.tv_friend_desc, deviation);
        // The description appears only when it is non-empty.
        helper.setGone(R.id.tv_friend_desc, TextUtils.isEmpty(deviation));

        HeadView imvHeader = helper.getView(R.id.imv_friend_header);
        String headUrl = info.getHeader();
        int avatarSize = DensityUtil.dp2px(40);
        // Requests an avatar sized to the 40dp view in pixels, for example 120x120 on a 3x density
        // screen.
        headUrl = AliOssTokenInfo.generateSizeUrl(headUrl, avatarSize, avatarSize);
        imvHeader.showUi(headUrl, info.getConditionUrl(), info.getUserCircle());
        Button btnPass = helper.getView(R.id.btn_pass);
        btnPass.setText(info.passText());
        // Pass button styling: an overdue application gets the gray style and a live one the
        // yellow style. An already passed one gets a transparent background and light gray text,
        // overriding both.
        boolean canPass = !FriendUtils.isApplyOverdue(info.getApplyInfo());
        Drawable bg = RWrapper.getDrawable(!canPass ? R.drawable.shape_gray_round8 : R.drawable.sel_yellow_round8);
        if(info.isApplyPassed()){
            bg = RWrapper.getDrawable(R.color.translate);
        }
        btnPass.setBackground(bg);
        int color = RWrapper.getColor(!canPass ? R.color.gray_bg : R.color.color_black_gray);
        if(info.isApplyPassed()){
            color = RWrapper.getColor(R.color.gray_little);
        }
        btnPass.setTextColor(color);
        helper.setText(R.id.btn_pass, info.passText());
        // The pass button is shown only for application rows.
        helper.setGone(R.id.btn_pass, !info.isApply);

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.layout_root);
        easySwipeMenuLayout.setCanLeftSwipe(mCanLeftSwipe);

        // Rows flagged isNoUnChecked show btn_pass2, lose the gray item background and get an
        // empty click listener so taps do nothing; other rows report their data position to
        // onItemClickAction.
        if(info.isNoUnChecked){

            helper.setGone(R.id.btn_pass2, false);
            helper.getView(R.id.layout_content).setBackground(null);
            helper.getView(R.id.layout_content).setOnClickListener(v -> {
            });
        }else{
            helper.getView(R.id.layout_content).setBackground(RWrapper.getDrawable(R.drawable.item_bg_gray));
            helper.setGone(R.id.btn_pass2, true);
            // Subtracts the header count so the reported index matches the data list; for example,
            // adapter position 3 with one header gives 2.
            helper.getView(R.id.layout_content).setOnClickListener(v -> ActionUtils.next(onItemClickAction, helper.getAdapterPosition() - getHeaderLayoutCount(), info));
        }

        TextView tvIndex = helper.getView(R.id.tv_index);
        if(tvIndex!=null) {
            // Hidden by default because a recycled row may still show a letter from a previous
            // item.
            helper.setGone(R.id.tv_index, true);
            // getShowIndex is null-checked because it may be unset; the letter appears only when
            // the flag is true, the letter is non-empty and the list is not a search result.
            if(info.getFriendInfo().getShowIndex()!=null && info.getFriendInfo().getShowIndex()) {
                if (!TextUtils.isEmpty(info.getFriendInfo().getFirstLetter()) && !isSearchResult){
                    helper.setText(R.id.tv_index, info.getFriendInfo().getFirstLetter());
                    helper.setGone(R.id.tv_index, false);
                }
            }
        }
    }

    /**
     * Returns null when no bound view is found for the position or the view is not a swipe layout.
     */
    public EasySwipeMenuLayout swipeMenuLayout(int pos) {
        View layout = getViewByPosition(pos, R.id.layout_root);
        return layout instanceof EasySwipeMenuLayout ? (EasySwipeMenuLayout) layout : null;
    }

    public void setSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }
}
