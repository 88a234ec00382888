/*
 * Drives a phone-verification form from three bound values. phoneValid enables and colors the next
 * button. codeSent enables, colors and labels the send-code button, and countdownSeconds fills
 * that label while a code is out. Each setter ORs its bit (0x1 countdown, 0x2 phone valid, 0x4
 * code sent) and requests a rebind, while invalidateAll sets 0x8 for a full refresh.
 * executeBindings snapshots and clears the bits under the lock, recomputes only the values whose
 * inputs are dirty, and applies each group of view updates under the mask that computed it.
 */
package com.galvafen.miao.databinding;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class ActivityVerifyPhoneBindingImpl extends ActivityVerifyPhoneBinding {

    /**
     * Slots 4 to 8 are found by id. create reads slots 1 to 3 and the root at 0 by position.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.phone, 4);
        sViewsWithIds.put(R.id._line, 5);
        sViewsWithIds.put(R.id.verifyCode, 6);
        sViewsWithIds.put(R.id._start, 7);
        sViewsWithIds.put(R.id._end, 8);
    }

    /**
     * Bits 0x1 to 0x4 are raised by the three setters and 0x8 by invalidateAll.
     */
    public long mDirtyFlags;

    public ActivityVerifyPhoneBindingImpl(Object bindingComponent, View root, View submitBackground, View lineView, AppCompatTextView sendCodeButton, XEditText verifyCodeInput, AppCompatTextView nextButton, EditText phoneInput) {
        super(bindingComponent, root, submitBackground, lineView, sendCodeButton, verifyCodeInput, nextButton, phoneInput
            );
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the lock is released. A setter that races with this pass
        // re-marks its bit, so any value missed here is applied on the next pass.
        Long countdownSeconds = mCountdownSeconds;
        Boolean phoneValid = mPhoneValid;
        Boolean codeSent = mCodeSent;
        // 0xa is a phoneValid change (0x2) or a full refresh (0x8).
        long phoneValidDirty = dirtyFlags & 0xaL;
        boolean codeSentUnboxed = false;
        boolean phoneValidUnboxed;
        int nextBackgroundColor;
        int nextTextColor;
        if (phoneValidDirty != 0) {
            // A null phoneValid unboxes to false, which selects the disabled look.
            phoneValidUnboxed = ViewDataBinding.safeUnbox(phoneValid);
            if (phoneValidDirty != 0) {
                // Bits 0x10 and above are only ever set in this local copy, to record which branch
                // was taken. Of these, only 0x2000 is read again, by the label below.
                dirtyFlags |= phoneValidUnboxed ? 0x820L : 0x410L;
            }
            // For example, phoneValid true picks the first parsed color and theme_1 text, while
            // false picks the second color and white text.
            nextBackgroundColor = Color.parseColor(phoneValidUnboxed ? "#FFD200" : "#D8D8D8");
            nextTextColor = ViewDataBinding.getColorFromResource(nextButton,
                    phoneValidUnboxed ? com.galvafen.base.R.color.theme_1 : com.rich.oauth.R.color.white);
        } else {
            phoneValidUnboxed = false;
            nextBackgroundColor = 0;
            nextTextColor = 0;
        }
        // 0xd adds the countdown bit 0x1 to the codeSent and full-refresh bits, because the label
        // depends on countdownSeconds as well as codeSent.
        long codeSentDirty = dirtyFlags & 0xdL;
        boolean sendCodeEnabled;
        int sendCodeTextColor;
        int sendCodeBackgroundColor;
        if (codeSentDirty != 0) {
            codeSentUnboxed = ViewDataBinding.safeUnbox(codeSent);
            if (codeSentDirty != 0) {
                if (codeSentUnboxed) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // 0xc leaves out the countdown bit. With only 0x1 set, 0x1 & 0xc is 0, so a countdown
            // tick recomputes the label but not the enabled state or colors.
            long sendCodeDirty = dirtyFlags & 0xcL;
            if (sendCodeDirty != 0) {
                boolean codeNotSent = !codeSentUnboxed;
                if (sendCodeDirty != 0) {
                    dirtyFlags |= codeNotSent ? 0x280L : 0x140L;
                }
                // The button is enabled exactly when no code is out.
                sendCodeEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(codeNotSent));
                sendCodeTextColor = ViewDataBinding.getColorFromResource(sendCodeButton,
                        codeNotSent ? com.galvafen.base.R.color.theme_1 : com.rich.oauth.R.color.white);
                sendCodeBackgroundColor = Color.parseColor(codeNotSent ? "#FFD200" : "#D8D8D8");
            } else {
                sendCodeTextColor = 0;
                sendCodeEnabled = false;
                sendCodeBackgroundColor = 0;
            }
        } else {
            sendCodeBackgroundColor = 0;
            sendCodeTextColor = 0;
            sendCodeEnabled = false;
        }
        // while a code has been sent the button shows the countdown
        String sendCodeText = (dirtyFlags & 0x2000L) != 0
                ? "重新发送(" + countdownSeconds + "s)" : null;
        // Example: codeSent true, countdownSeconds 45 and only 0x1 dirty. Bit 0x2000 was set
        // above, so the label is the countdown text containing 45; with codeSent false it is
        // replaced by the fixed prompt. A null countdownSeconds is concatenated as the text null.
        long sendCodeTextDirty = dirtyFlags & 0xdL;
        if (sendCodeTextDirty != 0) {
            if (!codeSentUnboxed) {
                sendCodeText = "获取验证码";
            }
        } else {
            sendCodeText = null;
        }
        // The white background of submitBackground depends on no variable, so only a full refresh
        // paints it.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapterKt.setShapeBackground(this.submitBackground, 10f, null, null,
                    ViewDataBinding.getColorFromResource(submitBackground, com.rich.oauth.R.color.white));
        }
        // Applied under 0xc, the same mask that computed these three values, so their default 0
        // and false never reach the view.
        if ((dirtyFlags & 0xcL) != 0) {
            this.sendCodeButton.setEnabled(sendCodeEnabled);
            this.sendCodeButton.setTextColor(sendCodeTextColor);
            ViewBindingAdapterKt.setShapeBackground(this.sendCodeButton, 14f, null, null, sendCodeBackgroundColor);
        }
        // Applied under 0xd, so a countdown tick alone still updates the label.
        if (sendCodeTextDirty != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, sendCodeText);
        }
        // 0xa matches phoneValidDirty, so exactly the values computed in that branch are applied.
        if ((dirtyFlags & 0xaL) != 0) {
            this.nextButton.setEnabled(phoneValidUnboxed);
            this.nextButton.setTextColor(nextTextColor);
            ViewBindingAdapterKt.setShapeBackground(this.nextButton, 28f, null, null, nextBackgroundColor);
        }
    }

    @Override
    public final void setCountdownSeconds(Long countdownSeconds) {
        // The value is stored before the bit, so the scheduled pass reads it. 12, 24 and 39 are
        // the ids setVariable routes to the three setters.
        mCountdownSeconds = countdownSeconds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setPhoneValid(Boolean phoneValid) {
        mPhoneValid = phoneValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void setCodeSent(Boolean codeSent) {
        mCodeSent = codeSent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending 0x1 to 0x4 bits. Nothing is lost, because 0x8 is
            // part of every mask that executeBindings tests.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setCountdownSeconds((java.lang.Long) variable);
        }
        else if (24 == variableId) {
            setPhoneValid((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setCodeSent((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

  // Builds the binding as the generated mapper does for this layout (DataBinderMapperImpl calls it).
  public static ActivityVerifyPhoneBindingImpl create(DataBindingComponent component, View view) {
    // Nine slots: root at 0, slots 1 to 3 by position, and 4 to 8 through sViewsWithIds.
    Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null,
        ActivityVerifyPhoneBindingImpl.sViewsWithIds);
    View view1 = (View) bindings[1];
    Guideline guideline8 = (Guideline) bindings[8];
    View view5 = (View) bindings[5];
    Guideline guideline7 = (Guideline) bindings[7];
    AppCompatTextView textView2 = (AppCompatTextView) bindings[2];
    XEditText editText4 = (XEditText) bindings[4];
    AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
    EditText editText6 = (EditText) bindings[6];
    // Constructor order maps slot 1 to submitBackground, 5 to lineView, 2 to sendCodeButton, 4 to
    // verifyCodeInput, 3 to nextButton and 6 to phoneInput.
    ActivityVerifyPhoneBindingImpl impl = new ActivityVerifyPhoneBindingImpl(component, view, view1, view5,
        textView2, editText4, textView3, editText6);
    // Sets all bits first; invalidateAll then narrows them to 0x8 and schedules the first full
    // bind.
    impl.mDirtyFlags = -1L;
    view1.setTag(null);
    textView2.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    textView3.setTag(null);
    impl.setRootTag(view);
    impl.invalidateAll();
    return impl;
  }
}
