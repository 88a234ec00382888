/*
 * Card view that inflates view_mine_cola_card into itself from either constructor. setBean shows
 * the card when a ColaBean is given and hides it for null.
 */
package com.galvafen.miao.user.mine.level

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.galvafen.maozhua.api.bean.ColaBean
import com.galvafen.miao.R
import java.text.DecimalFormat

class MineColaView : FrameLayout {

    constructor(ctx: Context) : super(ctx) {
        View.inflate(context, R.layout.view_mine_cola_card, this)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        View.inflate(context, R.layout.view_mine_cola_card, this)
    }

    fun setBean(bean: ColaBean?) {
        this.isVisible = bean != null
        DecimalFormat("#,##0.00").apply {
            isDecimalSeparatorAlwaysShown = false
        }
    }
}
