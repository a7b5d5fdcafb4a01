/*
 * Sets up the main screen: binds the layout, links the bottom navigation to the nav host's
 * controller, attaches the FAB click handler, and sets the nav host's bottom spacing from window
 * insets. It then asks Firebase for the messaging token, stores it and registers it with the saved
 * auth token.
 */
package com.ixnenia.worker.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnenia.worker.R
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.databinding.ActivityMainBinding
import com.ixnenia.worker.ui.earnings.EarningsPaymentHost
import com.ixnenia.worker.utils.WorkerPrefs
import app.insets.BottomNavInsetsListener
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), EarningsPaymentHost {

    private  lateinit var binding: ActivityMainBinding
    /**
     * Read-only alias for the binding; reading it before onCreate assigns the binding throws
     * UninitializedPropertyAccessException.
     */
    internal val b: ActivityMainBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if no fragment with this id exists, or if that fragment is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.navHostFragment) as NavHostFragment

        val navController = navHostFragment.navController

        binding.bottomNav.setupWithNavController(navController)

        binding.fab.setOnClickListener(
            SellerFabClickListener(
                activity = this,
            )
        )

        // Bottom margin for the nav host follows the window insets applied to the root
        val navHostView = findViewById<View>(R.id.navHostFragment)
        val navFragContainerMiddle = resources.getDimensionPixelSize(R.dimen.margin_medium)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            BottomNavInsetsListener(
                baseHeight = navFragContainerMiddle,
                owner = this,
                view = navHostView
            )
        )
        // FCM token
        lifecycleScope.launch {
            val prefs: WorkerPrefs = WorkerPrefs(this@MainActivity)
            // The auth token is read once, before the Firebase request. It is passed on even when
            // blank, unlike the check in PushTokenSender.
            val authToken = prefs.getAuthToken()

            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { fcmToken ->
                    lifecycleScope.launch {
                        // The success listener lambda runs outside the outer coroutine, so an
                        // inner launch in the same lifecycle scope starts a new one for these
                        // calls.
                        prefs.setFcmToken(fcmToken)
                        WorkerRepository().registerFcmToken(authToken, fcmToken)
                    }
                }
        }
    }
}
