/*
 * Shows one group card for a bottle: group name, verification title, a colored title line, member
 * avatars, a talk-user count, and the owner's avatar and name, with handlers to open the owner and
 * to join. The BottleInfo comes from the arguments. Its embedded group details are shown at once,
 * or fetched by group id when absent. showGroupInfo stores the details in groupInfo, and both
 * click handlers check that field, so before the details arrive a tap does nothing or only shows a
 * toast.
 */
package com.galvafen.miao.happy.solve;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.GroupChatActivity;
import com.galvafen.miao.chat.view.WordAlignTextView;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.views.CircleNewMessageHeaderView;
import com.galvafen.miao.view.CommentUserNameView;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.JoinGroupChat;
import com.galvafen.mini.api.business.message.VerifyGroup;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.VerifyGroupInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;

/**
 * description: 瓶子 群组心事
 */
@Deprecated
public class GroupSolveFragment extends BaseVisibleFragment {

    /**
     * Argument key under which newInstance stores the BottleInfo as a Serializable.
     */
    private static final String KEY_WORK_INFO = "KeyWorkInfo";

    private TextView tvGroupName;
    private TextView tvGroupFlag;
    private TextView tvContent;
    private TextView tvTime;
    private HeadView ivAvatar;
    private CommentUserNameView commentUserNameView;

    private View groupNumView;
    private TextView tvGroupNum;
    private CircleNewMessageHeaderView headerView;

    /**
     * Null until group details are shown; guards the avatar and join handlers.
     */
    private VerifyGroupInfo groupInfo;
    private BottleInfo bottleInfo;

    /**
     * With a null info no arguments are set, so initViews shows no group data and wires no click
     * handlers.
     */
    public static GroupSolveFragment newInstance(BottleInfo info) {
        GroupSolveFragment fragment = new GroupSolveFragment();
        if (info != null) {
            Bundle args = new Bundle();
            args.putSerializable(KEY_WORK_INFO, info);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_solve_group;
    }

    @Override
    protected void initViews(View rootView) {
        tvGroupName = rootView.findViewById(R.id.tv_group_name);
        tvGroupFlag = rootView.findViewById(R.id.tv_group_flag);
        tvContent = rootView.findViewById(R.id.tv_content);
        tvTime = rootView.findViewById(R.id.tv_time);
        ivAvatar = rootView.findViewById(R.id.iv_avatar);
        commentUserNameView = rootView.findViewById(R.id.v_user_name);

        groupNumView = rootView.findViewById(R.id.group_num_layout);
        tvGroupNum = groupNumView.findViewById(R.id.tv_group_num);
        headerView = groupNumView.findViewById(R.id.hv_headers);
        groupNumView.setVisibility(View.VISIBLE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            bottleInfo = (BottleInfo) arguments.getSerializable(KEY_WORK_INFO);
            initEvent(rootView);
            // Uses the group details carried in the bottle when present, which avoids a request;
            // otherwise fetches them by group id.
            if (bottleInfo.getVerifyGroupInfo() == null) {
                getGroupInfo();
            } else {
                showGroupInfo(bottleInfo.getVerifyGroupInfo());
            }
        }
    }

    private void initEvent(View rootView) {
        rootView.findViewById(R.id.tv_add_group).setOnClickListener(v -> addGroup());

        //头像
        ivAvatar.setOnClickListener(v -> {
            // Ignores taps until group details are shown, since the owner id comes from them.
            if (groupInfo != null) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_to_user_info");
                CircleUserWorkListActivity.enter(activity, groupInfo.getUserId(), 8, -1);
            }
        });
    }

    private void showGroupInfo(VerifyGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        // Null names and titles become empty strings. The flag view is hidden when the
        // verification title is empty or null.
        tvGroupName.setText(groupInfo.getGroupName() == null ? "" : groupInfo.getGroupName());
        tvGroupFlag.setText(groupInfo.getVerifyTitle() == null ? "" : groupInfo.getVerifyTitle());
        tvGroupFlag.setVisibility(TextUtils.isEmpty(groupInfo.getVerifyTitle()) ? View.GONE : View.VISIBLE);

        showContent(groupInfo);
        
        headerView.setHeaderNum(4);
        headerView.setBorderWidth(1);
        headerView.setImageWidth(20);
        headerView.updateSolveGroupUi(groupInfo.getUserPhotos());

        // A null talk-user count is shown as 0.
        int num = groupInfo.getTalkUserCount() == null ? 0 : groupInfo.getTalkUserCount();
        tvGroupNum.setText(RWrapper.getString(R.string.group_reply_num, num));

        commentUserNameView.showUiByChat(groupInfo.getNickName(), true, groupInfo.getStarFlag(), false, 0L);

        String url = AliOssTokenInfo.transferUrl(groupInfo.getPhoto());
        ivAvatar.showUi(url, null, null);
    }

    private void showContent(VerifyGroupInfo groupInfo) {
        String title = groupInfo.getTitle() == null ? "" : groupInfo.getTitle();
        // The prefix is also passed separately so showGroup can color it after wrapping.
        String contentStr = RWrapper.getString(R.string.happy_worry_group_title);
        //拼接群组title和群组内容
        String content = contentStr.concat(title);
        showGroup(contentStr, content);
    }

    private void showGroup(String contentStr, String content) {
        tvContent.setText(content);
        // Posting with zero delay runs the re-wrap on a later pass of the main loop, after this
        // setText has been processed.
        tvContent.postDelayed(() -> {
            String newText = WordAlignTextView.autoSplitText(tvContent);
            // If wrapping yields nothing, the plain unwrapped text set above stays.
            if (!TextUtils.isEmpty(newText)) {
                //自动折行后再给标题变色
                String safePrefix = TextUtils.htmlEncode(contentStr);
                // The wrapped text is HTML-encoded so characters in the title are not read as
                // markup, and the prefix is encoded the same way so it still matches. Every match
                // is wrapped in a colored font tag, and newlines become <br> so the wrapping
                // survives Html.fromHtml.
                tvContent.setText(Html.fromHtml(TextUtils.htmlEncode(newText).replace(safePrefix,
                        "<font color=#FF6A6A>" + safePrefix + "</font>").replace("\n", "<br>")));
            }
        }, 0);
    }

    private void addGroup() {
        // Before group details are shown, joining only shows a toast.
        if (groupInfo == null) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_worry_publish_num));
        } else {
            JoinGroupChat.Request request = new JoinGroupChat.Request();
            // The group id comes from the bottle, while the name and owner id for the chat screen
            // come from the loaded details.
            request.groupId = bottleInfo.getGroupId();
            Api.load(activity, Api.api(IMessageApi.class, request).oneKeyJoin(request),
                    null, response -> {
                        if (BaseResponse.checkContent(response)) {
                            // Expiry is now plus ten days: 10 * 24 * 3600 = 864000 seconds, and
                            // times 1000L gives 864,000,000 ms, with the long literal making the
                            // last step long arithmetic.
                            Long exTime = System.currentTimeMillis() + 10 * 24 * 3600 * 1000L;
                            Long sendTime = System.currentTimeMillis();
                            GroupChatActivity.jump(activity, bottleInfo.getGroupId(), 0L, exTime, sendTime, groupInfo.getGroupName(), groupInfo.getUserId(), 0, 0,false);
                        }
                    }, response -> {}, (status, message) -> ToastWrapper.showToast(message));
        }
    }

    private void getGroupInfo() {
        VerifyGroup.Request request = new VerifyGroup.Request();
        request.groupId = bottleInfo.getGroupId();
        Api.load(activity, Api.api(IMessageApi.class, request).verifyGroupInfo(request), null,
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        showGroupInfo(response.getContent());
                    }
                }, response -> {}, (status, message) -> {
                    // Only this failure status shows its message. Every other failure is silent,
                    // and groupInfo stays null.
                    if (status == 9017) {
                        ToastWrapper.showToast(message);
                    }
                });
    }

}
