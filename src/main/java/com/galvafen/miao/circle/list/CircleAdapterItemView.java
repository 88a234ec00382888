/*
 * A list item view that shows one circle work: author title, expandable text with topic links, an
 * optional plus-card label, media or voice content, and either normal or boss operation rows. The
 * owning adapter calls setItemActions to wire callbacks, bindContent to attach the shared expand
 * state, and updateUi on each bind. updateUi stores workInfo, position and source in fields that
 * the click handlers and dialogs read later. The more menu builds its options from the work's
 * friend status, follow status, owner and visibility setting. Chosen options are passed to the
 * ICircleItemActions callbacks through ActionUtils.next.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.BossActions;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.circle.views.CircleVoiceView;
import com.galvafen.miao.circle.views.TagImageSpan;
import com.galvafen.miao.circle.views.ViewBossOperate;
import com.galvafen.miao.circle.views.ViewDeleteCircle;
import com.galvafen.miao.circle.views.ViewItemOperate;
import com.galvafen.miao.circle.views.ViewItemTitle;
import com.galvafen.miao.one.views.PlusInfoDynamicLabelView;
import com.galvafen.miao.story.TopicDetailActivity;
import com.galvafen.miao.view.DynamicItemView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.caltaren.views.dialog.BottomDialogAdapter;
import com.galvafen.caltaren.views.dialog.DialogWrapper;
import com.galvafen.caltaren.views.expandable.ExpandableStatusFix;
import com.galvafen.caltaren.views.expandable.ExpandableTextView;
import com.galvafen.caltaren.views.expandable.StatusType;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.Utils;
import com.galvafen.mini.api.business.circle.CircleWorkPublish;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class CircleAdapterItemView extends ConstraintLayout {

    private ExpandableTextView contentView;
    private ViewItemTitle itemTitle;
    private ViewItemOperate itemOperate;
    private ViewBossOperate bossOperate;
    private PlusInfoDynamicLabelView viewPlusLabel;
    private TextView tvError;
    /**
     * Set by setBossChecked; in boss mode the more button stops opening the option dialog (see
     * showMoreOperateDialog).
     */
    private boolean isBossChecked;
    private FrameLayout flDiv;
    private DynamicItemView div;
    private CircleVoiceView circleVoiceView;
    /**
     * Shared expand or collapse state set by bindContent; when it is null, taps still change the
     * text view but no state is stored.
     */
    private ExpandableStatusFix expandableStatus;
    private CircleWorkInfo workInfo;
    private ICircleItemActions itemActions;
    /**
     * Raw title of the current work, or "" when it has none; it is used for copying and the tap
     * toggle, not the topic-linked text.
     */
    private String content;
    private TextView tvLine;
    private int position;
    /**
     * Source code passed to updateUi; the story topic list sources change both the text rendering
     * and the more menu.
     */
    private int source;
    /**
     * When false, expand or collapse clicks on the text view are not written back to
     * expandableStatus.
     */
    private boolean isRefrushContentView = true;
    private boolean isEnterUserDetailPage = false; //点击Item是否跳转到用户详情
    private Long userId = -1L;

    public CircleAdapterItemView(Context context) {
        this(context, null);
    }

    public CircleAdapterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child views are looked up right after inflating, and addListeners runs last because its
        // listeners use these fields.
        inflate(context, R.layout.item_circle, this);

        contentView = findViewById(R.id.tv_content);
        itemTitle = findViewById(R.id.view_item_title);
        itemOperate = findViewById(R.id.view_item_operate);
        bossOperate = findViewById(R.id.view_boss_operate);
        viewPlusLabel = findViewById(R.id.view_circle_plus_label);
        tvError = findViewById(R.id.tv_error);
        flDiv = findViewById(R.id.f_div);
        div = findViewById(R.id.div);
        circleVoiceView = findViewById(R.id.c_voice_view);
        tvLine = findViewById(R.id.tv_line);

        contentView.setNeedLink(false);
        contentView.setNeedMention(false);
        addListeners(context);
    }

    public void setRefrushContentView(boolean isRefrushContentView) {
        this.isRefrushContentView = isRefrushContentView;
    }

    /**
     * Shows either the normal operate row or the boss row, never both, and hides the title's more
     * icon in boss mode.
     */
    public void setBossChecked(boolean bossChecked) {
        isBossChecked = bossChecked;

        itemOperate.setVisibility(isBossChecked ? GONE : VISIBLE);
        bossOperate.setVisibility(isBossChecked ? VISIBLE : GONE);
        itemTitle.getImvMore().setVisibility(isBossChecked ? GONE : VISIBLE);
    }

    /**
     * A null argument stores null but leaves the child views' earlier callbacks in place.
     */
    public void setItemActions(ICircleItemActions itemActions) {
        this.itemActions = itemActions;

        if (this.itemActions != null) {
            circleVoiceView.setOnClickPlayAction(itemActions.voiceClickUserAction());
            itemTitle.setOnFocusAction(itemActions.clickFocusAction());
            itemTitle.setOnClickUserAction(itemActions.titleClickUserAction());
            itemOperate.setCommentAction(itemActions.operateCommentAction());
            itemOperate.setShareAction(itemActions.operateShareAction());
            itemOperate.setLikeAction(itemActions.operateLikeAction());
            itemOperate.setOnClickUserAction(itemActions.operateClickUserAction());
            itemOperate.setReplayAction(itemActions.operateReplayAction());
            itemOperate.setPublicAction(itemActions.publicAction());
            itemOperate.setLookMoreCommentAction(itemActions.lookMoreCommentAction());
            itemOperate.setLookMoreLikeAction(itemActions.lookMoreLikeAction());

            // Boss actions are optional; the boss row only gets them when the provider returns a
            // non-null value.
            BossActions actions = itemActions.bossActions();
            if (actions != null)
                bossOperate.addActions(actions);
        }
    }

    private void addListeners(Context context) {

        itemTitle.setMoreAction(item -> showMoreOperateDialog());
        // Topic link taps parse selfContent as a Long, so a non-numeric value throws
        // NumberFormatException; '#' is stripped from the name. The context must be an Activity
        // for the cast.
        contentView.setLinkClickListener((type, content, selfContent) -> {
            TopicInfo topicInfo = new TopicInfo();
            topicInfo.setId(Long.parseLong(selfContent));
            topicInfo.setName(content.replace("#",""));
            TopicDetailActivity.jump((Activity) context, topicInfo);
        });

        // Keeps the bound expand state in step with expand or collapse taps on the text itself,
        // unless refresh of the content view is turned off.
        contentView.setExpandOrContractClickListener(statusType -> {
            if (expandableStatus != null && isRefrushContentView) {
                expandableStatus.setStatus(statusType);
            }
        });

        // The plus label forwards the current work to the plus-one callback; nothing happens until
        // item actions are set.
        viewPlusLabel.setOnClickListener(v -> {
            if (itemActions != null)
                ActionUtils.next(itemActions.clickPlusOneAction(), workInfo);
        });

        // Tapping the item toggles the text. With a bound state, EXPAND becomes CONTRACT and
        // anything else becomes EXPAND. Without a bound state the text is always set to EXPAND.
        // Items with empty content ignore taps.
        this.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(content)) {
                StatusType status = StatusType.STATUS_EXPAND;
                if (expandableStatus != null) {
                    if (expandableStatus.getStatus() == StatusType.STATUS_EXPAND) {
                        status = StatusType.STATUS_CONTRACT;
                    }
                    expandableStatus.setStatus(status);
                }
                contentView.setCurrStatus(status);
            }
        });

        // Copies the raw content only when the presenter's global flag allows it. Returning false
        // leaves the long click unconsumed.
        contentView.setOnLongClickListener(v -> {
            if (CircleListPresenter.isResponseCopyEvent)
                Utils.copyToClipboard(getContext(), content, suc -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
            return false;
        });
    }

    /**
     * Builds a popup menu anchored to the text view with the copy item forced visible. Any menu
     * item click copies the raw content and shows a toast.
     */
    private void showPopList() {
        PopupMenu popupMenu = new PopupMenu(getContext(), contentView);
        // 获取菜单填充器
        MenuInflater inflater = popupMenu.getMenuInflater();
        // 填充菜单
        inflater.inflate(R.menu.menu_chat_pop, popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.item_copy).setVisible(true);

        // 设置条目点击事件
        popupMenu.setOnMenuItemClickListener(item -> {
            Utils.copyToClipboard(getContext(), content, suc -> ToastWrapper.showToast(RWrapper.getString(R.string.chat_pop_copy_suc)));
            return true;
        });

        popupMenu.show(); // 显示菜单
    }


    /**
     * Base info and both operate rows are always refreshed. The media area is rebuilt only for
     * refresh flags other than ONLY_ID, ONLY_BASE and OPERATE. For those three flags, video and
     * voice views keep their current state, so playback is not restarted.
     */
    public void updateUi(CircleWorkInfo workInfo, int refreshFlag, boolean playVideoOnce, int position, int source) {
        this.workInfo = workInfo;
        this.position = position;
        this.source = source;

        rendererBaseInfo(workInfo, source);
        itemOperate.updateUI(workInfo, source);
        bossOperate.updateUI(workInfo);

        if (refreshFlag == MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID
                || refreshFlag == MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_BASE
                || refreshFlag == MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE) {

        } else {
            rendererDynamicItem(workInfo, playVideoOnce, position);
        }
    }

    /**
     * Passes through to the operate row for items from users who are not friends.
     */
    public void setNotFriendItemOperate(){
        itemOperate.setNotFriendItemOperate();
    }

    public void setMineTvLineVisibility(boolean isVisibity) {
        tvLine.setVisibility(isVisibity ? VISIBLE : GONE);
    }

    /**
     * Shows the divider line with the story start text (showStoryLine(1)). Text is only set when
     * the line is made visible.
     */
    public void setStoryTvLineVisibility(boolean isVisibity) {
        tvLine.setVisibility(isVisibity ? VISIBLE : GONE);
        if (isVisibity) {
            tvLine.setText(showStoryLine(1));
        }
    }

    /**
     * Same as the story line but with the focus start text (showStoryLine(0)).
     */
    public void setStoryFocusLineVisibility(boolean isVisibity) {
        tvLine.setVisibility(isVisibity ? VISIBLE : GONE);
        if (isVisibity) {
            tvLine.setText(showStoryLine(0));
        }
    }

    /**
     * Builds start text, two spaces, an icon and end text. A position of 1 selects the story start
     * string and any other value selects the focus string. The image span covers only the first of
     * the two appended spaces (length-2 to length-1), so the second space stays as a gap after the
     * icon.
     */
    private SpannableStringBuilder showStoryLine(int position) {
        SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
        if (position == 1) {
            spanStringBuilder.append(RWrapper.getString(R.string.story_line_start_text));
        } else {
            spanStringBuilder.append(RWrapper.getString(R.string.story_line_focus_start_text));
        }
        spanStringBuilder.append("  ");
        Drawable drawable = RWrapper.getDrawable(R.drawable.icon_story_line);
        // The bounds move the icon 2dp to the right while keeping its intrinsic width. For
        // example, a 20px-wide icon with 2dp = 6px gets left 6 and right 26.
        drawable.setBounds(DensityUtil.dp2px(2), 0, drawable.getIntrinsicWidth() + DensityUtil.dp2px(2), drawable.getIntrinsicHeight());
        TagImageSpan imageSpan = new TagImageSpan(drawable);
        spanStringBuilder.setSpan(imageSpan, spanStringBuilder.length() - 2, spanStringBuilder.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStringBuilder.append(RWrapper.getString(R.string.story_line_end_text));
        return spanStringBuilder;
    }

    /**
     * Attaches the per-item expand state, which the tap toggle and the expand listener later
     * update.
     */
    public void bindContent(ExpandableStatusFix status) {
        this.expandableStatus = status;
        contentView.bind(status);
    }

    /**
     * Wraps each "#name#" occurrence of each topic as "[#name#](id)". Null or empty topic lists
     * return the content unchanged. Otherwise a trailing space is added, and it stays in the
     * result.
     */
    private String showTopic(String content, CircleWorkInfo item){
        if(item.getTopics() == null)
            return content;
        if(item.getTopics().size() == 0)
            return content;
        // The extra space makes sure a topic at the very end still has a following part after
        // split. "x #t#" splits to ["x "], which would drop the tag, but "x #t# " splits to ["x ",
        // " "].
        content = content + " ";
        for (int i = 0; i < item.getTopics().size(); i ++ ){
            String topicName = "#"+ item.getTopics().get(i).getName() +"#";
            Long topicId = item.getTopics().get(i).getId();
            if(content.contains(topicName)){
                // Pattern.quote makes regex characters in topic names match literally.
                String[] arr = content.split(Pattern.quote(topicName));
                StringBuffer buffer = new StringBuffer();
                // 将每处话题文本包装成 [#话题#](id) 的链接格式
                for (int j = 0; j < arr.length -1; j ++){
                    if(j == 0) {
                        buffer.append(arr[j]);
                    }
                    buffer.append("[");
                    buffer.append(topicName);
                    buffer.append("](" +topicId+ ")");
                    if(arr.length > j+1)
                        buffer.append(arr[j+1]);
                }
                content = buffer.toString();
            }
        }
        return content;
    }

    /**
     * Reads the error code and card fields from this.workInfo rather than the parameter, so
     * this.workInfo must already be set, as updateUi does before calling this.
     */
    public void rendererBaseInfo(CircleWorkInfo workInfo, int source) {
        itemTitle.updateUI(workInfo, source);
        this.content = TextUtils.isEmpty(workInfo.getTitle()) ? "" : workInfo.getTitle();
        // Story topic lists show the plain title. Other sources show the title with topic links
        // and gray self text.
        if (source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST || source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
            contentView.setContent(content);
        }else{
            contentView.setSelfTextColor(RWrapper.getColor(R.color.gray_address));
            contentView.setNeedSelf(true);
            String contentTopic = showTopic(content, workInfo);
            contentView.setContent(contentTopic);
        }

        // Visibility follows the raw title, so a work with an empty title hides the text even if
        // it has topics.
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);

        // An error code of 1 shows the lost or failed hint; every other code hides it.
        if (this.workInfo.getErrorCode() == 1) {
            tvError.setText(RWrapper.getString(R.string.dynamic_fail_lost_hint));
            tvError.setVisibility(VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }

        viewPlusLabel.updateInfoWithWork(this.workInfo);
        boolean canUse = Objects.equals(this.workInfo.getCardCanUse(), 1);
        boolean isMine = Objects.equals(workInfo.getUserId(), UserInfoManager.getInstance().userId());
        // The plus label is clickable only when the card can be used (value 1) and the work
        // belongs to the logged-in user.
        viewPlusLabel.setEnable(canUse && isMine);
        Long plusId = this.workInfo.getCardId();
        // Shown only for a non-null, non-zero card id. The Long is unboxed for the comparison with
        // 0L.
        boolean isShowPlus = plusId != null && plusId != 0L;
        viewPlusLabel.setVisibility(isShowPlus ? VISIBLE : GONE);
    }

    /**
     * Voice works with objects use the voice view and hide the media view. Other works with
     * objects show the media view. Works without objects show an empty media view. The container's
     * top margin is 12dp only when objects exist.
     */
    public void rendererDynamicItem(CircleWorkInfo workInfo, boolean playVideoOnce, int position) {
        List<WorkObj> workObjList = workInfo.getWorkObject();
        LayoutParams layoutParams = (LayoutParams) flDiv.getLayoutParams();
        boolean isHaveItem = workObjList != null && !workObjList.isEmpty();
        if (isHaveItem) {
            if (Objects.equals(CircleWorkPublish.TYPE_VOICE, this.workInfo.getType())) {
                circleVoiceView.setVisibility(VISIBLE);
                circleVoiceView.updateUI(this.workInfo);
                div.setVisibility(GONE);
            } else {
                div.setVisibility(VISIBLE);
                circleVoiceView.setVisibility(GONE);
                div.setNickName(workInfo.getNickName());
                div.setItems(workObjList);
                // Only the first object decides playback. For type 2 with a URL, remote URLs are
                // assumed present, and local paths must exist on disk, or the player is released.
                WorkObj item = workObjList.get(0);
                if (Objects.equals(item.getType(), 2) && !TextUtils.isEmpty(item.getObjectUrl())) {
                    boolean fileExits = true;
                    String objectUrl = item.getObjectUrl();
                    // Any URL starting with "https" also starts with "http", so the first test
                    // alone decides whether the URL is remote.
                    if (!objectUrl.startsWith("http") && !objectUrl.startsWith("https")) {
                        fileExits = FileUtil.isFileExists(objectUrl);
                    }
                    if (fileExits) {
                        div.playVideo(playVideoOnce, position);
                    } else {
                        div.release();
                    }
                }
            }
            layoutParams.setMargins(DensityUtil.dp2px(12), DensityUtil.dp2px(12), DensityUtil.dp2px(12), 0);
        } else {
            div.setItems(new ArrayList<>());
            div.setVisibility(VISIBLE);
            circleVoiceView.setVisibility(GONE);
            // With no objects the top margin is 0, so the empty media container adds no gap under
            // the text.
            layoutParams.setMargins(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
        }

        flDiv.setLayoutParams(layoutParams);
    }

    /**
     * In boss mode with actions set, this call replaces the title's more action with the boss
     * callback and shows no dialog. Later taps on more then go straight to that callback.
     * Otherwise it builds a bottom dialog: a hide option first, then the owner's options, then
     * delete or report last.
     */
    private void showMoreOperateDialog() {
        if (isBossChecked && itemActions != null) {
            itemTitle.setMoreAction(itemActions.clickMoreAction());
        } else {
            /**
             * 删除作品对应Name
             */
            BottomDialogAdapter.Item deleteItem = () -> RWrapper.getString(R.string.circle_delete_work);

            /**
             * 举报作品对应Name
             */
            BottomDialogAdapter.Item tipOffItem = () -> RWrapper.getString(R.string.report);

            /**
             * 不感兴趣对应Name
             */
            BottomDialogAdapter.Item hideItem = null;

            List<BottomDialogAdapter.Item> list = new ArrayList<>();

            //不感兴趣和设置作品权限的添加规则
            //朋友\关注的人不会显示不感兴趣
            if (Objects.equals(workInfo.getFriendStatus(), 1L) || Objects.equals(workInfo.getFollowed(), 1) || source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST || source == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {

                //他人的动态（朋友\关注的人的动态）
            } else {
                //不感兴趣
                hideItem = () -> RWrapper.getString(R.string.hide_work);
                list.add(hideItem);
            }

            //判断是否是自己的作品
            boolean isMine = Objects.equals(workInfo.getUserId(), UserInfoManager.getInstance().userId());
            // friendSwitch values are 0 public, 1 friends and 2 self. Owners are offered the two
            // settings other than the current one; for example, 1 offers public and self.
            if (isMine) {
                if (Objects.equals(workInfo.getFriendSwitch(), 0)) {
                    //仅朋友可见
                    BottomDialogAdapter.Item friendItem = () -> RWrapper.getString(R.string.story_set_permission_friend);
                    //自己仅可见
                    BottomDialogAdapter.Item mineItem = () -> RWrapper.getString(R.string.story_set_permission_mine);
                    //添加规则
                    list.add(mineItem);
                    list.add(friendItem);
                } else if (Objects.equals(workInfo.getFriendSwitch(), 1)) {
                    //公开
                    BottomDialogAdapter.Item publicItem = () -> RWrapper.getString(R.string.story_set_permission_all);
                    //自己仅可见
                    BottomDialogAdapter.Item mineItem = () -> RWrapper.getString(R.string.story_set_permission_mine);
                    //添加规则
                    list.add(publicItem);
                    list.add(mineItem);
                } else if (Objects.equals(workInfo.getFriendSwitch(), 2)) {
                    //公开
                    BottomDialogAdapter.Item publicItem = () -> RWrapper.getString(R.string.story_set_permission_all);
                    //仅朋友可见
                    BottomDialogAdapter.Item friendItem = () -> RWrapper.getString(R.string.story_set_permission_friend);
                    //添加规则
                    list.add(publicItem);
                    list.add(friendItem);
                }

                boolean isShowRecommend = false;
                // The recommend option is added unless the work has excellent status 1 and is
                // public (friendSwitch 0).
                if(Objects.equals(workInfo.excellentStatus,1) &&
                        workInfo.getFriendSwitch().intValue() == 0){
                    isShowRecommend = true;
                }
                if(!isShowRecommend){
                    BottomDialogAdapter.Item recommendItem = () -> RWrapper.getString(R.string.story_set_recommend);
                    list.add(recommendItem);
                }
            }

            // Owners get delete and everyone else gets report, always as the last entry.
            BottomDialogAdapter.Item itemDelete = isMine ? deleteItem : tipOffItem;
            list.add(itemDelete);
            BottomDialogAdapter mAdapter = new BottomDialogAdapter(getContext(), list);
            String uuid = DialogWrapper.Builder.with((Activity) getContext())
                    .type(DialogWrapper.DialogType.TYPE_BOTTOM)
                    .adapter(mAdapter)
                    .show();

            BottomDialogAdapter.Item finalHideItem = hideItem;
            // Options are matched by their displayed text, except hide, which is matched by
            // identity. Any option that matches none of these, which is report, falls to the final
            // branch.
            mAdapter.setViewClickAction((item, view) -> {
                DialogWrapper.getInstance().dismiss(uuid);
                if (Objects.equals(item.getText(), RWrapper.getString(R.string.circle_delete_work))) {

                    // Works not already visible only to the owner get the combined dialog that
                    // also offers "only me". Self-visible works get the plain delete confirmation.
                    if (isShowMinePermission())
                        showDeleteWorkAndPermission();
                    else showDeleteWorkDialog();

                } else if (item == finalHideItem) {

                    if (itemActions != null && itemActions.hideWorkAction() != null)
                        ActionUtils.next(itemActions.hideWorkAction(), workInfo);

                } else if (Objects.equals(item.getText(), RWrapper.getString(R.string.story_set_permission_friend))) {

                    if (itemActions != null && itemActions.setWorkPermissionAction() != null)
                        ActionUtils.next(itemActions.setWorkPermissionAction(), workInfo, 1);

                } else if (Objects.equals(item.getText(), RWrapper.getString(R.string.story_set_permission_all))) {

                    if (itemActions != null)
                        ActionUtils.next(itemActions.setWorkPermissionAction(), workInfo, 0);

                } else if (Objects.equals(item.getText(), RWrapper.getString(R.string.story_set_permission_mine))) {

                    if (itemActions != null)
                        ActionUtils.next(itemActions.setWorkPermissionAction(), workInfo, 2);

                } else if (Objects.equals(item.getText(), RWrapper.getString(R.string.story_set_recommend))) {
                    //推荐至朋友圈
                    ToastWrapper.showToast(RWrapper.getString(R.string.story_set_recommend_suc));
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_story_set_recommend");

                } else {

                    if (itemActions != null && itemActions.reportWorkAction() != null)
                        ActionUtils.next(itemActions.reportWorkAction(), workInfo);

                }
            });
        }
    }

    /**
     * 删除作品弹框
     */
    public void showDeleteWorkDialog() {
        // The work is captured when the dialog opens, so deletion targets that work even if the
        // view is rebound to another work before the user confirms.
        CircleWorkInfo info = workInfo;
        DialogWrapper.Builder.with((Activity) getContext())
                .title(RWrapper.getString(R.string.dialog_title))
                .content(RWrapper.getString(R.string.home_delete_hint))
                .sureText(RWrapper.getString(R.string.delete))
                .sureAction(view -> {
                    if (itemActions != null && itemActions.deleteWorkAction() != null){
                        // Autoplay is stopped and the media view is told about the delete before
                        // the delete callback runs.
                        div.autoPlay(false);
                        div.onDelete();
                        ActionUtils.next(itemActions.deleteWorkAction(), info);
                    }
                }).show();
    }

    /**
     * 是否显示设为仅自己可见或者删除动态
     * 作品权限 0.公开 1.朋友可见, 2.自己可见
     */
    private boolean isShowMinePermission(){
        // True for every setting except 2 (self-visible), including a null setting.
        boolean isMinePermission = Objects.equals(workInfo.getFriendSwitch(), 2);
        return !isMinePermission;
    }

    /**
     * 删除作品并修改作品时的弹框
     */
    public void showDeleteWorkAndPermission() {

        ViewDeleteCircle viewDeleteCircle = new ViewDeleteCircle(getContext());

        // Shows the custom delete view and keeps the returned id, which the cancel and click
        // handlers need to dismiss it.
        String uuid = DialogWrapper.Builder.with((Activity) getContext()).
                type(DialogWrapper.DialogType.TYPE_DIALOG_CUSTOM).
                customView(viewDeleteCircle).
                onDismissAction(aBoolean -> {

                }).show();

        viewDeleteCircle.setCancelAction(aBoolean -> {
            DialogWrapper.getInstance().dismiss(uuid);
        });

        // Delete and set-to-self read the current workInfo field at click time. Every click on the
        // view dismisses the dialog, including ids not handled below.
        viewDeleteCircle.setClickListener(v -> {
            switch (v.getId()) {
                case R.id.tv_delete:
                    if (itemActions != null && itemActions.deleteWorkAction() != null){
                        div.autoPlay(false);
                        div.onDelete();
                        ActionUtils.next(itemActions.deleteWorkAction(), workInfo);
                    }
                    break;

                case R.id.tv_setting:
                    if (itemActions != null)
                        ActionUtils.next(itemActions.setWorkPermissionAction(), workInfo, 2);
                    break;
            }
            DialogWrapper.getInstance().dismiss(uuid);
        });

    }

    public DynamicItemView getDiv() {
        return div;
    }

    public ExpandableTextView getContentView() {
        return contentView;
    }

    /**
     * Passes the recycle signal to the media view so it can release its resources when the row is
     * recycled.
     */
    public void recycled(){
        div.recycled();
    }

    //跳转到发布人详情页面
    public void setEnterUserDetailPage(boolean enterUserDetailPage, Long userId) {
        // Stores the flag and user id and passes both to the media view, which receives the same
        // setting.
        isEnterUserDetailPage = enterUserDetailPage;
        this.userId = userId;
        div.setEnterUserDetailPage(enterUserDetailPage, userId);
    }
}
