/*
 * Shows one system work, passed in as a serialized SystemBottleInfo argument, with its author,
 * title, content, images and participant count, and lets the current user reply to it. initViews
 * reads the argument, binds the views, connects the send bar to sendController, then calls
 * showData and addListeners; without the argument nothing is bound. Replies from an expression
 * tap, the floating editor or the send button all end in sendMessage, which updates the local list
 * first and then posts the message. The groupId from a successful response is stored and attached
 * to later sends, and isTalkUser limits the count increase to one per fragment instance.
 */
package com.galvafen.miao.happy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.happy.views.SolveCommentAdapter;
import com.galvafen.miao.happy.views.SolveSendView;
import com.galvafen.miao.view.DynamicImageView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.event.conversation.EventAddGroup;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统作品回应
 */
public class SystemWorkInfoFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in initViews; both sides must use the same
     * key.
     */
    private static final String KEY_SYS_WORK_INFO = "KeySysWorkInfo";

    /**
     * A null info leaves the fragment without arguments, so initViews skips all binding and the
     * fragment shows only its bare layout.
     */
    public static SystemWorkInfoFragment newInstance(SystemBottleInfo info){
        SystemWorkInfoFragment view =  new SystemWorkInfoFragment();
        if (info != null){
            Bundle args = new Bundle();
            args.putSerializable(KEY_SYS_WORK_INFO,info);
            view.setArguments(args);
        }
        return view;
    }
    
    
    private ImageView ivAvatar;
    private TextView tvNickName;
    private TextView tvContent;
    private TextView tvTitle;
    private ImageView imvWatermark;
    private ConstraintLayout clImage;
    private DynamicImageView imvImage;
    private TextView tvNum;
    private SolveSendView viewSend;
    private NestedScrollView scrollView;
    private RecyclerView rvComment;
    private SolveCommentAdapter adapter;
    
    /**
     * Deserialized argument; sendMessage changes its group member count locally after the first
     * reply.
     */
    private SystemBottleInfo systemBottleInfo;
    private Long workId;//作品ID
    /**
     * Starts null and is filled from a successful send response so that later replies carry the
     * same group.
     */
    private Long groupId;//群组ID
    
    /**
     * Stays null when no logged-in user info is available; locally added reply bubbles use it as
     * their avatar.
     */
    private String userAvatarUrl;//用户头像地址
    
    /**
     * Set on the first non-empty send, before the request runs, so the shown count rises once per
     * fragment instance whatever the request outcome.
     */
    private boolean isTalkUser = false;
    
    
    
    @Override
    protected int contentViewLayoutId() {
        return R.layout.view_system_work_info;
    }
    
    @Override
    protected void initViews(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null){
            systemBottleInfo = (SystemBottleInfo) arguments.getSerializable(KEY_SYS_WORK_INFO);
            if (systemBottleInfo != null){
                workId = systemBottleInfo.getId();
                scrollView = rootView.findViewById(R.id.view_nested_scroll);
                rvComment = rootView.findViewById(R.id.rv_comment);
                viewSend = rootView.findViewById(R.id.view_solve_send);
                ivAvatar = rootView.findViewById(R.id.iv_avatar);
                tvNickName = rootView.findViewById(R.id.tv_nick_name);
                tvContent = rootView.findViewById(R.id.tv_content);
                tvTitle = rootView.findViewById(R.id.tv_title);;
                clImage = rootView.findViewById(R.id.cl_image);
                imvImage = rootView.findViewById(R.id.imv_img);
                tvNum = rootView.findViewById(R.id.tv_count);
                imvWatermark = rootView.findViewById(R.id.iv_watermark);
                // Turns off the list's own scrolling so the enclosing NestedScrollView scrolls the
                // comments together with the header above them.
                rvComment.setNestedScrollingEnabled(false);
                rvComment.setLayoutManager(new LinearLayoutManager(context));
                adapter = new SolveCommentAdapter();
                adapter.setHasStableIds(true);
                rvComment.setAdapter(adapter);
                viewSend.setController(sendController);
                viewSend.setSendHint(RWrapper.getString(R.string.system_work_hint_text));
                // Both calls rely on the views bound above, so they must stay after the
                // findViewById block.
                showData(systemBottleInfo);
                addListeners();
            }
        }
    }
    
    private void addListeners() {
        ivAvatar.setOnClickListener(v -> {
            if (systemBottleInfo != null){
                // Navigation happens when the user id is null or differs from SYSTEM_USER_ID, so
                // tapping the system account's avatar does nothing.
                if (systemBottleInfo.getUserId() == null || !Objects.equals(MiaoConfig.SYSTEM_USER_ID,systemBottleInfo.getUserId())){
                    StatisticsWrapper.onEvent(BaseApp.getInstance(), "system_work_home_to_user_info");
                    CircleUserWorkListActivity.enter(activity, systemBottleInfo.getUserId(), 7, -1);
                }
            }
        });
    }
    
    private void showData(SystemBottleInfo systemBottleInfo) {
        // Read here so reply bubbles added later by sendMessage have the current user's avatar.
        SimpleUserInfo simpleUserInfo = UserInfoManager.getInstance().userInfo();
        if (simpleUserInfo != null){
            userAvatarUrl = simpleUserInfo.getPhoto();
        }
        showImage(systemBottleInfo);
        // The stored photo value is converted by transferUrl into a loadable URL before Glide uses
        // it.
        String avatar = AliOssTokenInfo.transferUrl(systemBottleInfo.getPhoto());
        String nickName = systemBottleInfo.getUserName() == null ? "" : systemBottleInfo.getUserName();
        int nickColor = R.color.gray_little;
        // The system author gets a fixed localized name in red; any other author shows userName,
        // or an empty string when it is null, in gray.
        if (systemBottleInfo.getUserId() != null && Objects.equals(MiaoConfig.SYSTEM_USER_ID,systemBottleInfo.getUserId())){
            nickName = RWrapper.getString(R.string.system_work_system_name);
            nickColor = R.color.red;
        }
        tvNickName.setText(nickName);
        tvNickName.setTextColor(RWrapper.getColor(nickColor));
        GlideApp.with(activity).load(avatar)
                .placeholder(RWrapper.getDrawable(R.color.gray_bg))
                .circleCrop()
                .error(RWrapper.getDrawable(R.drawable.icon_login_phone_logo))
                .into(ivAvatar);
        //显示内容
        tvContent.setVisibility(TextUtils.isEmpty(systemBottleInfo.getContent()) ? View.GONE : View.VISIBLE);
        // Null content becomes an empty string; the visibility line above already hides the view
        // for null or empty content.
        String content = systemBottleInfo.getContent() == null ? "" : systemBottleInfo.getContent();
        tvContent.setText(content);
        tvTitle.setVisibility(!TextUtils.isEmpty(systemBottleInfo.getTitle()) ? View.VISIBLE : View.GONE);
        // A non-empty title is placed into a format string, so a title of "Cats" is shown as the
        // chat_group_system_work_title text with "Cats" substituted.
        String title = TextUtils.isEmpty(systemBottleInfo.getTitle()) ?
                "" : RWrapper.getString(R.string.chat_group_system_work_title,systemBottleInfo.getTitle());
        tvTitle.setText(title);
        updateGroupMemberCount();
    }
    
    /**
     * 更新群成员数量
     * */
    private void updateGroupMemberCount() {
        if (systemBottleInfo != null){
            // A null count shows "0"; a count of 12 is shown as "12" inside the system_work_count
            // text.
            String num = systemBottleInfo.getGroupMemberCount() == null ? "0" : String.valueOf(systemBottleInfo.getGroupMemberCount());
            tvNum.setText(RWrapper.getString(R.string.system_work_count,num));
        }
    }
    
    private void showImage(SystemBottleInfo systemBottleInfo) {
        List<WorkObj> workObjList = systemBottleInfo.getWorkObject();
        // With a null or empty list the image container keeps the visibility set in the layout.
        if (workObjList != null && workObjList.size() > 0){
            clImage.setVisibility(View.VISIBLE);
            for (int i = 0; i < workObjList.size(); i++) {
                // Each object's URL is overwritten in place from its objectId, changing the list
                // held by systemBottleInfo before the image view receives it.
                workObjList.get(i).setObjectUrl(AliOssTokenInfo.transferUrl(workObjList.get(i).getObjectId()));
            }
            imvImage.refresh(workObjList,false);
        }
    }
    
    
    /**
     * Bridge from the send bar; each of its three callbacks ends in sendMessage.
     */
    private SolveSendView.SolveSendController sendController = new SolveSendView.SolveSendController() {
        @Override
        public void clickExpression(String expression) {
            // A tapped expression is sent at once as ordinary text content.
            if (!TextUtils.isEmpty(expression)){
                sendMessage(expression);
            }
        }
        
        @Override
        public void clickContent(CharSequence content) {
            // Opens a floating editor seeded with the current draft and with no length cap; each
            // text change is copied back into viewSend so the draft survives closing, and its send
            // button goes through sendMessage.
            FloatEditKeyboardWrapper.Builder.with(activity)
                    .sentFinish(true)
                    .sentClose(true)
                    .statusBarLight(false)
                    .draft(String.valueOf(content))
                    .hint(RWrapper.getString(R.string.system_work_hint_text))
                    .maxLength(Integer.MAX_VALUE)
                    .onTextChangedAction(text -> {
                        if(text != null) {
                            viewSend.setDraftText(text);
                        }
                    })
                    .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                        @Override
                        public void onShow(boolean isShow, int keyboardHeight) {
            
                        }
                        @Override
                        public void onSend(String content) {
                            if (!TextUtils.isEmpty(content)){
                                sendMessage(content);
                            }
                        }
                    })
                    .show();
        }
        
        @Override
        public void clickSend(CharSequence content) {
            // No emptiness check here because sendMessage performs it.
            sendMessage(content);
        }
    };
    
    /**
     * Sends one text reply to the system work. Empty or null content does nothing. The optimistic
     * UI update (counter, draft clear, local bubble, scroll) happens before the request; if the
     * request fails, nothing rolls it back, and the failure message is shown as a toast.
     */
    private void sendMessage(CharSequence mContent) {
        if (!TextUtils.isEmpty(mContent)){
            if (!isTalkUser){
                isTalkUser = true;
                // A null count is treated as 0, so the first reply shows 1; a count of 12 becomes
                // 13.
                int count = systemBottleInfo.getGroupMemberCount() == null ? 0 : systemBottleInfo.getGroupMemberCount();
                systemBottleInfo.setGroupMemberCount(count + 1);
                updateGroupMemberCount();
            }
            viewSend.setDraftText("");
            // The local bubble shows the raw text with the current user's avatar, which may be
            // null.
            adapter.addData(new SolveCommentAdapter.CommentItem(2,
                    userAvatarUrl,String.valueOf(mContent),ChatMessageInfo.MESSAGE_TYPE_TEXT,0,null));
            // Posting defers the scroll until after the layout pass that includes the new item, so
            // fullScroll reaches the real bottom.
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    
            MessageSend.Request mRequest = new MessageSend.Request();
            mRequest.content = String.valueOf(mContent);
            mRequest.messageType = ChatMessageInfo.MESSAGE_TYPE_TEXT;
            // Ids are sent only when positive; on the first reply groupId is still null, so only
            // workId goes out.
            if (workId != null && workId > 0)
                mRequest.workId = workId;
            if (groupId != null && groupId > 0)
                mRequest.groupId = groupId;
            // Locale.US keeps the digits ASCII on any device locale; a time of 1234 ms yields
            // "an_1234", and two sends in the same millisecond get the same id.
            mRequest.clientId = String.format(Locale.US, "an_%d", System.currentTimeMillis());
            Api.load(activity,
                    Api.api(IMessageApi.class, mRequest).groupTalkSend(mRequest),
                    (activity, isShow) -> { },
                    response -> {
                        if (BaseResponse.checkContent(response)){
                            MessageSend.Ids ids = response.getContent();
                            // Later replies carry this group id; the event below tells other
                            // subscribers that the user has joined the group.
                            groupId = ids.getGroupId();
                            //通知已加入群组
                            EventBus.getDefault().post(new EventAddGroup(groupId));
                        }
                    },
                    (status, message) -> ToastWrapper.showToast(message));
        }
    }
}
