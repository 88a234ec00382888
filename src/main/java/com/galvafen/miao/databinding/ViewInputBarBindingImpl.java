/*
 * Concrete binding for the input bar layout, in which an InputBarParams variable drives what the
 * EditText and its background show. create maps fourteen slots into the base-class fields.
 * setVariable with id 68 forwards to setParams, which stores the params, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings runs when either bit is set: it
 * reads hint, input text, background color and hasImgBg from the params, then picks text and hint
 * colors from hasImgBg. The params object itself is not observed, so changes inside it appear only
 * after setParams or invalidateAll.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.miao.components.InputBarParams;
import com.galvafen.views.HoldDownView;
import com.galvafen.views.ViewBindingAdapterKt;

public class ViewInputBarBindingImpl extends ViewInputBarBinding  {

    /**
     * Slots 3 to 13 come from these ids. Slot 0 is the root, slot 1 inputBackground and slot 2 the
     * EditText; the last two are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._start, 3);
        sViewsWithIds.put(R.id._end, 4);
        sViewsWithIds.put(R.id.imvImg, 5);
        sViewsWithIds.put(R.id.imvEmoticon, 6);
        sViewsWithIds.put(R.id.btnSend, 7);
        sViewsWithIds.put(R.id.imvRecord, 8);
        sViewsWithIds.put(R.id.imvEdit, 9);
        sViewsWithIds.put(R.id.tvReplyLimit, 10);
        sViewsWithIds.put(R.id.recordGroup, 11);
        sViewsWithIds.put(R.id.submitRecord, 12);
        sViewsWithIds.put(R.id.iconRecord, 13);
    }

    public ViewInputBarBindingImpl(Object bindingComponent, View root, AppCompatButton btnSend, EditText text,
            ImageView imvEdit, ImageView imvEmoticon, ImageView imvImg, ImageView imvRecord, View inputBackground,
            FrameLayout recordGroup, HoldDownView submitRecord, AppCompatTextView tvReplyLimit) {
        super(bindingComponent, root, btnSend, text, imvEdit, imvEmoticon, imvImg, imvRecord, inputBackground,
                recordGroup, submitRecord, tvReplyLimit);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; 0x1 is left for setParams.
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
        // 68 is the id this binding uses for params. Any other id leaves everything unchanged and
        // returns false.
        if (68 == variableId) {
            setParams((InputBarParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setParams(@Nullable InputBarParams Params) {
        this.mParams = Params;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding of id 68, then schedules executeBindings.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken. A later setParams sets a new bit and triggers
        // another pass.
        InputBarParams params = mParams;
        String paramsHint = null;
        int paramsGetBackgroundColor = 0;
        boolean paramsHasImgBg = false;
        String paramsInputText = null;
        int textColor = 0;
        // These defaults stand for a null params: no hint, no text, background color 0 and
        // hasImgBg false.
        int hintTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null params the defaults are kept, so that case takes the non-image colors.
                if (params != null) {
                    // read params.hasImgBg
                    paramsHasImgBg = params.getHasImgBg();
                    // read params.hint
                    paramsHint = params.getHint();
                    // read params.getBackgroundColor()
                    paramsGetBackgroundColor = params.getBackgroundColor();
                    // read params.inputText
                    paramsInputText = params.getInputText();
                }




                if ((dirtyFlags & 0x3L) != 0) {
                    if(paramsHasImgBg) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }

                // Example: hasImgBg true gives white text and a white_80 hint. false, or null
                // params, gives theme_1 text and a theme_3 hint.
                textColor = paramsHasImgBg
                        ? getColorFromResource(text, com.rich.oauth.R.color.white)
                        : getColorFromResource(text, com.galvafen.base.R.color.theme_1);
                hintTextColor = paramsHasImgBg
                        ? getColorFromResource(text, com.galvafen.base.R.color.white_80)
                        : getColorFromResource(text, com.galvafen.base.R.color.theme_3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five view updates run together whenever bit 0x1 or 0x2 was set.
            this.text.setHint(paramsHint);
            TextViewBindingAdapter.setText(this.text, paramsInputText);
            this.text.setTextColor(textColor);
            this.text.setHintTextColor(hintTextColor);
            // The dp_22 dimension is passed as pixels together with the color from params; with
            // null params that color is 0.
            ViewBindingAdapterKt.setRoundBackgroundPx(this.inputBackground, inputBackground.getResources().getDimension(com.galvafen.base.R.dimen.dp_22), null, null, paramsGetBackgroundColor);
        }
    }
    // dirty flag
    public long mDirtyFlags;

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ViewInputBarBindingImpl create(DataBindingComponent component, View view) {
    // Fourteen slots cover the root, the two tagged views and the eleven id-mapped views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 14, null,
        ViewInputBarBindingImpl.sViewsWithIds);
    Guideline guideline4 = (Guideline) bindings[4];
    Guideline guideline3 = (Guideline) bindings[3];
    AppCompatButton button7 = (AppCompatButton) bindings[7];
    EditText editText2 = (EditText) bindings[2];
    AppCompatImageView imageView13 = (AppCompatImageView) bindings[13];
    ImageView imageView9 = (ImageView) bindings[9];
    ImageView imageView6 = (ImageView) bindings[6];
    ImageView imageView5 = (ImageView) bindings[5];
    ImageView imageView8 = (ImageView) bindings[8];
    View view1 = (View) bindings[1];
    FrameLayout layout11 = (FrameLayout) bindings[11];
    HoldDownView holdDownView12 = (HoldDownView) bindings[12];
    AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
    // Constructor order is btnSend (7), the EditText (2), imvEdit (9), imvEmoticon (6), imvImg
    // (5), imvRecord (8), inputBackground (1), recordGroup (11), submitRecord (12) and
    // tvReplyLimit (10).
    ViewInputBarBindingImpl impl = new ViewInputBarBindingImpl(component, view, button7, editText2,
        imageView9, imageView6, imageView5, imageView8, view1, layout11, holdDownView12, textView10);
    // Set to -1 first; invalidateAll then narrows it to 0x2 and schedules the first rebind.
    impl.mDirtyFlags = -1L;
    // Clears the mapping tags on the EditText, inputBackground and the root before setRootTag
    // stores the binding on the root.
    impl.text.setTag(null);
    impl.inputBackground.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
