/*
 * Shows one bottle's content, card title and source label, together with a reply area where the
 * current user sends quick actions or text replies. Replies are added to a local comment list and
 * then posted to the server. setView must run before showData, because showData writes to the
 * child fields that setView fills. The comment adapter exists only when setView receives largeVGap
 * true. showData stores the bottle and activity and gives the send view a shared controller, whose
 * callbacks go to sendAction or sendMessage. Both senders check the comment lock, add the reply to
 * the list, and then fire the request, reporting failure only with a toast.
 */
package com.galvafen.miao.happy.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.dynamic.list.DynamicAdapterItemView;
import com.galvafen.miao.happy.HappyHelper;
import com.galvafen.miao.happy.complain.ComplainActivity;
import com.galvafen.miao.message.TalkMessageHelper;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.widget.keyboard.FloatEditKeyboardWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.bottle.BottleAction;
import com.galvafen.mini.api.business.message.MessageSend;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HappySolveView extends ConstraintLayout {

    private DynamicAdapterItemView viewContent;
    private SolveSendView viewSend;
    private TextView tvPlus;
    private TextView tvSource;

    private Context context;
    private SolveCommentAdapter adapter;
    private Activity activity;
    private NestedScrollView scrollView;
    private BottleInfo bottleInfo;
    private RecyclerView rvComment;

    public HappySolveView(Context context) {
        super(context);
        initViews(context);
    }

    public HappySolveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Inflates the layout into this view and makes it fill its parent; child references are looked
     * up later in setView, not here.
     */
    private void initViews(Context context) {
        this.context = context;

        inflate(context, R.layout.view_happy_solve_info, this);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
    }

    /**
     * Looks up children in the view passed in rather than in this one, so that view must hold
     * these ids. With largeVGap false no adapter is created, and both senders then return early
     * without sending.
     */
    public void setView(View view, boolean largeVGap) {
        LogWrapper.e("====>", "" + this);
        viewContent = view.findViewById(R.id.view_content);
        rvComment = view.findViewById(R.id.rv_comment);
        scrollView = view.findViewById(R.id.view_nested_scroll);
        viewSend = view.findViewById(R.id.view_solve_send);
        tvPlus = view.findViewById(R.id.tv_plus);
        tvSource = view.findViewById(R.id.tv_source);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView,
        // which is the view the senders scroll to the bottom.
        rvComment.setNestedScrollingEnabled(false);

        rvComment.setLayoutManager(new LinearLayoutManager(this.context));

        if (largeVGap) {
            adapter = new SolveCommentAdapter();
            adapter.setHasStableIds(true);
            rvComment.setVisibility(VISIBLE);
            rvComment.setAdapter(adapter);
        } else
            rvComment.setVisibility(GONE);

        // The listener reads activity and bottleInfo only when clicked, so it depends on showData
        // having run first; the constant 21 is passed to the complaint screen unchanged.
        findViewById(R.id.tv_complain).setOnClickListener(v -> ComplainActivity.enterBottle(activity, bottleInfo.getId(), 21));
    }


    public void showData(Activity activity, boolean largeVGap, BottleInfo bottleInfo) {
        this.bottleInfo = bottleInfo;
        this.activity = activity;
        final WorkInfo workInfo = HappyHelper.convertWorkInfo(bottleInfo);

        String cardTitle = bottleInfo.getCardTitle();
        tvPlus.setText(cardTitle);
        // Hides the title label when the card title is null or empty.
        tvPlus.setVisibility(TextUtils.isEmpty(cardTitle) ? GONE : VISIBLE);

        HappyHelper.BottleSource bottleSource = HappyHelper.getSource(bottleInfo);
        if (bottleSource != null) {
            tvSource.setText(bottleSource.name);
            tvSource.setCompoundDrawablesRelativeWithIntrinsicBounds(RWrapper.getDrawable(bottleSource.drawableId), null, null, null);
        }
        // The source label stays visible when there is no source but there is a card title; in
        // that case it keeps whatever text and drawable it already had.
        tvSource.setVisibility(bottleSource != null || !TextUtils.isEmpty(cardTitle) ? VISIBLE : GONE);

        viewContent.updateSolveUi(workInfo, null, true, largeVGap);

        // The controller is one shared field, so calling showData again only changes which bottle
        // and activity its callbacks act on.
        viewSend.setController(sendController);
    }

    /**
     * Routes the send view's three user actions. A tapped expression is sent as an action. Typed
     * text is sent as a message, whether it comes from the inline field or from the floating
     * editor.
     */
    private SolveSendView.SolveSendController sendController = new SolveSendView.SolveSendController() {
        @Override
        public void clickExpression(String message) {
            sendAction(message);
        }

        @Override
        public void clickContent(CharSequence draft) {
            // Opens a floating editor seeded with the current draft. Each text change is copied
            // back into the send view, so the draft survives closing the editor. Only a non-empty
            // send goes on to sendMessage.
            FloatEditKeyboardWrapper.Builder.with(activity)
                    .sentFinish(true)
                    .sentClose(true)
                    .statusBarLight(false)
                    .draft(String.valueOf(draft))
                    .hint(RWrapper.getString(R.string.happy_reply_hint))
                    .maxLength(Integer.MAX_VALUE)
                    .onTextChangedAction(txt -> {
                        // Null text is skipped, so the copied draft is never set to null.
                        if (txt != null)
                            viewSend.setDraftText(txt);
                    })
                    .onFloatKeyboardListener(new FloatEditKeyboardWrapper.OnFloatKeyboardListener() {
                        @Override
                        public void onShow(boolean show, int keyboardHeight) {

                        }

                        @Override
                        public void onSend(String txt) {
                            if (!TextUtils.isEmpty(txt))
                                sendMessage(txt);
                        }
                    })
                    .show();
        }

        @Override
        public void clickSend(CharSequence message) {
            sendMessage(message);
        }
    };

    /**
     * The lock check, with its toast, runs before the empty and adapter check. The item is added
     * and the scroll posted before the request, so the reply appears at once whatever the server
     * answers. A failed request leaves the item in the list and only shows a toast.
     */
    private void sendAction(String message) {
        if (isLock())
            return;

        if (TextUtils.isEmpty(message) || adapter == null)
            return;

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_action", message);
        adapter.addData(new SolveCommentAdapter.CommentItem(String.valueOf(message)));
        // Posted so that the scroll runs after the new row has been laid out, letting the scroll
        // reach it.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));

        BottleAction.Request request = new BottleAction.Request();
        request.workId = bottleInfo.getId();
        // A message that the helper maps to no action type falls back to type 1, so an unmapped
        // expression string is sent with request.type = 1.
        Integer galvafenTypeAction = TalkMessageHelper.getActionType(message);
        galvafenTypeAction = galvafenTypeAction != null ? galvafenTypeAction : 1;
        request.type = galvafenTypeAction;

        Api.load(activity, Api.api(IBottleApi.class, request).sendWorkAction(request),
                (activity, isShow) -> {
                }, response -> {
                    if (!BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_fail));
                    }
                }, (status, error) -> ToastWrapper.showToast(error));
    }

    /**
     * Follows the same flow as sendAction, but posts the text as a message to the bottle's owner,
     * tagged with the bottle id. The statistics event records only the length, so "hi!" is logged
     * as length 3.
     */
    private void sendMessage(CharSequence message) {
        if (isLock())
            return;

        if (TextUtils.isEmpty(message) || adapter == null)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("length", String.valueOf(message.length()));

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_message", map);
        // Clears the draft before adding the item, so the input is emptied even if the request
        // later fails.
        viewSend.setDraftText("");
        adapter.addData(new SolveCommentAdapter.CommentItem(String.valueOf(message)));
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));

        MessageSend.Request request = new MessageSend.Request();
        request.content = String.valueOf(message);
        request.toUserId = bottleInfo.getUserId();
        request.workId = bottleInfo.getId();
        request.messageType = 1;

        Api.load(activity, Api.api(IMessageApi.class, request).sendMessage(request),
                (activity, isShow) -> {
                }, response -> {
                    if (!BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast("评论失败");
                    }
                }, (status, error) -> ToastWrapper.showToast(error));
    }

    /**
     * Shows the lock hint and returns true when a user is loaded and its comment-lock value is
     * anything but 1, including null. With no user loaded it returns false and sending goes ahead.
     */
    private boolean isLock() {
        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        if (userInfo != null && !Objects.equals(userInfo.getCommentLock(), 1)) {
            ToastWrapper.showToast(RWrapper.getString(R.string.happy_comment_lock_hint));
            return true;
        }
        return false;
    }
}
