/*
 * Binds the feedback form to SubmitFeedbackViewModel in both directions. The draft and phone
 * ObservableFields fill the two edit fields, and typed text flows back to them through inverse
 * listeners. The selected image path decides whether the placeholder cover or the photo is visible
 * and is passed to the image loader. Watched slots 0, 1 and 2 map to dirty bits 1, 2 and 4, view
 * model property 80 maps to bit 8, and invalidateAll's bit 16 drives the one-time setup.
 * executeBindings copies and clears the flags, then re-reads and re-registers the fields and
 * writes only the views whose masks match.
 */
package com.galvafen.miao.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.miao.R;
import com.galvafen.miao.account.feedback.SubmitFeedbackViewModel;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.views.ViewBindingAdapterKt;
import com.galvafen.views.XEditText;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    /**
     * Puts the submit button in slot 6 by id; it has no bound expression of its own.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the edited content text back into the view model.
    public final InverseBindingListener mboundView1AndroidTextAttrChanged = new InverseBindingListener() {
        // Writing the field sets bit 2 and triggers a rebind that sets the same text back.
        // TextViewBindingAdapter.setText leaves the view alone when the contents are unchanged,
        // which stops the loop.
        @Override
        public final void onChange() {
            FragmentFeedbackBinding binding = FragmentFeedbackBindingImpl.this;
            String textString = TextViewBindingAdapter.getTextString(binding.contentEdit);
            SubmitFeedbackViewModel viewModel = binding.viewModel;
            // If the view model or its draft field is null, the typed text is dropped.
            if (viewModel != null) {
                ObservableField<String> draft = viewModel.getDraft();
                if (draft != null) {
                    draft.set(textString);
                }
            }
        }
    };

    // Writes the edited contact text back into the view model.
    public final InverseBindingListener mboundView2AndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            FragmentFeedbackBinding binding = FragmentFeedbackBindingImpl.this;
            String textString = TextViewBindingAdapter.getTextString(binding.contactEdit);
            SubmitFeedbackViewModel viewModel = binding.viewModel;
            // As with the draft, a null view model or a null phone field drops the edit.
            if (viewModel != null) {
                ObservableField<String> phone = viewModel.getPhone();
                if (phone != null) {
                    phone.set(textString);
                }
            }
        }
    };

    /**
     * Every bit is set at first, then the constructor's invalidateAll replaces the flags with 16.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnSubmit, 6);
    }

    public FragmentFeedbackBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Seven slots: 0 is the root, 1 to 5 are located through binding tags, and 6 is the submit
        // button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order: 6 is the button, 1 the content field, 5 the contact field, 3 the cover, 4
        // the placeholder and 2 the photo image.
        super(bindingComponent, view, (MaterialButton) bindings[6], (XEditText) bindings[1], (XEditText) bindings[5],
                (ShapeableImageView) bindings[3], (ImageView) bindings[4], (ShapeableImageView) bindings[2]);
        contentEdit.setTag(null);
        contactEdit.setTag(null);
        photoCover.setTag(null);
        photoPlaceholder.setTag(null);
        photoImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // This must come after the views are assigned, because the first bind sets watchers and
        // visibility on them.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // 16 is bit 4, the only bit that selects watcher and shape setup. A view model change
            // alone does not repeat that setup.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            setViewModel((SubmitFeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SubmitFeedbackViewModel viewModel) {
        // Registration runs before the field is assigned. It moves the slot 0 listener from the
        // old view model to the new one, and a null view model just unregisters it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every mask below, so a new view model refreshes the texts, the
            // visibility and the image.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids match the updateRegistration slots used in setViewModel and
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SubmitFeedbackViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelDraft((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SubmitFeedbackViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed. It is treated the same as setting a new
        // view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDraft(ObservableField ViewModelDraft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 appears only in mask 0x13, so a draft change rewrites just the content
                // field.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 is shared by mask 0x15 and the setup mask 16, but the setup branch tests
                // 0x10, so a phone change rewrites only the contact field.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SubmitFeedbackViewModel viewModel = this.viewModel;
        int photoCoverVisibility = 0;
        int photoVisibility;
        String viewModelDraftGet;
        String viewModelPhoneGet;
        String viewModelImagePath;

        // 0x1f covers all five bits, so if none are set every value keeps its null or zero default
        // and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is bits 1, 8 and 16: a new view model, property 80, or a full rebind.
            long imageFlags = dirtyFlags & 0x19L;
            if (imageFlags != 0L) {
                if (viewModel != null) {
                    viewModelImagePath = viewModel.selectedImagePath();
                } else {
                    viewModelImagePath = null;
                }
                // A null path counts as length 0. For example, a null or empty path gives false
                // and a five-character path gives true.
                boolean hasImage = (viewModelImagePath != null ? viewModelImagePath.length() : 0) > 0;
                if (imageFlags != 0L) {
                    // 320 sets bits 6 and 8, and 160 sets bits 5 and 7. Mask 0x19 contains bit 8,
                    // but that check only repeats a branch already selected through bit 1 or 16,
                    // so setting bit 8 here changes which views are written nowhere.
                    dirtyFlags |= hasImage ? 320L : 160L;
                }
                // With an image, the cover is GONE and the placeholder and photo are VISIBLE. With
                // no image the visibilities swap.
                photoCoverVisibility = hasImage ? View.GONE : View.VISIBLE;
                photoVisibility = hasImage ? View.VISIBLE : View.GONE;
            } else {
                photoVisibility = 0;
                viewModelImagePath = null;
            }
            if ((dirtyFlags & 0x13L) != 0L) {
                ObservableField<String> viewModelDraft;
                if (viewModel != null) {
                    viewModelDraft = viewModel.getDraft();
                } else {
                    viewModelDraft = null;
                }
                // Slot 1 is pointed at the current draft field each time. Replacing the view model
                // or its field moves the listener along, and a null field unregisters it.
                updateRegistration(1, viewModelDraft);
                if (viewModelDraft != null) {
                    viewModelDraftGet = viewModelDraft.get();
                } else {
                    viewModelDraftGet = null;
                }
            } else {
                viewModelDraftGet = null;
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> viewModelPhone;
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                } else {
                    viewModelPhone = null;
                }
                // Same re-registration for slot 2 and the phone field.
                updateRegistration(2, viewModelPhone);
                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                } else {
                    viewModelPhoneGet = null;
                }
            } else {
                viewModelPhoneGet = null;
            }
        } else {
            photoVisibility = 0;
            viewModelPhoneGet = null;
            viewModelDraftGet = null;
            viewModelImagePath = null;
        }
        // The content text is written for a new view model, a draft change or a full rebind (bits
        // 1, 2 and 16).
        if ((dirtyFlags & 0x13L) != 0L) {
            TextViewBindingAdapter.setText(this.contentEdit, viewModelDraftGet);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // The text watchers are installed only on a full rebind. After that, each edit reaches
            // the inverse listeners above without another bind.
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, mboundView1AndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, null, null, null, mboundView2AndroidTextAttrChanged);
            ViewBindingAdapterKt.setPillShape(this.photoImage);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // The contact text is written for a new view model, a phone change or a full rebind
            // (bits 1, 4 and 16).
            TextViewBindingAdapter.setText(this.contactEdit, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            this.photoCover.setVisibility(photoCoverVisibility);
            this.photoPlaceholder.setVisibility(photoVisibility);
            this.photoImage.setVisibility(photoVisibility);
            ShapeableImageView photoImage = this.photoImage;
            // The path goes to the loader even when it is null. The add-photo drawable is passed
            // alongside it, together with a fixed set of flag and size arguments.
            OssBindingAdapterKt.loadOssImgUrl(photoImage, viewModelImagePath, 0.0F, false, false, true, true, false, false, null, null,
                    AppCompatResources.getDrawable(photoImage.getContext(), R.drawable.ic_add_photo), null, null, 0.0F, 0.0F);
        }
    }
}
