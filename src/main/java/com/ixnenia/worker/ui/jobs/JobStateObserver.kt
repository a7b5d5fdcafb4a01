/*
 * Maps each action state onto the progress view and accept button in b. Loading shows progress and
 * disables the button. Success and error hide progress, re-enable the button, pass the message to
 * f_2.H with false or true, and then put ActionIdle back into the view model's actionState.
 */
package com.ixnenia.worker.ui.jobs

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.slf4j.helpers.f_2
import com.ixnenia.worker.ui.jobs.ActionIdle.INSTANCE as ActionIdle

/**
     * Observes actionState and drives the UI from success/error messages
     */
    class JobStateObserver(
        private val activity: JobDetailActivity
    ) : (ActionState) -> Unit {

        override fun invoke(state: ActionState) {
            when (state) {
                is ActionLoading -> {
                    activity.b.progressAction.visibility = View.VISIBLE
                    activity.b.acceptButton.isEnabled = false
                }
                is ActionSuccess -> {
                    activity.b.progressAction.visibility = View.GONE
                    activity.b.acceptButton.isEnabled = true
                    f_2.H(activity.b.root, state.message, false)
                    // Only success reloads the job detail. loadJobDetail only launches the request
                    // in the view model scope, so this coroutine ends without waiting for the
                    // data.
                    activity.lifecycleScope.launch {
                        activity.loadJobDetail()
                    }
                    // Reset state to idle
                    activity.viewModel.actionState.value = ActionIdle
                }
                is ActionError -> {
                    activity.b.progressAction.visibility = View.GONE
                    activity.b.acceptButton.isEnabled = true
                    f_2.H(activity.b.root, state.message, true)
                    activity.viewModel.actionState.value = ActionIdle
                }
                else -> {
                    // ActionIdle — reset button to ready state
                    activity.b.progressAction.visibility = View.GONE
                    // Any state other than the three above ends up here, including the ActionIdle
                    // written back by the success and error branches.
                    activity.b.acceptButton.isEnabled = true
                }
            }
        }
    }
