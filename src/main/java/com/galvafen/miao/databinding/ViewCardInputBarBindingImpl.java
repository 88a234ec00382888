/*
 * Binds InputBarParams to a card input bar: the EditText gets a hint, text and colours, and a
 * background view gets a rounded fill in the params' colour. Views are mapped in the static create
 * method, which fills a 17-slot array, hands the views to the constructor, clears the binding tags
 * and calls invalidateAll. setParams marks dirty bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes a snapshot of those bits and clears them under the lock, then rebinds
 * whenever either bit is set. The params' getHasImgBg result chooses between a light colour pair
 * and a theme colour pair for the text and the hint.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvafen.miao.R;
import com.galvafen.views.HoldDownView;

public class ViewCardInputBarBindingImpl extends ViewCardInputBarBinding  {

    /**
     * Id-only views mapped to slots 3 to 16. Slots 0 to 2 hold the root, the background view and
     * the EditText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id._start, 3);
        sViewsWithIds.put(R.id._end, 4);
        sViewsWithIds.put(R.id.imvImg, 5);
        sViewsWithIds.put(R.id.imvEmoticon, 6);
        sViewsWithIds.put(R.id.btnSend, 7);
        sViewsWithIds.put(R.id.imvComment, 8);
        sViewsWithIds.put(R.id.imvWork, 9);
        sViewsWithIds.put(R.id.imvRecord, 10);
        sViewsWithIds.put(R.id.imvEdit, 11);
        sViewsWithIds.put(R.id.tvReplyLimit, 12);
        sViewsWithIds.put(R.id.recordGroup, 13);
        sViewsWithIds.put(R.id.submitRecord, 14);
        sViewsWithIds.put(R.id.iconRecord, 15);
        sViewsWithIds.put(R.id.vGap, 16);
    }

    public ViewCardInputBarBindingImpl(Object bindingComponent, View root, AppCompatButton btnSend, EditText editText,
            ImageView imvComment, ImageView imvEdit, ImageView imvEmoticon, ImageView imvImg, ImageView imvRecord,
            ImageView imvWork, View backgroundView, FrameLayout recordGroup, HoldDownView submitRecord,
            AppCompatTextView tvReplyLimit, Space vGap) {
        // Only forwards the views to the base class. mDirtyFlags stays 0 here, so create, not this
        // constructor, sets up the flags and clears the tags.
        super(bindingComponent, root, btnSend, editText, imvComment, imvEdit, imvEmoticon, imvImg, imvRecord, imvWork,
                backgroundView, recordGroup, submitRecord, tvReplyLimit, vGap);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which executeBindings picks up through its 0x3
                // mask.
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
        // Only variable id 68 is handled, and the value is cast to InputBarParams. Any other id
        // returns false.
        if (68 == variableId) {
            setParams((com.galvafen.miao.components.InputBarParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setParams(com.galvafen.miao.components.InputBarParams InputBarParams) {
        // Sets bit 0x1 under the lock, then notifies listeners of id 68 and schedules a rebind, so
        // several calls made before the pass are applied once.
        this.mInputBarParams = InputBarParams;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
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
            // Reading and clearing under the lock keeps a concurrent setParams from being lost,
            // because its new bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean inputBarParamsIsSend = false;
        com.galvafen.miao.components.InputBarParams inputBarParams = mInputBarParams;
        java.lang.String inputBarParamsEditTextString = null;
        int colorBgView = 0;
        int editTextTextColor = 0;
        java.lang.String inputBarParamsHint = null;
        int editTextHintTextColorJavaLangObjectNullColorDividerViewInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null params leaves the hint and text null, the background colour 0 and the
                // flag false, so the theme colours are used.
                if (inputBarParams != null) {
                    inputBarParamsHint = inputBarParams.getHint();
                    colorBgView = inputBarParams.getBackgroundColor();
                    inputBarParamsEditTextString = inputBarParams.getInputText();
                    inputBarParamsIsSend = inputBarParams.getHasImgBg();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(inputBarParamsIsSend) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // With the flag true the text is white and the hint is white_80; with it false
                // they are theme_1 and theme_3. The colours are resolved through the EditText's
                // resources.
                editTextTextColor = ((inputBarParamsIsSend) ? (getColorFromResource(editText, com.rich.oauth.R.color.white)) : (getColorFromResource(editText, com.galvafen.base.R.color.theme_1)));
                editTextHintTextColorJavaLangObjectNullColorDividerViewInt0 = ((inputBarParamsIsSend) ? (getColorFromResource(editText, com.galvafen.base.R.color.white_80)) : (getColorFromResource(editText, com.galvafen.base.R.color.theme_3)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.editText.setHint(inputBarParamsHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, inputBarParamsEditTextString);
            this.editText.setTextColor(editTextTextColor);
            this.editText.setHintTextColor(editTextHintTextColorJavaLangObjectNullColorDividerViewInt0);
            // The corner radius is dp_22 in pixels. colorBgView, which is 0 when params is null,
            // goes in as the last argument after two nulls.
            com.galvafen.views.ViewBindingAdapterKt.setRoundBackground(this.backgroundView, this.backgroundView.getResources().getDimension(com.galvafen.base.R.dimen.dp_22),
                    null, null, colorBgView);
        }
    }
    /**
     * Has no initializer, so it is 0 until create sets it to -1, after which invalidateAll narrows
     * it to 0x2.
     */
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewCardInputBarBindingImpl create(DataBindingComponent component, View view) {
    // Fills 17 slots: 0 is the LinearLayoutCompat root, 1 the background view, 2 the EditText, and
    // 3 to 16 come from sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null,
        ViewCardInputBarBindingImpl.sViewsWithIds);
    // Each cast throws ClassCastException if the inflated layout holds a different view type in
    // that slot.
    Guideline guideline4 = (Guideline) bindings[4];
    Guideline guideline3 = (Guideline) bindings[3];
    AppCompatButton button7 = (AppCompatButton) bindings[7];
    EditText editText2 = (EditText) bindings[2];
    AppCompatImageView imageView15 = (AppCompatImageView) bindings[15];
    ImageView imageView8 = (ImageView) bindings[8];
    ImageView imageView11 = (ImageView) bindings[11];
    ImageView imageView6 = (ImageView) bindings[6];
    ImageView imageView5 = (ImageView) bindings[5];
    ImageView imageView10 = (ImageView) bindings[10];
    ImageView imageView9 = (ImageView) bindings[9];
    View view1 = (View) bindings[1];
    FrameLayout layout13 = (FrameLayout) bindings[13];
    HoldDownView holdDownView14 = (HoldDownView) bindings[14];
    AppCompatTextView textView12 = (AppCompatTextView) bindings[12];
    Space space16 = (Space) bindings[16];
    // The argument order must match the constructor, so the comment, edit, emoticon, img, record
    // and work images come from slots 8, 11, 6, 5, 10 and 9.
    ViewCardInputBarBindingImpl impl = new ViewCardInputBarBindingImpl(component, view, button7,
        editText2, imageView8, imageView11, imageView6, imageView5, imageView10, imageView9, view1,
        layout13, holdDownView14, textView12, space16);
    // -1 marks every bit, and the invalidateAll just below replaces it with 0x2.
    impl.mDirtyFlags = -1L;
    // Clears the marker tags on the two bound views and on the root so they do not remain as view
    // tags.
    impl.editText.setTag(null);
    impl.backgroundView.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Registers the binding on the root view, then schedules the first full bind.
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
