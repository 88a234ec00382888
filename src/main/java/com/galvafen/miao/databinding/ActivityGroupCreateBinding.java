package com.galvafen.miao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.galvafen.views.NewNestedScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * Abstract base for the group-create layout; the 6 passed to super is the number of observable
 * slots reserved for the implementation.
 */
public abstract class ActivityGroupCreateBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView createText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;

    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox agreeCheckBox;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView avatarImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText descInput;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView memberList;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;

    @NonNull
    public final NewNestedScrollView scrollContainer;

    @NonNull
    public final com.google.android.material.button.MaterialButton submitButton;

    @NonNull
    public final AppCompatTextView tipText;

    /**
     * The implementation must store the value and trigger a rebind; both the index and the view
     * model may be null.
     */
    public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

    public abstract void setViewModel(@Nullable com.galvafen.miao.home.friend.group.GroupCreateViewModel viewModel);
    @Nullable
    public Integer selectedIndex;

    @Nullable
    public com.galvafen.miao.home.friend.group.GroupCreateViewModel viewModel;

    /**
     * Parameters come in a fixed order that the implementation's casts must follow, and this order
     * differs from the field declaration order.
     */
    public ActivityGroupCreateBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                      @NonNull AppCompatTextView cancelText,
                                      @NonNull AppCompatTextView countText,
                                      @NonNull AppCompatTextView createText,
                                      @NonNull AppCompatTextView hintText,
                                      @NonNull ShapeableImageView avatarImage,
                                      @NonNull MaterialButton submitButton,
                                      @NonNull AppCompatEditText descInput,
                                      @NonNull RecyclerView memberList,
                                      @NonNull AppCompatEditText nameInput,
                                      @NonNull MaterialCheckBox agreeCheckBox,
                                      @NonNull NewNestedScrollView scrollContainer,
                                      @NonNull AppCompatTextView tipText) {
        super(_bindingComponent, _root, 6);
        this.cancelText = cancelText;
        this.countText = countText;
        this.createText = createText;
        this.hintText = hintText;
        this.avatarImage = avatarImage;
        this.submitButton = submitButton;
        this.descInput = descInput;
        this.memberList = memberList;
        this.nameInput = nameInput;
        this.agreeCheckBox = agreeCheckBox;
        this.scrollContainer = scrollContainer;
        this.tipText = tipText;
    }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_group_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.activity_group_create, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupCreateBinding bind(@NonNull View view) {
    return (ActivityGroupCreateBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.activity_group_create);
  }
}
