/*
 * Builds a web page title bar by inflating its layout into this RelativeLayout, then offers back
 * and close clicks and a centre title through ISafeWebTitleView. Tapping the title flips its
 * selected state, which starts out true.
 */
package com.galvafen.caltaren.widget.web.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvafen.caltaren.base.wrapper.ClickWrapper;
import com.galvafen.caltaren.widget.web.R;

public class DefaultWebTitleView extends RelativeLayout implements ISafeWebTitleView {

  private ImageView imvBack;
  private ImageView imvClose;
  private TextView tvTitle;
  private boolean isTitleMarqueeScroll = true;
  private String centerTitle;

  public DefaultWebTitleView(Context context) {
    this(context, null);
  }

  public DefaultWebTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflation has to come before initView, because its findViewById lookups read the inflated
    // children.
    inflate(context, R.layout.safe_view_web_title_view, this);
    initView();
  }

  private void initView() {
    imvBack = findViewById(R.id.iv_img_back);
    imvClose = findViewById(R.id.iv_img_close);
    tvTitle = findViewById(R.id.tv_center);
    tvTitle.setSelected(true);
    tvTitle.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (ClickWrapper.canClick(view)) {
          // Only a click that ClickWrapper.canClick accepts flips the flag. Starting from true,
          // one accepted tap deselects the title and a second selects it again.
          isTitleMarqueeScroll = !isTitleMarqueeScroll;
          if (isTitleMarqueeScroll) {
            tvTitle.setSelected(true);
          } else {
            tvTitle.setSelected(false);
          }
        }
      }
    });
  }

  @Override
  public void setOnClosePressedListener(OnClickListener listener) {
    imvClose.setOnClickListener(listener);
  }

  @Override
  public void setOnBackPressedListener(OnClickListener listener) {
    imvBack.setOnClickListener(listener);
  }

  @Override
  public void setCenterTitle(String title) {
    // The title is stored even when it is null or empty, but then the shown text stays as it was.
    // So getCenterTitle can return null while the old text is still on screen.
    centerTitle = title;
    if (!TextUtils.isEmpty(title)) {
      tvTitle.setText(title);
    }
  }

  public String getCenterTitle() {
    return centerTitle;
  }
}
