package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.miao.home.message.MessageViewModel;

public abstract class ItemMessageOfficialBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final TextView unreadView;
    @NonNull
    public final AppCompatTextView viewNameGender;

    protected MessageViewModel mviewModel;

    protected ItemMessageOfficialBinding(Object _bindingComponent, View _root, AppCompatTextView tvContent, AppCompatTextView dateView, TextView unreadView, AppCompatTextView viewNameGender) {
        super(_bindingComponent, _root, 2);
        this.tvContent = tvContent;
        this.dateView = dateView;
        this.unreadView = unreadView;
        this.viewNameGender = viewNameGender;
    }

    public void setViewModel(@Nullable MessageViewModel viewModel) {
        setVariable(36, viewModel);
    }

    @Nullable
    public MessageViewModel getViewModel() {
        return mviewModel;
    }

    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_message_official, root, attachToRoot);
    }

    @NonNull
    public static ItemMessageOfficialBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_message_official, null, false);
    }

    @NonNull
    public static ItemMessageOfficialBinding bind(@NonNull View view) {
        return (ItemMessageOfficialBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_message_official);
    }
}
