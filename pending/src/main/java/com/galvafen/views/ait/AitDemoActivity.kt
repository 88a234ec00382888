/*
 * Demo screen where typing in an EditText is wrapped by an AitEditorHelper and shown in a preview
 * TextView. After every edit, the text is parsed into spans by AitEditorHelper.parseAits. The text
 * and spans are pushed as a TextWithAits through a MutableLiveData. The observer renders that
 * value into the preview with a click handler. The add button and the helper's callback both
 * change the text through the helper, which again flows through the watcher.
 */
package com.galvafen.views.ait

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
import com.galvafen.views.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AitDemoActivity : BaseActivity() {
    private var editorHelper: AitEditorHelper? = null
    private val textLiveData: MutableLiveData<TextWithAits> = MutableLiveData()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demo_ait)
        val inputView = findViewById<EditText>(R.id.edit_view)
        val preview = findViewById<TextView>(R.id.tv_preview)
        // The lambda reads editorHelper only when it runs, by which time the field is assigned.
        // The coroutine in lifecycleScope waits one second and then inserts one fixed span with
        // offset 2. It is cancelled if the activity is destroyed during the delay.
        editorHelper = AitEditorHelper(inputView) {
            lifecycleScope.launch {
                delay(1000)
                editorHelper?.insertAits(listOf(AitEditorSpan("t12321t", 2)), true)
            }
        }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each edit re-parses the whole Editable and replaces the LiveData value, so the
            // preview always mirrors the full current text.
            override fun afterTextChanged(s: Editable) {
                val list = AitEditorHelper.parseAits(inputView.getText())
                textLiveData.value = TextWithAits(inputView.getText().toString(), list)
            }
        })
        // Observing with the activity as owner delivers values only while it is at least started.
        textLiveData.observe(this) {
            it.applyTo(preview, null) { id ->
                Log.d(tag, "点击了$id")
                ToastUtils.b("点击了$id")
            }
        }
        // The safe call makes the click a no-op if the helper is absent.
        findViewById<View>(R.id.tv_add).setOnClickListener { editorHelper?.aitEdit() }
    }
}
