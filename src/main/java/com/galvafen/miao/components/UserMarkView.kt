/*
 * A LinearLayout that inflates the user mark layout into itself when constructed, adding the
 * inflated views as its own children. Data binding maps the bind_user_name attribute to a method
 * named bindUserName.
 */
package com.galvafen.miao.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.galvafen.miao.databinding.ViewUserMarkBinding

@BindingMethods(value = [
    BindingMethod(
        type = UserMarkView::class,
        attribute = "bind_user_name",
        method = "bindUserName"
    ),
])
class UserMarkView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        ViewUserMarkBinding.inflate(LayoutInflater.from(context),
            this, true)
    }
}
