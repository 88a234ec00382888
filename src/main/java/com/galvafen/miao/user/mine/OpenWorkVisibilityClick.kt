/*
 * Click handler that shows the work visibility settings by starting ActivityFragmentContainer and
 * naming FragmentWorkVisibility in an intent extra.
 */
package com.galvafen.miao.user.mine

import android.content.Context
import android.content.Intent
import com.galvafen.miao.account.ActivityFragmentContainer
import com.galvafen.miao.account.FragmentWorkVisibility
import com.galvafen.views.ShapeBgLinearLayout

internal class OpenWorkVisibilityClick(private val fragment: MineCardFragment) : (ShapeBgLinearLayout) -> Unit {
    override fun invoke(vIew: ShapeBgLinearLayout) {
        // requireActivity throws if the fragment is detached, so the click only works while the
        // fragment is attached.
        val context: Context = fragment.requireActivity()
        // Class.name gives the package-qualified name, here
        // com.galvafen.miao.account.FragmentWorkVisibility.
        val name = FragmentWorkVisibility::class.java.name
        // the container activity hosts the fragment named by this extra
        val intent = Intent(context, ActivityFragmentContainer::class.java)
        intent.putExtra("fragment.classname", name)
        context.startActivity(intent)
    }

}
