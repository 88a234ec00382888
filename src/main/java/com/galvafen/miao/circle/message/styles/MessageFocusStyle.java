/*
 * Binds a circle message row saying that a user followed: avatar, colored heading, relative time
 * and a follow button. bind fills the row from one CircleMessageInfo and calls getMessageTitle for
 * the heading. Avatar and follow clicks reach the inherited operateActions only when that field is
 * non-null at click time.
 */
package com.galvafen.miao.circle.message.styles;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.circle.message.BaseMessageStyle;
import com.galvafen.miao.util.CheckOfficialIds;
import com.galvafen.miao.view.HeadView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.util.Utils;

import java.util.Objects;

public class MessageFocusStyle extends BaseMessageStyle {
    @Override
    public int view(Context context) {
        // bind finds each view it fills by id in this layout, so those ids must exist in it.
        return R.layout.item_circle_message_focus;
    }

    @Override
    public void bind(Context context, RecyclerView rv, View view, CircleMessageInfo messageInfo) {

        HeadView imvUserHeader = view.findViewById(R.id.imv_user_header);
        String photoUrl = messageInfo.getPhotoUrl();
        int size = DensityUtil.dp2px(54);
        // The avatar URL is resized to the pixel size of 54 dp before HeadView shows it.
        photoUrl = AliOssTokenInfo.generateSizeUrl(photoUrl, size, size);
        imvUserHeader.showUi(photoUrl, AliOssTokenInfo.transferUrl(messageInfo.getConditionUrl()), null);
        imvUserHeader.setOnClickListener(v -> {
            if (operateActions != null) {
                ActionUtils.next(operateActions.clickUserHeaderAction(), messageInfo);
            }
        });

        TextView typeView = view.findViewById(R.id.tv_message_type);
        typeView.setText(getMessageTitle(messageInfo));
        TextView timeView = view.findViewById(R.id.tv_time);
        Long time = messageInfo.getTime();
        timeView.setText(TimeUtils.intervalTimeString(context, time));

        TextView tvFocus = view.findViewById(R.id.tv_focus);
        // The follow button shows only when getFollowed equals 0; any other value hides it, and
        // Objects.equals compares without unboxing, so a null value also just hides it.
        tvFocus.setVisibility(Objects.equals(0, messageInfo.getFollowed()) ? View.VISIBLE : View.GONE);
        // The handler is set on every bind, even while the button is hidden.
        tvFocus.setOnClickListener(v -> {
            if (operateActions != null) {
                ActionUtils.next(operateActions.focusAction(), messageInfo);
            }
        });
    }

    @Override
    public SpannableStringBuilder getMessageTitle(CircleMessageInfo item) {
        String nickName = item.getNickName();
        int color = RWrapper.getColor((CheckOfficialIds.getInstance().isOfficialId(item.getOpUserId()) ? R.color.red : R.color.gray_address));
        return Utils.setClickableSpan(nickName, RWrapper.getString(R.string.circle_message_type_focus), false, color);
    }

}
