/*
 * Reacts to a fragment result, which is logged as the selection dialog being dismissed, by asking
 * the input fragment to show its keyboard again.
 */
package com.galvafen.miao.input

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentResultListener

class DialogDismissListener(inputFragment: InputFragment) : FragmentResultListener {

    private val mFragment: InputFragment = inputFragment

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        Log.d("InputFragment", "on select dialog dismiss")
        mFragment.showKeyboard()
    }
}
