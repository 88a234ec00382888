/*
 * Builds the title row of a circle post: author avatar, name, post time, badges for friend, story
 * star, home identity, not-recommended and featured or pinned status, plus a follow button.
 * updateUI stores the CircleWorkInfo and source type in fields, then fills every child view,
 * delegating the identity, not-recommended and follow-button parts to helpers that also branch on
 * the source. The click listeners wired once in initViews read that stored workInfo when clicked,
 * so they always act on the item most recently bound, and tapping the follow button before any
 * updateUI call would dereference a null workInfo. Callbacks for avatar, more and follow taps come
 * from the three setters and may be left unset.
 */
package com.galvafen.miao.circle.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.miao.view.SelectedTaggingDialog;
import com.galvafen.miao.view.StoryStarView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.GradientTextView;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.mini.configs.MiaoConfig;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class ViewItemTitle extends ConstraintLayout{
    private HeadView imvHeader;
    /**
     * Colours for the time text: the gradient when the post was created in the wee hours, the flat
     * gray pair otherwise.
     */
    private int[] gradientColors = new int[]{0xFF8742FF, 0xFF6C6FFF, 0xFF5F81FF};
    private int[] grayColors = new int[]{0xFFB6B6B6, 0xFFB6B6B6};
    private GradientTextView tvTime;
    /**
     * Static, so it holds the selector view of the first ViewItemTitle built while none is held;
     * later instances never replace it. Weak, so it does not keep that view or its Activity alive.
     */
    public static WeakReference<View> dialogToView = new WeakReference<>(null);
    private TextView imvThisMomentSelector;
    private OnNextAction<CircleWorkInfo> moreAction, onFocusAction;
    private OnNextAction<CircleWorkInfo> onClickUserAction;
    private ImageView imvWeeHours, imvMore, friendTagImg;
    private EmojiconTextView emojiTvName;
    private TextView tvKocFlag/**故事之星*/, tvUserGroup/**家乡身份*/, tvNotRecommend/**不推荐*/,tvFocus/**关注圈主*/;
    private CircleWorkInfo workInfo;
    private int source;
    /**
     * Value of excellentStatus that marks a post as featured; compared with Objects.equals, so a
     * null status never matches.
     */
    private Integer THIS_MOMENT_SELECTOR_TAG = 1;

    public ViewItemTitle(Context context) {
        this(context, null);
    }

    public ViewItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_circle_item_title, this);
        initViews();
    }

    public void setOnClickUserAction(OnNextAction<CircleWorkInfo> onClickUserAction) {
        this.onClickUserAction = onClickUserAction;
    }

    public void setMoreAction(OnNextAction<CircleWorkInfo> moreAction) {
        this.moreAction = moreAction;
    }

    public void setOnFocusAction(OnNextAction<CircleWorkInfo> onFocusAction) {
        this.onFocusAction = onFocusAction;
    }

    /**
     * Must run before the row is tapped, since the click listeners read the workInfo and source
     * stored here.
     */
    public void updateUI(@NonNull CircleWorkInfo info, int sourceType) {
        this.workInfo = info;
        this.source = sourceType;
        String userName;
        // Logged-in user id from preferences, used below to hide the friend tag on the user's own
        // posts.
        Long id = PreWrapper.getLong("LOGIN_USER_ID_SP_KEY", "LOGIN_USER_ID_SP_KEY");
        if (info.getNickName() == null) {
            userName = "";
        } else {
            userName = info.getNickName();
        }
        // Names over 8 characters keep their first 6 and are formatted into a string resource; a
        // 10-character name becomes its first 6 inside that format, while an 8-character name is
        // shown whole.
        if (userName != null && userName.length() > 8) {
            userName = userName.substring(0, 6);
            userName = RWrapper.getString(R.string.system_work_comment_name, userName);
        }
        // Authors whose id is in the official list get red name text.
        emojiTvName.setTextColor(RWrapper.getColor(CheckOfficialIds.getInstance().isOfficialId(info.getUserId()) ? R.color.red : R.color.text_color));
        emojiTvName.setText(userName);
        //是否好友
        friendTagImg.setVisibility((info.getFriendStatus()!=null && info.getFriendStatus() == 1) && !Objects.equals(info.getUserId(),id) ? View.VISIBLE : View.GONE);
        // The star badge is hidden outright in the three personal sources; elsewhere it shows only
        // when starFlag equals 1.
        if (!isShowFlagBySource(sourceType)) {
            tvKocFlag.setVisibility(GONE);
        } else {
            //判断是否故事之星Koc
            if (Objects.equals(info.getStarFlag(), 1)) {
                tvKocFlag.setVisibility(VISIBLE);
            } else {
                tvKocFlag.setVisibility(GONE);
            }
        }
        String loadUrl = info.getPhoto();
        // The avatar URL asks for a 44dp square image so the header loads at its display size.
        int size = DensityUtil.dp2px(44);
        loadUrl = AliOssTokenInfo.generateSizeUrl(loadUrl, size, size);
        imvHeader.showUi(loadUrl, AliOssTokenInfo.transferUrl(info.getConditionUrl()), null);
        Long workTimeDate = info.getCreateTime();
        String workTime = Utils.workTimeString(workTimeDate);
        tvTime.setText(workTime);
        // The night icon uses INVISIBLE rather than GONE, so it keeps its space, and it is
        // suppressed for featured posts, which show the selector instead.
        boolean isNight = Utils.isWeeHours(workTimeDate);
        imvWeeHours.setVisibility((isNight && !Objects.equals(info.excellentStatus, THIS_MOMENT_SELECTOR_TAG)) ? VISIBLE : INVISIBLE);
        tvTime.setGradientColors(isNight ? gradientColors : grayColors);
        // Featured means excellentStatus 1 with friendSwitch 0, or recommend 1; either one makes
        // the selector visible in the non-pinned branch.
        boolean isThisMoment = Objects.equals(info.excellentStatus, THIS_MOMENT_SELECTOR_TAG) && info.getFriendSwitch()==0;
        if (isThisMoment|| Objects.equals(info.getRecommend(),1)) {
            isThisMoment = true;
        } else {
            isThisMoment = false;
        }
        // 置顶状态的作品不展示今刻优选标签
        if ((source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST || source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST)
                && Objects.equals(1, workInfo.getTop())) {
            // In the two topic lists a pinned post reuses the selector view as a red label with
            // topDesc or the default pinned text and no icon; that non-empty text also stops the
            // click listener from opening the tagging dialog.
            imvThisMomentSelector.setVisibility(VISIBLE);
            imvThisMomentSelector.setText(TextUtils.isEmpty(workInfo.getTopDesc())?
                    RWrapper.getString(R.string.circle_top_text)
                    :workInfo.getTopDesc());
            imvThisMomentSelector.setBackgroundResource(R.drawable.shape_red_round4);
            imvThisMomentSelector.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        } else {
            imvThisMomentSelector.setVisibility(isThisMoment ? VISIBLE : GONE);
            // Empty text plus the icon is the featured look, and the empty text is what the click
            // listener checks before opening the tagging dialog.
            imvThisMomentSelector.setText("");
            imvThisMomentSelector.setBackgroundResource(R.color.transparent);
            imvThisMomentSelector.setCompoundDrawablesWithIntrinsicBounds( RWrapper.getDrawable(R.drawable.this_moment_selector), null, null, null);
        }
        showUserGroup(source, info);
        showNotRecommend(source,info);
        followedStatus(info,source);
    }

    /**
     * Acts only in the story list and the two topic lists; in other sources it leaves tvFocus as
     * it is.
     */
    private void followedStatus(CircleWorkInfo workInfo, int source) {
        if (source == MiaoConfig.DYNAMIC_SOURCE_STORY_LIST || source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST ||source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
            Long id = UserInfoManager.getInstance().userId();
            if (Objects.equals(workInfo.getUserId(), id)) {
                tvFocus.setVisibility(GONE);
            } else {
                // Followed with isFollowedAction set gives a gray button whose text depends on
                // getFollowing; not followed without that action gives the red follow button; any
                // other combination hides it.
                if (Objects.equals(workInfo.getFollowed(), 1) && workInfo.isFollowedAction()) {
                    tvFocus.setVisibility(VISIBLE);
                    tvFocus.setBackgroundResource(R.drawable.shape_gray_round24);
                    if (Objects.equals(workInfo.getFollowing(), 1)) {
                        tvFocus.setText(RWrapper.getString(R.string.circle_cancel_following_text));
                    } else {
                        tvFocus.setText(RWrapper.getString(R.string.circle_cancel_focus_on_text));
                    }
                    tvFocus.setTextColor(RWrapper.getColor(R.color.gray_little));
                } else if (Objects.equals(workInfo.getFollowed(), 0) && !workInfo.isFollowedAction()) {
                    tvFocus.setVisibility(VISIBLE);
                    tvFocus.setBackgroundResource(R.drawable.shape_red_white);
                    tvFocus.setText(RWrapper.getString(R.string.circle_focus_on_text));
                    tvFocus.setTextColor(RWrapper.getColor(R.color.red2));
                } else {
                    tvFocus.setVisibility(GONE);
                }
            }
        }
    }

    /** 展示家乡身份标记 */
    private void showUserGroup(int source, CircleWorkInfo workInfo) {
        // The identity tag shows only in the all-circle list, with text for groups 1 to 3.
        if (source == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_ALL_LIST) {
            tvUserGroup.setVisibility(VISIBLE);
            // A null group maps to 0, which matches no case, so the tag is hidden.
            switch (workInfo.getUserGroup() == null ? 0 : workInfo.getUserGroup()) {
                case 1:
                    tvUserGroup.setText(RWrapper.getString(R.string.setting_identity_status_middle));
                    break;
                case 2:
                    tvUserGroup.setText(RWrapper.getString(R.string.setting_identity_status_university));
                    break;
                case 3:
                    tvUserGroup.setText(RWrapper.getString(R.string.setting_identity_status_work));
                    break;
                default:
                    tvUserGroup.setVisibility(GONE);
                    break;
            }
        } else {
            tvUserGroup.setVisibility(GONE);
        }
    }

    /**
     *展示不推荐标记
     */
    private void showNotRecommend(int source, CircleWorkInfo workInfo) {
        // The not-recommended tag shows only in the all-circle list, and only when notRecommend
        // equals 1.
        if (source == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_ALL_LIST) {
            if (Objects.equals(workInfo.getNotRecommend(), 1)) {
                tvNotRecommend.setVisibility(VISIBLE);
            } else {
                tvNotRecommend.setVisibility(GONE);
            }
        } else {
            tvNotRecommend.setVisibility(GONE);
        }
    }

    /**是否展示故事之星标记*/
    private boolean isShowFlagBySource(int sourceType) {
        // Returns false for the mine, not-a-friend and user sources, so the star badge is never
        // shown there.
        return !(sourceType == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE
                || sourceType == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND
                || sourceType == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER);
    }

    private void initViews() {
        this.imvHeader = findViewById(R.id.imv_header);
        this.emojiTvName = findViewById(R.id.emoji_tv_name);
        this.tvTime = findViewById(R.id.tv_time);
        this.imvWeeHours = findViewById(R.id.imv_wee_hours);
        friendTagImg = findViewById(R.id.friend_tag_img);
        this.tvKocFlag = findViewById(R.id.tv_koc_flag);
        this.tvUserGroup = findViewById(R.id.tv_user_group);
        this.tvNotRecommend = findViewById(R.id.tv_not_recommend);
        this.tvFocus = findViewById(R.id.tv_focus);
        this.imvThisMomentSelector = findViewById(R.id.imv_this_moment_selector);
        // The static reference is filled only while empty or cleared, so the first selector
        // created holds it until that view is collected.
        if (dialogToView.get() == null) {
            dialogToView = new WeakReference<>(imvThisMomentSelector);
        }
        this.imvMore = findViewById(R.id.imv_more);
        // The avatar and more taps forward the current workInfo to whichever callback is set when
        // the tap happens.
        imvHeader.setOnClickListener(v -> ActionUtils.next(onClickUserAction, workInfo));
        findViewById(R.id.imv_more).setOnClickListener(v -> ActionUtils.next(moreAction, workInfo));
        imvThisMomentSelector.setOnClickListener(v -> {
            // Only the empty-text featured state opens the dialog, and the cast requires this
            // view's context to be a BaseActivity.
            String str = imvThisMomentSelector.getText().toString();
            if (TextUtils.isEmpty(str)) {
                SelectedTaggingDialog.showSelectedTaggingDialog((BaseActivity) getContext());
            }
        });
        tvKocFlag.setOnClickListener(v -> showStoryStarDialog());
        tvFocus.setOnClickListener(v -> {
            // Taps on an already followed post do nothing, so the gray button never reports back;
            // only unfollowed posts reach onFocusAction.
            if (!Objects.equals(workInfo.getFollowed(), 1)) {
                ActionUtils.next(onFocusAction, workInfo);
            }
        });
    }

    /**故事之星弹窗*/
    private void showStoryStarDialog() {
        // The id returned by show() lets the close click in the star view dismiss this exact
        // dialog; the context must be an Activity for the cast.
        StoryStarView storyStarView = new StoryStarView(getContext());
        String showing = DialogWrapper.Builder.with((Activity) getContext()).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM).customView(storyStarView).show();
        storyStarView.setClickListener(v -> DialogWrapper.getInstance().dismiss(showing));
    }

    public ImageView getImvMore() {
        return imvMore;
    }
}
