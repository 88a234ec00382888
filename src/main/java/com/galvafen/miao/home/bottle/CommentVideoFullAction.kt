/*
 * Launches ActivityFragmentContainer with FragmentVideoFull's class name under
 * "fragment.classname" and a bundle under "fragment.argue" that holds the video's objectId as
 * "file_id" and sig as "sig"; the tapped view itself is not used.
 */
package com.galvafen.miao.home.bottle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.galvafen.maozhua.api.bean.WorkObjectBean
import com.galvafen.miao.account.ActivityFragmentContainer
import com.galvafen.miao.video.FragmentVideoFull

class CommentVideoFullAction(
    private val fragment: CommentListFragment,
    private val workObjectBean: WorkObjectBean,
    private val sig: String?,
) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        val bundle = Bundle()
        bundle.putString("file_id", workObjectBean.objectId)
        bundle.putString("sig", sig)
        // requireActivity throws if the fragment is detached, so this must run while the fragment
        // is attached.
        val context: Context = fragment.requireActivity()
        val intent = Intent(context, ActivityFragmentContainer::class.java)
        intent.putExtra("fragment.classname", FragmentVideoFull::class.java.name)
        intent.putExtra("fragment.argue", bundle)
        context.startActivity(intent)
    }
}
