/*
 * Binds the friend screen: the view model's title ObservableField drives titleText, and the
 * included list binding is rebound along with this one. Dirty bits record why a rebind is due: 0x1
 * list change, 0x2 title field change, 0x4 new or changed view model, 0x8 full invalidate.
 * setViewModel, onFieldChange and invalidateAll set these bits, and the pass scheduled by
 * requestRebind clears them and writes the views. create maps the views and links the include, so
 * it must run before anything else.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.miao.R;
import com.galvafen.miao.home.friend.FriendViewModel;

public class FragmentFriendBindingImpl extends FragmentFriendBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = 0;

  @SuppressWarnings("unchecked")
  public FragmentFriendBindingImpl(Object _bindingComponent, View _root,
      AppCompatTextView titleText, FragmentListBinding listLayout,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, titleText, listLayout, subtitleText);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // fieldId 0 is the whole-object change id, and each helper sets its own dirty bit for it.
    // Returning true is what makes the base class request a rebind; any other property id returns
    // false.
    switch (localFieldId) {
      case 0: {
        return onChangeListLayout((FragmentListBinding) object, fieldId);
      }
      case 1: {
        return onChangeViewModelC((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      case 2: {
        return onChangeViewModel((com.galvafen.miao.home.friend.FriendViewModel) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 101 is the variable id this class routes to setViewModel. Any other id is reported back as
    // not set.
    if (101 == variableId) {
      setViewModel((com.galvafen.miao.home.friend.FriendViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included list binding keeps its own lifecycle owner, so the owner is forwarded here to
    // keep both bindings on the same one.
    listLayout.setLifecycleOwner(lifecycleOwner);
  }

  static {
    // Four slots: 0 the root, 1 the tagged title text, 2 the fragment_list include placed inside
    // the root, 3 the view with id searchView.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"fragment_list"},
            new int[] {2},
            new int[] {R.layout.fragment_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchView, 3);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FriendViewModel viewModel = this.viewModel;
    java.lang.String viewModelCGet = null;
    ObservableField<java.lang.String> viewModelC = null;

    // 0xe covers bits 0x2, 0x4 and 0x8 but not 0x1, so a change signalled by the included list
    // alone skips re-reading the title. For example, setViewModel sets 0x4, and 0x4 & 0xe is
    // nonzero, so the title is read again.
    if ((dirtyFlags & 0xeL) != 0) {

      if (viewModel != null) {
        // read viewModel.c
        viewModelC = viewModel.getTitle();
      }
      // Registering slot 1 even when viewModelC is null drops the listener on any earlier title
      // field, so a replaced view model stops driving the text.
      updateRegistration(1, viewModelC);

      if (viewModelC != null) {
        // read viewModel.c.get()
        viewModelCGet = viewModelC.get();
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // With no view model, or a field holding null, null is written and the text is cleared.
      TextViewBindingAdapter.setText(this.titleText, viewModelCGet);
    }
    executeBindingsOn(listLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (listLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Sets bit 0x8 alone, replacing any pending bits. It lies inside the 0xe mask, so the next
      // pass re-reads the title.
      mDirtyFlags = 8;
    }
    listLayout.invalidateAll();
    requestRebind();
  }

  private boolean onChangeListLayout(FragmentListBinding ListLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelC(ObservableField<java.lang.String> ViewModelC, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(FriendViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable FriendViewModel ViewModel) {
    // The view model is registered in slot 2 before it is stored. Its whole-object changes then
    // arrive as onFieldChange with slot 2 and set bit 0x4.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static FragmentFriendBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, FragmentFriendBindingImpl.sIncludes,
        FragmentFriendBindingImpl.sViewsWithIds);
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    FragmentListBinding includeList = (FragmentListBinding) bindings[2];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    FragmentFriendBindingImpl impl = new FragmentFriendBindingImpl(component, view, textView1, includeList,
        textView3);
    // The -1 written here is replaced at once by invalidateAll, which leaves only bit 0x8 set.
    impl.mDirtyFlags = -1L;
    impl.titleText.setTag(null);
    // Links the included binding to this one, so a rebind requested by the list binding is routed
    // through this binding.
    impl.setContainedBinding(impl.listLayout);
    ((View) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
