/*
 * Contract for a generated dialog body: updateByBuilder fills it, then getView supplies the view
 * to setContentView.
 */
package com.galvafen.caltaren.views.dialog;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * DialogWrapper的dialog 内容View
 */
public interface IContentView {
    void updateByBuilder(@NonNull DialogWrapper.Builder builder);
    View getView();
}
