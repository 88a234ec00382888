/*
 * Pushes four Integer counts of an ArrestBean into four TextViews of view_mine_arrest. setVariable
 * stores the bean and sets flag 0x1, invalidateAll sets flag 0x2, and both call requestRebind;
 * executeBindings later takes and clears the flags under the lock and rewrites all four texts. No
 * field is observed, so a change inside the same bean appears only after setVariable or
 * invalidateAll runs again.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.maozhua.api.bean.ArrestBean;

public class ViewMineArrestBindingImpl extends ViewMineArrestBinding  {

  @NonNull
  public final android.widget.TextView mboundView1;
  @NonNull
  public final android.widget.TextView mboundView2;
  @NonNull
  public final android.widget.TextView mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;

  public ViewMineArrestBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
    // mapBindings fills a five-slot array from tagged views only, with no includes and no id
    // table: slot 0 is the root LinearLayout and slots 1 to 4 are the TextViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private ViewMineArrestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (android.widget.LinearLayout) bindings[0]
      );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Once each view is captured, its binding tag is cleared; mapBindings only needed the tags to
    // find the views.
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This replaces the all-ones starting flags with 0x2 and schedules the first binding pass.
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 5 is accepted, and any other id returns false. A value that is not an
    // ArrestBean throws ClassCastException at the cast.
    if (5 == variableId) {
      this.arrest = (ArrestBean) variable;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags under the same lock means a setVariable during this pass sets
    // fresh flags and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArrestBean arrest = this.arrest;
    java.lang.Integer personalSuccessToday = null;
    java.lang.Integer reward = null;
    java.lang.Integer personalToday = null;
    java.lang.Integer personalSuccess = null;
    java.lang.String ArrestPersonalSuccessToday = null;
    java.lang.String ArrestReward = null;
    java.lang.String ArrestPersonalToday = null;
    java.lang.String ArrestPersonalSuccess = null;

    // The mask 0x3 covers both flags, so a new bean and a full invalidation both recompute every
    // string.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the four Integers stay null, and string concatenation turns
                // each into the text "null". A bean whose personalToday is 12 gives mboundView1
                // the text "12".
                if (arrest != null) {
                    // read Arrest.personalSuccessToday
                    personalSuccessToday = arrest.getPersonalSuccessToday();
                    // read Arrest.reward
                    reward = arrest.getReward();
                    // read Arrest.personalToday
                    personalToday = arrest.getPersonalToday();
                    // read Arrest.personalSuccess
                    personalSuccess = arrest.getPersonalSuccess();
                }


                // read ("") + (Arrest.personalSuccessToday)
                ArrestPersonalSuccessToday = ("") + (personalSuccessToday);
                // read ("") + (Arrest.reward)
                ArrestReward = ("") + (reward);
                // read ("") + (Arrest.personalToday)
                ArrestPersonalToday = ("") + (personalToday);
                // read ("") + (Arrest.personalSuccess)
                ArrestPersonalSuccess = ("") + (personalSuccess);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // mboundView1 shows personalToday, mboundView2 personalSuccessToday, mboundView3
      // personalSuccess and mboundView4 reward.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ArrestPersonalToday);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ArrestPersonalSuccessToday);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ArrestPersonalSuccess);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ArrestReward);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): arrest
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
