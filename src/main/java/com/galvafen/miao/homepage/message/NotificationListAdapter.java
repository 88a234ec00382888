/*
 * Binds notification rows in a two-type list, where type 0 rows use the send layout with the
 * current user's avatar and type 1 rows use the received layout with the launcher icon. Each bind
 * formats the time, toggles a send-failure marker, and either shows the structured content view
 * (isNew equal to 1) or renders the HTML body into a text view with inline images. The host
 * registers callbacks through the setters. Clicks pass the row's NotificationInfo to them, and
 * image loads pass the bound adapter position.
 */
package com.galvafen.miao.homepage.message;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galvafen.miao.R;
import com.galvafen.miao.view.GlideImageGetter;
import com.galvafen.miao.view.PreviewHtmlTagHandler;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.views.GlideRequests;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.NotificationInfo;
import com.galvafen.mini.user.SimpleUserInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationListAdapter extends BaseMultiItemQuickAdapter<NotificationItem, BaseViewHolder> implements LoadMoreModule {
    public OnNextAction<NotificationInfo> itemClickListener;
    public OnNextAction<NotificationInfo> resendClickListener;
    public OnNextAction<Integer> imgLoadedAction;
    public OnNextAction<NotificationInfo> complaintClickListener;

    public NotificationListAdapter()
    {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_notification);
        addItemType(0, R.layout.item_notification_send);
    }


    public void setItemClickListener(OnNextAction<NotificationInfo> itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    public void setResendClickListener(OnNextAction<NotificationInfo> resendClickListener)
    {
        this.resendClickListener = resendClickListener;
    }

    public void setImgLoadedAction(OnNextAction<Integer> imgLoadedAction)
    {
        this.imgLoadedAction = imgLoadedAction;
    }

    public void setComplaintClickListener(OnNextAction<NotificationInfo> complaintClickListener)
    {
        this.complaintClickListener = complaintClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NotificationItem item)
    {
        ImageView imvPeerHeader = helper.getView(R.id.imv_icon);
        NotificationInfo notificationInfo = item.getInfo();

        // A missing timestamp falls back to the current time, so such a row always shows today's
        // short HH:mm form.
        long time = notificationInfo.getTimestamp() == null ? System.currentTimeMillis() : notificationInfo.getTimestamp();
        String timeText;
        boolean isToday = TimeUtils.isSameDay(time, System.currentTimeMillis());
        if(isToday) {
            timeText = TimeUtils.getTime(TimeUtils.getSafeDateFormat("HH:mm"), time);
        } else {
            // Times from earlier days get the full year-month-day pattern, for example a message
            // from yesterday at 09:05 shows its complete date plus 09:05.
            timeText = TimeUtils.getTime(TimeUtils.getSafeDateFormat("yyyy年MM月dd日 HH:mm"), time);

        }
        helper.setText(R.id.tv_time, timeText);

        SimpleUserInfo userInfo = UserInfoManager.getInstance().userInfo();
        // With no logged-in user the avatar URL starts as an empty string. The Glide error
        // drawable then covers a failed load.
        String header = userInfo == null ? "" : userInfo.getPhoto();
        header = AliOssTokenInfo.transferUrl(header);
        final int size = DensityUtil.dp2px(40);
        // The URL is resized to a square of 40dp converted to pixels, matching the avatar size.
        header = AliOssTokenInfo.generateSizeUrl(header, size, size);

        final boolean isSend = item.getItemType() == 0;
        GlideRequests requests = GlideApp.with(getContext());
        GlideRequest<Drawable> request = isSend ? requests.load(header) : requests.load(R.drawable.ic_notefication_launcher);
        request.circleCrop()
                .error(R.drawable.ic_notefication_launcher)
                .into(imvPeerHeader);

        // The failure icon is looked up with getViewOrNull, so a layout without imv_fail simply
        // skips this block.
        final View error = helper.getViewOrNull(R.id.imv_fail);
        if (error != null) {
            // operate -2 marks a notification that failed to send
            final boolean isError = Objects.equals(notificationInfo.getOperate(), -2);
            error.setVisibility(isError ? View.VISIBLE : View.GONE);
            error.setOnClickListener(v -> ActionUtils.next(resendClickListener, notificationInfo));
        }
        // This position is captured at bind time and is what the image-loaded callback later
        // reports.
        final int position = helper.getAdapterPosition();
        TextView tvContent = helper.getView(R.id.tv_content);
        NotificationContentView notificationContentView = helper.getView(R.id.view_content);
        notificationContentView.updateUi(notificationInfo.contents);
        // The complaint link is shown only on received rows whose item allows it. Its click
        // listener is attached either way.
        if (!isSend && item.isShowComplaint())
            notificationContentView.getTvComplaint().setVisibility(View.VISIBLE);
        else
            notificationContentView.getTvComplaint().setVisibility(View.GONE);
        notificationContentView.getTvComplaint().setOnClickListener(v -> ActionUtils.next(complaintClickListener, notificationInfo));
        // Objects.equals treats a null isNew like any value other than 1, sending the row down the
        // HTML path.
        if (Objects.equals(notificationInfo.getIsNew(), 1)) {
            tvContent.setVisibility(View.GONE);
            notificationContentView.setVisibility(View.VISIBLE);
            notificationContentView.setOnClickListener(v -> ActionUtils.next(itemClickListener, notificationInfo));

        } else {
            tvContent.setVisibility(View.VISIBLE);
            notificationContentView.setVisibility(View.GONE);

            GlideImageGetter imageGetter = new GlideImageGetter(tvContent, DensityUtil.dp2px(213),
                   (width, height) -> ActionUtils.next(imgLoadedAction, position));
            String message = notificationInfo.getHtml();
            final PreviewHtmlTagHandler previewTagHandler = new PreviewHtmlTagHandler();
            // On API 24 and above the compact-mode overload is used, and older devices use the
            // three-argument form. An empty message yields a null Spanned, and the text is set to
            // "" instead.
            Spanned spanned = TextUtils.isEmpty(message) ? null : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT, imageGetter, previewTagHandler) : Html.fromHtml(message, imageGetter, previewTagHandler));
            tvContent.setText(TextUtils.isEmpty(message) ? "" : spanned);
            tvContent.setOnClickListener(v -> ActionUtils.next(itemClickListener, notificationInfo));
        }
        // The spacer shows on the first row only.
        helper.setGone(R.id.view_space, !(position == 0));
    }
}
