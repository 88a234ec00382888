package com.galvafen.miao.databinding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.a_2;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.galvafen.maozhua.api.bean.AppVersionBean;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.R;
import com.galvafen.miao.account.AppDownloadManager;
import com.galvafen.miao.binding.OssBindingAdapterKt;
import com.galvafen.miao.generated.callback.OnClickListener;
import com.galvafen.miao.home.MainViewMode;
import com.galvafen.miao.user.mine.MineVipCardView;
import com.galvafen.miao.user.mine.level.LevelCardViewModel;
import com.galvafen.views.ShapeBgLinearLayout;
import com.galvafen.views.ViewBindingAdapterKt;

/**
 * Binds the "mine" header: user info, level badge and app-version banner, plus the included avatar
 * and nickname layouts. Dirty bits: 0x1 level text, 0x2 nickname include, 0x4 level background,
 * 0x8 level color, 0x10 avatar include, 0x20 user, 0x40 levelViewModel, 0x80 viewModel, 0x100 full
 * rebind.
 */
public class ItemMineUserInfoHeaderBindingImpl extends ItemMineUserInfoHeaderBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // 15 is the total count of binding slots; slots 8 and 9 hold the two included layouts
        // attached under root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"include_avatar", "include_nickname"},
                new int[]{8, 9},
                new int[]{R.layout.include_avatar,
                        R.layout.include_nickname});
        // These indices must match the casts in the private constructor, e.g. slot 7 is unwrapped
        // by bindViewMineListHeader.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_medals_list, 5);
        sViewsWithIds.put(R.id.layout_user_labels, 6);
        sViewsWithIds.put(R.id.layout_bottom, 7);
        sViewsWithIds.put(R.id.ivSetting, 10);
        sViewsWithIds.put(R.id.go, 11);
        sViewsWithIds.put(R.id.medalsItem, 12);
        sViewsWithIds.put(R.id._view_bottom, 13);
        sViewsWithIds.put(R.id.tvUpgradeBtn, 14);
    }

    /**
     * Starts with every bit set so the first executeBindings applies every branch.
     */
    public long mDirtyFlags = -1L;
    public final OnClickListener mCallback2;

    public ItemMineUserInfoHeaderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The slot count passed here must stay equal to the one given to IncludedLayouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemMineUserInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.view.View) bindings[13]
                , (com.galvafen.miao.databinding.IncludeAvatarBinding) bindings[8]
                , bindViewMineListHeader(bindings[7])
                , bindings[5] != null ? com.galvafen.miao.databinding.LayoutUserMedalsListBinding.bind((android.view.View) bindings[5]) : null
                , bindings[6] != null ? com.galvafen.miao.databinding.LayoutUserLabelListBinding.bind((android.view.View) bindings[6]) : null
                , (android.view.View) bindings[12]
                , (com.galvafen.miao.databinding.IncludeNicknameBinding) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
        );
        // Registering the includes lets their changes reach onFieldChange with local ids 4 and 1.
        setContainedBinding(this.avatarLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.nicknameLayout);
        this.genderIcon.setTag(null);
        this.followText.setTag(null);
        this.fansText.setTag(null);
        this.statsLayout.setTag(null);
        setRootTag(root);
        // The id 1 is passed back to onViewClick; this binding creates only this one callback.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    // Binds the included header layout; a missing child view is reported by its resource name.
    private static ViewMineListHeaderBinding bindViewMineListHeader(Object rootView) {
        int id;
        android.view.View view;
        ShapeBgLinearLayout ll_work_visibility;
        AppCompatTextView tv_work_visibility;
        MineVipCardView viewVipCard;
        if (rootView != null) {
            view = (android.view.View) rootView;
        } else {
            return null;
        }
        id = R.id.ll_work_visibility;
        ll_work_visibility = ViewBindings.findChildViewById(view, id);
        if (ll_work_visibility != null) {
            id = R.id.tv_work_visibility;
            tv_work_visibility = ViewBindings.findChildViewById(view, id);
            if (tv_work_visibility != null) {
                id = R.id.viewVipCard;
                viewVipCard = ViewBindings.findChildViewById(view, id);
                if (viewVipCard != null) {
                    return new ViewMineListHeaderBinding((LinearLayout) view, ll_work_visibility, tv_work_visibility
                            , viewVipCard);
                }
            }
        }
        // Reached when any of the three children is missing; id holds the first one not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Starts the download even if no version data is loaded, passing an empty URL in that case;
     * does nothing when viewModel is null.
     */
    @Override
    public final void onViewClick(int id, android.view.View view) {
        MainViewMode viewModel = this.mViewModel;

        if (viewModel != null) {
            AppDownloadManager manager = AppDownloadManager.Companion.getInstance();
            AppVersionBean appVersionBean = (AppVersionBean) viewModel.appVersionData.getValue();
            String downUrl;
            if (appVersionBean == null || (downUrl = appVersionBean.downUrl()) == null) {
                downUrl = "";
            }
            manager.download(downUrl);
        }
    }

    /**
     * The flags are copied and cleared under the lock so that changes arriving during the rebind
     * set fresh bits for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserInfo user = mUser;
        LevelCardViewModel levelViewModel = mLevelViewModel;
        MainViewMode viewModel = mViewModel;
        // 0x120 is the user bit 0x20 plus the full-rebind bit 0x100.
        long userDirty = dirtyFlags & 0x120L;
        String versionText = null;
        // user.homepageBackground
        String userHomepageBackground = userDirty != 0L && user != null ? user.getHomepageBackground() : null;
        boolean viewModelAppVersionShow = false;
        String levelViewModelText;
        int levelViewModelColor;
        GradientDrawable levelViewModelBackgroundColor;

        // 0x14d covers the level text, background and color bits, levelViewModel 0x40 and full
        // rebind 0x100, so any level-related change enters here.
        if ((dirtyFlags & 0x14dL) != 0L) {
            if ((dirtyFlags & 0x141L) != 0L) {
                // read levelViewModel.text
                ObservableField levelViewModelTextField = levelViewModel != null ? levelViewModel.text : null;
                // Re-registers on each pass so a replaced ObservableField is observed and the old
                // one dropped; the slot numbers match the onFieldChange cases.
                updateRegistration(0, levelViewModelTextField);
                levelViewModelText = levelViewModelTextField != null ? (String) levelViewModelTextField.get() : null;
            } else {
                levelViewModelText = null;
            }

            if ((dirtyFlags & 0x144L) != 0L) {
                // read levelViewModel.backgroundColor
                ObservableField backgroundColor = levelViewModel != null ? levelViewModel.backgroundColor : null;
                updateRegistration(2, backgroundColor);
                levelViewModelBackgroundColor = backgroundColor != null ? (GradientDrawable) backgroundColor.get() : null;
            } else {
                levelViewModelBackgroundColor = null;
            }

            if ((dirtyFlags & 0x148L) != 0L) {
                // read levelViewModel.color
                ObservableInt levelViewModelColor1 = levelViewModel != null ? levelViewModel.color : null;
                updateRegistration(3, levelViewModelColor1);
                // A null model or field gives color 0, which is applied as is.
                levelViewModelColor = levelViewModelColor1 != null ? levelViewModelColor1.get() : 0;
            } else {
                levelViewModelColor = 0;
            }
        } else {
            levelViewModelText = null;
            levelViewModelBackgroundColor = null;
            levelViewModelColor = 0;
        }
        // 0x180 is viewModel 0x80 plus full rebind.
        long viewModelDirty = dirtyFlags & 0x180L;
        if (viewModelDirty != 0L) {
            // read viewModel.appVersion
            AppVersionBean viewModelAppVersion = viewModel != null ? viewModel.getAppVersion() : null;
            if (viewModelAppVersion != null) {
                versionText = viewModelAppVersion.getVersionName();
                viewModelAppVersionShow = viewModelAppVersion.isShow();
            }
            // Runs even when the app version is null, so versionText is then built from null and
            // the fixed suffix.
            versionText = a_2.j(versionText, "版本更新啦！");
        }
        // Constant settings, applied only on a full rebind (0x100), never on a partial update.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.avatarLayout.setOnline(false);
            this.avatarLayout.setShowChatEntry(false);
            this.avatarLayout.setShowFollowEntry(false);
            this.nicknameLayout.setVip(true);
            this.nicknameLayout.setFollowed(false);
            this.nicknameLayout.setLevel(getColorFromResource(getRoot(), com.rich.oauth.R.color.white));
            this.nicknameLayout.setAge(16);
            this.statsLayout.setOnClickListener(mCallback2);
        }
        if (userDirty != 0L) {
            this.avatarLayout.setUserInfo(user);
            this.nicknameLayout.setUserInfo(user);
            // The user's homepage background is loaded into genderIcon, with the same default
            // drawable for placeholder and error.
            OssBindingAdapterKt.loadImage(this.genderIcon, userHomepageBackground, 0f, false, false, false, false, false, false, null, null, AppCompatResources.getDrawable(this.genderIcon.getContext(), R.drawable.background_group_default), AppCompatResources.getDrawable(this.genderIcon.getContext(), R.drawable.background_group_default), null, 0f, 0f);
        }
        if ((dirtyFlags & 0x144L) != 0L) {
            ViewBindingAdapter.setBackground(this.followText, levelViewModelBackgroundColor);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            TextViewBindingAdapter.setText(this.followText, levelViewModelText);
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            this.followText.setTextColor(levelViewModelColor);
        }
        if (viewModelDirty != 0L) {
            TextViewBindingAdapter.setText(this.fansText, versionText);
            ViewBindingAdapterKt.setVisible(this.statsLayout, viewModelAppVersionShow);
        }
        // Included bindings are flushed last, after their variables have been set above.
        executeBindingsOn(avatarLayout);
        executeBindingsOn(nicknameLayout);
    }

    /**
     * Reports pending work if either include has pending work, even when this binding is clean.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (avatarLayout.hasPendingBindings()) {
            return true;
        }
        if (nicknameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, the flags with the full-rebind bit; variable bits are not
            // needed because 0x100 alone selects every branch.
            mDirtyFlags = 0x100L;
        }
        avatarLayout.invalidateAll();
        nicknameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0–4 match the updateRegistration slots and the include registrations; other
        // ids are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLevelViewModelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeNicknameLayout((com.galvafen.miao.databinding.IncludeNicknameBinding) object, fieldId);
            case 2:
                return onChangeLevelViewModelBackgroundColor((androidx.databinding.ObservableField<android.graphics.drawable.GradientDrawable>) object, fieldId);
            case 3:
                return onChangeLevelViewModelColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeAvatarLayout((com.galvafen.miao.databinding.IncludeAvatarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatarLayout.setLifecycleOwner(lifecycleOwner);
        nicknameLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 counts as a change here; any other field id returns false and marks nothing
     * dirty.
     */
    private boolean onChangeLevelViewModelText(androidx.databinding.ObservableField<java.lang.String> LevelViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNicknameLayout(com.galvafen.miao.databinding.IncludeNicknameBinding NicknameLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLevelViewModelBackgroundColor(androidx.databinding.ObservableField<android.graphics.drawable.GradientDrawable> LevelViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLevelViewModelColor(androidx.databinding.ObservableInt LevelViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarLayout(com.galvafen.miao.databinding.IncludeAvatarBinding AvatarLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 99, 58 and 60 are the generated ids for user, levelViewModel and viewModel; other ids
        // return false.
        if (99 == variableId) {
            setUser((com.galvafen.maozhua.api.bean.UserInfo) variable);
        } else if (58 == variableId) {
            setLevelViewModel((com.galvafen.miao.user.mine.level.LevelCardViewModel) variable);
        } else if (60 == variableId) {
            setViewModel((com.galvafen.miao.home.MainViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setUser(com.galvafen.maozhua.api.bean.UserInfo User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final void setLevelViewModel(com.galvafen.miao.user.mine.level.LevelCardViewModel LevelViewModel) {
        this.mLevelViewModel = LevelViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(com.galvafen.miao.home.MainViewMode ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
