package com.galvafen.miao.other

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * The media picker's crop step: crops the picked image with [options] and hands the result back
 * to the picker's fragment under [requestCode].
 */
class UCropEngine(
    private val activity: FragmentActivity,
    private val options: UCrop.Options,
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        UCrop.of(srcUri, destinationUri, dataSource).withOptions(options)
            .start(activity, fragment, requestCode)
    }
}
