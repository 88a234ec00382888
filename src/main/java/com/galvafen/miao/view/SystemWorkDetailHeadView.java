/*
 * Renders the header of a work detail from a SystemBottleInfo passed to showDate. The call fills
 * the content, title and member-count texts, then the author's avatar, name and relative time,
 * then the image area. The avatar is loaded with Glide into the HeadView's inner image. The image
 * URLs are written back onto the item's own WorkObj list before that list goes to
 * DynamicImageView.refresh.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.views.GlideRequest;
import com.galvafen.mini.info.bottle.SystemBottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.Utils;

import java.util.List;

public class SystemWorkDetailHeadView extends ConstraintLayout {

    private DynamicImageView imvImage;
    private TextView tvContent;
    private TextView tvCommentNum;
    private HeadView headView;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;

    /**
     * Kept from construction so that showUserInfo can start Glide requests with it.
     */
    private Context context;

    public SystemWorkDetailHeadView(Context context) {
        this(context, null);
    }

    public SystemWorkDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation and the lookup of every child view happen in initViews, so no field is usable
        // before this call returns.
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.view_system_work_detail_head, this);
        imvImage = findViewById(R.id.iv_image);
        tvContent = findViewById(R.id.tv_content);
        tvCommentNum = findViewById(R.id.tv_count);
        headView = findViewById(R.id.imv_header);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
    }

    public void showDate(SystemBottleInfo item) {
        // Empty content is hidden with INVISIBLE, so its space stays reserved; an empty title
        // below uses GONE and gives up its space.
        tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.INVISIBLE : View.VISIBLE);
        tvContent.setText(item.getContent());
        tvTitle.setVisibility(TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        // When the title is absent the text is set to "", so the hidden view does not keep text
        // from an earlier item.
        tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : RWrapper.getString(R.string.chat_group_system_work_title, item.getTitle()));
        // A null member count is shown as "0" rather than passing null into the format string.
        String memberCount = item.getGroupMemberCount() == null ? "0" : String.valueOf(item.getGroupMemberCount());
        tvCommentNum.setText(RWrapper.getString(R.string.system_work_count, memberCount));
        showUserInfo(item);
        showImage(item);
    }

    public void updateCommentNum(boolean isAdd) {
    }

    private void showUserInfo(SystemBottleInfo systemBottleInfo) {
        // The stored photo value goes through transferUrl before Glide loads it.
        String url = AliOssTokenInfo.transferUrl(systemBottleInfo.getPhoto());
        GlideRequest<Drawable> load = GlideApp.with(context).load(url);
        // A null user name is shown as empty text.
        String userName = systemBottleInfo.getUserName() == null ? "" : systemBottleInfo.getUserName();
        tvName.setText(userName);
        // The second argument, 6, is passed through to Utils.relativeTimeString unchanged.
        tvTime.setText(Utils.relativeTimeString(systemBottleInfo.getCreateTime(), 6));
        // A gray placeholder shows while loading and the anonymous avatar shows on failure, and
        // the image is circle-cropped into the HeadView's image view.
        load.placeholder(RWrapper.getDrawable(R.color.gray_bg)).
                circleCrop().
                error(RWrapper.getDrawable(R.drawable.icon_anonymous_avatar)).
                into(headView.getImvHead());
    }

    private void showImage(SystemBottleInfo item) {
        List<WorkObj> workObjList = item.getWorkObject();
        // A null or empty work list hides the image view completely with GONE.
        if (workObjList != null && workObjList.size() > 0) {
            //图片数组
            imvImage.setVisibility(View.VISIBLE);
            for (int i = 0; i < workObjList.size(); i++) {
                // This overwrites objectUrl on the WorkObj instances owned by the item, so the
                // caller's data holds the transferred URL after this call.
                workObjList.get(i).setObjectUrl(AliOssTokenInfo.transferUrl(workObjList.get(i).getObjectId()));
            }
            imvImage.refresh(workObjList, false);
        } else {
            imvImage.setVisibility(View.GONE);
        }
    }
}
