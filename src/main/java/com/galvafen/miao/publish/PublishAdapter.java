/*
 * Grid adapter for the images and videos chosen for a post, with one placeholder "add" cell. Each
 * WorkObj is bound by kind: the add sentinel, type 1 or type 2. Taps are routed to callbacks the
 * host sets: delete from the corner icon, create from the add cell, and preview with position from
 * any other cell. A callback that has not been set is skipped.
 */
package com.galvafen.miao.publish;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.interfaces.OnNextAction2;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.utils.FileUtil;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.Objects;

public class PublishAdapter extends BaseQuickAdapter<WorkObj, BaseViewHolder> {

    /**
     * Sentinel value for getI() that marks the placeholder add cell. isAdd compares it by value.
     */
    public static Long ADD = -3333L;

    private OnNextAction<WorkObj> deleteAction;
    private OnNextAction2<WorkObj, Integer> previewAction;
    private OnNextAction<Boolean> createAction;


    public void setDeleteAction(OnNextAction<WorkObj> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setPreviewAction(OnNextAction2<WorkObj, Integer> previewAction) {
        this.previewAction = previewAction;
    }

    public void setCreateAction(OnNextAction<Boolean> createAction) {
        this.createAction = createAction;
    }

    public PublishAdapter() {
        super(R.layout.item_publish_photo);
    }

    /**
     * Shared Glide options: center-crop to the cell first, then round the corners by 6dp. Applying
     * them in the other order would round corners that the crop then cuts away.
     */
    private RequestOptions options = new RequestOptions().transform(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(6)));

    @Override
    protected void convert(BaseViewHolder helper, WorkObj item) {
        ImageView photoIv = helper.getView(R.id.iv_photo);
        ImageView addIv = helper.getView(R.id.iv_add);
        ImageView deleteIv = helper.getView(R.id.iv_delete);
        ImageView playIv = helper.getView(R.id.iv_play);
        if (isAdd(item)){
            photoIv.setVisibility(View.GONE);
            addIv.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.GONE);
            playIv.setVisibility(View.GONE);
        } else if (Objects.equals(item.getType(),1)) {
            photoIv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.VISIBLE);
            playIv.setVisibility(View.GONE);

            String path = item.getObjectUrl();
            // A local file is preferred when it is set and exists on disk; otherwise the remote
            // object URL is loaded.
            if (!TextUtils.isEmpty(item.getObjectPath()) && FileUtil.checkFileExist(item.getObjectPath())){
                path = item.getObjectPath();
            }
            GlideApp.with(BaseApp.getInstance()).load(path).apply(options).into(photoIv);
        } else if (Objects.equals(item.getType(),2)) {
            photoIv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.VISIBLE);
            playIv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getThumbnailUrl())){
                GlideApp.with(BaseApp.getInstance()).load(item.getThumbnailUrl()).apply(options).into(photoIv);
            } else {
                GlideApp.with(BaseApp.getInstance()).load(item.getObjectUrl()).apply(options).into(photoIv);
            }
        }

        // Bound for every cell, including the add cell, where the icon is hidden and so cannot be
        // tapped.
        deleteIv.setOnClickListener(v -> {
            if (deleteAction != null){
                deleteAction.onNext(item);
            }
        });

        helper.itemView.setOnClickListener(v -> {
            if (isAdd(item)){
                if (createAction != null){
                    createAction.onNext(true);
                }
            } else {
                if (previewAction != null){
                    // The position is read at click time rather than bind time, so it reflects the
                    // current list. It can be RecyclerView.NO_POSITION if the item was removed.
                    previewAction.onNext(item, helper.getAdapterPosition());
                }
            }
        });

    }

    private boolean isAdd(WorkObj item){
        // Objects.equals compares the boxed Longs by value. Both -3333L values are outside the
        // Long cache, so a == comparison would compare object identity instead.
        return item != null && item.getI() != null && Objects.equals(item.getI(),ADD);
    }
}
