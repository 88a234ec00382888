/*
 * Process-wide singleton holding the input type, bar parameters, a flag LiveData and a result
 * listener, reachable through instance. open records the type, then starts FloatInputActivity with
 * a slide-up enter animation.
 */
package com.galvafen.miao.input

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.galvafen.base.R
import com.galvafen.base.SingleLiveData
import com.galvafen.miao.components.InputBarParams

class FloatInputWrapper {
    @InputType
    var inputType = 1
    var params: InputBarParams? = null
    val flagLiveData = SingleLiveData(false)
    var listener: ((Boolean, String) -> Unit)? = null

    fun open(act: FragmentActivity, type: Int) {
        // The type is stored before startActivity, so it is already in place when the activity
        // starts.
        inputType = type
        act.startActivity(Intent(act, FloatInputActivity::class.java))
        act.overridePendingTransition(R.anim.act_enter_bottom, 0)
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class InputType {
        companion object
    }

    companion object {
        val instance: FloatInputWrapper by lazy { FloatInputWrapper() }
    }
}
