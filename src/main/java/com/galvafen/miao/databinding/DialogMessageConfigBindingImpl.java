/*
 * Concrete binding that turns an Integer selection state into the look of the message
 * configuration dialog. setSelectionState stores the value and sets dirty bit 0; invalidateAll
 * sets bit 1. executeBindings takes and clears the flags under the lock and works out whether
 * option one, option two or any option is chosen. It then resolves a color or drawable for each
 * affected view, applies them together, and draws the two panel backgrounds only on a full
 * invalidate. create maps the inflated views into a seventeen-slot array and builds the instance.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class DialogMessageConfigBindingImpl extends DialogMessageConfigBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id fill slots 14 to 16; slots 0 to 13 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._title, 14);
        sViewsWithIds.put(R.id._close_space, 15);
        sViewsWithIds.put(R.id._open_space, 16);
    }

    public DialogMessageConfigBindingImpl(Object bindingComponent, View root, AppCompatTextView optionTwoTitle,
            View closeSpace, AppCompatTextView warningText, AppCompatTextView optionThreeText,
            AppCompatImageView optionTwoDot, AppCompatImageView optionTwoCheck, AppCompatImageView optionOneDot,
            AppCompatImageView optionOneCheck, AppCompatTextView optionOneText, View dividerOne,
            AppCompatTextView optionOneSubtitle, AppCompatTextView optionOneDesc, View panelLeft, View panelRight,
            MaterialButton confirmButton) {
        // Only forwards the views; create does the tag clearing and the first invalidate.
        super(bindingComponent, root, optionTwoTitle, closeSpace, warningText, optionThreeText, optionTwoDot,
                optionTwoCheck, optionOneDot, optionOneCheck, optionOneText, dividerOne, optionOneSubtitle,
                optionOneDesc, panelLeft, panelRight, confirmButton);
    }

    /**
     * True while any dirty bit is set, that is, between a setter or invalidate call and the next
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone passes both the 0x3 mask and the 0x2 panel check, so a full invalidate
            // redoes every view.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 82 is the selectionState variable id; any other id returns false.
        if (82 == variableId) {
            setSelectionState((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelectionState(@Nullable Integer SelectionState) {
        // An Integer is not observable, so nothing is registered; later changes only show after
        // this method is called again.
        this.mSelectionState = SelectionState;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requires a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a new state set during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer selectionState = mSelectionState;
        // Nonzero when the selection changed (bit 0) or everything was invalidated (bit 1).
        long selectionDirty = dirtyFlags & 0x3l;
        boolean isOptionOne = false;
        boolean isOptionTwo = false;
        boolean hasSelection = false;
        int optionOneDotTint = 0;
        int optionOneSubtitleColor = 0;
        Drawable optionOneCheckDrawable = null;
        int optionOneTextColor = 0;
        int optionOneDescColor = 0;
        int optionOneCheckTint = 0;
        int optionTwoTitleColor = 0;
        int optionTwoCheckTint = 0;
        int warningTextColor = 0;
        int optionTwoDotTint = 0;
        int optionThreeTextColor = 0;
        Drawable optionTwoCheckDrawable = null;
        int confirmTextColor = 0;
        int confirmBackgroundTint = 0;

        if (selectionDirty != 0) {
            // 1 highlights option one, 2 highlights option two, any non-zero value enables confirm
            int selection = ViewDataBinding.safeUnbox(selectionState);
            isOptionOne = selection == 1;
            isOptionTwo = selection == 2;
            hasSelection = selection != 0;
            if (selectionDirty != 0) {
                dirtyFlags |= isOptionOne ? 547497984L : 273748992L;
            }
            if ((dirtyFlags & 0x3l) != 0) {
                dirtyFlags |= isOptionTwo ? 168297096L : 84148548L;
            }
            if ((dirtyFlags & 0x3l) != 0) {
                dirtyFlags |= hasSelection ? 32800L : 16400L;
            }
            // Each color is resolved against the view it will tint; the unselected state of every
            // option view uses color_bababa.
            optionOneDotTint = getColorFromResource(optionOneDot,
                    isOptionOne ? com.galvafen.base.R.color.color_00bf00 : com.galvafen.base.R.color.color_bababa);
            optionOneSubtitleColor = getColorFromResource(optionOneSubtitle,
                    isOptionOne ? com.galvafen.base.R.color.color_00bd74 : com.galvafen.base.R.color.color_bababa);
            optionOneCheckDrawable = AppCompatResources.getDrawable(optionOneCheck.getContext(),
                    isOptionOne ? com.galvafen.views.R.drawable.icon_selected : com.galvafen.views.R.drawable.icon_unselected);
            optionOneTextColor = getColorFromResource(optionOneText,
                    isOptionOne ? com.galvafen.base.R.color.color_00bf00 : com.galvafen.base.R.color.color_bababa);
            optionOneDescColor = getColorFromResource(optionOneDesc,
                    isOptionOne ? com.galvafen.base.R.color.color_00bf00 : com.galvafen.base.R.color.color_bababa);
            optionOneCheckTint = getColorFromResource(optionOneCheck,
                    isOptionOne ? com.galvafen.base.R.color.color_00bf00 : com.galvafen.base.R.color.color_bababa);
            // Option two's title, check, dot and third text use one shared selected color
            // resource.
            optionTwoTitleColor = getColorFromResource(optionTwoTitle,
                    isOptionTwo ? com.galvafen.base.R.color.color_8d4900 : com.galvafen.base.R.color.color_bababa);
            optionTwoCheckTint = getColorFromResource(optionTwoCheck,
                    isOptionTwo ? com.galvafen.base.R.color.color_8d4900 : com.galvafen.base.R.color.color_bababa);
            // warningText follows option two but has its own selected color resource.
            warningTextColor = getColorFromResource(warningText,
                    isOptionTwo ? com.galvafen.base.R.color.color_ff0000 : com.galvafen.base.R.color.color_bababa);
            optionTwoDotTint = getColorFromResource(optionTwoDot,
                    isOptionTwo ? com.galvafen.base.R.color.color_8d4900 : com.galvafen.base.R.color.color_bababa);
            optionThreeTextColor = getColorFromResource(optionThreeText,
                    isOptionTwo ? com.galvafen.base.R.color.color_8d4900 : com.galvafen.base.R.color.color_bababa);
            optionTwoCheckDrawable = AppCompatResources.getDrawable(optionTwoCheck.getContext(),
                    isOptionTwo ? com.galvafen.views.R.drawable.icon_selected : com.galvafen.views.R.drawable.icon_unselected);
            // The confirm colors depend only on whether any option is chosen, not on which one.
            confirmTextColor = getColorFromResource(confirmButton,
                    hasSelection ? com.galvafen.base.R.color.color_8d4900 : com.rich.oauth.R.color.white);
            confirmBackgroundTint = getColorFromResource(confirmButton,
                    hasSelection ? com.galvafen.base.R.color.color_ffd308 : com.galvafen.base.R.color.color_bababa);
        }
        // Uses the same 0x3 test that guards the computation above, so the values applied here
        // were always computed in this pass.
        if ((dirtyFlags & 0x3l) != 0) {
            this.optionTwoTitle.setTextColor(optionTwoTitleColor);
            // Bold follows the same flag as the color, so a selected option's title and warning
            // turn bold together.
            AppViewBindingAdapterKt.setBoldStyle(this.optionTwoTitle, isOptionTwo);
            this.warningText.setTextColor(warningTextColor);
            AppViewBindingAdapterKt.setBoldStyle(this.warningText, isOptionTwo);
            this.optionThreeText.setTextColor(optionThreeTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.optionTwoCheck, optionTwoCheckDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.optionOneCheck, optionOneCheckDrawable);
            this.optionOneText.setTextColor(optionOneTextColor);
            AppViewBindingAdapterKt.setBoldStyle(this.optionOneText, isOptionOne);
            this.optionOneSubtitle.setTextColor(optionOneSubtitleColor);
            AppViewBindingAdapterKt.setBoldStyle(this.optionOneSubtitle, isOptionOne);
            this.optionOneDesc.setTextColor(optionOneDescColor);
            this.confirmButton.setEnabled(hasSelection);
            this.confirmButton.setTextColor(confirmTextColor);
            // Tint lists need API 21; on older builds the dots, checks and confirm background keep
            // their untinted look while the text colors still change.
            if(getBuildSdkInt() >= 21) {
                this.optionTwoDot.setImageTintList(Converters.convertColorToColorStateList(optionTwoDotTint));
                this.optionTwoCheck.setImageTintList(Converters.convertColorToColorStateList(optionTwoCheckTint));
                this.optionOneDot.setImageTintList(Converters.convertColorToColorStateList(optionOneDotTint));
                this.optionOneCheck.setImageTintList(Converters.convertColorToColorStateList(optionOneCheckTint));
                this.confirmButton.setBackgroundTintList(Converters.convertColorToColorStateList(confirmBackgroundTint));
            }
        }
        // The panel backgrounds do not depend on the selection, so they are drawn only when bit 1,
        // the full invalidate, is set.
        if ((dirtyFlags & 0x2l) != 0) {
            ViewBindingAdapterKt.setRoundBackground(this.panelLeft, 40.0f, getColorFromResource(panelLeft, com.galvafen.base.R.color.color_bababa), 0.6f, getColorFromResource(panelLeft, com.rich.oauth.R.color.white));
            ViewBindingAdapterKt.setRoundBackground(this.panelRight, 40.0f, getColorFromResource(panelRight, com.galvafen.base.R.color.color_bababa), 0.6f, getColorFromResource(panelRight, com.rich.oauth.R.color.white));
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): selectionState
        flag 1 (0x2L): null
    flag mapping end*/

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogMessageConfigBindingImpl create(DataBindingComponent component, View view) {
    // Seventeen slots: 0 is the root ConstraintLayout, 1 to 13 are the tagged views and 14 to 16
    // are the id-only views.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 17, null,
        DialogMessageConfigBindingImpl.sViewsWithIds);
    AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
    View view15 = (View) bindings[15];
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
    AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
    AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
    AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
    AppCompatTextView textView11 = (AppCompatTextView) bindings[11];
    View view16 = (View) bindings[16];
    AppCompatTextView textView10 = (AppCompatTextView) bindings[10];
    AppCompatTextView textView9 = (AppCompatTextView) bindings[9];
    AppCompatTextView textView14 = (AppCompatTextView) bindings[14];
    View view1 = (View) bindings[1];
    View view7 = (View) bindings[7];
    MaterialButton button13 = (MaterialButton) bindings[13];
    // The argument order fixes the fields; for example slot 5 becomes optionTwoTitle, 1 panelLeft,
    // 7 panelRight and 13 confirmButton. Slots 15 and 16, from the id table, become closeSpace and
    // dividerOne.
    DialogMessageConfigBindingImpl impl = new DialogMessageConfigBindingImpl(component, view, textView5,
        view15, textView4, textView3, imageView2, imageView6, imageView8, imageView12, textView11, view16,
        textView10, textView9, view1, view7, button13);
    impl.mDirtyFlags = -1L;
    // Only views that came from binding tags have their tags cleared; the id-only slots are left
    // as they are.
    textView5.setTag(null);
    textView4.setTag(null);
    textView3.setTag(null);
    imageView2.setTag(null);
    imageView6.setTag(null);
    imageView8.setTag(null);
    imageView12.setTag(null);
    textView11.setTag(null);
    textView10.setTag(null);
    textView9.setTag(null);
    view1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    view7.setTag(null);
    button13.setTag(null);
    // Attaches this binding to the root view so that later lookups on that view find it.
    impl.setRootTag(view);
    // Replaces the flags with 0x2 and requests the first pass, which styles everything for a null
    // (0) selection until setSelectionState is called.
    impl.invalidateAll();
    return impl;
  }
}
