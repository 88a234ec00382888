/*
 * Data-binding implementation that pushes a WorkContentParams and a complain text into the
 * work-content views. A setter stores its value, sets its dirty bit (1 for params, 2 for the
 * complain text), notifies the matching property id and requests a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views tied to the set bits.
 * invalidateAll sets bit 4, which both masks 0x5 and 0x6 include, so the first pass after
 * construction writes every bound view. The flags are read and written only inside
 * synchronized(this).
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.components.WorkContentParams;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewWorkContentBindingImpl extends ViewWorkContentBinding {

  /**
   * Maps layout ids to their slots in the bindings array that mapBindings fills; slots 0 through 5
   * are not listed here, and the constructor clears the tags on those views instead.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id._start_, 11);
    sViewsWithIds.put(R.id._end_, 12);
    sViewsWithIds.put(R.id.imvTag, 6);
    sViewsWithIds.put(R.id.imvMood, 7);
    sViewsWithIds.put(R.id.tvContent, 8);
    sViewsWithIds.put(R.id.iv_arrow, 9);
    sViewsWithIds.put(R.id.tvComplain, 10);
    sViewsWithIds.put(R.id.tagName, 13);
    sViewsWithIds.put(R.id.reportView, 14);
    sViewsWithIds.put(R.id.filterView, 15);
  }
  /**
   * Slot 5 of the bindings array; its visibility follows the params' isShowLine.
   */
  public final Group group;

  /**
   * All bits set means hasPendingBindings reports true from the start; the constructor's
   * invalidateAll then replaces the value with 4.
   */
  public long mDirtyFlags = -1L;
  public ViewWorkContentBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // 16 is the size of the bindings array and must exceed the highest slot used, which is 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  private ViewWorkContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the superclass constructor expects, in its parameter order, so
    // slot numbers here must match sViewsWithIds and the layout.
    super(bindingComponent, root
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[6]
      , (android.view.View) bindings[10]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[13]
      , (android.view.View) bindings[14]
      , (android.view.View) bindings[15]
      );
    // Clears the tags on the root and on the five expression-bound views before setRootTag
    // attaches this binding to the root.
    this.tvText.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.group = (androidx.constraintlayout.widget.Group) bindings[5];
    this.group.setTag(null);
    this.tvLabel.setTag(null);
    this.tvInfo.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first bind pass fills all views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: bit 4 alone covers both the params and the complain-text
        // branches of executeBindings.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, i.e. from a setter or invalidateAll until executeBindings
      // clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 68 and 10 are the same ids the setters pass to notifyPropertyChanged; any other id
    // returns false without touching state, while a value of the wrong type throws
    // ClassCastException.
    if (68 == variableId) {
      setParams((WorkContentParams) variable);
    }
    else if (10 == variableId) {
      setComplainText((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setParams(@Nullable WorkContentParams Params) {
    this.mParams = Params;
    synchronized(this) {
      // Bit 1 marks the params as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(68);
    super.requestRebind();
  }
  @Override
  public void setComplainText(@Nullable String complainText) {
    this.mComplainText = complainText;
    synchronized(this) {
      // Bit 2 marks the complain text as changed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter that runs during this pass
      // sets a fresh bit and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      WorkContentParams Params = mParams;
      String complainText = mComplainText;
      String title = null;
      String labelText = null;
      String info = null;
      CharSequence label = null;
      boolean highlighted = false;
      boolean groupVisible = false;
      boolean titleVisible = false;
      int titleColor = 0;
      int labelColor = 0;
      int infoColor = 0;

    // 0x5 matches the params bit 1 or the full-invalidate bit 4.
    if ((dirtyFlags & 0x5L) != 0) {

            // With null params the defaults stay: group hidden, title null and hidden, colours
            // taken from the non-highlighted branch.
            if (Params != null) {
                groupVisible = Params.isShowLine();
                info = Params.getRightHint();
                title = Params.getTitle();
                label = Params.getLeftHint();
                highlighted = Params.getHasImgBg();
            }

            dirtyFlags |= highlighted ? 0x150L : 0xa8L;

            // Null and empty titles both give length 0, so the title view is shown only for a
            // non-empty title; e.g. "" hides it and "A" shows it.
            int titleLength = title != null ? title.length() : 0;
            // Appends a bullet character, U+2022, to the left hint.
            labelText = label + "\u2022";

            // getHasImgBg picks theme_6 for the title and theme_4 for the label and info;
            // otherwise they use theme_1 and theme_3.
            titleColor = ViewDataBinding.getColorFromResource(tvTitle,
                    highlighted ? com.galvafen.base.R.color.theme_6 : com.galvafen.base.R.color.theme_1);
            labelColor = ViewDataBinding.getColorFromResource(tvLabel,
                    highlighted ? com.galvafen.base.R.color.theme_4 : com.galvafen.base.R.color.theme_3);
            infoColor = ViewDataBinding.getColorFromResource(tvInfo,
                    highlighted ? com.galvafen.base.R.color.theme_4 : com.galvafen.base.R.color.theme_3);
            titleVisible = titleLength > 0;
      }
      // 0x6 matches the complain bit 2 or bit 4, so setting only the params leaves tvText alone.
      if ((dirtyFlags & 0x6L) != 0) {

          TextViewBindingAdapter.setText(this.tvText, complainText);
      }
      // Rewrites the grouped views only when the params changed or after a full invalidate, using
      // the values computed above.
      if ((dirtyFlags & 0x5L) != 0) {

          ViewBindingAdapterKt.setVisible(this.group, groupVisible);
          TextViewBindingAdapter.setText(this.tvLabel, labelText);
          this.tvLabel.setTextColor(labelColor);
          TextViewBindingAdapter.setText(this.tvInfo, info);
          this.tvInfo.setTextColor(infoColor);
          ViewBindingAdapterKt.setVisible(this.tvTitle, titleVisible);
          TextViewBindingAdapter.setText(this.tvTitle, title);
          this.tvTitle.setTextColor(titleColor);
      }
  }

}
