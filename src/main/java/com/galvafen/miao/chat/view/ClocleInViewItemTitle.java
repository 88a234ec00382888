/*
 * Title row of a clock-in card, showing the avatar with an overlay, the nickname with a master
 * flag, the relative creation time and a more button. updateUI stores the work and fills the
 * views. Both click listeners pass that stored work to their actions, so the actions receive a
 * real item only after updateUI has run.
 */
package com.galvafen.miao.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.util.Utils;

import java.util.Objects;

public class ClocleInViewItemTitle extends ConstraintLayout {

    private HeadView imvHeader;
    private CommentUserNameView userNameView;
    private TextView tvTime;
    private ImageView ivMore;

    private OnNextAction<ClockInListInfo> onClickUserAction;
    private OnNextAction<ClockInListInfo> moreAction;

    /**
     * The last item bound by updateUI; it stays null before the first bind and is then passed
     * as-is to both click actions.
     */
    private ClockInListInfo workInfo;

    public void setOnClickUserAction(OnNextAction<ClockInListInfo> onClickUserAction) {
        this.onClickUserAction = onClickUserAction;
    }

    public ClocleInViewItemTitle(Context context) {
        this(context, null);
    }

    public ClocleInViewItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_clock_in_item_title, this);
        initViews();

    }

    public void setMoreAction(OnNextAction<ClockInListInfo> moreAction) {
        this.moreAction = moreAction;
    }

    public void updateUI(@NonNull ClockInListInfo workInfo) {
        this.workInfo = workInfo;
        // Only a role equal to 1 sets the master flag, and a null role gives false.
        boolean isTeamMaster = workInfo.getUserRole() == null ? false : Objects.equals(workInfo.getUserRole(), 1);
        userNameView.showUi(workInfo.getNickName(), isTeamMaster, workInfo.getUserId());

        String headUrl = AliOssTokenInfo.transferUrl(workInfo.getPhoto());
        // The avatar is requested at 44dp converted to pixels, the same size used for both width
        // and height.
        int size = DensityUtil.dp2px(44);

        headUrl = AliOssTokenInfo.generateSizeUrl(headUrl, size, size);
        // The condition image address goes through the same transferUrl conversion, but unlike the
        // avatar it is not resized.
        imvHeader.showUi(headUrl, AliOssTokenInfo.transferUrl(workInfo.getConditionUrl()), null);


        Long createTime = workInfo.getCreateTime();
        // The raw creation time is turned into display text by Utils.workTimeString.
        String time = Utils.workTimeString(createTime);
        tvTime.setText(time);

    }

    private void initViews() {
        imvHeader = findViewById(R.id.imv_header);
        userNameView = findViewById(R.id.v_user_name);
        tvTime = findViewById(R.id.tv_time);
        ivMore = findViewById(R.id.imv_more);

        // Listeners are attached once and read workInfo at click time, so rebinding through
        // updateUI changes what they report without attaching them again.
        imvHeader.setOnClickListener(v -> {
            ActionUtils.next(onClickUserAction, workInfo);
        });

        ivMore.setOnClickListener(v -> {
            ActionUtils.next(moreAction, workInfo);
        });

        // The name color is overridden here after inflation, which replaces whatever color the
        // name view set for itself.
        userNameView.getTvUserName().setTextColor(RWrapper.getColor(R.color.text_black5));
    }


}
