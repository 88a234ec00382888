/*
 * Builds and shows app dialogs, and keeps each open one in a shared map under a generated id so
 * callers can dismiss it later by that id. A Builder holds the texts, callbacks and style flags.
 * Its show() picks a plain or bottom sheet dialog and fills it with either the caller's view or a
 * default view with a title, content and two buttons. It then sizes the window to full width,
 * registers the dialog in the singleton's map, and removes it again from the dismiss listener.
 * showBottomDialog wraps a DialogBottomSheetView in such a Builder and ties its item and cancel
 * taps to dismissal by id.
 */
package com.galvafen.views

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galvafen.base.setOnDelayClick
import com.galvafen.base.wrapper.RWrapper
import java.util.UUID

class DialogWrapper {
    /**
     * Open dialogs by id. Entries are added in Builder.show() just before showing and removed by
     * each dialog's dismiss listener, so a missing id means the dialog is closed or was never
     * shown.
     */
    private val dialogs = hashMapOf<String, Dialog>()

    companion object {
        // Single shared wrapper; Builder.show() registers into this instance, whichever
        // DialogWrapper called it.
        val instance: DialogWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DialogWrapper() }
    }

    /**
     * Shows options in a bottom sheet. The options go to the sheet's adapter as plain Any and come
     * back untyped through clickItem.
     */
    fun showBottomDialog(
        activity: Activity,
        options: List<Any>,
        clickItem: (Any?) -> Unit = {},
        isClickedCancel: Boolean = true,
        dismissAction: () -> Unit = {}
    ) {
        val dialogBottom =
            DialogBottomSheetView(activity)
        // TYPE_BOTTOM_DIALOG makes show() use dialogBottom itself as content, and bottomSheet
        // selects the BottomSheetDialog class. The returned id is what the handlers below dismiss
        // by.
        val dialogId = Builder(
            activity,
            customView = dialogBottom,
            type = DialogType.TYPE_BOTTOM_DIALOG,
            cancelable = true,
            bottomSheet = true,
            dismissAction = dismissAction,
        ).show()
        // Data and handlers are attached after show(); they act on the same view object that is
        // already the dialog's content.
        dialogBottom.adapter.setData(options)
        // With isClickedCancel false the sheet stays open after a pick. Only the cancel button,
        // back key or an outside touch closes it, since cancelable is true.
        dialogBottom.adapter.click = {
            clickItem(it)
            if (isClickedCancel) {
                dismiss(dialogId)
            }
        }
        dialogBottom.binding.tvCancel.visibility = View.VISIBLE
        dialogBottom.binding.flContainer.visibility = View.VISIBLE
        dialogBottom.clickCancel = {
            dismiss(dialogId)
        }
    }

    /**
     * A bottom sheet of menu entries; a tap hands the entry's cmd to click.
     */
    fun showBottomItems(activity: Activity, items: List<BottomItem>, click: (String) -> Unit) {
        // The safe cast ignores a tap on any entry that is not a BottomItem, so click only ever
        // receives a cmd.
        showBottomDialog(activity, items, { (it as? BottomItem)?.let { item -> click(item.cmd) } })
    }

    /**
     * Does nothing for an unknown or already closed id. Removal from the map happens in the
     * dismiss listener set in show().
     */
    fun dismiss(uuid: String) {
        dialogs[uuid]?.dismiss()
    }

    /**
     * Carries every option for one dialog. Each show() call builds a new Dialog from these values,
     * and all dialogs from one Builder share the same id.
     */
    class Builder(
        /**
         * Use the activity context
         */
        val activity: Activity,

        /**
         * custom view content
         * @see DialogType.TYPE_BOTTOM_DIALOG
         */
        val customView: View? = null,

        /**
         * the show title
         */
        val title: String = "提示",

        /**
         * the show content
         */
        val content: CharSequence = "内容",

        /**
         * the show cancel text
         */
        val cancelText: String = RWrapper.getString(R.string.cancel),

        /**
         * the show sure text
         */
        val sureText: String = RWrapper.getString(R.string.sure),

        /**
         * the click cancel back
         */
        val cancelAction: () -> Unit = { },

        /**
         * the click sure back
         */
        val sureAction: () -> Unit = {},

        /**
         * @see DialogType
         * default [DialogType.TYPE_NORMAL]
         */
        @DialogType
        val type: Int = DialogType.TYPE_NORMAL,

        /**
         * the dialog is cancelable
         */
        val cancelable: Boolean = true,

        val withAnimation: Boolean = true,

        /**
         * use the bottom sheet dialog style
         */
        val bottomSheet: Boolean = false,

        /**
         * call this method after dismiss dialog
         */
        val dismissAction: () -> Unit = {},

        /**
         * content gravity,
         * - [Gravity]
         */
        val gravity: Int? = null,

        /**
         * seconds after which the dialog hides itself; 0 keeps it until dismissed
         */
        val hideAfterDuration: Int = 0,

        ) {

        // Empty until ensureId() first runs. Once set it is reused as the map key by the click
        // handlers, the timer and the dismiss listener.
        var dialogId: String = "" // dialog唯一标识符

        /**
         * the show method
         * - return the dialog's unique identifier
         * @see DialogWrapper.dialogs
         */
        fun show(): String {
            // bottomSheet decides the dialog class and its animation, while type, checked next,
            // decides only the content, so the two flags are set independently.
            val dialog =
                if (bottomSheet) {
                    val bottomSheetDialog =
                        BottomSheetDialog(activity, com.galvafen.base.R.style.dialog)
                    bottomSheetDialog.setDismissWithAnimation(true)
                    bottomSheetDialog.window?.attributes?.windowAnimations =
                        com.galvafen.base.R.style.bottom_anim
                    bottomSheetDialog
                } else {
                    AppCompatDialog(activity, com.galvafen.base.R.style.dialog)
                }

            when (type) {
                DialogType.TYPE_BOTTOM_DIALOG -> {
                    if (customView != null) {
                        dialog.setContentView(customView)
                    } else {
                        // A bottom dialog type has no default layout, so a customView is required.
                        // When this throws, the dialog has been created but not shown or
                        // registered.
                        throw IllegalAccessException("custom view is null!!")
                    }
                }

                else -> {
                    // Every other type uses the default view, and some buttons are hidden per type
                    // below.
                    val dialogDefault = DefaultDialogView(activity)

                    dialogDefault.binding.run {
                        tvTitle.text = title
                        tvContent.text = content
                        tvCancel.text = cancelText
                        tvSure.text = sureText


                        // user pass the custom content layout
                        customView?.let {
                            // 确保从之前的父布局中移除
                            this.tvContent.visibility = View.GONE
                            flContainer.removeAllViews()
                            // A view can have only one parent, so it is detached first. This
                            // clears every child of that old parent, not only this view.
                            if (it.parent is ViewGroup) {
                                (it.parent as ViewGroup).removeAllViews()
                            }
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full container width,
                            // natural height.
                            this.flContainer.addView(
                                it,
                                FrameLayout.LayoutParams(
                                    -1, -2
                                )
                            )
                        }

                        // 如果用户需要自定义gravity
                        if (gravity != null) {
                            // Only the text view is changed. When a customView was given that text
                            // view is hidden, so gravity then has no visible effect.
                            this.tvContent.gravity = gravity
                        }

                        tvCancel.setOnClickListener {
                            run {
                                cancelAction.invoke()
                                // The callback runs before dismissal. The dismiss listener, and
                                // with it dismissAction, follows from the dismiss() call.
                                instance.dismiss(ensureId())
                            }
                        }
                        tvSure.setOnDelayClick {
                            run {
                                sureAction.invoke()
                                instance.dismiss(ensureId())
                            }
                        }

                        // TYPE_NORMAL and any unlisted value keep both buttons.
                        when (type) {
                            DialogType.TYPE_SINGLE_BUTTON -> {
                                tvSure.visibility = View.GONE
                            }

                            DialogType.TYPE_SINGLE_BUTTON_GRADIENT_CYAN -> {
                                this.tvCancel.visibility = View.GONE
                                this.tvSure.setBackgroundResource(R.drawable.btn_blue_gradient_sure)
                                this.tvSure.foreground = RWrapper.getDrawable(R.drawable.ripple_sure)
                            }

                            DialogType.TYPE_NONE_BUTTON -> {
                                tvCancel.visibility = View.GONE
                                tvSure.visibility = View.GONE
                            }
                        }
                    }
                    dialog.setContentView(dialogDefault)
                }
            }

            // Attributes are rewritten after the content is set, so the dialog spans the full
            // width and is only as tall as its content.
            dialog.window?.let { window ->
                // 设置宽高的尺寸
                val layoutParams = window.attributes
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }

            // back key and outside touch both follow cancelable
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            /**
             * call on dismiss this dialog
             */
            dialog.setOnDismissListener {
                // The two-argument remove deletes the entry only while it still maps to this
                // dialog. A later show() from the same Builder reuses the id, and that newer entry
                // stays when the older dialog closes.
                instance.dialogs.remove(ensureId(), dialog)
                dismissAction.invoke()
            }
            // Registered before dialog.show(), so the id already resolves for any handler or timer
            // that fires after showing.
            instance.dialogs[ensureId()] = dialog
            dialog.show()
            if (hideAfterDuration > 0) {
                // Seconds become milliseconds, so 3 gives 3000 ms. If the dialog has already
                // closed, dismiss finds no entry and does nothing, unless the same Builder has
                // since shown another dialog under this id.
                dialog.window?.decorView?.postDelayed({ instance.dismiss(ensureId()) }, hideAfterDuration * 1000L)
            }
            return ensureId()
        }

        // Strips the dashes from a random UUID, leaving 32 hex characters. Later calls return the
        // same value.
        fun ensureId(): String {
            if (dialogId.isEmpty()) {
                dialogId = UUID.randomUUID().toString().replace(Regex("-"), "")
            }
            return dialogId
        }

        companion object
    }


    /**
     * Limits Int parameters such as Builder.type to the listed constants for lint checks; the
     * annotation is kept only in source.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    @IntDef(
        DialogType.TYPE_NORMAL,
        DialogType.TYPE_SINGLE_BUTTON,
        DialogType.TYPE_NONE_BUTTON,
        DialogType.TYPE_BOTTOM_DIALOG
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogType {
        companion object {
            const val TYPE_NORMAL = 0
            const val TYPE_SINGLE_BUTTON = 1
            const val TYPE_SINGLE_BUTTON_GRADIENT_CYAN = 2
            const val TYPE_NONE_BUTTON = 3
            const val TYPE_BOTTOM_DIALOG = 5
        }
    }

}
