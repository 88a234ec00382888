package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.components.UserMarkParams;

/**
 * The bindingComponent and views are passed in directly, so no view mapping or tag clearing
 * happens here.
 */
public class ViewUserMarkBindingImpl extends ViewUserMarkBinding  {

    public ViewUserMarkBindingImpl(Object bindingComponent, View root, ImageView markImage, TextView markText) {
        super(bindingComponent, root, markImage, markText);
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
        if (68 == variableId) {
            // The cast value is never stored, so a params change only marks the binding dirty, and
            // the output does not depend on the value.
            UserMarkParams params = (UserMarkParams) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(68);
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long paramsDirty = dirtyFlags & 0x3L;
        Drawable markImageDrawable;

        if (paramsDirty != 0L) {
                if (paramsDirty != 0L) {
                        // 0x4 is only recorded and never read afterwards.
                        dirtyFlags |= 0x4L;
                }
                markImageDrawable = AppCompatResources.getDrawable(this.markImage.getContext(), R.drawable.ic_girl_logo);
        } else {
            markImageDrawable = null;
        }
        // On every rebind it shows the fixed logo, clears the text and sets the text color to 0,
        // which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.markImage, markImageDrawable);
            TextViewBindingAdapter.setText(this.markText, null);
            this.markText.setTextColor(0);
        }
    }
    // dirty flag bits: 0x1 = params changed, 0x2 = full rebind
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewUserMarkBindingImpl create(DataBindingComponent component, View view) {
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
    ImageView imageView2 = (ImageView) bindings[2];
    TextView textView1 = (TextView) bindings[1];
    ViewUserMarkBindingImpl impl = new ViewUserMarkBindingImpl(component, view, imageView2, textView1);
    impl.mDirtyFlags = -1L;
    imageView2.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    textView1.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
