/*
 * Bridges a status callback to a suspending caller, resuming with true only for GRANTED; DENIED
 * and SETUP both resume with false.
 */
package com.galvafen.miao.dialog

import com.galvafen.base.resumeIfActive
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] with whether the permission was granted. */
private class PublishCameraStatusListener(
    @JvmField val continuation: CancellableContinuation<Boolean>,
) : (PermissionDialog.Status) -> Unit {
    override fun invoke(status: PermissionDialog.Status) {
        continuation.resumeIfActive(status is PermissionDialog.Status.GRANTED)
    }
}
