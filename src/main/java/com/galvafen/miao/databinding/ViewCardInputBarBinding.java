package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galvafen.miao.components.InputBarParams;
import com.galvafen.views.HoldDownView;

public abstract class ViewCardInputBarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSend;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imvComment;
    @NonNull
    public final ImageView imvEdit;
    @NonNull
    public final ImageView imvEmoticon;
    @NonNull
    public final ImageView imvImg;
    @NonNull
    public final ImageView imvRecord;
    @NonNull
    public final ImageView imvWork;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final FrameLayout recordGroup;
    @NonNull
    public final HoldDownView submitRecord;
    @NonNull
    public final AppCompatTextView tvReplyLimit;
    @NonNull
    public final Space vGap;

    protected InputBarParams mInputBarParams;

    protected ViewCardInputBarBinding(Object _bindingComponent, View _root, AppCompatButton btnSend,
            EditText editText, ImageView imvComment, ImageView imvEdit, ImageView imvEmoticon, ImageView imvImg,
            ImageView imvRecord, ImageView imvWork, View backgroundView, FrameLayout recordGroup,
            HoldDownView submitRecord, AppCompatTextView tvReplyLimit, Space vGap) {
        super(_bindingComponent, _root, 0);
        this.btnSend = btnSend;
        this.editText = editText;
        this.imvComment = imvComment;
        this.imvEdit = imvEdit;
        this.imvEmoticon = imvEmoticon;
        this.imvImg = imvImg;
        this.imvRecord = imvRecord;
        this.imvWork = imvWork;
        this.backgroundView = backgroundView;
        this.recordGroup = recordGroup;
        this.submitRecord = submitRecord;
        this.tvReplyLimit = tvReplyLimit;
        this.vGap = vGap;
    }

    public abstract void setParams(@Nullable InputBarParams params);

    @Nullable
    public InputBarParams getParams() {
        return mInputBarParams;
    }

    @NonNull
    public static ViewCardInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.view_card_input_bar, root, attachToRoot);
    }

    @NonNull
    public static ViewCardInputBarBinding bind(@NonNull View view) {
        return (ViewCardInputBarBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                com.galvafen.miao.R.layout.view_card_input_bar);
    }
}
