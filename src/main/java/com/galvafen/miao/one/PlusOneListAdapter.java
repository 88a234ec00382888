/*
 * Binds each entry to the item_one_list row. The shared FOOTER_ADD instance is drawn as the add
 * footer, and every other entry as a content row whose colours and indicator image depend on
 * whetherPlus. All three clickable children are registered in every row so the activity's
 * child-click handler receives them.
 */
package com.galvafen.miao.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.mini.info.one.PlusOneInfo;

import java.util.ArrayList;
import java.util.Objects;

public class PlusOneListAdapter extends BaseQuickAdapter<PlusOneInfo, BaseViewHolder> implements LoadMoreModule {

  /**
   * Sentinel recognised only by reference (==), so it never matches a real entry even when its
   * fields are equal. The single static instance is shared by every adapter and list.
   */
  public static PlusOneInfo FOOTER_ADD = new PlusOneInfo();

  private int greatOneDayColor = RWrapper.getColor(R.color.blue);
  private int zeroDayColor = RWrapper.getColor(R.color.text_black5);

  public PlusOneListAdapter() {
    super(R.layout.item_one_list, new ArrayList<>());
    addChildClickViewIds(R.id.tv_one_title, R.id.tv_count, R.id.view_footer);
  }

  @Override protected void convert(@NonNull BaseViewHolder helper, PlusOneInfo item) {
    boolean isFootItem = item == FOOTER_ADD;
    helper.setGone(R.id.view_content, isFootItem);
    helper.setGone(R.id.view_footer, !isFootItem);
    if (!isFootItem) {
      ImageView imvNum = helper.getView(R.id.imv_one_num);
      TextView tvTitle = helper.getView(R.id.tv_one_title);
      TextView tvCount = helper.getView(R.id.tv_count);

      // Only a whetherPlus of exactly 1 shows the indicator and the blue text; null or any other
      // value uses the muted colour and hides the image.
      if (Objects.equals(item.getWhetherPlus(), 1)) {
        imvNum.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(greatOneDayColor);
        tvCount.setTextColor(greatOneDayColor);
      } else {
        imvNum.setVisibility(View.GONE);
        tvTitle.setTextColor(zeroDayColor);
        tvCount.setTextColor(zeroDayColor);
      }

      tvTitle.setText(item.getTitle());
      Integer days = item.getDays();
      // A null day count is shown as 0.
      tvCount.setText(RWrapper.getString(R.string.plusone_days, days == null ? 0 : days));

    }
  }
}
