/*
 * Shows an agreement or privacy text loaded from a JSON file on an OSS host. The path comes in as
 * an intent extra. A coroutine fetches it through the account API and renders its HTML content and
 * title. A loading indicator stays up until the request succeeds or fails.
 */
package com.galvafen.miao.account

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.galvafen.base.BaseViewBindingActivity
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.miao.databinding.ActivityJsonHtmlBinding
import com.galvafen.views.LoadingWrapper
import com.galvafen.views.setHtmlText
import kotlinx.coroutines.launch

/**
@Descrip 协议和隐私展示使用
 */
class JsonHtmlActivity : BaseViewBindingActivity<ActivityJsonHtmlBinding>({
    ActivityJsonHtmlBinding.inflate(it)
}) {
    // Set in onInitView; an empty string when the extra is missing.
    private lateinit var ossPath: String

    override fun onInitView() {
        ossPath = intent.getStringExtra("keyOssJsonPath").orEmpty()

        // Without a path there is nothing to fetch, so the user is told and the activity closes.
        if (ossPath.isEmpty()) {
            ToastWrapper.showToast("传入oss地址错误")
            finish()
        }
    }

    override fun onInitData() {
        // If the request throws, the dismiss call at the end is skipped, so this handler hides the
        // loader and shows an error text.
        lifecycleScope.launch(NetCoroutineException { throwable ->
            LoadingWrapper.getInstance().dismiss()
            binding.tvContent.text = "加载错误!"
        }) {
            LoadingWrapper.getInstance().show()

            val contentBean = Api.apiJson(IAccountApi::class.java).getSecretPrivacy(ossPath)

            setHtmlText(binding.tvContent, contentBean.content)

            supportActionBar?.apply {
                // A null title becomes an empty action bar title.
                title = contentBean.title.orEmpty()
            }

            LoadingWrapper.getInstance().dismiss()
        }
    }

    companion object {
        /** Opens the agreement page whose JSON lies at [ossPath] on the OSS host. */
        fun start(context: Context, ossPath: String) {
            // The extra key must match the one read in onInitView.
            context.startActivity(Intent(context, JsonHtmlActivity::class.java).putExtra("keyOssJsonPath", ossPath))
        }
    }
}
