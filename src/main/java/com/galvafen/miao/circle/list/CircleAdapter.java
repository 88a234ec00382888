/*
 * Binds each CircleWorkInfo to the CircleAdapterItemView inside a row and hands the row's clicks
 * to the presenter. The presenter's source value is read on every bind and decides the boss-check
 * flag, whether a divider line is shown and, with DynamicManager, whether the row may auto-play.
 * onBindViewHolder stores any partial-update payload in refreshFlag, and convert reads it during
 * the same bind. Recycled rows call recycled() on their item view so it can release what it holds.
 */
package com.galvafen.miao.circle.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.manager.DynamicManager;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<CircleWorkInfo, BaseViewHolder> implements LoadMoreModule {
    private ICircleItemActions itemActions;
    /**
     * The int payload of the current bind, or -1 for a full bind; it is overwritten on every bind,
     * so it is only meaningful inside convert.
     */
    private int refreshFlag;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    private long interval_time = 24 * 60 * 60 * 1000;
    /**
     * A one-shot switch: set to false, it applies only to the next bound row and is then reset to
     * true in convert.
     */
    private boolean isRefrushContentView = true;
    private OnNextAction<Integer> removeAdAction;
    private boolean isEnterUserDetailPage = false;//是否进入他人的主页

    private ICircleContact.ICirclePresenter presenter;

    public CircleAdapter(ICircleContact.ICirclePresenter presenter) {
        super(R.layout.item_circle_view);
        this.presenter = presenter;
    }

    public void setRefrushContentView(boolean isRefrushContentView) {
        this.isRefrushContentView = isRefrushContentView;
    }

    public void setRemoveAdAction(OnNextAction<Integer> removeAdAction) {
        this.removeAdAction = removeAdAction;
    }

    public void setItemActions(ICircleItemActions itemActions) {
        this.itemActions = itemActions;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is used, and it must be an Integer or the cast throws; an empty
        // list means a full bind.
        if (!payloads.isEmpty()) {
            refreshFlag = (int) payloads.get(0);
        } else {
            refreshFlag = -1;
        }
        // Calls the two-argument overload, which reaches convert, so refreshFlag must be set
        // before this line.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CircleWorkInfo item) {
        CircleAdapterItemView view = helper.getView(R.id.view_circle_item);
        view.setEnterUserDetailPage(isEnterUserDetailPage, item.getUserId());
        view.setBossChecked(presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_ALL_LIST);

        view.setItemActions(itemActions);
        // Only the row whose adapter position is the header count plus one can auto-play, which is
        // data index 1 (adapter position 2 with one header), and only if DynamicManager also
        // allows it for this source.
        boolean canAutoPlay = helper.getAdapterPosition() == getHeaderLayoutCount() + 1 && DynamicManager.getInstance().canAutoPlay(presenter.getSource());
        view.setRefrushContentView(isRefrushContentView);
        // The content is bound before updateUi so that updateUi works on the freshly bound item.
        view.bindContent(new CircleWorkInfoItem(item));
        view.updateUi(item, refreshFlag, canAutoPlay, helper.getAdapterPosition(), presenter.getSource());
        // Resets the one-shot flag after it has been passed to this row, so later rows refresh
        // their content again.
        if (!isRefrushContentView) {
            isRefrushContentView = true;
        }
        view.setOnClickListener(v -> presenter.clickItem(item));

        // Sources 12 and 6 each show a different divider line, both driven by the item's
        // isShowLine value.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_LIST) {
            setStoryLastLine(view, item);
        }
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST) {
            setStoryFocusLine(view, item);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        CircleAdapterItemView view = holder.getViewOrNull(R.id.view_circle_item);
        if (view != null) view.recycled();
        super.onViewRecycled(holder);
    }


    private void setStoryLastLine(CircleAdapterItemView view, CircleWorkInfo item) {
        view.setStoryTvLineVisibility(item.isShowLine());
    }

    private void setStoryFocusLine(CircleAdapterItemView view, CircleWorkInfo item) {
        view.setStoryFocusLineVisibility(item.isShowLine());
    }

    private void showAdView(FrameLayout flView, View adView, int position) {
        if (adView != null) {
            flView.setVisibility(View.VISIBLE);
            ViewGroup viewGroup = (ViewGroup) adView.getParent();
            if (viewGroup != null) viewGroup.removeAllViews();
            flView.addView(adView);
        } else {
            flView.setVisibility(View.GONE);
        }
    }

    private void setMineTvLineVisibility(BaseViewHolder helper, CircleAdapterItemView view, CircleWorkInfo item) {
        boolean isVisible = false;
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        long currentTime;
        if (item.getCreateTime() == null) {
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = item.getCreateTime();
        }
        long nowTime = System.currentTimeMillis();

        if (position == 0) {
            if (nowTime - currentTime >= interval_time) isVisible = true;
        } else {
            CircleWorkInfo circleWorkInfo = getData().get(position - 1);
            long previousTime;
            if (circleWorkInfo.getCreateTime() == null) {
                previousTime = System.currentTimeMillis();
            } else {
                previousTime = circleWorkInfo.getCreateTime();
            }
            if (nowTime - previousTime < interval_time) {
                if (nowTime - currentTime > interval_time) {
                    isVisible = true;
                } else {
                    isVisible = false;
                }
            }
        }
        view.setMineTvLineVisibility(isVisible);
    }

    public void setEnterUserDetailPage(boolean enterUserDetailPage) {
        isEnterUserDetailPage = enterUserDetailPage;
    }
}
