/*
 * Click handler that opens a container activity and names, through an extra, the fragment class it
 * should host.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.content.Intent
import com.galvafen.miao.account.ActivityFragmentContainer
import com.galvafen.miao.account.FragmentWorkVisibility
import com.galvafen.views.ShapeBgLinearLayout

internal class WorkVisibilityClick(
    private val fragment: MineCardFragment
) : (ShapeBgLinearLayout) -> Unit {
    override fun invoke(it: ShapeBgLinearLayout) {
        // An activity context is used, so startActivity needs no new-task flag.
        val context: Context = fragment.requireActivity()
        val name = FragmentWorkVisibility::class.java.name
        val intent = Intent(context, ActivityFragmentContainer::class.java)
        // The extra holds the fully qualified name, e.g.
        // com.galvafen.miao.account.FragmentWorkVisibility.
        intent.putExtra("fragment.classname", name)
        context.startActivity(intent)
    }
}
