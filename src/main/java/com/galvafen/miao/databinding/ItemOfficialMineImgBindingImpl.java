/*
 * Binds an OfficialMessageBean's mine image into the ImageView of the official mine image item.
 * The constructor maps the root, the image and the user header into a three-slot array and
 * schedules a first pass. setOfficialMessage, or setVariable with id 57, stores the message and
 * sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears the flags and, when either
 * bit is set, reads the image url and its sizes from the message and passes them to loadOssImgUrl.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvafen.maozhua.api.bean.OfficialContent;
import com.galvafen.maozhua.api.bean.OfficialMessageBean;
import com.galvafen.miao.R;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.components.UserHeaderView;

public class ItemOfficialMineImgBindingImpl extends ItemOfficialMineImgBinding {

    /**
     * Only the user header is looked up by view id, at slot 2. Slot 1, the image, is filled by
     * mapBindings without an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewUserHeader, 2);
    }

    /**
     * Starting at -1 sets every bit, 0x1 and 0x2 included, so work is pending before the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemOfficialMineImgBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemOfficialMineImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (UserHeaderView) bindings[2]
        );
        this.image.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 and null are what reach loadOssImgUrl when the message or its mine
        // image is null.
        float officialMessageMineImgMaxW = 0;
        OfficialContent officialMessageMineImg = null;
        OfficialMessageBean officialMessage = this.officialMessage;
        String officialMessageMineImgImg = null;
        float officialMessageMineImgMaxH = 0;

        // The 0x3 mask covers both the variable bit and the invalidate bit, so either a new
        // message or invalidateAll reloads the image.
        if ((dirtyFlags & 0x3L) != 0) {
            if (officialMessage != null) {
                officialMessageMineImg = officialMessage.getMineImg();
            }

            if (officialMessageMineImg != null) {
                officialMessageMineImgMaxW = officialMessageMineImg.getMaxSizeW();
                // The height passed on comes from getShowH, while the width comes from
                // getMaxSizeW.
                officialMessageMineImgMaxH = officialMessageMineImg.getShowH();
                officialMessageMineImgImg = officialMessageMineImg.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The url goes in second and the two sizes go in last; every other option is passed as
            // false, 0 or null.
            OssBindingAdapterKt.loadOssImgUrl(this.image, officialMessageMineImgImg, 0f, false, false, false, false, false, false, null, null, null, null, null, officialMessageMineImgMaxW, officialMessageMineImgMaxH);
        }
    }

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
            // Assigns rather than ORs; 0x2 still lies inside the 0x3 mask, so the next pass
            // reloads the image.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setOfficialMessage(OfficialMessageBean OfficialMessage) {
        this.officialMessage = OfficialMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 57 is the same id that setVariable routes to this setter, so observers of that variable
        // are notified of the change.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Any other id returns false and leaves the state unchanged.
        if (57 == variableId) {
            setOfficialMessage((OfficialMessageBean) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
