package com.galvafen.miao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPublishPictureBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView emojiEntry;
    @NonNull
    public final AppCompatTextView messageView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final View perch;
    @NonNull
    public final AppCompatTextView photoEntry;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView cancel;
    @NonNull
    public final View emoji;
    @NonNull
    public final View photo;
    @NonNull
    public final View shoot;
    @NonNull
    public final AppCompatTextView shootEntry;

    protected Boolean primaryVisible;
    protected Boolean secondaryVisible;
    protected String title;
    protected String subtitle;
    protected String messageText;

    protected DialogPublishPictureBinding(Object _bindingComponent, View _root, AppCompatTextView emojiEntry,
            AppCompatTextView messageView, AppCompatTextView subtitleView, View perch, AppCompatTextView photoEntry,
            AppCompatTextView titleView, AppCompatTextView cancel, View emoji, View photo, View shoot,
            AppCompatTextView shootEntry) {
        super(_bindingComponent, _root, 0);
        this.emojiEntry = emojiEntry;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.perch = perch;
        this.photoEntry = photoEntry;
        this.titleView = titleView;
        this.cancel = cancel;
        this.emoji = emoji;
        this.photo = photo;
        this.shoot = shoot;
        this.shootEntry = shootEntry;
    }

    public abstract void setIsShowPhotoTips(@Nullable Boolean isShowPhotoTips);

    public abstract void setIsShowEmojiTips(@Nullable Boolean isShowEmojiTips);

    public abstract void setPhotoLevelTip(@Nullable String photoLevelTip);

    public abstract void setEmjLevelTip(@Nullable String emjLevelTip);

    @NonNull
    public static DialogPublishPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.galvafen.miao.R.layout.dialog_publish_picture, null, false);
    }
}
