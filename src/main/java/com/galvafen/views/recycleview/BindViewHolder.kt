/*
 * Base view holder whose bind does nothing until a subclass overrides it.
 */
package com.galvafen.views.recycleview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: T) {

    }

}
