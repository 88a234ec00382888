/*
 * Holds an observable feedback count, starting at zero, for the feedback screen.
 */
package com.galvafen.miao.account.feedback

import com.galvafen.base.ObservableViewModel
import com.galvafen.base.SingleLiveData

class FeedbackViewModel : ObservableViewModel() {
    val feedbackCount = SingleLiveData(0)
}
