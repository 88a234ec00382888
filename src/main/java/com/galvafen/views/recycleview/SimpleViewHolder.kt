/*
 * Plain view holder that only wraps a view, with no binding logic.
 */
package com.galvafen.views.recycleview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

}
