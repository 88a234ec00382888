package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvafen.miao.components.CardInputBarView;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.home.chat.ChatCardViewMode;
import com.galvafen.views.MyRecyclerView;

public abstract class FragmentChatCardBinding extends ViewDataBinding {
    @NonNull
    public final IncludeInputAdBinding inputAd;
    @NonNull
    public final CardInputBarView inputBar;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayoutCompat linearLayout;
    @NonNull
    public final AppCompatImageView actionImage;
    @NonNull
    public final MyRecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TextView cityView;
    @NonNull
    public final UserHeaderView userHeader;
    @NonNull
    public final SwipeRefreshLayout swipe;

    protected ChatCardViewMode viewMode;
    protected Boolean hasNextCard;

    protected FragmentChatCardBinding(Object _bindingComponent, View _root, IncludeInputAdBinding inputAd,
            CardInputBarView inputBar, ImageView imageView, LinearLayoutCompat linearLayout,
            AppCompatImageView actionImage, MyRecyclerView recyclerView, AppCompatTextView subtitle,
            TextView cityView, UserHeaderView userHeader, SwipeRefreshLayout swipe) {
        super(_bindingComponent, _root, 4);
        this.inputAd = inputAd;
        this.inputBar = inputBar;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.actionImage = actionImage;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.cityView = cityView;
        this.userHeader = userHeader;
        this.swipe = swipe;
    }

    public abstract void setViewMode(@Nullable ChatCardViewMode viewMode);

    @Nullable
    public ChatCardViewMode getViewMode() {
        return viewMode;
    }

    @Nullable
    public Boolean getHasNextCard() {
        return hasNextCard;
    }

    @NonNull
    public static FragmentChatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_chat_card, root, attachToRoot);
    }

    @NonNull
    public static FragmentChatCardBinding bind(@NonNull View view) {
        return (FragmentChatCardBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galvafen.miao.R.layout.fragment_chat_card);
    }
}
