/*
 * Demo screen for mentions in an EditText. An AitEditorHelper on the field runs a callback that
 * opens a friend picker, and the chosen friends are inserted as mention spans. After each text
 * change, the user and group mentions are extracted and pushed with the plain text into a
 * LiveData. Its observer renders the result into a preview TextView, where a click logs and toasts
 * the action.
 */
package com.galvafen.miao.input

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.galvafen.base.BaseActivity
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.miao.extension.toAitSpan
import com.galvafen.miao.publish.selectFriends.SelectFriendsDialogFragment
import com.galvafen.views.R
import com.galvafen.views.ait.AitEditorHelper
import com.galvafen.views.ait.BaseAitItem
import com.galvafen.views.ait.TextWithAits
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AitDemoActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Set in onCreate. Until then, insertAits does nothing.
     */
    private var editorHelper: AitEditorHelper? = null
    private val textLiveData = MutableLiveData<TextWithAits>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo_ait)

        val editText = findViewById<EditText>(R.id.edit_view)!!
        val preView = findViewById<TextView>(R.id.tv_preview)!!

        editorHelper = AitEditorHelper(editText) {
            // The one-second wait runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed before the picker shows.
            lifecycleScope.launch {
                delay(1000L)
                SelectFriendsDialogFragment.show(supportFragmentManager) { friends -> insertAits(friends, true) }
            }
        }
        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(text: Editable?) {
                // The lists are read from editText.text rather than the callback argument. User
                // mentions come before group mentions in the combined list.
                val userList: List<BaseAitItem> = AitEditorHelper.extractUserAits(editText.text)
                val groupList: List<BaseAitItem> = AitEditorHelper.extractGroupAits(editText.text)
                // Setting value must happen on the main thread, which is where text watchers are
                // called.
                textLiveData.value = TextWithAits(editText.text.toString(), userList + groupList)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // With the activity as owner, the preview is rendered only while the activity is at least
        // started.
        textLiveData.observe(this) {
            it.render(preView) { action ->
                Log.d(simpleName, "点击了" + action.toString())
                ToastUtils.showShort("点击了"+ action.toString() )
            }
        }
        findViewById<View>(R.id.tv_add)!!.setOnClickListener(ViewClickHandler(this, 0))

    }

    internal fun insertAits(users: Collection<UserInfo>, removeAitChar: Boolean) {
        // The users are mapped to spans with toAitSpan and copied into an ArrayList for the
        // helper.
        editorHelper?.insertAitItems(ArrayList(users.map { it.toAitSpan() }), removeAitChar)
    }
}
