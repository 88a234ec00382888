/*
 * Acts as both a window insets listener and a swipe-refresh listener, with mode and the casts of
 * owner and host deciding which screen it updates. For insets, mode 0 works on an
 * OfficialCardFragment's layout, and any other mode passes keyboard height and visibility to an
 * InputFragment. onRefresh ignores mode and always treats owner as a FriendGroupFragment.
 */
package com.galvafen.miao.account.official

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvafen.miao.components.MySwipeRefreshLayout
import com.galvafen.miao.databinding.FragmentInputBinding
import com.galvafen.miao.databinding.FragmentOfficialBinding
import com.galvafen.miao.home.friend.group.FriendGroupFragment
import com.galvafen.miao.home.friend.group.StopRefreshRunnable
import com.galvafen.miao.input.InputFragment

class InsetsRefreshListener(val mode: Int, val owner: Any, val host: Any) :
    OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val fragment = owner as OfficialCardFragment
                val binding = host as FragmentOfficialBinding
                // While the fragment is not resumed, the insets pass through unchanged and nothing
                // is updated.
                if (fragment.isResumed) {
                    val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    // A bottom IME inset under 10 px counts as a hidden keyboard.
                    val imeVisible = imeHeight >= 10
                    binding.setEnabled(imeVisible)
                    // The offset is the keyboard height minus the container height and the bottom
                    // margins of the container and divider. For example, an IME of 800, a
                    // container of 120 and margins of 8 and 4 give 668. A hidden keyboard gives 0.
                    val newPadding = if (imeVisible) imeHeight - (binding.container.height + ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                            ((binding.divider.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)) else 0
                    fragment.updateImeOffset(newPadding)
                    if (imeVisible)
                        binding.recyclerView.scrollToPosition(0)
                    return insets
                }
                return insets
            }
            else -> {
                val binding = owner as FragmentInputBinding
                val fragment = host as InputFragment
                Log.d("InputFragment", "OnApplyWindowInsetsListener() called with: v = $v, insets = ${insets}")
                val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // The height is set only for a positive IME inset, so the container keeps its last
                // keyboard height after the keyboard closes.
                if (imeHeight > 0) {
                    binding.fragmentContainerView.updateLayoutParams<ViewGroup.LayoutParams> { height = imeHeight }
                }
                fragment.onKeyboardShowChanged(imeVisible)
                return insets
            }
        }

    }
    override fun onRefresh() {
        val friendFragment = owner as FriendGroupFragment
        val binding = host as MySwipeRefreshLayout
        friendFragment.refreshData(true)
        // StopRefreshRunnable is posted a fixed 3000 ms after refreshData is called, whenever the
        // data actually arrives.
        binding.postDelayed(StopRefreshRunnable(binding), 3000)
    }
}
