/*
 * Binds TalkMessageInfo rows for a swipe-to-delete conversation list. convert() wraps each item in
 * a TalkMessageInfoItem for its content, count, time, title and image, and reads the sender,
 * deleted flag and push type directly from the item. Delete and row taps go to the two callbacks
 * set by the owner, each with the position at click time. swipeMenuLayout lets the owner reach a
 * row's swipe menu, for example to close it.
 */
package com.galvafen.miao.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.TalkMessageInfo;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TalkMessageAdapter extends BaseQuickAdapter<TalkMessageInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Built once and reused for every row's work image: centre-crop, then 6dp rounded corners.
     */
    private RequestOptions options;
    private OnNextAction2<Integer, TalkMessageInfo> onDeleteAction;
    private OnNextAction2<Integer, TalkMessageInfo> onItemClickAction;

    public void setOnDeleteAction(OnNextAction2<Integer, TalkMessageInfo> onDeleteAction) {
        this.onDeleteAction = onDeleteAction;
    }

    public void setOnItemClickAction(OnNextAction2<Integer, TalkMessageInfo> onItemClickAction) {
        this.onItemClickAction = onItemClickAction;
    }

    public TalkMessageAdapter() {
        this(new ArrayList<>());
    }

    public TalkMessageAdapter(@Nullable List<TalkMessageInfo> data) {
        super(R.layout.item_talk_message, data);
        // view_bottom taps go to the adapter's child-click listener, not to the callbacks below.
        addChildClickViewIds(R.id.view_bottom);
        options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(6)));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TalkMessageInfo info) {
        TalkMessageInfoItem talkMessageInfoItem = new TalkMessageInfoItem(info);
        EmojiconTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setEmojiconSize(DensityUtil.sp2px(22));
        tvContent.setText(talkMessageInfoItem.content(getContext()));
        String messageNum = talkMessageInfoItem.messageNum();
        helper.setText(R.id.tv_num, messageNum);
        // The count badge shows only when messageNum is non-empty.
        helper.setGone(R.id.tv_num, TextUtils.isEmpty(messageNum));
        helper.setText(R.id.tv_time, talkMessageInfoItem.timeText());
        String title = talkMessageInfoItem.title();
        // A deleted value of 1 replaces the title with the deleted-work text, and the image is
        // hidden further down.
        boolean isDelete = Objects.equals(info.getDeleted(), 1);
        if (isDelete) {
            title = RWrapper.getString(R.string.message_work_deleted);
        }
        ImageView ivFromUserHeader = helper.getView(R.id.iv_header);
        // a missing push type counts as anonymous
        boolean isAnonymous = null == info.getPushType() || Objects.equals(info.getPushType(), 1);
        String nik = "";
        if (isAnonymous) {
            nik = RWrapper.getString(R.string.anonymous_from_user_name);
            // The bundled anonymous avatar is loaded through the application context.
            GlideApp
                    .with(BaseApp.getInstance())
                    .load(R.drawable.icon_anonymous_avatar)
                    .circleCrop()
                    .error(R.drawable.icon_anonymous_avatar)
                    .into(ivFromUserHeader);
        } else {
            // A remark set by the user takes precedence over the sender's nickname.
            if (TextUtils.isEmpty(info.getRemark())) {
                nik = info.getFromUserNickName();
            } else {
                nik = info.getRemark();
            }

            String avatar = info.getFromUserPhoto();
            // The photo URL is first converted, then given a size of 30dp in both dimensions to
            // match the avatar view.
            avatar = AliOssTokenInfo.transferUrl(avatar);
            int size = DensityUtil.dp2px(30);
            avatar = AliOssTokenInfo.generateSizeUrl(avatar, size, size);
            GlideApp
                    .with(getContext())
                    .load(avatar)
                    .circleCrop()
                    .error(R.drawable.icon_default_avatar_title)
                    .into(ivFromUserHeader);
        }
        helper.setText(R.id.tv_user_name, nik);
        helper.setText(R.id.tv_title, title);
        String imageUrl = talkMessageInfoItem.imageUrl();
        // The image view is shown only for a non-empty URL on a work that is not deleted. The load
        // below runs either way, so an empty URL shows the gray placeholder in a view that is
        // already hidden.
        helper.setGone(R.id.imv_img, TextUtils.isEmpty(imageUrl) || isDelete);
        ImageView imvWork = helper.getView(R.id.imv_img);
        GlideApp.with(getContext())
                .load(imageUrl)
                .placeholder(R.color.gray)
                .error(R.color.gray)
                .apply(options)
                .into(imvWork);
        View deleteView = helper.getView(R.id.tv_delete);
        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after rows above are removed. If the row is no longer bound, it may be
        // RecyclerView.NO_POSITION (-1).
        deleteView.setOnClickListener(v -> ActionUtils.next(onDeleteAction, helper.getAdapterPosition(), info));
        View contentView = helper.getView(R.id.layout_content);
        contentView.setOnClickListener(v -> ActionUtils.next(onItemClickAction, helper.getAdapterPosition(), info));
    }

    /**
     * Returns null when the row is not currently laid out or its root is not an
     * EasySwipeMenuLayout, so callers must check the result.
     */
    public EasySwipeMenuLayout swipeMenuLayout(int position) {
        View view = getViewByPosition(position, R.id.layout_root);
        view = view instanceof EasySwipeMenuLayout ? view : null;
        return (EasySwipeMenuLayout) view;
    }
}
