package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.miao.R;

/**
 * Binds the edit-user layout to an EditUserViewModel; each view model field owns one dirty bit, so
 * a change to one field refreshes only its own text view.
 */
public class ActivityEditUserBindingImpl extends ActivityEditUserBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 8 to 15 of the bindings array; slots 0 to 7 are the root and
        // the seven bound views, which mapBindings finds by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPhoto, 8);
        sViewsWithIds.put(R.id.viewNickname, 9);
        sViewsWithIds.put(R.id.viewBirth, 10);
        sViewsWithIds.put(R.id.viewGender, 11);
        sViewsWithIds.put(R.id.viewDesc, 12);
        sViewsWithIds.put(R.id.viewIdentity, 13);
        sViewsWithIds.put(R.id.viewProvince, 14);
        sViewsWithIds.put(R.id.btnSave, 15);
    }
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView birthdayText;
    @NonNull
    public final android.widget.TextView genderText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView identityText;
    @NonNull
    public final android.widget.TextView provinceText;
    // bit n marks local field n as changed; 0x100 requests a full rebind
    public  long mDirtyFlags = -1L;

    public ActivityEditUserBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 16 is the number of binding slots; it must cover every index used below, 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityEditUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The LinearLayout rows and the save button go to the base class in its parameter order,
        // so the slot indexes here must match that order rather than layout order.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            );
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Each bound view's tag is cleared after capture, because mapBindings used the tag to
        // locate it.
        this.avatarImage = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.birthdayText = (android.widget.TextView) bindings[3];
        this.birthdayText.setTag(null);
        this.genderText = (android.widget.TextView) bindings[4];
        this.genderText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.identityText = (android.widget.TextView) bindings[6];
        this.identityText.setTag(null);
        this.provinceText = (android.widget.TextView) bindings[7];
        this.provinceText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so every view is filled from the view model on the first
        // pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is outside the per-field bits 0x1 to 0x80 and is included in every mask in
                // executeBindings, so one flag forces every field to rebind.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 102 is the id this binding uses for the viewModel variable; any other id is rejected and
        // reported as not set.
        if (102 == variableId) {
            setViewModel((com.galvafen.miao.account.edit.EditUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.galvafen.miao.account.edit.EditUserViewModel ViewModel) {
        // Re-registers slot 1 on the new view model, dropping the listener on the previous one;
        // passing null only unregisters it.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every field mask, so swapping the view model re-reads all seven
            // fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers must match the updateRegistration calls in executeBindings: slot 0 is
        // description, 1 is the view model, 2 to 7 are the other fields.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galvafen.miao.account.edit.EditUserViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelIdentityName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelBirthday((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelProvince((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelGender((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAvatar((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        // Only fieldId 0 marks the bit; any other field id is ignored and returns false, so no
        // rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galvafen.miao.account.edit.EditUserViewModel ViewModel, int fieldId) {
        // A change on the view model object itself marks bit 0x2, which triggers every field block
        // just as setViewModel does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdentityName(androidx.databinding.ObservableField<java.lang.String> ViewModelIdentityName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBirthday(androidx.databinding.ObservableField<java.lang.String> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProvince(androidx.databinding.ObservableField<java.lang.String> ViewModelProvince, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGender(androidx.databinding.ObservableField<java.lang.String> ViewModelGender, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(androidx.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during the
            // binding pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionGet = null;
        com.galvafen.miao.account.edit.EditUserViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatarGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGender = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIdentityName = null;
        java.lang.String viewModelGenderGet = null;
        java.lang.String viewModelNicknameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelProvinceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        java.lang.String viewModelIdentityNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBirthday = null;
        java.lang.String viewModelBirthdayGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelProvince = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;

        // 0x1ff covers the eight field bits plus the full-rebind bit; with none of them set,
        // nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is its field bit plus 0x2 for the view model and 0x100 for a full rebind;
            // for example description uses 0x1 + 0x2 + 0x100 = 0x103.
            if ((dirtyFlags & 0x103L) != 0) {

                    // read viewModel.description
                    viewModelDescription = null;
                    if (viewModel != null) {
                        viewModelDescription = viewModel.getDescription();
                    }
                    // The registration is updated even when the field is null, so a listener left
                    // on a replaced field is removed.
                    updateRegistration(0, viewModelDescription);


                    // A null view model or a null field leaves the text null, which blanks the
                    // view.
                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x106L) != 0) {


                    // read viewModel.identityName
                    viewModelIdentityName = null;
                    if (viewModel != null) {
                        viewModelIdentityName = viewModel.getIdentityName();
                    }
                    updateRegistration(2, viewModelIdentityName);


                    if (viewModelIdentityName != null) {
                        // read viewModel.identityName.get()
                        viewModelIdentityNameGet = viewModelIdentityName.get();
                    }
            }
            if ((dirtyFlags & 0x10aL) != 0) {


                    // read viewModel.nickname
                    viewModelNickname = null;
                    if (viewModel != null) {
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateRegistration(3, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
            if ((dirtyFlags & 0x112L) != 0) {


                    // read viewModel.birthday
                    viewModelBirthday = null;
                    if (viewModel != null) {
                        viewModelBirthday = viewModel.getBirthday();
                    }
                    updateRegistration(4, viewModelBirthday);


                    if (viewModelBirthday != null) {
                        // read viewModel.birthday.get()
                        viewModelBirthdayGet = viewModelBirthday.get();
                    }
            }
            if ((dirtyFlags & 0x122L) != 0) {


                    // read viewModel.province
                    viewModelProvince = null;
                    if (viewModel != null) {
                        viewModelProvince = viewModel.getProvince();
                    }
                    updateRegistration(5, viewModelProvince);


                    if (viewModelProvince != null) {
                        // read viewModel.province.get()
                        viewModelProvinceGet = viewModelProvince.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {


                    // read viewModel.gender
                    viewModelGender = null;
                    if (viewModel != null) {
                        viewModelGender = viewModel.getGender();
                    }
                    updateRegistration(6, viewModelGender);


                    if (viewModelGender != null) {
                        // read viewModel.gender.get()
                        viewModelGenderGet = viewModelGender.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    // read viewModel.avatar
                    viewModelAvatar = null;
                    if (viewModel != null) {
                        viewModelAvatar = viewModel.getAvatar();
                    }
                    updateRegistration(7, viewModelAvatar);


                    if (viewModelAvatar != null) {
                        // read viewModel.avatar.get()
                        viewModelAvatarGet = viewModelAvatar.get();
                    }
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The avatar is loaded at dp_88 for both width and height; a null URL is passed
            // through to loadOssImage unchanged.
            com.galvafen.miao.binding.OssBindingAdapterKt.loadOssImgUrl(this.avatarImage, viewModelAvatarGet, 0.0f, true, false, false, false, false, false, null, null, null, null, null, this.avatarImage.getResources().getDimension(com.galvafen.base.R.dimen.dp_88), this.avatarImage.getResources().getDimension(com.galvafen.base.R.dimen.dp_88));
        }
        if ((dirtyFlags & 0x10aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, viewModelBirthdayGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, viewModelGenderGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.identityText, viewModelIdentityNameGet);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceText, viewModelProvinceGet);
        }
    }
}
