/*
 * Binds the profile include layout from a UserProfileConfig variable. setVariable with id 60
 * stores the config and sets bit 0x2, a change in the observable at local field 0 sets bit 0x1,
 * and invalidateAll sets bit 0x4. executeBindings takes these bits and clears them under the lock.
 * With no config, any pass that sees one of the three bits shows the fixed avatar icon, passes
 * null to the image, avatar and name adapters, and hides the list and the title.
 */
package com.galvafen.miao.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.components.UserProfileConfig;
import com.galvafen.miao.extension.AppViewBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;

public class IncludeProfileBindingImpl extends IncludeProfileBinding  {

    /**
     * All bits are set at construction, so the binding counts as pending before its first pass.
     */
    public long mDirtyFlags = -1L;
    public IncludeProfileBindingImpl(View viewRoot, DataBindingComponent dataBindingComponent) {
        // The layout has 4 tagged views and no views found only by id, so no id map is passed.
        this(dataBindingComponent, viewRoot, ViewDataBinding.mapBindings(dataBindingComponent, viewRoot, 4, null, null));
    }
    private IncludeProfileBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        super(dataBindingComponent, viewRoot, (AppCompatImageView) objects[1]
            , (RecyclerView) objects[3]
            , (AppCompatTextView) objects[2]
            );
        this.avatarView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone drives a full bind, because it falls inside both the 0x7 and the
                // 0x6 masks used in executeBindings.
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
        if (60 == variableId) {
            // An object that is not a UserProfileConfig fails this cast; a null config is stored
            // as is.
            this.profileConfig = (UserProfileConfig) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(60);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            // Any other id returns false, so the caller can tell the variable is not part of this
            // layout.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileConfigField((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileConfigField(ObservableField object, int fieldId) {
        // Only a whole-object change, field id 0, marks the observable as dirty.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileConfig profileConfig = this.profileConfig;
        Drawable avatarViewAndroidDrawableIconBbAiAvatar = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (profileConfig != null) {
                    throw null;
                }
                // Passing null drops any observable held at local field 0, so its later changes
                // stop reaching onFieldChange.
                updateRegistration(0, (Observable) null);
            if ((dirtyFlags & 0x7L) != 0) {
                    // This bit is set only on the local copy, not in mDirtyFlags.
                    dirtyFlags |= 0x8L;
            }
        }
        if ((dirtyFlags & 0x10L) != 0 && profileConfig != null) {
            throw null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            avatarViewAndroidDrawableIconBbAiAvatar = AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.icon_bb_ai_avatar);
        }
        // Example: a field change alone gives 0x1, which is inside 0x7 but not 0x6, so the avatar
        // and the other views are rebound and the background is left as it was; setVariable gives
        // 0x2, which also clears the background.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.avatarView, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, avatarViewAndroidDrawableIconBbAiAvatar);
            // The fixed icon is applied first, and then the image, avatar and name adapters are
            // each called with null data.
            OssBindingAdapterKt.loadOssImgUrl(this.avatarView, null, 0f, false, false, false, false, true, false, null, null, null, null, null, 0f, 0f);
            AppViewBindingAdapterKt.bindUserAvatar(this.avatarView, null, 0);
            // Both the list and the title are hidden on every pass that reaches this block.
            ViewBindingAdapterKt.setVisible(this.recyclerView, false);
            ViewBindingAdapterKt.setVisible(this.titleView, false);
            AppViewBindingAdapterKt.bindUserName(this.titleView, null, false);
        }
    }
}
