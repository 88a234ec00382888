/*
 * Renders one emoticon cell: it loads the emoticon image by its objectId, tints an overlay view
 * and toggles a selected icon. setSelected and setEmoticon each set their own dirty bit and
 * request a rebind. executeBindings clears the pending bits under the lock and recomputes only the
 * parts tied to the bits it found; bit 0x4 forces both parts. Construction maps four views, clears
 * their tags and runs invalidateAll for the first full bind.
 */
package com.galvafen.miao.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galvafen.base.R;
import com.galvafen.maozhua.api.bean.EmoticonBean;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemEmojiBindingImpl extends ItemEmojiBinding {

  public final AppCompatImageView imageView;
  public final View mboundView2;
  public final AppCompatImageView selectedIcon;

  public ItemEmojiBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }
  /**
   * Slot 0 is the ConstraintLayout root, slot 1 the emoticon image, slot 2 the overlay view and
   * slot 3 the selected icon.
   */
  private ItemEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.imageView = (AppCompatImageView) bindings[1];
    this.imageView.setTag(null);
    this.mboundView2 = (View) bindings[2];
    this.mboundView2.setTag(null);
    this.selectedIcon = (AppCompatImageView) bindings[3];
    this.selectedIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 42 routes to setSelected and id 20 to setEmoticon; any other id returns false.
    if (42 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (20 == variableId) {
      setEmoticon((EmoticonBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSelected(Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  public final void setEmoticon(EmoticonBean Emoticon) {
    this.mEmoticon = Emoticon;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean selected = mSelected;
    boolean selectedBoolean = false;
    EmoticonBean emoticon = mEmoticon;
    String emoticonObjectId = null;
    int mboundView2Android_colorBlack40Mboundview2Translate = 0;

    // Mask 0x5 is the selected bit or the full-refresh bit. safeUnbox turns a null Boolean into
    // false. An unset selection therefore picks the translate colour and hides the icon, while
    // TRUE picks black_40 and shows the icon.
    if ((dirtyFlags & 0x5L) != 0) {
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
        if((dirtyFlags & 0x5L) != 0) {
            if(selectedBoolean) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // read selected ? black_40 : translate
        mboundView2Android_colorBlack40Mboundview2Translate = ViewDataBinding.getColorFromResource(mboundView2, selectedBoolean ? R.color.black_40 : R.color.translate);
    }
    // Mask 0x6 is the emoticon bit or the full-refresh bit. Example: setEmoticon alone leaves 0x2,
    // and 0x2 & 0x5 is 0 while 0x2 & 0x6 is not, so only the image is reloaded. A null emoticon
    // leaves objectId null, and loadOssImgUrl is still called with that null.
    if ((dirtyFlags & 0x6L) != 0) {
                if (emoticon != null) {
                    // read emoticon.objectId
                    emoticonObjectId = emoticon.getObjectId();
                }

                OssBindingAdapterKt.loadOssImgUrl(imageView, emoticonObjectId, 0.0F, false, false, false, false, false, false, null, null, null, null, null, 0.0F, 0.0F);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The colour int is wrapped into a drawable before it becomes the overlay background. The
        // icon's visibility follows the same unboxed flag.
        ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(mboundView2Android_colorBlack40Mboundview2Translate));
        ViewBindingAdapterKt.setVisible(this.selectedIcon, selectedBoolean);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): selected
      flag 1 (0x2L): emoticon
      flag 2 (0x4L): null
      flag 3 (0x8L): selected ? black_40 : translate
      flag 4 (0x10L): selected ? black_40 : translate
    flag mapping end*/
}
