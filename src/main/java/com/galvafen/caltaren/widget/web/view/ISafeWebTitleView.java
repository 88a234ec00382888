/*
 * Contract for a web title bar: close and back click listeners plus a centre title.
 */
package com.galvafen.caltaren.widget.web.view;

import android.view.View;

/**
 * 定义标题栏相关方法
 */
public interface ISafeWebTitleView {

  void setOnClosePressedListener(View.OnClickListener listener);

  void setOnBackPressedListener(View.OnClickListener listener);

  void setCenterTitle(String title);
}
