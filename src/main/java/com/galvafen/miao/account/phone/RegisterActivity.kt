/*
 * Hosts registration by adding a RegisterFragment to the container when the activity is created.
 */
package com.galvafen.miao.account.phone

import android.os.Bundle
import com.galvafen.base.BaseActivity
import com.galvafen.miao.R
import com.galvafen.miao.account.info.RegisterFragment

class RegisterActivity : BaseActivity() {

    companion object {}

    /**
     * Calling finish after super makes one back press close the activity, rather than only popping
     * the fragment entry that super removes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container_view,RegisterFragment())
            addToBackStack("profiel")
            commitAllowingStateLoss()
        }
    }
}
