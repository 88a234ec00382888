package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.WorkContentParams;

public abstract class ViewWorkContentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvText;
    @NonNull
    public final ImageView moodImage;
    @NonNull
    public final ImageView tagImage;
    @NonNull
    public final View complainView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tagName;
    @NonNull
    public final View reportView;
    @NonNull
    public final View filterView;
    public Group group;

    protected WorkContentParams mParams;
    protected String mComplainText;

    protected ViewWorkContentBinding(Object _bindingComponent, View _root, AppCompatTextView tvText,
            ImageView moodImage, ImageView tagImage, View complainView, TextView tvContent, TextView tvLabel,
            TextView tvInfo, TextView tvTitle, TextView tagName, View reportView, View filterView) {
        super(_bindingComponent, _root, 0);
        this.tvText = tvText;
        this.moodImage = moodImage;
        this.tagImage = tagImage;
        this.complainView = complainView;
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
        this.tagName = tagName;
        this.reportView = reportView;
        this.filterView = filterView;
    }

    public abstract void setParams(@Nullable WorkContentParams params);

    public abstract void setComplainText(@Nullable String complainText);

    @Nullable
    public WorkContentParams getParams() {
        return mParams;
    }

    @Nullable
    public String getComplainText() {
        return mComplainText;
    }

    @NonNull
    public static ViewWorkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_work_content, root, attachToRoot);
    }

    @NonNull
    public static ViewWorkContentBinding bind(@NonNull View view) {
        return (ViewWorkContentBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galvafen.miao.R.layout.view_work_content);
    }
}
