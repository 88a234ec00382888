/*
 * Draws up to headerNum photos as a row of overlapping circular avatars in a FrameLayout, where
 * each child added later covers the earlier ones. Every update method clears the children and
 * keeps only the first headerNum entries. It then calls addView once per entry with a slot index
 * and loads the photo through setHeaderView. The four update methods differ only in element type
 * and in the order entries are added, and that order decides both where each avatar sits and which
 * one lies on top.
 */
package com.galvafen.miao.circle.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.CircleImageView;
import com.galvafen.views.GlideApp;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleNewMessageHeaderView extends FrameLayout {
    /**
     * Stored at construction so addView can build child views.
     */
    private Context context;
    private int headerNum = 3;
    /**
     * This and imageWidth are in dp and are turned into pixels only when an avatar is built.
     */
    private int borderWidth = 3;
    private int imageWidth = 30;
    private boolean startLeft = false;

    public CircleNewMessageHeaderView(Context context) {
        this(context, null);
    }

    public CircleNewMessageHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    private void initView(Context context) {
        this.context = context;
    }

    /**
     * The left margin moves by imageWidth / 2 per index, using integer division, so neighbours
     * overlap by half a width. With the default 30 dp and startLeft false, indexes 0, 1 and 2 get
     * 45, 30 and 15 dp. With startLeft true they get 0, 15 and 30 dp.
     */
    private CircleImageView addView(Context context, int index) {
        LayoutParams headParams = new LayoutParams(DensityUtil.dp2px(imageWidth), DensityUtil.dp2px(imageWidth));
        CircleImageView circleImageView = new CircleImageView(context);
        if (startLeft) {
            headParams.setMargins(DensityUtil.dp2px((imageWidth / 2) * index), 0, 0, 0);
        } else {
            headParams.setMargins(DensityUtil.dp2px((imageWidth / 2) * 3 - (imageWidth / 2) * index), 0, 0, 0);
        }
        circleImageView.setBorderWidth(DensityUtil.dp2px(borderWidth));
        circleImageView.setBorderColor(RWrapper.getColor(R.color.white));
        circleImageView.setLayoutParams(headParams);
        this.addView(circleImageView);
        return circleImageView;
    }

    /**
     * Like the other setters, this only takes effect on the next update call.
     */
    public void setHeaderNum(int headerNum) {
        this.headerNum = headerNum;
    }

    public void setStartLeft(boolean startLeft) {
        this.startLeft = startLeft;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * The loop runs from the end of the list while index counts up. So the last entry gets index 0
     * and is added first, at the bottom, and the first entry is added last and drawn on top. With
     * three entries and startLeft false, entries 2, 1 and 0 land at 45, 30 and 15 dp.
     */
    public void updateUi(List<NewCircleWorkInfo> list) {
        this.removeAllViews();
        if (list != null && list.size() > 0) {
            List<NewCircleWorkInfo> copyList = new ArrayList<>();
            if (list.size() > headerNum) {
                // subList gives a view backed by the caller's list, not a copy.
                copyList = list.subList(0, headerNum);
            } else {
                copyList.addAll(list);
            }
            int index = 0;
            for (int i = copyList.size() - 1; i >= 0; i--) {
                CircleImageView circleImageView = addView(context, index);
                setHeaderView(circleImageView, copyList.get(i).getPhoto());
                index++;
            }
        }
    }

    /**
     * Entries are added in list order, so the first photo takes index 0 and lies under the ones
     * after it.
     */
    public void updateSolveGroupUi(List<String> list) {
        this.removeAllViews();
        if (list != null && list.size() > 0) {
            List<String> copyList = new ArrayList<>();
            if (list.size() > headerNum) {
                copyList = list.subList(0, headerNum);
            } else {
                copyList.addAll(list);
            }
            int index = 0;
            for (int i = 0; i < copyList.size(); i++) {
                CircleImageView circleImageView = addView(context, index);
                setHeaderView(circleImageView, copyList.get(i));
                index++;
            }
        }
    }

    /**
     * Here the index equals the list position, but adding from the end still puts entry 0 on top,
     * which is the 45 dp slot when startLeft is false.
     */
    public void updateClockInUi(List<ClockInLikeListInfo> list) {
        this.removeAllViews();
        if (list != null && list.size() > 0) {
            List<ClockInLikeListInfo> copyList = new ArrayList<>();
            if (list.size() > headerNum) {
                copyList = list.subList(0, headerNum);
            } else {
                copyList.addAll(list);
            }
            for (int i = copyList.size() - 1; i >= 0; i--) {
                CircleImageView circleImageView = addView(context, i);
                setHeaderView(circleImageView, copyList.get(i).getPhoto());
            }
        }
    }

    public void updateCircleLikeUi(List<LikedInfo> list) {
        this.removeAllViews();
        if (list != null && list.size() > 0) {
            List<LikedInfo> copyList = new ArrayList<>();
            if (list.size() > headerNum) {
                copyList = list.subList(0, headerNum);
            } else {
                copyList.addAll(list);
            }
            for (int i = copyList.size() - 1; i >= 0; i--) {
                CircleImageView circleImageView = addView(context, i);
                setHeaderView(circleImageView, copyList.get(i).getPhoto());
            }
        }
    }

    /**
     * A 24 dp square size is requested whatever imageWidth is, and Glide crops the result to a
     * circle. The default account image shows when loading fails.
     */
    private void setHeaderView(CircleImageView imvHeader, String string) {
        String url = AliOssTokenInfo.transferUrl(string);
        int iconSize = DensityUtil.dp2px(24.0F);
        url = AliOssTokenInfo.generateSizeUrl(url, iconSize, iconSize);
        GlideApp.with(getContext())
                .load(url)
                .error(R.drawable.icon_account_default_header)
                .placeholder(R.color.gray2)
                .circleCrop()
                .into(imvHeader);
    }
}
