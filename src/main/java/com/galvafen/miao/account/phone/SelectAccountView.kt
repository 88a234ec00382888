/*
 * Linear layout with two account buttons that report a numeric type through onSelectType. Each
 * constructor inflates the same binding into this view and wires both buttons the same way, so
 * either construction path behaves the same.
 */
package com.galvafen.miao.account.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galvafen.base.setOnDelayClick
import com.galvafen.miao.databinding.ViewSelectAccountBinding

/**
 * <pre>
 *     <p>@Description:选择账号</p>
 * </pre>
 */
class SelectAccountView : LinearLayout {

    companion object{
        /**
         * Neither button sends this value: btnQQ sends 2 and btnWx sends 1.
         */
        const val TYPE_NONE = 0
    }

    /**
     * Defaults to a no-op, so clicks do nothing until a caller assigns it.
     */
    var onSelectType: ( Int) -> Unit = {}

    constructor(context: Context?) : super(context) {
        val binding = ViewSelectAccountBinding.inflate(LayoutInflater.from(getContext()),this,true)
        binding.btnQQ.setOnDelayClick {
            onSelectType.invoke( 2)
        }
        binding.btnWx.setOnDelayClick {
            onSelectType.invoke(  1)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val binding = ViewSelectAccountBinding.inflate(LayoutInflater.from(getContext()),this,true)
        binding.btnQQ.setOnDelayClick {
            onSelectType.invoke( 2)
        }
        binding.btnWx.setOnDelayClick {
            onSelectType.invoke(  1)
        }
    }
}
