package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.InputBarParams;
import com.galvafen.views.HoldDownView;

public abstract class ViewInputBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSend;
    @NonNull
    public final EditText text;
    @NonNull
    public final ImageView imvEdit;
    @NonNull
    public final ImageView imvEmoticon;
    @NonNull
    public final ImageView imvImg;
    @NonNull
    public final ImageView imvRecord;
    @NonNull
    public final View inputBackground;
    @NonNull
    public final FrameLayout recordGroup;
    @NonNull
    public final HoldDownView submitRecord;
    @NonNull
    public final AppCompatTextView tvReplyLimit;

    protected InputBarParams mParams;

    protected ViewInputBarBinding(Object _bindingComponent, View _root, AppCompatButton btnSend, EditText text, ImageView imvEdit, ImageView imvEmoticon, ImageView imvImg, ImageView imvRecord, View inputBackground, FrameLayout recordGroup, HoldDownView submitRecord, AppCompatTextView tvReplyLimit) {
        super(_bindingComponent, _root, 0);
        this.btnSend = btnSend;
        this.text = text;
        this.imvEdit = imvEdit;
        this.imvEmoticon = imvEmoticon;
        this.imvImg = imvImg;
        this.imvRecord = imvRecord;
        this.inputBackground = inputBackground;
        this.recordGroup = recordGroup;
        this.submitRecord = submitRecord;
        this.tvReplyLimit = tvReplyLimit;
    }

    public abstract void setParams(@Nullable InputBarParams params);

    @Nullable
    public InputBarParams getParams() {
        return mParams;
    }

    @NonNull
    public static ViewInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_input_bar, root, attachToRoot);
    }

    @NonNull
    public static ViewInputBarBinding bind(@NonNull View view) {
        return (ViewInputBarBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galvafen.miao.R.layout.view_input_bar);
    }
}
