/*
 * Binds the teenager-mode dialog to one Boolean variable. Calling setTeenagerEnabled sets dirty
 * bit 0 and schedules a rebind. executeBindings then picks the title, status and button texts, and
 * decides which of the two hint views is visible. The constructor maps seven view slots, clears
 * their binding tags and calls invalidateAll, so the first pass also applies the rounded white
 * background to the root. Dirty flags are read and written under the object lock, so a setter that
 * races a bind either lands in the current pass or schedules the next one.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class DialogTeenagerBindingImpl extends DialogTeenagerBinding {

    /**
     * Puts the password field in slot 6 even though it has no bound expression; mapBindings finds
     * the other slots through the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: teenagerEnabled changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView openHintText;

    public final AppCompatTextView closeHintText;

    public final AppCompatTextView statusText;

    static {
        sViewsWithIds.put(R.id.passwordEditText, 6);
    }

    public DialogTeenagerBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root, 1 to 4 are the text views, 5 is the confirm button and 6 is
        // the password field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private DialogTeenagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts depend on the slot layout above: slot 6 must be an XEditText and slot 5 a
        // MaterialButton, or construction throws ClassCastException.
        super(bindingComponent, view, (XEditText) bindings[6], (MaterialButton) bindings[5]);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find the view, which leaves the
        // tag free for other code.
        rootLayout.setTag(null);
        titleText = (AppCompatTextView) bindings[1];
        titleText.setTag(null);
        openHintText = (AppCompatTextView) bindings[2];
        openHintText.setTag(null);
        closeHintText = (AppCompatTextView) bindings[3];
        closeHintText.setTag(null);
        statusText = (AppCompatTextView) bindings[4];
        statusText.setTag(null);
        confirmButton.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(view);
        // This must run after every view field is assigned, because the rebind it requests reads
        // those fields.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts as pending. This includes the branch bits that executeBindings ORs
        // into its local copy, although those are never written back.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered with this binding, so no field change can affect it.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 51 is the only variable id this layout accepts; the same id is sent to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // does not belong here.
        if (51 == variableId) {
            // Any value that is not a Boolean throws ClassCastException at this cast.
            setTeenagerEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTeenagerEnabled(Boolean teenagerEnabled) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.teenagerEnabled = teenagerEnabled;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        // requestRebind schedules executeBindings and does not run it on the spot, so several
        // setter calls before the next frame merge into one pass.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives while
            // views are being updated then sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean teenagerEnabled = this.teenagerEnabled;
        // Mask 3 covers both a variable change and a full rebind, so either one recomputes the
        // texts and hint visibility.
        long changedFlags = dirtyFlags & 0x3L;
        String teenagerEnabledTitle_stat;
        String teenagerEnabledButton_stat;
        String teenagerEnabledTitle;
        boolean teenagerEnabledHint_stat;

        if (changedFlags != 0L) {
            // safeUnbox turns null into false, so an unset variable shows the disabled-state
            // texts.
            boolean teenagerEnabledUnbox = ViewDataBinding.safeUnbox(teenagerEnabled);
            if (changedFlags != 0L) {
                // These bits record which branch was taken: 168 sets bits 3, 5 and 7 when enabled,
                // and 84 sets bits 2, 4 and 6 otherwise.
                dirtyFlags |= teenagerEnabledUnbox ? 168L : 84L;
            }
            teenagerEnabledTitle_stat = teenagerEnabledUnbox ? "\u8f93\u5165\u5bc6\u7801\u5173\u95ed" : "\u8bbe\u7f6e\u5bc6\u7801\u5219\u5f00\u542f";
            teenagerEnabledButton_stat = teenagerEnabledUnbox ? "\u5173\u95ed" : "\u5f00\u542f";
            boolean teenagerEnabledNot_stat = !teenagerEnabledUnbox;
            // The title is one of two prefixes joined with a shared suffix.
            teenagerEnabledTitle = (teenagerEnabledUnbox ? "\u5f00\u542f" : "\u5173\u95ed").concat("\u9752\u5c11\u5e74\u6a21\u5f0f");
            // The close hint gets the opposite visibility, so exactly one hint shows at a time.
            teenagerEnabledHint_stat = ViewDataBinding.safeUnbox(Boolean.valueOf(teenagerEnabledNot_stat));
        } else {
            // These placeholders never reach a view, because the text branch below checks the same
            // mask that was zero here.
            teenagerEnabledHint_stat = false;
            teenagerEnabledTitle = null;
            teenagerEnabledTitle_stat = null;
            teenagerEnabledButton_stat = null;
        }
        // Only invalidateAll sets bit 1. The background is therefore applied on the first bind and
        // after each invalidateAll, but not on a plain setTeenagerEnabled call.
        if ((dirtyFlags & 0x2L) != 0L) {
            View rootLayout = this.rootLayout;
            // The corner size is the dp_16 dimension in pixels and the fill is the white color
            // resource from another module's R class.
            ViewBindingAdapterKt.setMaterialBackground(rootLayout, rootLayout.getResources().getDimension(com.galvafen.base.R.dimen.dp_16), null, null,
                    ViewDataBinding.getColorFromResource(this.rootLayout, com.rich.oauth.R.color.white));
        }
        // Example: with setTeenagerEnabled(true) the flags are 1 and unboxing gives true, so
        // openHintText is hidden and closeHintText is shown. With false or null the two swap.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, teenagerEnabledTitle);
            ViewBindingAdapterKt.setVisible(this.openHintText, teenagerEnabledHint_stat);
            ViewBindingAdapterKt.setVisible(this.closeHintText, !teenagerEnabledHint_stat);
            TextViewBindingAdapter.setText(this.statusText, teenagerEnabledTitle_stat);
            TextViewBindingAdapter.setText(this.confirmButton, teenagerEnabledButton_stat);
        }
    }
}
