/*
 * Hides a SearchFragment's keyboard on click. Kind 0 does so only when the fragment has a non-null
 * binding with a search input; any other kind hides it unconditionally.
 */
package com.galvafen.miao.home.friend.search

import android.view.View
import com.galvafen.miao.databinding.FragmentSearchBinding

class SearchFragmentClickListener(val fragment: SearchFragment, val kind: Int) : View.OnClickListener {

  override fun onClick(v: View?) {
    when(kind) {
      0 -> {
        (fragment.binding as FragmentSearchBinding?)?.let {
          if (it.searchInput != null) {
            fragment.hideKeyboard()
          }
        }
      }
      1 -> {
        fragment.hideKeyboard()
      }
      else -> {
        fragment.hideKeyboard()
      }
    }

  }
}
