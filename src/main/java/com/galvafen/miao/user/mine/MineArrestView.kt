/*
 * A LinearLayout that inflates view_mine_arrest into itself from either constructor. It also
 * declares a bind_mine_arrest data-binding attribute.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.databinding.DataBindingUtil
import com.galvafen.miao.R
import com.galvafen.miao.databinding.ViewMineArrestBinding

/**
 * Maps the bind_mine_arrest layout attribute to a bindMineArrest call on this view.
 */
@BindingMethods(
    BindingMethod(
        type = MineArrestView::class,
        attribute = "bind_mine_arrest",
        method = "bindMineArrest"
    )
)
class MineArrestView : LinearLayout {
    constructor(context: Context) : super(context) {
        DataBindingUtil.inflate<ViewMineArrestBinding>(
            LayoutInflater.from(context),
            R.layout.view_mine_arrest,
            this,
            true
        )
    }

    /**
     * Layouts inflated from XML use this constructor. Both constructors attach the layout with
     * attachToRoot set to true, so its views become children of this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        DataBindingUtil.inflate<ViewMineArrestBinding>(
            LayoutInflater.from(context),
            R.layout.view_mine_arrest,
            this,
            true
        )
    }

}
