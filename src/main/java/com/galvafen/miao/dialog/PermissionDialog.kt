/*
 * Asks for runtime permissions through an explanatory confirm dialog before making the system
 * request. permissionPanel reports GRANTED at once when all permissions are already held.
 * Otherwise it shows the request dialog, and only confirming that dialog launches the system
 * request. The result becomes GRANTED, or DENIED with an optional dialog that leads to the app
 * settings and adds SETUP. The emoji and record flows go through showDoublePermission, which picks
 * first-time or repeat wording from a stored flag that they then clear. showPhoto wraps the emoji
 * flow as a suspending Boolean.
 */
package com.galvafen.miao.dialog

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.luck.picture.lib.utils.SpUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.resumeIfActive
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.miao.R
import com.galvafen.miao.components.ConfirmDialogView
import com.galvafen.miao.components.ConfirmParams
import com.galvafen.miao.home.MainPanel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PermissionDialog {
    /**
     * Outcomes passed to status listeners; SETUP means the user chose to open the app's settings
     * page, not that access was granted.
     */
    sealed class Status {
        object  GRANTED : Status()
        object SETUP:Status()
        object DENIED:Status()
    }

    companion object{
        /**
         * Renames the generated getter so it does not clash on the JVM with the explicit
         * getInstance() below, which returns the same lazily created singleton.
         */
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ PermissionDialog() }
        fun getInstance() = instance



        private fun permissionPanel(
            act: FragmentActivity,
            permissions:Array<String>,
            requestParams:ConfirmParams,
            setupParams:ConfirmParams?,
            statusListener: ((status: Status) -> Unit)
        ){
            // Already holding every permission skips all dialogs and reports GRANTED
            // synchronously.
            if(PermissionUtils.isGranted(*permissions)){
                statusListener(Status.GRANTED)
            }else {
                ConfirmDialogView.show(act, requestParams, onCancel = {
                    statusListener(Status.DENIED)
                }, onSure = {
                // The system request only starts after the user confirms the explanatory dialog;
                // declining it reports DENIED.
                PermissionUtils.permission(*permissions).callback(object :PermissionUtils.FullCallback{
                    override fun onGranted(granted: MutableList<String>) {
                        // Reports only when every requested permission is now held; with a partial
                        // grant nothing is reported from here.
                        if(PermissionUtils.isGranted(*permissions)){
                            statusListener?.invoke(Status.GRANTED)
                        }
                    }

                    override fun onDenied(
                        deniedForever: MutableList<String>,
                        denied: MutableList<String>
                    ) {
                        LogUtils.d("denied $denied")
                        LogUtils.d("deniedForever $deniedForever")
                        // A settings dialog is offered only when setup params are given. DENIED is
                        // still reported right away, so a listener may receive DENIED and then
                        // SETUP if the user confirms this dialog.
                        if(setupParams != null) {
                            ConfirmDialogView.show(act, setupParams, onSure = {
                                PermissionUtils.launchAppDetailsSettings()
                                statusListener?.invoke(Status.SETUP)
                            })
                        }
                        statusListener?.invoke(Status.DENIED)
                    }}
                ).request()
                })

            }
        }


        private fun PermissionDialog.showDoublePermission(
            isFirst:Boolean,
            activity: FragmentActivity,
            permissions:Array<String>,
            firstParams:ConfirmParams,
            secondParams:ConfirmParams,
            setupParams:ConfirmParams,
            statusListener: ((status: Status) -> Unit)
        ){
            // First-time requests use firstParams with no settings dialog on denial; later ones
            // use secondParams and offer setupParams.
            if(isFirst){
                permissionPanel(activity,permissions,firstParams,null){
                    statusListener(it)
                }
            }else{
                permissionPanel(activity,permissions,secondParams,setupParams) {
                    statusListener(it)
                }
            }
        }

        fun showNotice(statusListener: ((status: Status) -> Unit)?, act: FragmentActivity){
            val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            permissionPanel(act,permission, ConfirmParams(
                title = RWrapper.getString(R.string.notice_permission_title),
                desc = RWrapper.getString(R.string.notice_permission_content)
            ),ConfirmParams(
                title = RWrapper.getString(R.string.notice_setup_title),
                desc = RWrapper.getString(R.string.notice_setup_desc),
                button = RWrapper.getString(R.string.go_setup)
            )){
                // Refreshes the main panel's notification state before forwarding the status; the
                // listener itself may be null.
                if (it == Status.GRANTED){
                    MainPanel.getInstance().updateNotifyEnable()
                }
                statusListener?.invoke(it)
            }
        }

        suspend fun PermissionDialog.awaitGranted(): Status = suspendCancellableCoroutine { continuation ->
            continuation.resume(Status.GRANTED)

        }
    }

    fun showEmojiPermission(statusListener: ((status: Status) -> Unit), act: FragmentActivity){
        // From Android 13 (TIRAMISU) image access needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }else{
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The stored flag defaults to true, so the first call ever takes the first-time wording.
        showDoublePermission(SpUtils.getBoolean(BaseApp.getInstance(), "2@#$%^&*", true),act,permission,
            ConfirmParams(
                title = RWrapper.getString(R.string.emoji_permission_title),
            ),
            ConfirmParams(
                title = RWrapper.getString(R.string.emoji_permission_title1),
            ),
            ConfirmParams(
                title = RWrapper.getString(R.string.emoji_setup_title),
                desc = RWrapper.getString(R.string.emoji_setup_desc),
                button = RWrapper.getString(R.string.go_setup)
            ),
            statusListener
        )
        // Cleared right after the dialog is shown rather than after a result, so even a dismissed
        // first prompt makes later calls use the repeat wording and the settings offer.
        SpUtils.putBoolean(BaseApp.getInstance(), "2@#$%^&*",false)
    }

    fun showRecordPermission(statusListener: ((status:Status)->Unit), act:FragmentActivity){
        val permission = arrayOf(Manifest.permission.RECORD_AUDIO)
        showDoublePermission(SpUtils.getBoolean(BaseApp.getInstance(), "1@#$%^&*", true),act,permission,
            ConfirmParams(
                title = RWrapper.getString(R.string.record_permission_title),
            ),
            ConfirmParams(
                title = RWrapper.getString(R.string.record_permission_title1),
            ),
            ConfirmParams(
                title = RWrapper.getString(R.string.record_setup_title),
                desc = RWrapper.getString(R.string.record_setup_desc),
                button = RWrapper.getString(R.string.go_setup)
            ),
            statusListener
        )
        // Same pattern as the emoji flow, with its own flag key so the two first-time states stay
        // independent.
        SpUtils.putBoolean(BaseApp.getInstance(), "1@#$%^&*",false)
    }

    suspend fun showPhoto(activity: FragmentActivity):Boolean = suspendCancellableCoroutine {continuation->
        showEmojiPermission({
            // Any status other than GRANTED, including SETUP, yields false.
            when(it){
                is Status.GRANTED -> {
                    continuation.resumeIfActive(true)
                }
                else -> {
                    continuation.resumeIfActive(false)
                }
            }
        }, activity)
    }



}
