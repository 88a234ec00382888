package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galvafen.miao.components.UserHeaderView;
import com.galvafen.miao.components.WorkImageView;
import com.galvafen.miao.publish.PublishViewModel;

/**
 * Binding of fragment_publish (the work editor): cover, author header, text, the @ row and the
 * send button whose text follows the view model's reward-video state.
 */
public abstract class FragmentPublishBinding extends ViewDataBinding {
    @NonNull
    public final WorkImageView viewCoverVideo;
    @NonNull
    public final MaterialButton tvSuper;
    @NonNull
    public final AppCompatEditText etContent;
    @NonNull
    public final UserHeaderView userHeader;
    @NonNull
    public final LinearLayoutCompat llAit;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvRePhoto;
    @NonNull
    public final TextView tvUpglide;
    @NonNull
    public final LinearLayout viewBottom;
    @NonNull
    public final LinearLayout viewContent;

    @Nullable
    protected PublishViewModel mViewModel;

    protected FragmentPublishBinding(Object _bindingComponent, View _root, WorkImageView viewCoverVideo,
            MaterialButton tvSuper, AppCompatEditText etContent, UserHeaderView userHeader, LinearLayoutCompat llAit,
            TextView tvCount, TextView tvPrivacy, TextView tvRePhoto, TextView tvUpglide, LinearLayout viewBottom,
            LinearLayout viewContent) {
        super(_bindingComponent, _root, 3);
        this.viewCoverVideo = viewCoverVideo;
        this.tvSuper = tvSuper;
        this.etContent = etContent;
        this.userHeader = userHeader;
        this.llAit = llAit;
        this.tvCount = tvCount;
        this.tvPrivacy = tvPrivacy;
        this.tvRePhoto = tvRePhoto;
        this.tvUpglide = tvUpglide;
        this.viewBottom = viewBottom;
        this.viewContent = viewContent;
    }

    public abstract void setViewModel(@Nullable PublishViewModel viewModel);

    @Nullable
    public PublishViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_publish, root, attachToRoot);
    }

    @NonNull
    public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.fragment_publish, null, false);
    }

    public static FragmentPublishBinding bind(@NonNull View view) {
        return (FragmentPublishBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galvafen.miao.R.layout.fragment_publish);
    }
}
