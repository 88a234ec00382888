package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.galvafen.maozhua.api.bean.UserInfo;
import com.galvafen.miao.databinding.IncludeAvatarBinding;

public abstract class ItemChatWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final IncludeAvatarBinding userBinding;
    @NonNull
    public final View space;
    @NonNull
    public final AppCompatTextView tvContent;
    @NonNull
    public final AppCompatTextView tvCreateTime;
    @NonNull
    public final AppCompatTextView tvPrice;
    @NonNull
    public final AppCompatTextView tvSumToday;
    @NonNull
    public final AppCompatTextView tvSumTotal;
    @NonNull
    public final AppCompatTextView tvTitle;

    protected UserInfo mWalletUser;

    protected ItemChatWithdrawBinding(Object _bindingComponent, View _root, IncludeAvatarBinding userBinding, View space, AppCompatTextView tvContent, AppCompatTextView tvCreateTime, AppCompatTextView tvPrice, AppCompatTextView tvSumToday, AppCompatTextView tvSumTotal, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, 1);
        this.userBinding = userBinding;
        this.space = space;
        this.tvContent = tvContent;
        this.tvCreateTime = tvCreateTime;
        this.tvPrice = tvPrice;
        this.tvSumToday = tvSumToday;
        this.tvSumTotal = tvSumTotal;
        this.tvTitle = tvTitle;
    }

    public abstract void setWalletUser(@Nullable UserInfo walletUser);

    @Nullable
    public UserInfo getWalletUser() {
        return mWalletUser;
    }

    @NonNull
    public static ItemChatWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_withdraw, root, attachToRoot);
    }

    @NonNull
    public static ItemChatWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.item_chat_withdraw, null, false);
    }

    @NonNull
    public static ItemChatWithdrawBinding bind(@NonNull View view) {
        return (ItemChatWithdrawBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galvafen.miao.R.layout.item_chat_withdraw);
    }
}
