/*
 * Builds the login screen from its view binding, creates the preferences helper, gives the button
 * and sign-up link click listeners, and observes the view model's state for as long as this
 * activity is alive.
 */
package com.ixnenia.worker.ui.auth

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.ixnenia.worker.utils.WorkerPrefs
import com.ixnenia.worker.databinding.LoginActivityBinding

class LoginActivity : AppCompatActivity() {
    @get:JvmName("getViewModel")
    internal val viewModel: AuthViewModel by viewModels()
    lateinit var binding: LoginActivityBinding
    lateinit var sessionManager: WorkerPrefs

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = LoginActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionManager = WorkerPrefs(this)
        binding.button.setOnClickListener(LoginClickListener(this, 0))
        binding.signUpLink.setOnClickListener(LoginClickListener(this, 1))
        // Passing the activity as owner ties the observer to its lifecycle.
        viewModel.state.observe(this, LoginStateObserver(this))
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
        const val DEFAULT_VALUE: Int = 0
    }
}
