/*
 * Binds a business chat item. A BusinessBean fills the title and time texts and picks which of two
 * label and time pairs is shown, and a UserInfo is forwarded to the included avatar binding. Each
 * setter stores its value, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings later takes those bits, updates only the views whose inputs changed, and then
 * runs the avatar binding. The avatar binding shares this object's lifecycle owner and its
 * invalidation, and its own changes come back through onFieldChange.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.galvafen.maozhua.api.bean.BusinessBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.views.ViewBindingAdapterKt;

public class ItemChatBusinessBindingImpl extends ItemChatBusinessBinding  {

    /**
     * Included-layout table: the view in slot 0 holds the include_avatar layout, whose binding
     * lands in slot 6 of the nine-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_avatar"},
            new int[] {6},
            new int[] {R.layout.include_avatar});
        // Views that have ids but no binding expressions go to slots 7 and 8; slot 8 is passed to
        // the superclass constructor as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id._desc, 7);
        sViewsWithIds.put(R.id.space, 8);
    }
    /**
     * The two time texts are held only in this subclass and are filled from slots 3 and 5 in the
     * constructor.
     */
    public final AppCompatTextView typeOneTimeText;
    public final AppCompatTextView typeTwoTimeText;

    public ItemChatBusinessBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated root and fills a nine-element array from the include and
        // id tables above, so its indices must match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChatBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppCompatTextView) bindings[1]
            , (IncludeAvatarBinding) bindings[6]
            , (View) bindings[8]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // mapBindings has already used the tag to find this view, so clearing it leaves the tag
        // free.
        this.titleText.setTag(null);
        // Registers the included avatar binding, so its changes reach onFieldChange as local field
        // 0.
        setContainedBinding(this.avatar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.typeOneTimeText = (AppCompatTextView) bindings[3];
        this.typeOneTimeText.setTag(null);
        this.typeTwoTimeText = (AppCompatTextView) bindings[5];
        this.typeTwoTimeText.setTag(null);
        this.typeOneLabel.setTag(null);
        this.typeTwoLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view; this replaces the all-ones
        // initial value of the field with 0x10.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit: executeBindings treats it as a business change
                // and also applies the avatar's fixed settings.
                mDirtyFlags = 0x10L;
        }
        // The avatar binding keeps its own flags, so it has to be invalidated separately.
        avatar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can still have pending work when this object's own flags are clear.
        if (avatar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters below pass to notifyPropertyChanged; an unknown id
        // returns false so the caller learns the variable is not in this layout.
        if (99 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (7 == variableId) {
            setBusiness((BusinessBean) variable);
        }
        else if (3 == variableId) {
            // the background variable is accepted but not bound in this layout
            Drawable background = (Drawable) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
        synchronized(this) {
            // Bit 0x2 marks a user info change; only the avatar's user info depends on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public final void setBusiness(BusinessBean business) {
        this.mBusiness = business;
        synchronized(this) {
            // Bit 0x4 marks a business change; it drives every title, time and visibility update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included avatar binding observes the same lifecycle.
        avatar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAvatar((IncludeAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAvatar(IncludeAvatarBinding avatar, int fieldId) {
        // Field id 0 means the included binding changed as a whole; it sets bit 0x1, and returning
        // true tells the framework that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfo = mUserInfo;
        BusinessBean business = mBusiness;
        String businessBeanCreateTimeStr = null;
        String businessBeanBusinessNameStr = null;
        int businessBeanType = 0;
        boolean viewIsVisibleMTypeInt1 = false;
        boolean viewIsVisibleMTypeInt2 = false;

        // 0x14 covers a business change (0x4) or a full invalidate (0x10). For example, after only
        // setBusiness the flags are 0x4 and this block runs, while after only setUserInfo they are
        // 0x2 and it is skipped.
        if ((dirtyFlags & 0x14L) != 0) {



                // A null business leaves both strings null and the type at 0, so the texts are
                // cleared and both type views get false.
                if (business != null) {
                    // read business.createTimeStr
                    businessBeanCreateTimeStr = business.getCreateTimeStr();
                    // read business.businessNameStr
                    businessBeanBusinessNameStr = business.getBusinessNameStr();
                    // read business.type
                    businessBeanType = business.getType();
                }


                // Type 1 selects the first label and time and type 2 the second; any other value
                // gives false to both.
                viewIsVisibleMTypeInt1 = (businessBeanType) == (1);
                viewIsVisibleMTypeInt2 = (businessBeanType) == (2);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, businessBeanBusinessNameStr);
            // The adapter skips the update when the text is unchanged, whereas the direct setText
            // on the second time view always sets it.
            TextViewBindingAdapter.setText(this.typeOneTimeText, businessBeanCreateTimeStr);
            ViewBindingAdapterKt.setVisible(this.typeOneTimeText, viewIsVisibleMTypeInt1);
            this.typeTwoTimeText.setText(businessBeanCreateTimeStr);
            ViewBindingAdapterKt.setVisible(this.typeTwoTimeText, viewIsVisibleMTypeInt2);
            ViewBindingAdapterKt.setVisible(this.typeOneLabel, viewIsVisibleMTypeInt1);
            ViewBindingAdapterKt.setVisible(this.typeTwoLabel, viewIsVisibleMTypeInt2);
        }
        // The fixed avatar settings are applied only on a full invalidate, that is, on the first
        // bind and on any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.avatar.setOnline(false);
            this.avatar.setShowChatEntry(false);
            this.avatar.setShowFollowEntry(false);
        }
        // 0x12 covers a user info change or a full invalidate, so a business-only change (0x4)
        // leaves the avatar's user info alone.
        if ((dirtyFlags & 0x12L) != 0) {

            this.avatar.setUserInfo(userInfo);
        }
        // Runs the avatar binding's own pending work after this object has pushed its values into
        // it.
        ViewDataBinding.executeBindingsOn(avatar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
