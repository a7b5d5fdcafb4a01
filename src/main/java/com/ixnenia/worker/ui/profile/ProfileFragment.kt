/*
 * Runs the worker's profile screen: it inflates the layout, builds the view binding by hand, shows
 * the stored name and id, keeps the coin balance live and wires the menu rows to click handlers.
 * The binding exists only from onCreateView to onDestroyView, so the coroutines here that write to
 * it run in viewLifecycleOwner's scope and stop with the view. Once the stored values are shown,
 * observeCombined takes over the header. The FAQ row and logout both go through handleMenuClick,
 * and FAQs are fetched with the stored token and shown in a dialog.
 */
package com.ixnenia.worker.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.worker.network.ApiFactory
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.ixnenia.worker.databinding.FragmentProfileBinding
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.ui.auth.LoginActivity
import com.ixnenia.worker.utils.WorkerDataStore
import com.ixnenia.worker.utils.WorkerPrefs
import androidx.datastore.preferences.core.edit
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to container here; the fragment manager attaches the returned
        // view.
        val view = inflater.inflate(2131427400, container, false)

        // Every child is required; the first one missing fails with its resource name
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Arguments must follow the order of FragmentProfileBinding's constructor. Each cast
        // throws ClassCastException if the layout's view at that id has a different type.
        _binding = FragmentProfileBinding(
            view as FrameLayout,
            requireChild(2131230844) as LinearLayout,
            requireChild(2131230875) as MaterialCardView,
            requireChild(2131230985) as LinearLayout,
            requireChild(2131231226) as LinearLayout,
            requireChild(2131231227) as LinearLayout,
            requireChild(2131231228) as LinearLayout,
            requireChild(2131231229) as LinearLayout,
            requireChild(2131231265) as LinearLayout,
            requireChild(2131231349) as LinearLayout,
            requireChild(2131231350) as LinearLayout,
            requireChild(2131231351) as LinearLayout,
            requireChild(2131231352) as MaterialCardView,
            requireChild(2131231353) as LinearLayout,
            requireChild(2131231378) as TextView,
            requireChild(2131231384) as TextView,
            requireChild(2131231386) as TextView,
            requireChild(2131231415) as TextView,
            requireChild(2131231420) as TextView,
            requireChild(2131231422) as TextView,
            requireChild(2131231449) as TextView
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = WorkerPrefs(requireContext())

        // Show coin balance
        viewLifecycleOwner.lifecycleScope.launch {
            // collect never returns on its own. It updates the balance on each new value until the
            // view's scope is cancelled.
            prefs.coinsFlow.collect { coins ->
                binding.coinBalanceText.text = "$coins 🪙"
            }
        }

        // Menu click listeners
        binding.tileMyJobs.setOnClickListener(ProfileMenuClickListener(this, 0))
        binding.tileEarnings.setOnClickListener(ProfileMenuClickListener(this, 1))
        binding.rowAvailableJobs.setOnClickListener(ProfileMenuClickListener(this, 2))
        binding.rowNotifications.setOnClickListener(ProfileMenuClickListener(this, 3))
        binding.rowJobHistory.setOnClickListener(ProfileMenuClickListener(this, 4))
        binding.rowReferral.setOnClickListener(ProfileMenuClickListener(this, 5))
        binding.tileWallet.setOnClickListener(ProfileMenuClickListener(this, 6))
        binding.tileCallSupport.setOnClickListener(ProfileMenuClickListener(this, 7))
        binding.tileWhatsApp.setOnClickListener(ProfileMenuClickListener(this, 8))
        binding.btnLogout.setOnClickListener(ProfileMenuClickListener(this, 9))
        // The FAQ row skips ProfileMenuClickListener and calls the private handler directly.
        binding.faqRow.setOnClickListener { handleMenuClick(7) }
        // Reloads the profile whenever the network comes back.
        viewLifecycleOwner.lifecycleScope.launch { observeConnectivity(prefs) }

        lifecycleScope.launch {
            prefs.fullNameFlow.first().let { }
        }

        // Show the stored worker's name and id
        viewLifecycleOwner.lifecycleScope.launch {
            // The stored name and id are packed into JSON and parsed back as WorkerProfile. If
            // parsing fails, user is null and the fields below fall back to empty text.
            val userJson = Gson().toJson(mapOf("fullName" to prefs.fullNameFlow.first(), "workerId" to prefs.workerIdFlow.first()))
            val user = userJson?.let {
                try {
                    Gson().fromJson(it, com.ixnenia.worker.data.models.WorkerProfile::class.java)
                } catch (_: Exception) {
                    null
                }
            }
            // The full name is split on single spaces. For example, "Asha Rao" shows "Asha!" and
            // "Rao!", while a one-word name leaves the second field as just "!".
            binding.txtFirstName.text = "${user?.fullName?.split(" ")?.firstOrNull().orEmpty()}!"
            binding.txtLastName.text = "${user?.fullName?.split(" ")?.getOrNull(1).orEmpty()}!"
            binding.txtWorkerId.text = "Worker Id - ${user?.workerId}"
            // The live header (name, email, skill, id, ban card) then follows the stored profile.
            viewLifecycleOwner.lifecycleScope.launch { observeCombined(prefs) }

        }
    }

    private fun handleMenuClick(position: Int) {
        when (position) {
            // Any failure, including a detached fragment when requireContext is called, is
            // swallowed, so a tap then does nothing visible.
            7 -> lifecycleScope.launch {
                try {
                    val prefs = com.ixnenia.worker.utils.WorkerPrefs(requireContext())
                    val token = prefs.authTokenFlow.first().orEmpty()
                    loadFaqs(token)
                } catch (_: Exception) {
                }
            }
            // Preferences are cleared before the login screen starts, and finishAffinity then
            // closes this task's activities so Back can't return to the profile.
            9 -> {
                lifecycleScope.launch {
                    WorkerDataStore.from(requireContext()).edit { it.clear() }
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    requireActivity().finishAffinity()
                }
            }
        }
    }

    /**
     * Only a successful response with a non-empty list opens the dialog. An empty list or a failed
     * status shows nothing.
     */
    suspend fun loadFaqs(token: String) {
        try {
            val response = ApiFactory.getWorkerApi().getFaqs("Bearer $token")
            val body = response.body()
            if (response.raw().isSuccessful && body != null && body.success) {
                val items = body.data
                if (items != null && items.isNotEmpty()) {
                    // The dialog is built on the UI thread whichever dispatcher the caller resumed
                    // on. Each FAQ becomes a bullet line with its question, then its answer, and
                    // entries are separated by a blank line.
                    requireActivity().runOnUiThread {
                        android.app.AlertDialog.Builder(requireContext())
                            .setTitle("Frequently Asked Questions")
                            .setMessage(items.joinToString(separator = "\n\n") { "• ${it.question}\n${it.answer}" })
                            .setPositiveButton("OK", null)
                            .show()
                    }
                }
            }
        } catch (e: Exception) {
            android.util.Log.e("ProfileFragment", "Could not load FAQs", e)
            // context may already be null if the fragment detached during the request, so the
            // toast is skipped then while the error is still logged.
            context?.let { android.widget.Toast.makeText(it, "Could not load FAQs", android.widget.Toast.LENGTH_SHORT).show() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the balance once on each resume. The collector started in onViewCreated keeps
        // updating it after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val prefs = WorkerPrefs(requireContext())
            val coins = prefs.coinsFlow.first()
            binding.coinBalanceText.text = "$coins 🪙"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Fetches the profile with this token and shows it in the header. */
    suspend fun loadProfileItems(jwt: String) {
        // A failed fetch returns quietly and leaves the header as it was.
        val p = WorkerRepository().fetchProfile(jwt).getOrNull() ?: return
        // The values are passed in a fixed order: name, email, skill, worker id, ban flag.
        updateProfileUi(arrayOf(p.fullName, p.email, p.skill, p.workerId, p.isBanned))
    }

    companion object {
        const val defaultCount = 0
    }
}
