/*
 * Starts an activity by class with custom enter and exit animations. Both start and startActivity
 * hand their arguments to startActivityWithAnim unchanged.
 */
package com.galvafen.base.wrapper

import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import com.galvafen.base.R

object ActWrapper {

    fun start(activity: Activity, targetClass: Class<*>) = startActivityWithAnim(activity, targetClass)

    fun startActivity(activity: Activity, targetClass: Class<*>) = startActivityWithAnim(activity, targetClass)

    fun startActivityWithAnim(
        activity: Activity,
        targetClass: Class<*>,
    ) {
        val intent = Intent(activity, targetClass)

        // 读取过渡名称，结果未被使用
        RWrapper.getString(R.string.default_transition_name)

        // 创建动画
        val options = ActivityOptionsCompat.makeCustomAnimation(activity,
            R.anim.act_enter_trans,
            R.anim.act_exit_trans)
        // A negative request code means no result is sent back, so this behaves like a plain start
        // while still passing the animation bundle.
        activity.startActivityForResult(intent, -1, options.toBundle())
    }

}
