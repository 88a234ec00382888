/*
 * Binds two variables, a Boolean agreed flag and a UserInfo, into a dialog's title text,
 * description text and input field. Each setter stores its value, sets its own bit in dirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears the bits in
 * one locked step and rewrites only the views those bits affect. The agreed flag picks one of two
 * mode words and the texts built from them, and the input text comes from UserInfo.getTalkDesc for
 * that flag. The static create method maps the inflated view tree, builds the binding and
 * schedules a first full pass.
 */
package com.galvafen.miao.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;

public class DialogMessageConfigDescBindingImpl extends DialogMessageConfigDescBinding {

    /**
     * Maps view ids to their slot in the array that mapBindings fills, so the views at slots 4 to
     * 6 are found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: agreed, bit 1: userInfo, bit 2: full rebind
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id._tips, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
    }

    public DialogMessageConfigDescBindingImpl(Object bindingComponent, View root, AppCompatTextView titleText,
            AppCompatTextView descText, AppCompatTextView modeText, MaterialButton submitButton,
            AppCompatEditText inputEdit) {
        super(bindingComponent, root, titleText, descText, modeText, submitButton, inputEdit);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of ORing them, because the full pass recomputes
                // everything from the current fields anyway; 0x4 lies in both masks 0x7 and 0x5,
                // so every block in executeBindings runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll sets a bit until executeBindings
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 50 and 99 select the two variables, and any other id is reported as not set; the
        // casts throw ClassCastException for a value of the wrong type.
        if (50 == variableId) {
            setAgreed((java.lang.Boolean) variable);
        }
        else if (99 == variableId) {
            setUserInfo((com.galvafen.maozhua.api.bean.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAgreed(java.lang.Boolean agreed) {
        this.mAgreed = agreed;
        synchronized(this) {
            // Only the agreed bit is set, yet executeBindings rewrites both the mode texts and the
            // input text, since both depend on the flag.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void setUserInfo(com.galvafen.maozhua.api.bean.UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            // Only the userInfo bit is set, so executeBindings recomputes just the input text,
            // still using the current agreed value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags together, so a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.Boolean agreed = this.mAgreed;
        com.galvafen.maozhua.api.bean.UserInfo userInfo = this.mUserInfo;
        java.lang.String talkDesc = null;
        java.lang.String modeDesc = null;
        java.lang.String modeTitle = null;
        java.lang.String hint = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null agreed unboxes to false, so if create runs and no variable is set, the
                // dialog shows the second mode word and its description.
                boolean agreedValue = ViewDataBinding.safeUnbox(agreed);
            if ((dirtyFlags & 0x5L) != 0) {
                if (agreedValue) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }

            if ((dirtyFlags & 0x5L) != 0) {
                    // Example: agreed true gives mode "聊聊", so hint becomes "你可设置属于你的聊聊宣言～" and
                    // modeTitle becomes "开启“聊聊模式”".
                    java.lang.String mode = ((agreedValue) ? ("聊聊") : ("静静"));
                    modeDesc = ((agreedValue) ? ("开启“聊聊”模式后，你将正常接收陌生人的主动私信，增加更多聊聊可能") : ("开启“静静”模式后，仅可收到互关猫友的聊天消息，陌生人无法主动向你发送私信"));
                    java.lang.String ownMode = "你可设置属于你的".concat(mode);
                    java.lang.String openMode = "开启“".concat(mode);
                    hint = ownMode + "宣言～";
                    modeTitle = openMode + "模式”";
            }

            // With a null UserInfo, talkDesc stays null and that null is what the input text
            // setter receives.
            if (userInfo != null) {
                talkDesc = userInfo.getTalkDesc(agreedValue);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modeDesc);
            TextViewBindingAdapter.setText(this.descText, modeTitle);
            this.inputEdit.setHint(hint);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so a change to either variable refreshes the input text.
            TextViewBindingAdapter.setText(this.inputEdit, talkDesc);
        }
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static DialogMessageConfigDescBindingImpl create(DataBindingComponent component, View view) {
    // Fills seven slots: the views listed in sViewsWithIds by id, the rest by their view tags,
    // which the setTag(null) calls below then clear.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null,
        DialogMessageConfigDescBindingImpl.sViewsWithIds);
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    AppCompatTextView textView4 = (AppCompatTextView) bindings[4];
    AppCompatTextView textView1 = (AppCompatTextView) bindings[1];
    AppCompatTextView textView5 = (AppCompatTextView) bindings[5];
    MaterialButton button6 = (MaterialButton) bindings[6];
    AppCompatEditText editText3 = (AppCompatEditText) bindings[3];
    DialogMessageConfigDescBindingImpl impl = new DialogMessageConfigDescBindingImpl(component, view,
        textView2, textView1, textView5, button6, editText3);
    // Sets all bits first; invalidateAll then overwrites them with the full-rebind bit 0x4 and
    // requests the first pass.
    impl.dirtyFlags = -1L;
    textView2.setTag(null);
    textView1.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    editText3.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
