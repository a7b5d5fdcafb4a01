/*
 * Shows the worker's coin balance and withdrawal history from the worker API, and lets them
 * request a withdrawal. On creation a coroutine reads the auth token, then loads the wallet, then
 * the history. Both loads and the withdrawal request send that token as a Bearer header. The
 * activity holds the token and the coin count. The balance is saved to the DataStore and read back
 * if the wallet request throws. updateViews turns on the withdraw button only from 100 coins up,
 * and a successful withdrawal reloads both the balance and the history.
 */
package com.ixnenia.worker.ui.wallet

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.ixnenia.worker.R
import com.ixnenia.worker.data.models.WithdrawalRecord
import com.ixnenia.worker.data.models.WorkerWithdrawRequest
import com.ixnenia.worker.utils.WorkerDataStore
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.utils.workerDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.worker.network.ApiFactory

/**
 * Wallet Activity — View coins and request withdrawals.
 */
class WalletActivity : AppCompatActivity() {

    private var token = ""
    @JvmField var coins = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        val toolbar = findViewById<Toolbar>(R.id.toolbarWallet)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // The token must be set before the loads because both put it in the header. The steps run
        // one after another in lifecycleScope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            token = WorkerPrefs(this@WalletActivity).getAuthToken()
            loadWallet()
            loadWithdrawals()
        }

        // Clicks go to WalletClickListener, which is given this activity and 1.
        findViewById<Button>(R.id.btnWithdraw).setOnClickListener   {
            WalletClickListener(this, 1).onClick(it)
        }
    }


    // Sends the withdrawal request, then refreshes wallet and history
    suspend fun requestWithdrawal(upi: String) {
        // A request counts as successful only if the HTTP status is a success and body.success is
        // true. A blank server message is replaced by a default text.
        try {
            val response = ApiFactory.getWorkerApi().requestWithdrawal(
                "Bearer $token", WorkerWithdrawRequest(upi)
            )
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                Toast.makeText(
                    this,
                    body.message.ifBlank { "Withdrawal requested!" },
                    Toast.LENGTH_LONG
                ).show()
                loadWallet()       // Refresh balance
                loadWithdrawals()  // Refresh history
            } else {
                // A failing HTTP status usually leaves the body null, which shows "Request
                // failed".
                Toast.makeText(
                    this,
                    body?.message ?: "Request failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // 🔥 LOAD WITHDRAWAL HISTORY
    suspend fun loadWithdrawals() {
        try {
            val response = ApiFactory.getWorkerApi().getWithdrawals("Bearer $token")
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                // Null data is treated as an empty list, so renderHistory hides the label and
                // clears the rows. A failed request leaves the old rows on screen.
                val list = body.data ?: emptyList()
                renderHistory(list)
            }
        } catch (_: Exception) { /* errors are ignored */ }
    }

    // 🔥 DYNAMICALLY BUILD THE HISTORY ROWS IN CODE
    private fun renderHistory(list: List<WithdrawalRecord>) {
        val tvLabel    = findViewById<android.view.View>(R.id.tvHistoryLabel)
        val container  = findViewById<LinearLayout>(R.id.withdrawalContainer)
        // The container is cleared first so that a reload after a withdrawal does not add the rows
        // twice.
        container.removeAllViews()

        if (list.isEmpty()) {
            tvLabel.visibility = android.view.View.GONE
            return
        }
        tvLabel.visibility = android.view.View.VISIBLE

        list.forEach { record ->
            val row = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity     = android.view.Gravity.CENTER_VERTICAL
                setPadding(0, 20, 0, 20)
            }

            val tvAmt = TextView(this).apply {
                // toInt drops the fraction, so 250.9 shows as ₹250. take(10) keeps the first ten
                // characters, which is the date part of an ISO-8601 timestamp.
                text      = "₹${record.amountRupees.toInt()} • ${record.requestedAt.take(10)}"
                textSize  = 13f
                setTextColor(Color.parseColor("#212121"))
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            }

            // Statuses are matched exactly and with case. Any other value, including a lower-case
            // "paid", gets the orange style.
            val (bgColor, textColor) = when (record.status) {
                "Paid"     -> Pair("#E8F5E9", "#388E3C")
                "Rejected" -> Pair("#FFEBEE", "#D32F2F")
                else       -> Pair("#FFF3E0", "#F57C00")
            }

            val tvStatus = TextView(this).apply {
                text      = record.status
                textSize  = 11f
                setTypeface(typeface, Typeface.BOLD)
                setPadding(20, 8, 20, 8)
                setTextColor(Color.parseColor(textColor))

                val shape = GradientDrawable()
                shape.cornerRadius = 20f
                shape.setColor(Color.parseColor(bgColor))
                background = shape
            }

            row.addView(tvAmt)
            row.addView(tvStatus)
            container.addView(row)

            // 🔥 THIN DIVIDER between rows — skip after the last one
            if (record != list.last()) {
                val divider = android.view.View(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1 // 🔥 1 px tall line
                    )
                    setBackgroundColor(Color.parseColor("#F0F0F0"))
                }
                container.addView(divider)
            }
        }
    }

    suspend fun loadWallet() {
        try {
            val response = ApiFactory.getWorkerApi().getWallet("Bearer $token")
            val body = response.body()
            if (response.isSuccessful && body?.success == true) {
                // A success with null data returns early, without saving anything or updating the
                // views.
                val wallet = body.data ?: return
                coins = wallet.coins

                // 🔥 UPDATE DATASTORE with the new balance
                WorkerPrefs(this).context.workerDataStore.edit { settings ->
                    settings[WorkerDataStore.SET_AMOUNT] = wallet.coins
                }

                updateViews()
            }
        } catch (_: Exception) {
            // Fall back to the balance saved in the DataStore
            coins = WorkerPrefs(this).coinsFlow.first()
            updateViews()
        }
    }

    private fun updateViews() {
        val tvBal  = findViewById<TextView>(R.id.tvBalance)
        val tvInfo = findViewById<TextView>(R.id.tvWalletInfo)
        val btn    = findViewById<Button>(R.id.btnWithdraw)

        tvBal.text = "₹$coins"
        // 100 coins turns the button on and 99 turns it off. The balance is shown in rupees at 1
        // coin = ₹1.
        if (coins >= 100) {
            btn.isEnabled = true
            tvInfo.text   = "Tap below to withdraw ₹$coins to your UPI (1 coin = ₹1)"
        } else {
            btn.isEnabled = false
            tvInfo.text   = "Need at least 100 coins to withdraw — you have $coins so far"
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
