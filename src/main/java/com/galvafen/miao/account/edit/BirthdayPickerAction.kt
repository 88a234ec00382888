/*
 * Opens a birthday wheel picker seeded from the model's stored birth parts, unless the current
 * user info forbids changing the birth date; the picked date goes to the model through
 * EditUserViewModelPickListener.
 */
package com.galvafen.miao.account.edit

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.miao.extension.showDarkSnackbar
import java.lang.ref.WeakReference

fun showBirthdayPicker(
    view: View,
    activityWeakReference: WeakReference<FragmentActivity?>,
    model: EditUserViewModel
) {
    //判断是否可以编辑
    val userInfo = UserInfoManager.getInstance().getCurrentUserInfo()
    val notAllow = userInfo?.modifyBirth == false
    // A null user info leaves notAllow false, so the picker still opens; only an explicit
    // modifyBirth of false blocks it.
    if (notAllow == true) {
        view.showDarkSnackbar("无法修改")
        return
    }
    val activity = activityWeakReference.get() ?: return
    val picker = BirthdayPicker(activity)
    picker.setDefaultValue(model.getBirthParts()[0], model.getBirthParts()[1], model.getBirthParts()[2])
    picker.setOnDatePickedListener(EditUserViewModelPickListener(model))
    picker.wheelLayout.setResetWhenLinkage(false)
    picker.show()
}
