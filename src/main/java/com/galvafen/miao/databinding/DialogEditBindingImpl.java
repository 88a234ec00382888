/*
 * Binds the edit dialog from one EditDialog.EditParams object. setParams sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads the word under the lock, derives texts and flags,
 * and adds bits 0x8/0x20 when the counter is shown or 0x4/0x10 when it is hidden, which decides
 * whether isSingleView is read. Text and visibility updates run on either low bit, while the
 * background is applied only on a full invalidation.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.dialog.EditDialog;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class DialogEditBindingImpl extends DialogEditBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids cover only views without expressions; the expression-bound views sit in slots 0 to 5 and
    // are found by tag.
    sViewsWithIds.put(R.id.editLayout, 6);
    sViewsWithIds.put(R.id.edit, 7);
    sViewsWithIds.put(R.id.editSingle, 8);
  }

  /**
   * Initialized after the super constructor returns and before the rest of the private constructor
   * runs, whose invalidateAll then sets it to 0x2.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  public DialogEditBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private DialogEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (AppCompatTextView) bindings[1]
      , (MaterialButton) bindings[4]
      , (XEditText) bindings[7]
      , (XEditText) bindings[8]
      , (AppCompatTextView) bindings[3]
      , (AppCompatTextView) bindings[2]
      , (TextView) bindings[5]
      );
    // Each expression-bound view carried a binding tag for mapBindings; the tags are cleared once
    // the views are captured.
    this.left.setTag(null);
    this.submit.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.hin.setTag(null);
    this.right.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      // Id 14 is the parameters variable; other ids return false.
      setParams((EditDialog.EditParams) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setParams(EditDialog.EditParams Params) {
    this.mParams = Params;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    EditDialog.EditParams params = mParams;
    long paramsChanged = dirtyFlags & 0x3L;
    String paramsTitle;
    boolean paramsIsShowCancel;
    String paramsButton;
    String paramsCancel;
    boolean paramsShowTextCount;
    if (paramsChanged != 0L) {
        boolean paramsHideTextCount;
        // A null params keeps all texts null and all flags false, which still takes the
        // counter-shown branch because hideTextCount reads as false.
        if (params != null) {
            paramsTitle = params.getTitle();
            paramsHideTextCount = params.getHideTextCount();
            paramsIsShowCancel = params.isShowCancel();
            paramsButton = params.getButton();
            paramsCancel = params.getCancel();
        } else {
            paramsCancel = null;
            paramsButton = null;
            paramsTitle = null;
            paramsHideTextCount = false;
            paramsIsShowCancel = false;
        }
        // read !params.hideTextCount
        paramsShowTextCount = !paramsHideTextCount;
        if (paramsChanged != 0L) {
            if (paramsShowTextCount) {
                // 0x28 sets bits 0x8 and 0x20, either of which lets the isSingleView read below
                // run; 0x14 sets 0x4 and 0x10, which match neither 0x28 nor 0x8.
                dirtyFlags |= 0x28L;
            } else {
                dirtyFlags |= 0x14L;
            }
        }
    } else {
        paramsCancel = null;
        paramsButton = null;
        paramsTitle = null;
        paramsShowTextCount = false;
        paramsIsShowCancel = false;
    }
    boolean paramsIsSingleView;
    boolean paramsNotSingleView;
    if ((dirtyFlags & 0x28L) != 0L) {
        if (params != null) {
            paramsIsSingleView = params.isSingleView();
        } else {
            paramsIsSingleView = false;
        }
        // Example: setParams gives dirty 0x1, the counter branch makes it 0x29, and 0x29 & 0x8 is
        // 0x8, so notSingleView becomes the negation of isSingleView.
        if ((dirtyFlags & 0x8L) != 0L) {
            // read !params.isSingleView
            paramsNotSingleView = !paramsIsSingleView;
        } else {
            paramsNotSingleView = false;
        }
    } else {
        paramsIsSingleView = false;
        paramsNotSingleView = false;
    }
    // Worked case: hideTextCount false and isSingleView true gives left visible and right hidden.
    // With hideTextCount true, both are hidden.
    long bindFlags = dirtyFlags & 0x3L;
    // Both the 0x1 and 0x2 bits reach this branch, so a full invalidation also rebinds the texts
    // from whatever params holds.
    if (bindFlags != 0L) {
        // both counters are hidden while hideTextCount is set
        if (!paramsShowTextCount) {
            paramsNotSingleView = false;
        }
        if (!paramsShowTextCount) {
            paramsIsSingleView = false;
        }
    } else {
        paramsIsSingleView = false;
        paramsNotSingleView = false;
    }
    if (bindFlags != 0L) {
      // title goes to title, button to submit, and cancel to hin, the view EditDialog closes the
      // dialog with; left and right are the counters of the single and the multi-line input.
      TextViewBindingAdapter.setText(this.hin, paramsCancel);
      TextViewBindingAdapter.setText(this.submit, paramsButton);
      ViewBindingAdapterKt.setVisible(this.left, paramsIsSingleView);
      ViewBindingAdapterKt.setVisible(this.right, paramsNotSingleView);
      TextViewBindingAdapter.setText(this.title, paramsTitle);
      // hin's visibility follows isShowCancel independently of the counter flags; with params null
      // it is false.
      ViewBindingAdapterKt.setVisible(this.hin, paramsIsShowCancel);
    }
    // Only invalidateAll sets 0x2, so the background is built on the first rebind and after later
    // invalidations, not on setParams.
    if ((dirtyFlags & 0x2L) != 0L) {
      View mboundView02 = this.mboundView0;
      // The dp_16 dimension and a white color resource are resolved on each such rebind and passed
      // with two nulls to setMaterialBackground.
      ViewBindingAdapterKt.setMaterialBackground(mboundView02,
          mboundView02.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null,
          ViewDataBinding.getColorFromResource(this.mboundView0, com.rich.oauth.R.color.white));
    }
  }
}
