/*
 * Concrete binding for view_invite_code that keeps tipText visibility in step with
 * viewMode.codeUsed and sets the title from viewMode. Three dirty bits drive executeBindings: 0x1
 * when the observed codeUsed boolean changes, 0x2 when the viewMode variable is set or reports a
 * whole-object change, and 0x4 from invalidateAll. Each pass re-reads codeUsed and re-registers
 * the slot-0 listener on it, so replacing viewMode moves observation to the new object's codeUsed.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.galvafen.miao.R;
import com.galvafen.miao.components.InviteCodeViewMode;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewInviteCodeBindingImpl extends ViewInviteCodeBinding {
  /**
   * Slots 4 to 8 come from these ids. Slot 0 is the root ConstraintLayout, and slots 1 to 3 are
   * the tagged mboundView1, titleText and tipText.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etInviteCode, 4);
    sViewsWithIds.put(R.id.tvPaste, 5);
    sViewsWithIds.put(R.id.btnSure, 6);
    sViewsWithIds.put(R.id.viewClose, 7);
    sViewsWithIds.put(R.id.imvClose, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView1;

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ViewInviteCodeBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Nine slots cover the root, the three tagged views and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ViewInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[6]
        , (MNPasswordEditText) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[7]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.tipText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit and the only one that repaints the background of mboundView1.
      mDirtyFlags = 0x4L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 102 is the id for viewMode. Other ids return false and change nothing.
    if (102 == variableId) {
      InviteCodeViewMode viewMode = (InviteCodeViewMode) variable;
      // Moves the slot-1 listener to the new viewMode, so its notifications reach onFieldChange.
      updateRegistration(1, viewMode);
      this.mViewMode = viewMode;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(102);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateRegistration calls: 0 for codeUsed and 1 for viewMode.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModeCodeUsed((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewMode((InviteCodeViewMode) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModeCodeUsed(ObservableBoolean ViewModeCodeUsed,
      int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewMode(InviteCodeViewMode ViewMode,
      int fieldId) {
    // Field ids other than 0 are ignored and reported as not handled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InviteCodeViewMode viewMode = mViewMode;
    ObservableBoolean viewModeCodeUsed = null;
    String viewModeLevelText = null;
    boolean viewModeCodeUsedGet = false;

    // Any of the three bits reaches this block, so the tip visibility is recomputed on every pass.
    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x6L) != 0) {

                if (viewMode != null) {
                    // The title is a fixed literal whenever viewMode is set; with viewMode null it
                    // stays null.
                    viewModeLevelText = "输入激活码提升等级 0/3";
                }
        }
        if (viewMode != null) {
            // read viewMode.codeUsed
            viewModeCodeUsed = viewMode.getCodeUsed();
        }
        // Re-registering on each pass keeps slot 0 on the current codeUsed; passing null removes
        // the listener.
        updateRegistration(0, viewModeCodeUsed);


        if (viewModeCodeUsed != null) {
            // read viewMode.codeUsed.get()
            viewModeCodeUsedGet = viewModeCodeUsed.get();
        }
    }
    // Example: a change of codeUsed alone sets only 0x1. Then only the tip visibility below is
    // updated, and the background (0x4) and title (0x6) are skipped.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapterKt.setMaterialBackground(this.mboundView1, mboundView1.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null, getColorFromResource(mboundView1, com.galvafen.base.R.color.theme_6));
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // With viewMode or codeUsed null the value passed is false.
      ViewBindingAdapterKt.setVisible(this.tipText, viewModeCodeUsedGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModeLevelText);
    }
  }
}
