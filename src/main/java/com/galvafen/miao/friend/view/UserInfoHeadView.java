/*
 * Renders the header of a user profile page: avatar, background image, nickname and star badge,
 * gender, age, city, description, follow button, statistics row and a loading indicator for the
 * user's posts. It also wraps a nested UserInfoSolveView and forwards list updates and callbacks
 * to it. Callers register OnNextAction callbacks through the setters and then call showData with a
 * FriendUserInfo; click handlers fire those callbacks. The posts-loading state runs in a cycle: a
 * tap on the message text shows the progress bar and fires onLoadCircleAction, and the caller ends
 * it with showUserCircleLoadingStatus.
 */
package com.galvafen.miao.friend.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.views.ViewNewMessage;
import com.galvafen.miao.friend.CircleUserSolveMoreClickBack;
import com.galvafen.miao.story.CircleUserStatisticalView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.MiaoNameTextView;
import com.galvafen.miao.view.StoryStarView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.api.business.account.SetGender;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.friend.UserBgWorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Objects;

public class UserInfoHeadView extends ConstraintLayout {

    private HeadView headView;
    private ImageView ivBg;
    private MiaoNameTextView tvUserName;
    private ImageView tvKocFlag;
    private TextView tvDesc;
    private ImageView ivGender;
    private TextView tvAge;
    private TextView tvCity;
    private View vAge;
    private View vCity;
    private ViewNewMessage vNewMessage;
    private LinearLayout llUserInfo;
    private UserInfoSolveView userInfoSolveView;
    private TextView tvStoryTitle;
    private ProgressBar pBarCircle;
    private TextView tvCircleMsg;
    private CircleUserStatisticalView statisticalView;
    private ImageView ivFriendTag;
    private TextView tvFocus;

    /**
     * Set only by showData; isSelf and showFocusStatus read it, so they need showData to have run
     * first.
     */
    private FriendUserInfo userInfo;

    /**
     * Fired when the posts message text is tapped, after the progress bar is shown.
     */
    private OnNextAction<View> onLoadCircleAction;

    public UserInfoHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public UserInfoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout into this ConstraintLayout and caches every child view, so all other
     * methods assume this ran in the constructor.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_user_info_head, this);
        headView = findViewById(R.id.v_header);
        ivBg = findViewById(R.id.iv_bg);
        tvUserName = findViewById(R.id.tv_user_name);
        tvKocFlag = findViewById(R.id.tv_koc_flag);
        tvDesc = findViewById(R.id.tv_user_desc);
        ivGender = findViewById(R.id.iv_gender);
        tvAge = findViewById(R.id.tv_age);
        tvCity = findViewById(R.id.tv_city);
        vAge = findViewById(R.id.v_age);
        vCity = findViewById(R.id.v_city);
        vNewMessage = findViewById(R.id.iv_new_message);
        llUserInfo = findViewById(R.id.ll_user_info);
        userInfoSolveView = findViewById(R.id.view_user_solve);
        tvStoryTitle = findViewById(R.id.tv_story_title);
        pBarCircle = findViewById(R.id.pb_circle);
        tvCircleMsg = findViewById(R.id.tv_circle_message);
        statisticalView = findViewById(R.id.view_user_statistical);
        ivFriendTag = findViewById(R.id.iv_friend_tag);
        tvFocus = findViewById(R.id.tv_focus);

        // Sizes the background to full screen width at a 3:2 ratio; with integer division a 1080
        // px screen gives 1080/3*2 = 720 px, and a 1000 px screen gives 333*2 = 666 px.
        ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
        int width = DensityUtil.getScreenWidth(context);
        layoutParams.width = width;
        layoutParams.height = width / 3 * 2;
        ivBg.setLayoutParams(layoutParams);

        tvKocFlag.setOnClickListener(v -> showStoryStarDialog());

        tvFocus.setOnClickListener(v -> {
            ActionUtils.next(addFocusAction);
        });

        // Only the fans and following items have actions; any other item id, such as the story
        // count, is ignored.
        statisticalView.setOnItemClickListener(v -> {
            switch (v.getId()) {
                case R.id.v_item_fans_num://粉丝数
                    ActionUtils.next(fansAction);
                    break;
                case R.id.v_item_focus_on_num://关注数
                    ActionUtils.next(focusAction);
                    break;
                default:
                    break;
            }
        });
        //加载动态逻辑
        tvCircleMsg.setOnClickListener(v -> {
            showUserCircleLoading();
            ActionUtils.next(onLoadCircleAction, v);
        });
    }

    public void setMoreCallback(CircleUserSolveMoreClickBack moreCallback) {
        userInfoSolveView.setMoreCallback(moreCallback);
    }

    public void setChatAction(OnNextAction<BottleInfo> chatAction) {
        userInfoSolveView.setChatAction(chatAction);
    }

    public void setEmptyAction(OnNextAction<BottleInfo> addFriendsAction) {
        userInfoSolveView.setAddFriendsAction(addFriendsAction);
    }

    public void setOnLoadSolveAction(OnNextAction<View> onLoadAction) {
        userInfoSolveView.setOnLoadAction(onLoadAction);
    }

    public void setOnLoadCircleAction(OnNextAction<View> onLoadAction) {
        this.onLoadCircleAction = onLoadAction;
    }

    /**
     * Fired by the fans item in the statistics row.
     */
    private OnNextAction<FriendUserInfo> fansAction;
    public void setFansAction(OnNextAction<FriendUserInfo> fansAction) {
        this.fansAction = fansAction;
    }

    private OnNextAction<FriendUserInfo> focusAction;
    public void setFocusAction(OnNextAction<FriendUserInfo> focusAction) {
        this.focusAction = focusAction;
    }

    /**
     * Fired by the follow button.
     */
    private OnNextAction<FriendUserInfo> addFocusAction;
    public void setAddFocusAction(OnNextAction<FriendUserInfo> addFocusAction) {
        this.addFocusAction = addFocusAction;
    }

    public void deleteSelfBottle(int workId) {
        userInfoSolveView.deleteSelfBottle(workId);
    }

    public void setSelf(boolean isSelf) {
        userInfoSolveView.setSelf(isSelf);
    }

    /**
     * Unlike showData, this shows the description view even for an empty string.
     */
    public void setDes(String des) {
        tvDesc.setText(des);
        tvDesc.setVisibility(VISIBLE);
    }

    /**
     * An empty name leaves the current text unchanged.
     */
    public void setName(String name, Long userId) {
        if (TextUtils.isEmpty(name)) return;
        tvUserName.setNameText(name, userId);
    }

    /**
     * Requests the avatar sized to 80 dp in both dimensions; an empty photo leaves the current
     * avatar unchanged.
     */
    public void showHeadView(String photo) {
        if (TextUtils.isEmpty(photo)) return;
        int sizePhoto = DensityUtil.dp2px(80.0F);
        String path = AliOssTokenInfo.generateSizeUrl(photo, sizePhoto, sizePhoto);
        path = AliOssTokenInfo.transferUrl(path);
        headView.showUi(path, null, null);
    }

    /**
     * Fills every header field from userInfo; isSelf hides the personal info block and the follow
     * button, and isShowFlag gates the star badge.
     */
    public void showData(@NonNull FriendUserInfo userInfo, boolean isFriend, boolean isSelf,boolean isShowFlag) {
        this.userInfo = userInfo;
        // Made visible first so that every call starts from a shown block; the isSelf branch below
        // hides it again.
        llUserInfo.setVisibility(VISIBLE);
        int sizePhoto = DensityUtil.dp2px(80.0F);
        String path = AliOssTokenInfo.generateSizeUrl(userInfo.getPhoto(), sizePhoto, sizePhoto);
        path = AliOssTokenInfo.transferUrl(path);
        // The condition URL is passed to the avatar as its second argument after the same URL
        // transfer.
        headView.showUi(path, AliOssTokenInfo.transferUrl(userInfo.getConditionUrl()), null);

        List<UserBgWorkObj> bgs = userInfo.getBgs();
        // With no background list, or a userLock of 1, the default drawable is loaded, and the
        // current image stays as placeholder until it loads.
        if (bgs == null || bgs.isEmpty() || Objects.equals(userInfo.getUserLock(), 1)) {
            GlideApp.with(BaseApp.getInstance())
                    .load(R.drawable.bg_circle)
                    .dontAnimate().placeholder(ivBg.getDrawable())
                    .error(R.drawable.bg_circle)
                    .into(ivBg);
        } else {
            // If no entry has type 202, paths stays empty and showBgImage falls back to the
            // default drawable through its placeholder and error settings.
            String paths = "";
            for (int i = 0, size = bgs.size(); i < size; i++) {
                UserBgWorkObj userBgWorkObj = bgs.get(i);
                if (Objects.equals(userBgWorkObj.getType(), 202)) {
                    paths = AliOssTokenInfo.transferUrl(userBgWorkObj.getOssObjId());
                    break;
                }
            }
            showBgImage(paths);
        }
        updateNickname(userInfo,isShowFlag);
        if (isSelf) {
            llUserInfo.setVisibility(GONE);
            tvFocus.setVisibility(View.GONE);
        } else {
            // Friends get the friend tag, and the follow button turns INVISIBLE, so it still takes
            // up its layout space.
            if (isFriend) {
                ivFriendTag.setVisibility(View.VISIBLE);
                tvFocus.setVisibility(View.INVISIBLE);
            } else {
                ivFriendTag.setVisibility(View.GONE);
                tvFocus.setVisibility(View.VISIBLE);
                showFocusStatus();
            }
            // Runs after the friend branch so that viewing your own profile or a locked user
            // always removes the follow button, whichever visibility was set above.
            if (isSelf() || Objects.equals(userInfo.getUserLock(),1)) {
                tvFocus.setVisibility(View.GONE);
            }
            String desc = userInfo.getDescription() == null ? "" : userInfo.getDescription();
            tvDesc.setText(desc);
            tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);

            // Any gender other than GENDER_BOY, including null, shows the woman icon.
            if (Objects.equals(userInfo.getGender(), SetGender.GENDER_BOY)) {
                ivGender.setImageResource(R.drawable.icon_man);
            } else {
                ivGender.setImageResource(R.drawable.icon_woman);
            }
            // Birth strings of four characters or fewer hide the age and its divider.
            String age = userInfo.getBirth() == null ? "" : userInfo.getBirth();
            if (TextUtils.isEmpty(age) || age.length() <= 4) {
                tvAge.setVisibility(View.GONE);
                vAge.setVisibility(GONE);
            } else {
                tvAge.setVisibility(View.VISIBLE);
                vAge.setVisibility(VISIBLE);
                // Turns the year into a decade label: for "1995-03-02" the fourth character
                // becomes '0', giving "1990-03-02", and substring(2, 4) yields "90" for the age
                // string.
                StringBuilder sb = new StringBuilder(age);
                sb.replace(3, 4, "0");
                age = sb.substring(2, 4);
                tvAge.setText(RWrapper.getString(R.string.circle_user_age, age));
            }
            String city = userInfo.getCity() == null ? "" : userInfo.getCity();
            tvCity.setText(city);
            tvCity.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
            vCity.setVisibility(TextUtils.isEmpty(city) ? View.GONE : View.VISIBLE);
            // Statistics are filled only for other users; for yourself the caller can use
            // setStatisticalData.
            statisticalView.showData(userInfo.getStoryCount(), userInfo.getFans(), userInfo.getFocus());
        }
    }

    public void setStatisticalData(int storyCount, int fansCount, int followCount) {
        statisticalView.showData(storyCount, fansCount, followCount);
    }

    /**
     * Compares the logged-in user id with the shown user's id through Objects.equals, so two null
     * ids also count as equal.
     */
    public boolean isSelf() {
        return Objects.equals(UserInfoManager.getInstance().userId(), userInfo.getUserId());
    }

    /**
     * Three states from getFollowed: 1 shows a gray cancel button, 0 shows a yellow follow button,
     * and any other value, including null, hides it.
     */
    private void showFocusStatus() {
        if (Objects.equals(userInfo.getFollowed(), 1)) {
            tvFocus.setVisibility(View.VISIBLE);
            tvFocus.setBackgroundResource(R.drawable.sel_gray2_round48);
            // When already followed, the wording depends on whether getFollowing is also 1.
            if (Objects.equals(userInfo.getFollowing(), 1)) {
                tvFocus.setText(RWrapper.getString(R.string.circle_cancel_following_text));
            } else {
                tvFocus.setText(RWrapper.getString(R.string.circle_cancel_focus_on_text));
            }
            tvFocus.setTextColor(RWrapper.getColor(R.color.gray_little));
        } else if (Objects.equals(userInfo.getFollowed(), 0)) {
            tvFocus.setVisibility(View.VISIBLE);
            tvFocus.setBackgroundResource(R.drawable.sel_yellow_round);
            tvFocus.setText(RWrapper.getString(R.string.circle_focus_on_text));
            tvFocus.setTextColor(RWrapper.getColor(R.color.black2));
        } else {
            tvFocus.setVisibility(GONE);
        }
    }

    /**
     * 更新展示的用户名
     */
    private void updateNickname(FriendUserInfo userInfo, boolean isShowFlag) {
        // A non-empty remark replaces the nickname; a null nickname with no remark is passed on as
        // null.
        String nickname = userInfo.getNickName();

        String remark = userInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            nickname = remark;
        }

        // Names longer than 14 characters are cut to 12 and wrapped by a format string, so a
        // 15-character name shows its first 12 characters in that format.
        if (nickname != null && nickname.length() > 14) {
            nickname = nickname.substring(0, 12);
            nickname = RWrapper.getString(R.string.system_work_comment_name, nickname);
        }
        tvUserName.setNameText(nickname, userInfo.getUserId());
        // The star badge needs both a starFlag of 1 and isShowFlag; its click opens the star
        // dialog.
        if (Objects.equals(1, userInfo.getStarFlag()) && isShowFlag) {
            tvKocFlag.setVisibility(View.VISIBLE);
        } else {
            tvKocFlag.setVisibility(View.GONE);
        }
    }


    /**
     * A null or empty path, or a failed load, leaves the default background drawable shown.
     */
    public void showBgImage(String path) {
        GlideApp.with(BaseApp.getInstance())
                .load(path)
                .dontAnimate().placeholder(R.drawable.bg_circle)
                .error(R.drawable.bg_circle)
                .into(ivBg);
    }

    public void showUserSolve(List<BottleInfo> list) {
        userInfoSolveView.showUserSolve(list);
    }

    public void showUserBottleFail(String failMsg) {
        userInfoSolveView.showUserBottleFail(failMsg);
    }

    /**
     * Null checks here guard calls made before initViews filled the field.
     */
    public void setIsFriend(boolean isFriend) {
        if (userInfoSolveView != null) {
            userInfoSolveView.setIsFriend(isFriend);
        }
    }
    public void setIsFollow(boolean isFollowing) {
        if (userInfoSolveView != null) {
            userInfoSolveView.setIsFollow(isFollowing);
        }
    }

    public void hideUserSolve() {
        userInfoSolveView.hideUserSolve();
    }

    /**
     * Same as removeWorkInfo; both remove the item from the nested solve view.
     */
    public void removeSolveList(@NonNull BottleInfo bottleInfo) {
        removeWorkInfo(bottleInfo);
    }

    public void removeWorkInfo(@NonNull BottleInfo bottleInfo) {
        userInfoSolveView.removeWorkInfo(bottleInfo);
    }

    public void setBgClickListener(View.OnClickListener listener) {
        ivBg.setOnClickListener(listener);
    }

    public HeadView getHeadView() {
        return headView;
    }

    public ViewNewMessage getNewMessageView() {
        return vNewMessage;
    }

    public void showNewMessage() {
        vNewMessage.setVisibility(VISIBLE);
    }

    public void setStoryTitleVisibility(int visibility) {
        tvStoryTitle.setVisibility(visibility);
    }

    public void updateSolveSessionByWorkId(@NonNull Long workId, @NonNull Long sessionId) {
        userInfoSolveView.updateSolveSessionByWorkId(workId, sessionId);
    }

    /**
     * Only 1 counts as success; any other value shows the failure text.
     */
    public void showUserCircleLoadingStatus(int isSuccess, String failMsg) {//1成功，其它失败
        if (isSuccess == 1) {
            showUserCircleSuc();
        } else {
            showUserCircleFail(failMsg);
        }
    }

    /**
     * An empty failMsg keeps whatever text the message view already had.
     */
    public void showUserCircleFail(String failMsg) {
        tvCircleMsg.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(failMsg)) {
            tvCircleMsg.setText(failMsg);
        }
        pBarCircle.setVisibility(GONE);
    }
    private void showUserCircleSuc() {
        tvCircleMsg.setVisibility(GONE);
        pBarCircle.setVisibility(GONE);
    }

    private void showUserCircleLoading() {
        tvCircleMsg.setVisibility(GONE);
        pBarCircle.setVisibility(VISIBLE);
    }

    /**
     * Casts the context to Activity, so this view must be inflated with an Activity context or the
     * cast throws ClassCastException.
     */
    private void showStoryStarDialog() {
        StoryStarView storyStarView = new StoryStarView(getContext());
        String dialogTag = DialogWrapper.Builder.with((Activity) getContext())
                .type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM)
                .customView(storyStarView).show();
        // The tag returned by show identifies this dialog, so a click inside the star view
        // dismisses exactly this dialog.
        storyStarView.setClickListener(view -> DialogWrapper.getInstance().dismiss(dialogTag));
    }
}
