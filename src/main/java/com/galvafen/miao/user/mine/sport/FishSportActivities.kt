package com.galvafen.miao.user.mine.sport

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galvafen.maozhua.api.GlobalConfig
import com.galvafen.miao.webview.WebViewActivity

/**
 * The sport card's rankings and fish exchange are H5 pages (the same pages SportCardClickListener
 * opens in a bottom dialog); these two screens open them full screen in WebViewActivity.
 */
open class FishSportRankActivity : AppCompatActivity() {
    protected open val page = "rankings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra("url", "${GlobalConfig.H5_HOST}$page?show_title_bar=true&window_mode=full"))
        finish()
    }
}

class FishExchangeActivity : FishSportRankActivity() {
    override val page = "fish/detail"
}
