/*
 * Passes the raw status to a suspending caller; the isActive check skips a second status, such as
 * SETUP after DENIED, since resuming a continuation twice throws.
 */
package com.galvafen.miao.dialog

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes [continuation] with the reported permission status. */
private class SaveToAlbumStatusListener(
    @JvmField val continuation: CancellableContinuation<PermissionDialog.Status>,
) : (PermissionDialog.Status) -> Unit {
    override fun invoke(status: PermissionDialog.Status) {
        if (continuation.isActive) continuation.resume(status)
    }
}
