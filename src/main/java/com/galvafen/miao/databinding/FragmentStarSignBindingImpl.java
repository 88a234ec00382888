/*
 * Drives the star-sign screen's submit button from a StarSignViewModel and forwards rebinding to
 * the two included state layouts. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits under the lock,
 * recomputes only the values whose inputs changed, and writes them to the button before running
 * the included bindings. Bits 0x1 to 0x10 stand for the selected layout, showStarBtn, the
 * unselected layout, the view model and its property 85; 0x20 marks a full invalidation. create
 * builds the instance and leaves it fully invalid.
 */
package com.galvafen.miao.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.star.StarSignBean;
import com.galvafen.miao.R;
import com.galvafen.miao.components.WorkImageView;
import com.galvafen.miao.home.star.StarSignViewModel;
import com.galvafen.views.ViewBindingAdapterKt;

public class FragmentStarSignBindingImpl extends FragmentStarSignBinding {

  /**
   * Records which view slot holds each included layout; the static block below fills it in.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps the layout ids of views that carry no binding expression to slots 4 to 7, so that
   * mapBindings still hands them to create.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The includes sit under the root view (index 0), and their bindings go into slots 2 and 3 of
    // the mapped array.
    sIncludes.setIncludes(0, 
        new String[] {"include_star_sign_unselected", "include_star_sign_selected"},
        new int[] {2, 3},
        new int[] {R.layout.include_star_sign_unselected, R.layout.include_star_sign_selected});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bgLayer, 4);
    sViewsWithIds.put(R.id.bgScreen, 5);
    sViewsWithIds.put(R.id._submit_start, 6);
    sViewsWithIds.put(R.id._submit_end, 7);
  }

  public long mDirtyFlags;

  public FragmentStarSignBindingImpl(Object bindingComponent, View root,
      WorkImageView bgScreenView, IncludeStarSignSelectedBinding selectedLayout,
      AppCompatButton submitButton, IncludeStarSignUnselectedBinding unselectedLayout) {
    super(bindingComponent, root, bgScreenView, selectedLayout, submitButton, unselectedLayout);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x20 on its own forces a full rebind, because every top-level mask tested in
      // executeBindings (0x3a, 0x38, 0x20) contains it.
      mDirtyFlags = 32L;
    }
    // The included bindings keep their own dirty flags, so they have to be invalidated as well.
    unselectedLayout.invalidateAll();
    selectedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included layout counts here, because executeBindings runs their
    // bindings at its end.
    if (unselectedLayout.hasPendingBindings()) {
      return true;
    }
    if (selectedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 101 is the variable id for viewModel; any other id returns false and changes nothing, and a
    // value of the wrong type throws ClassCastException.
    if (101 == variableId) {
      setViewModel((StarSignViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(StarSignViewModel ViewModel) {
    // Registers the view model as observable slot 3, so its property changes reach
    // onChangeViewModel; passing null drops that listener.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    unselectedLayout.setLifecycleOwner(lifecycleOwner);
    selectedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // In each handler, fieldId 0 is a change to the whole object; only the view model also reacts
    // to one single property, id 85.
    switch (localFieldId) {
      case 0 :
        return onChangeSelectedLayout((IncludeStarSignSelectedBinding) object, fieldId);
      case 1 :
        return onChangeViewModelShowStarBtn((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeUnselectedLayout((IncludeStarSignUnselectedBinding) object, fieldId);
      case 3 :
        return onChangeViewModel((StarSignViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSelectedLayout(IncludeStarSignSelectedBinding SelectedLayout,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowStarBtn(ObservableBoolean viewModelShowStarBtn,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUnselectedLayout(IncludeStarSignUnselectedBinding UnselectedLayout,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(StarSignViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 85) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a change that arrives during
      // binding sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean viewModelStarSignBeanIsKaiYunGetValue = null;
    String submitButtonText = null;
    boolean viewModelStarSignBeanIsKaiYun = false;
    boolean viewModelShowStarBtnGet = false;
    ObservableBoolean viewModelShowStarBtn = null;
    StarSignBean viewModelStarSignBean = null;
    boolean viewModelStarSignBeanIsKaiYunNOT = false;
    boolean submitButtonVisible = false;
    StarSignViewModel viewModel = mViewModel;

    // 0x3a covers showStarBtn, the view model, its property 85 and a full invalidation; a change
    // confined to an included layout (0x1 or 0x4) skips all the button work.
    if ((dirtyFlags & 0x3aL) != 0) {
        if (viewModel != null) {
          // read viewModel.starSignBean
          viewModelStarSignBean = viewModel.getStarSignBean();
        }

        if (viewModelStarSignBean != null) {
          // read viewModel.starSignBean.isKaiYun
          viewModelStarSignBeanIsKaiYunGetValue = viewModelStarSignBean.isKaiYun();
        }

        // A missing view model, a missing bean or a null isKaiYun all unbox to false here.
        viewModelStarSignBeanIsKaiYun = ViewDataBinding.safeUnbox(viewModelStarSignBeanIsKaiYunGetValue);
      // Only the 0x100 branch bit is tested later, where it gates the showStarBtn read; it is set
      // when isKaiYun is true.
      if((dirtyFlags & 0x38L) != 0) {
        if(viewModelStarSignBeanIsKaiYun) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }

      // The text depends only on the bean, so it is skipped when only showStarBtn (0x2) changed.
      // One fixed label is used when isKaiYun is true and the other otherwise.
      if ((dirtyFlags & 0x38L) != 0) {
          submitButtonText = viewModelStarSignBeanIsKaiYun ? "\u722a\u4e2a\u6709\u7f18\u4eba" : "\u7acb\u5373\u5f00\u8fd0";
      }

        // read !viewModel.starSignBean.isKaiYun
        viewModelStarSignBeanIsKaiYunNOT = !viewModelStarSignBeanIsKaiYun;
      if ((dirtyFlags & 0x3aL) != 0) {
        if(viewModelStarSignBeanIsKaiYunNOT) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
      }
    }

    // showStarBtn is only observed while the bean is in the kaiyun state
    if ((dirtyFlags & 0x100L) != 0) {
        if (viewModel != null) {
           // read viewModel.showStarBtn
           viewModelShowStarBtn = viewModel.getShowStarBtn();
         }
       // Slot 1 is pointed at the current showStarBtn, so that toggling it later calls
       // onChangeViewModelShowStarBtn and sets 0x2.
       updateRegistration(1, viewModelShowStarBtn);

        if (viewModelShowStarBtn != null) {
          // read viewModel.showStarBtn.get()
          viewModelShowStarBtnGet = viewModelShowStarBtn.get();
        }
    }

    // Worked cases: when isKaiYun is false or null, the button is always visible. When isKaiYun is
    // true, visibility equals showStarBtn.get(), and it is false if showStarBtn is null.
    if ((dirtyFlags & 0x3aL) != 0) {
        // read (!viewModel.starSignBean.isKaiYun) ? (true) : (viewModel.showStarBtn.get())
        submitButtonVisible = ((viewModelStarSignBeanIsKaiYunNOT) ? (true) : (viewModelShowStarBtnGet));
    }

    if ((dirtyFlags & 0x3aL) != 0) {
        ViewBindingAdapterKt.setVisible(this.submitButton, submitButtonVisible);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
    }
    // The radius and colour are constants, so the rounded background is applied only on a full
    // invalidation (0x20).
    if ((dirtyFlags & 0x20L) != 0) {
        ViewBindingAdapterKt.setRoundBackground(this.submitButton, 27.0f, null, null, Color.parseColor("#FFD200"));
    }
    // The included layouts are bound after the button; each does work only if it has pending
    // bindings of its own.
    executeBindingsOn(unselectedLayout);
    executeBindingsOn(selectedLayout);
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentStarSignBindingImpl create(DataBindingComponent component, View view) {
    // Slot layout: 0 is the root, 1 the submit button, 2 and 3 the unselected and selected
    // includes, and 4 to 7 the views listed in sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, FragmentStarSignBindingImpl.sIncludes,
        FragmentStarSignBindingImpl.sViewsWithIds);
    Guideline guideline7 = (Guideline) bindings[7];
    Guideline guideline6 = (Guideline) bindings[6];
    AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
    WorkImageView workImageView5 = (WorkImageView) bindings[5];
    IncludeStarSignSelectedBinding includeSelected = (IncludeStarSignSelectedBinding) bindings[3];
    AppCompatButton button1 = (AppCompatButton) bindings[1];
    IncludeStarSignUnselectedBinding includeUnselected = (IncludeStarSignUnselectedBinding) bindings[2];
    FragmentStarSignBindingImpl impl = new FragmentStarSignBindingImpl(component, view, workImageView5,
        includeSelected, button1, includeUnselected);
    // invalidateAll below replaces this with 0x20 before the binding is returned.
    impl.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Marking the includes as contained bindings routes their rebind requests and lifecycle owner
    // through this binding.
    impl.setContainedBinding(includeSelected);
    // Clearing the binding tags left by mapBindings stops them being matched again; setRootTag
    // then links the root view back to this binding.
    button1.setTag(null);
    impl.setContainedBinding(includeUnselected);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
