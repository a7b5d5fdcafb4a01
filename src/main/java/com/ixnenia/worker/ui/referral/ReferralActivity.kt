/*
 * Displays the worker's wallet. On creation it reads the auth token and fetches the wallet in the
 * lifecycle scope, and the copy and share handlers are wired up right away without waiting for
 * that fetch. A successful fetch fills in the code, balance and referral count, then writes the
 * coin balance into the local preferences store. Until that happens referralCode stays empty, so
 * both buttons do nothing when tapped.
 */
package com.ixnenia.worker.ui.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.WorkerWallet
import com.ixnenia.worker.utils.SetAmountAction
import com.ixnenia.worker.utils.WorkerDataStore
import com.ixnenia.worker.utils.WorkerPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.worker.network.ApiFactory

// ── Wallet screen ──────────────────────────────────────────────────
//
// Shows the worker's coin balance, their referral code (with copy + share
// buttons) and the referral count.
class ReferralActivity : AppCompatActivity() {

    /**
     * Set only by showWallet. Both click handlers check isNotBlank, so they stay inert before a
     * successful fetch or when the server sends a blank code.
     */
    private var referralCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)

        val toolbar = findViewById<Toolbar>(R.id.toolbarReferral)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // Running in lifecycleScope ties the network call to this activity, so it is cancelled if
        // the screen is destroyed first.
        lifecycleScope.launch {
            val token = WorkerPrefs(this@ReferralActivity).getAuthToken()
            fetchWallet(token)
        }

        findViewById<View>(R.id.btnCopyCode).setOnClickListener {
            if (referralCode.isNotBlank()) {
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("Referral code", referralCode))
                Toast.makeText(this, "Code copied!", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<Button>(R.id.btnShareCode).setOnClickListener {
            if (referralCode.isNotBlank()) {
                // The message is built at tap time, so it always carries the code from the most
                // recent successful fetch.
                val msg =
                    "Join WorkNest using my referral code $referralCode and get 10 coins! Download and enter this code while signing up."
                val send = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, msg)
                }
                startActivity(Intent.createChooser(send, "Share referral code"))
            }
        }
    }

    /**
     * Sends the token as a Bearer header. The UI and the cached balance change only when the HTTP
     * call succeeds and the body reports success with non-null data.
     */
    suspend fun fetchWallet(token: String) {
        try {
            val res = ApiFactory.getWorkerApi().getWallet("Bearer $token")
            if (res.isSuccessful) {
                // The Elvis return covers three cases: a null body, success == false, or null
                // data. In each case the screen keeps its placeholders and nothing is cached.
                val wallet = res.body()?.takeIf { it.success }?.data ?: return
                showWallet(wallet)
                // Keep the cached coin balance in step with the wallet.
                val prefs = WorkerPrefs(this@ReferralActivity)
                // Runs after the UI update, inside a single DataStore edit transaction.
                // SetAmountAction built with wallet.coins is applied to the mutable preferences.
                WorkerDataStore.from(prefs.context).edit { SetAmountAction(wallet.coins)(it) }
            }
        } catch (e: Exception) {
            // Non-fatal — the screen simply stays on its placeholder values.
        }
    }

    private fun showWallet(wallet: WorkerWallet) {
        referralCode = wallet.referralCode
        // A blank code is shown as a dash rather than empty text, and the blank value stored in
        // referralCode still keeps the buttons inert.
        findViewById<TextView>(R.id.tvReferralCode).text =
            if (referralCode.isNotBlank()) referralCode else "—"
        findViewById<TextView>(R.id.tvCoinBalance).text = wallet.coins.toString()
        findViewById<TextView>(R.id.tvReferralCount).text = wallet.totalReferrals.toString()
    }
}
