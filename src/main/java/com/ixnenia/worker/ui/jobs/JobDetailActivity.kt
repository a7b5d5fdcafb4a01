/*
 * Screen for one job. It inflates the layout, wires every control to one shared click listener
 * chosen by kind, and routes the view model's detail, action and upload states to a binder and a
 * state observer. After setup, one coroutine loads the job and then its payment stages.
 */
package com.ixnenia.worker.ui.jobs

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.tasks.CallbackHandler
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.launch
import com.ixnenia.worker.databinding.ActivityJobDetailBinding

/** One job: its fields, items and payment stages, and the actions its worker status allows (extras jobId, mode). */
class JobDetailActivity : AppCompatActivity() {

    lateinit var binding: ActivityJobDetailBinding
    /**
     * b returns the same binding, for code that reads it under that name. Both throw until
     * onCreate has set it.
     */
    val b: ActivityJobDetailBinding get() = binding
    val viewModel: JobsViewModel by viewModels()
    val prefs: WorkerPrefs by lazy { WorkerPrefs(this) }
    /**
     * Read from the intent at every access; a missing extra gives 0.
     */
    val jobId: Int get() = intent.getIntExtra("jobId", 0)

    /** The stage of the next photo (Before, During, After), set by its button; not the "mode" extra. */
    @JvmField var mode: String = ""

    /** The photo pick; CallbackHandler kind 15 copies the picked image to the cache and uploads it. */
    @JvmField val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackHandler(this, 15)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The second argument picks the action inside the shared listener, and each control has
        // its own kind from 0 to 8.
        binding.toolbar.setNavigationOnClickListener(JobDetailClickListener(this, 0))
        binding.btnStartWork.setOnClickListener(JobDetailClickListener(this, 1))
        binding.btnComplete.setOnClickListener(JobDetailClickListener(this, 2))
        binding.btnPhotoBefore.setOnClickListener(JobDetailClickListener(this, 3))
        binding.btnPhotoDuring.setOnClickListener(JobDetailClickListener(this, 4))
        binding.btnPhotoAfter.setOnClickListener(JobDetailClickListener(this, 5))
        binding.btnAccept.setOnClickListener(JobDetailClickListener(this, 6))
        binding.btnReject.setOnClickListener(JobDetailClickListener(this, 7))
        // Until the detail is bound the number is locked; the binder then sets the call action.
        binding.callCustomer.setOnClickListener(JobDetailClickListener(this, 8))

        // A new binder is made for every emission.
        viewModel.jobDetailState.observe(this) { JobDetailBinder(this)(it) }
        viewModel.actionState.observe(this) { JobStateObserver(this)(it) }
        viewModel.uploadState.observe(this) {
            JobStateObserver(this)(it)
            // The observer resets actionState; the upload answer it showed is reset here so it is not shown again.
            if (it is ActionSuccess || it is ActionError) viewModel.uploadState.value = ActionIdle.INSTANCE
        }

        // loadJobDetail finishes before updatePaymentStages starts, and lifecycleScope cancels
        // both when the activity is destroyed.
        lifecycleScope.launch {
            loadJobDetail()
            updatePaymentStages()
        }
    }
}
