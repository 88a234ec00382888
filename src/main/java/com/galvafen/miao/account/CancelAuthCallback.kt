/*
 * Serves two screens: as a Huawei task listener it reports whether cancelling authorization worked
 * on the about screen, and as a load-more listener it asks the black list screen for its next
 * page. Each callback casts the held activity to the screen it expects, so it must be registered
 * only from that screen.
 */
package com.galvafen.miao.account

import android.util.Log
import android.view.View
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.galvafen.base.BaseActivity
import com.galvafen.base.wrapper.SP
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.miao.databinding.ActivityAboutBinding

class CancelAuthCallback(val activity: BaseActivity) : OnSuccessListener<Void>, OnFailureListener, OnLoadMoreListener {

    override fun onLoadMore() {
        val blackList = activity as BlackListActivity
        blackList.loadData(false)
    }

    override fun onFailure(e: Exception) {
        val real = activity as AboutActivity
        Log.e(real.simpleName, "cancelAuthorization exception")
        ToastWrapper.showToast("取消授权失败")
    }

    override fun onSuccess(o: Void?) {
        val real = activity as AboutActivity
        Log.i(real.simpleName, "cancelAuthorization success")
        ToastWrapper.showToast("取消授权成功")
        val binding = real.binding
        binding.cancelHuaweiAuth.visibility = View.GONE
        // Clearing this stored flag along with hiding the button records that the authorization is
        // gone.
        SP.saveBoolean("huawei_step_loader_auth", false)
    }
}
