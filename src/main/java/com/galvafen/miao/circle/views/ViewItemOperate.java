/*
 * Renders the footer of one circle post: a location label, share, like and comment buttons, liker
 * avatars with a count, a comment list, a link to more comments and a visibility badge for the
 * viewer's own posts. The constructor inflates the layout, and initViews binds the children,
 * builds the comment adapter and attaches click listeners. Those listeners hand the current post
 * to callbacks the host supplies through the setters. Call updateUI for each post; it stores the
 * post in workInfo and builds poi, and the click handlers read both when a click arrives.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.location.TencentLocationWrapper;
import com.caltaren.wrappers.location.poi.bean.AdInfo;
import com.caltaren.wrappers.location.poi.bean.Location;
import com.caltaren.wrappers.location.poi.bean.POI;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.OnReplyAction;
import com.galvafen.miao.circle.list.CommentAdapter;
import com.galvafen.miao.util.NoDoubleClickUtil;
import com.galvafen.miao.view.StoryStarView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnViewNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ViewItemOperate extends ConstraintLayout {
    /**
     * The post from the most recent updateUI call; it stays null until the first bind, which the
     * like handler checks for.
     */
    private CircleWorkInfo workInfo;
    /**
     * True when the post's whetherLiked flag equals 1; it only drives the like icon's selected
     * state.
     */
    private boolean isLiked;
    private ImageView imvShare;
    private ImageView imvLike;
    private ImageView imvComment;
    private CircleNewMessageHeaderView hvHeaders;
    private ConstraintLayout clLike;
    private TextView tvLikeNum;
    private View lineView;
    private View commentView;
    private TextView circleCommentMoreTv;

    private TextView tvCity;
    private TextView tvPublic;
    private ImageView tvStoryPermission;

    private ConstraintLayout layoutOperate;

    private RecyclerView commentRv;

    private CommentAdapter commentAdapter;
    private View divideLine;

    private OnNextAction<CircleWorkInfo> shareAction;
    private OnNextAction<CircleWorkInfo> likeAction;
    private OnNextAction<CircleWorkInfo> publicAction;
    private OnViewNextAction<CircleWorkInfo> commentAction;
    private OnNextAction<Long> onClickUserAction;

    private OnNextAction<CircleWorkInfo> lookMoreCommentAction;
    private OnNextAction<CircleWorkInfo> lookDetailAction;
    private OnNextAction<CircleWorkInfo> lookMoreLikeAction;

    /**
     * Rebuilt from the post's address and coordinates on every updateUI and passed to the map jump
     * when the city label is tapped.
     */
    private POI poi;

    public void setOnClickUserAction(OnNextAction<Long> onClickUserAction) {
        this.onClickUserAction = onClickUserAction;
    }

    public void setShareAction(OnNextAction<CircleWorkInfo> shareAction) {
        this.shareAction = shareAction;
    }

    public void setLikeAction(OnNextAction<CircleWorkInfo> likeAction) {
        this.likeAction = likeAction;
    }

    public void setPublicAction(OnNextAction<CircleWorkInfo> publicAction) {
        this.publicAction = publicAction;
    }

    public void setCommentAction(OnViewNextAction<CircleWorkInfo> commentAction) {
        this.commentAction = commentAction;
    }

    public void setLookMoreCommentAction(OnNextAction<CircleWorkInfo> lookMoreCommentAction) {
        this.lookMoreCommentAction = lookMoreCommentAction;
    }

    public void setLookMoreLikeAction(OnNextAction<CircleWorkInfo> lookMoreLikeAction) {
        this.lookMoreLikeAction = lookMoreLikeAction;
    }

    /**
     * Needs commentAdapter, which the constructor creates, so this can be called any time after
     * construction; each call replaces the adapter's reply handler.
     */
    public void setReplayAction(OnReplyAction replyAction) {
        commentAdapter.setReplyAction(new OnViewNextAction() {
            @Override
            public void onNext(@Nullable Object commentInfo, @Nullable View view) {
                SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
                // Blocks the reply with a toast when a user is loaded and either the login is
                // locked or commentLock is not 1; when no user info is loaded the reply still goes
                // through.
                if (userInfo != null && (UserInfoManager.getInstance().isLoginLock() || !Objects.equals(1, userInfo.getCommentLock()))) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
                    return;
                }
                if (replyAction != null) {
                    // The adapter passes an untyped item, which is cast to CommentInfo and sent on
                    // together with the current post.
                    replyAction.onNext(workInfo, (CommentInfo) commentInfo, view);
                }
            }
        });
    }

    public ViewItemOperate(@NonNull Context context) {
        this(context, null);
    }

    public ViewItemOperate(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before initViews, because every findViewById
        // there searches these children.
        inflate(context, R.layout.view_circle_item_operate, this);
        initViews();
    }

    /**
     * Forwards a liker's user id only when the liker, the id and the user callback are all
     * non-null.
     */
    private void jumpFriendDetail(LikedInfo likedInfo) {
        if (likedInfo != null && likedInfo.getUserId() != null && onClickUserAction != null) {
            onClickUserAction.onNext(likedInfo.getUserId());
        }
    }

    /**
     * The comment list last handed to the adapter; a null list from the post is replaced with an
     * empty one so size checks below never see null.
     */
    List<CommentInfo> comments;

    /**
     * Binds one post; meant to be called again for each post, so every branch sets both the
     * visible and hidden state instead of relying on earlier values.
     */
    public void updateUI(@NonNull CircleWorkInfo info, int source) {
        workInfo = info;
        poi = new POI();
        poi.title = info.getAddress();
        poi.address = info.getAddress();
        poi.location = new Location();
        poi.location.lat = info.getLatitude();
        poi.location.lng = info.getLongitude();
        poi.ad_info = new AdInfo();
        poi.ad_info.province = info.getProvince();
        poi.ad_info.city = info.getCity();
        // district reuses the address, as title and address do; only province, city and
        // coordinates come from separate fields.
        poi.ad_info.district = info.getAddress();
        // Undoes any earlier setNotFriendItemOperate call on this view.
        layoutOperate.setVisibility(VISIBLE);
        //做城市地址容错处理
        if (TextUtils.isEmpty(poi.title) && TextUtils.isEmpty(poi.ad_info.city)) {
            tvCity.setVisibility(GONE);
        } else {
            tvCity.setVisibility(VISIBLE);
            if (Objects.equals(poi.title, poi.ad_info.city)) {
                tvCity.setText(poi.title);
            } else {
                tvCity.setText(RWrapper.getString(R.string.circle_address, poi.ad_info.city, poi.title));
            }
        }
        // Posts with an id of zero or below get disabled share, like and comment buttons.
        imvShare.setEnabled(info.getId() > 0);
        imvLike.setEnabled(info.getId() > 0);
        imvComment.setEnabled(info.getId() > 0);
        //is liked
        isLiked = Objects.equals(info.getWhetherLiked(), 1);
        imvLike.setSelected(isLiked);

        //点赞
        List<LikedInfo> likes = info.getLikedList();
        if (likes == null || likes.isEmpty()) {
            clLike.setVisibility(GONE);
        } else {
            clLike.setVisibility(VISIBLE);
            // A null liked count is shown as 0 even though the liker list is not empty.
            tvLikeNum.setText(RWrapper.getString(R.string.clock_in_like_num, info.getLikedCount() == null ? 0 : info.getLikedCount()));
            hvHeaders.setStartLeft(true);
            // Shows at most 5 avatars, starting from the left, with border 1 and image width 24 in
            // the header view's own units.
            hvHeaders.setHeaderNum(5);
            hvHeaders.setBorderWidth(1);
            hvHeaders.setImageWidth(24);
            hvHeaders.updateCircleLikeUi(likes);
            showLikeInfo();
        }
        //评论
        comments = info.getComments();
        if (comments == null) {
            comments = new ArrayList<>();
        }
        commentAdapter.setWorkUserId(workInfo.getUserId());
        commentAdapter.setSource(source);
        commentAdapter.setCommentInfos(comments);
        commentAdapter.isShowAllComment(false);
        // Read back from the adapter after setCommentInfos, so it reflects the list the adapter
        // actually holds.
        boolean isCommentEmpty = commentAdapter.getCommentInfos().isEmpty();
        boolean isLike = likes != null && !likes.isEmpty();
        // The comment area is hidden only when there are no comments and no likes; either one
        // alone keeps it visible.
        boolean eigherCommentOrLike = isCommentEmpty && !isLike ? false : true;

        commentRv.setVisibility(isCommentEmpty ? GONE : VISIBLE);

        commentView.setVisibility(eigherCommentOrLike ? VISIBLE : GONE);
        divideLine.setVisibility(GONE);
        //更新公开日记
        updatePublicStatus(info);

        int commentedCount = info.getCommentedCount() == null ? 0 : info.getCommentedCount();
        //查看更多评论逻辑
        int showNum = comments.size() > CircleHelper.SHOW_MORE_COMMENT ? commentedCount - CircleHelper.SHOW_MORE_COMMENT : comments.size() > 0 ? commentedCount - comments.size() : 0;
        boolean isShowCommentDetailTv = showNum > 0;
        circleCommentMoreTv.setVisibility(isShowCommentDetailTv ? VISIBLE : GONE);
        if (isShowCommentDetailTv) {
            circleCommentMoreTv.setText(isShowCommentDetailTv? RWrapper.getString(R.string.circle_look_detail_text,showNum) :  RWrapper.getString(R.string.circle_comment_collect));
        }
        // The signed-in user's id, read from preferences, decides whether the permission badge is
        // shown.
        Long loginUserId = PreWrapper.getLong("LOGIN_USER_ID_SP_KEY", "LOGIN_USER_ID_SP_KEY");

        // Reattached on every bind; the lambda reads workInfo when clicked, so it always refers to
        // the latest post.
        tvStoryPermission.setOnClickListener(view -> {
            showStoryPermissionDialog(workInfo.getFriendSwitch());
        });

        // Only the owner sees the badge: friendSwitch 2 shows the own-only icon, 1 shows the
        // friends icon, and any other value or null hides it.
        if (Objects.equals(workInfo.getUserId(), loginUserId)) {
            if (workInfo.getFriendSwitch() != null && Objects.equals(workInfo.getFriendSwitch(), 2)) {
                tvStoryPermission.setVisibility(VISIBLE);
                tvStoryPermission.setImageResource(R.drawable.icon_circle_mine);
            } else if (workInfo.getFriendSwitch() != null && Objects.equals(workInfo.getFriendSwitch(), 1)) {
                tvStoryPermission.setVisibility(VISIBLE);
                tvStoryPermission.setImageResource(R.drawable.story_permission_friend_tag_icon);
            } else {
                tvStoryPermission.setVisibility(GONE);
            }
        } else {
            tvStoryPermission.setVisibility(GONE);
        }
    }

    public void setNotFriendItemOperate() {
        // Hides the whole action row until the next updateUI makes it visible again.
        layoutOperate.setVisibility(GONE);
    }

    private void initViews() {
        layoutOperate = findViewById(R.id.view_operate);
        tvCity = findViewById(R.id.tv_city);
        imvShare = findViewById(R.id.imv_share);
        imvLike = findViewById(R.id.imv_like);
        imvComment = findViewById(R.id.imv_comment);
        hvHeaders = findViewById(R.id.hv_headers);
        clLike = findViewById(R.id.cl_view_like);
        tvLikeNum = findViewById(R.id.tv_like_num);
        lineView = findViewById(R.id.view_line);
        commentView = findViewById(R.id.view_comments);
        divideLine = findViewById(R.id.divide_line);

        tvPublic = findViewById(R.id.tv_public);
        tvStoryPermission = findViewById(R.id.tv_story_permission);
        commentRv = findViewById(R.id.rv_comments);
        commentRv.setLayoutManager(new NoBugLinearLayoutManager(getContext()));
        commentAdapter = new CommentAdapter(getContext());
        commentRv.setAdapter(commentAdapter);
        // Comment user taps from the adapter go to the same user callback as likers; the untyped
        // value is cast to Long.
        commentAdapter.setClickUserAction(new OnNextAction() {
            @Override
            public void onNext(@Nullable Object userId) {
                if (onClickUserAction != null) {
                    onClickUserAction.onNext((Long) userId);
                }
            }
        });
        circleCommentMoreTv = findViewById(R.id.circle_comment_more_tv);
        // Must run last, since the listeners are attached to the views found above.
        addListener();
    }

    private void addListener() {
        imvShare.setOnClickListener(v -> ActionUtils.next(shareAction, workInfo));
        imvLike.setTag(R.id.clickwrapper, "like");
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        // Evaluated once when listeners are attached, so the like and comment gates use the user
        // state at construction time. Both are open only when the login is not locked, a user is
        // loaded and commentLock equals 1.
        boolean isCanLock = !UserInfoManager.getInstance().isLoginLock() && simpleUserInfo != null && Objects.equals(1, simpleUserInfo.getCommentLock());
        imvLike.setOnClickListener(view -> {
            if (!isCanLock) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_like_lock_hint));
            } else {

                // An already-liked post only shows a toast. An unliked one goes to likeAction.
                // Before the first bind, neither branch runs.
                if (workInfo != null && Objects.equals(workInfo.getWhetherLiked(), 1)) {
                    ToastWrapper.showToast(RWrapper.getString(R.string.happy_liked));
                }
                if (workInfo != null && !Objects.equals(workInfo.getWhetherLiked(), 1)) {
                    ActionUtils.next(likeAction, workInfo);
                }
            }
        });
        imvComment.setOnClickListener(view -> {
            if (!isCanLock) {
                ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
            } else {
                ActionUtils.next(commentAction, workInfo, view);
            }
        });
        tvCity.setOnClickListener(view -> {
            // The view's context is cast to Activity for the map jump, so this view must be hosted
            // in an Activity.
            TencentLocationWrapper.getInstance().jumpTencentMap((Activity) getContext(), poi);
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_map");
        });
        tvPublic.setOnClickListener(view -> ActionUtils.next(publicAction, workInfo));
        circleCommentMoreTv.setOnClickListener(view -> ActionUtils.next(lookMoreCommentAction, workInfo));
        clLike.setOnClickListener(v -> {
            // Taps that come too soon after a previous one are dropped, so the liker list opens
            // once.
            if (NoDoubleClickUtil.isDoubleClick()) {
                return;
            }
            ActionUtils.next(lookMoreLikeAction, workInfo);
        });
    }

    /**
     * A negative id gets the gray ready text. Otherwise a future endTime shows the remaining hours
     * and a past one hides the label. With no endTime, the ready text shows in blue within 24
     * hours of createTime.
     */
    private void updatePublicStatus(CircleWorkInfo item) {
        if (item.getId() < 0) {
            tvPublic.setVisibility(VISIBLE);
            tvPublic.setText(R.string.work_public_ready);
            tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_over), null, null, null);
            tvPublic.setTextColor(RWrapper.getColor(R.color.gray_little));
        } else {
            tvPublic.setVisibility(VISIBLE);
            Long end = item.getEndTime();
            Long now = System.currentTimeMillis();
            if (end != null && end > 0) {
                if (end > now) {
                    // Whole hours left plus one: 90 minutes gives 1 + 1 = 2, and exactly 60
                    // minutes also gives 2.
                    int hourLeft = (int) ((end - now) / (60 * 60 * 1000) + 1);
                    tvPublic.setTextColor(RWrapper.getColor(R.color.yellow2));
                    tvPublic.setText(RWrapper.getString(R.string.work_public_ing, hourLeft));
                    tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_ing), null, null, null);
                } else {
                    tvPublic.setVisibility(GONE);
                }
            } else {
                long pastTime = item.getCreateTime() + 24 * 60 * 60 * 1000;
                if (pastTime < now)
                    tvPublic.setVisibility(GONE);
                else {
                    tvPublic.setTextColor(RWrapper.getColor(R.color.blue1));
                    tvPublic.setText(R.string.work_public_ready);
                    tvPublic.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(R.drawable.icon_public_ready), null, null, null);
                }
            }
            // Width shrinks as the address grows: an address over 10 characters gets 80dp, and a
            // 4-character one gets 80 + 10 × 6 = 140dp.
            String address = item.getAddress() == null ? "" : item.getAddress().trim();
            if (address.length() > 10)
                tvPublic.setMaxWidth(DensityUtil.dp2px(80));
            else
                tvPublic.setMaxWidth(DensityUtil.dp2px(80 + 10 * (10 - address.length())));
        }
        // Compares the post's owner with the id from UserInfoManager, not with the preference
        // value used in updateUI.
        if (!Objects.equals(workInfo.getUserId(), UserInfoManager.getInstance().userId())) {
            tvPublic.setVisibility(GONE);
        }
        tvPublic.setVisibility(GONE);
    }

    private void showLikeInfo() {
    }

    private void showStoryStarDialog() {
        // Shows the star view in a custom dialog; the id returned by show is kept so the view's
        // click callback can dismiss that exact dialog.
        StoryStarView logoutView = new StoryStarView(getContext());
        String dialogUuid = DialogWrapper.Builder.with((Activity) getContext()).type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM).customView(logoutView).show();
        logoutView.setClickListener(new OnNextAction() {
            @Override
            public void onNext(@Nullable Object t) {
                DialogWrapper.getInstance().dismiss(dialogUuid);
            }
        });
    }

    private void showStoryPermissionDialog(Integer friendSwitch) {
        // A null switch shows nothing. The message defaults to the friends text and becomes the
        // own-only text when the stored post's switch is 2. The dialog cannot be cancelled by
        // tapping outside.
        if (friendSwitch != null) {
            String message = RWrapper.getString(R.string.circle_friend_message);
            if (Objects.equals(workInfo.getFriendSwitch(), 2)) {
                message = RWrapper.getString(R.string.circle_friend_mine);
            }
            DialogWrapper.Builder.with((Activity) getContext()).type(DialogWrapper.DialogType.TYPE_TWO_BTN).content(message).isCancelable(false).sureAction(new OnNextAction() {
                @Override
                public void onNext(@Nullable Object t) {

                }
            }).show();
        }
    }
}
