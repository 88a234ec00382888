/*
 * Shows a user's profile header: a square avatar as wide as the screen, the display name, an
 * optional nickname line, a description, a circle name and a chat button. The host calls showData
 * with a FriendUserInfo. That call loads the avatar, fills in the texts and decides whether the
 * chat button is visible. It also stores the user, so a click on the chat button passes that user
 * to the action set through setToChatAction. Until showData has run, the click passes null.
 */
package com.galvafen.miao.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

public class FriendInfoHeadView extends ConstraintLayout {

    private ImageView ivmAvatar;//头像
    private TextView tvUserName;//用户名
    private TextView tvToChat;
    private TextView tvDesc;
    private TextView tvCircleName;
    private TextView tvNickName;

    private FriendUserInfo friendUserInfo;

    private Context context;
    private OnNextAction<FriendUserInfo> toChatAction;

    public FriendInfoHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public FriendInfoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.view_friend_info_head, this);
        ivmAvatar = findViewById(R.id.iv_header);
        tvUserName = findViewById(R.id.tv_user_name);
        tvToChat = findViewById(R.id.tv_to_chat);
        tvDesc = findViewById(R.id.tv_user_desc);
        tvCircleName = findViewById(R.id.tv_circle_name);
        tvNickName = findViewById(R.id.tv_user_nike_name);

        tvToChat.setOnClickListener(v -> ActionUtils.next(toChatAction, friendUserInfo));
        // Makes the avatar a square whose side equals the screen width, so a 1080 px wide screen
        // gives 1080x1080. The cast relies on this view being a ConstraintLayout.
        LayoutParams layoutParams = (LayoutParams) ivmAvatar.getLayoutParams();
        int width = DensityUtil.getScreenWidth(context);
        layoutParams.width = width;
        layoutParams.height = width;
        ivmAvatar.setLayoutParams(layoutParams);
    }

    public void setToChatAction(OnNextAction<FriendUserInfo> toChatAction) {
        this.toChatAction = toChatAction;
    }

    public void setCircleName(String name) {
        tvCircleName.setText(name);
    }

    public void showData(@NonNull FriendUserInfo userInfo) {
        String path = AliOssTokenInfo.transferUrl(userInfo.getPhoto());
        // The current drawable is used as the placeholder, so the previous image stays visible
        // until the new one loads. If loading fails, the gray background color is shown instead.
        GlideApp.with(BaseApp.getInstance())
                .load(path)
                .dontAnimate()
                .placeholder(ivmAvatar.getDrawable())
                .error(R.color.gray_bg)
                .into(ivmAvatar);

        this.friendUserInfo = userInfo;
        updateNickname(userInfo);

        String desc = userInfo.getDescription();
        tvDesc.setText(desc);
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);

        // The user counts as a friend only when getFriend() equals the boxed integer 1. On the
        // user's own profile the chat button is always hidden. INVISIBLE is used rather than GONE,
        // so the button keeps its space in the layout.
        boolean isFriend = Objects.equals(userInfo.getFriend(), 1);
        boolean isSelf = Objects.equals(userInfo.getUserId(), UserInfoManager.getInstance().userId());
        if (isSelf) {
            tvToChat.setVisibility(INVISIBLE);
        } else {
            tvToChat.setVisibility(isFriend ? VISIBLE : INVISIBLE);
        }

    }

    /**
     * A remark takes priority as the displayed name, and the real nickname then moves to the
     * second line. For example, remark "Bob" with nickname "bobby" gives the title Bob, and the
     * second line shows the user_nick_name format filled with bobby. With no remark, the title is
     * bobby and that line is hidden.
     */
    private void updateNickname(FriendUserInfo userInfo) {
        String nickName = userInfo.getNickName();
        String remark = userInfo.getRemark();
        tvNickName.setText(String.format(RWrapper.getString(R.string.user_nick_name), nickName));
        tvNickName.setVisibility(TextUtils.isEmpty(remark) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(remark)) {
            nickName = remark;
        }
        tvUserName.setText(nickName);
    }

}
