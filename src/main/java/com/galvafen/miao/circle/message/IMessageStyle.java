/*
 * Contract for one message row style: an int for its row view, binding a message to that view, and
 * building its styled title.
 */
package com.galvafen.miao.circle.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface IMessageStyle<T> {
    int view(Context context);
    void bind(Context context, RecyclerView recyclerView, View localView, T t);
    SpannableStringBuilder getMessageTitle(T t);
}
