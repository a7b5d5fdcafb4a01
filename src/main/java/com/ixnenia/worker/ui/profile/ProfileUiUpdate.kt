/*
 * Fills the profile views from a positional array ordered name, email, skill, worker ID, banned.
 */
package com.ixnenia.worker.ui.profile

import android.view.View

internal fun ProfileFragment.updateProfileUi(values: Array<Any?>) {
    val (name, email, skill, workerId, banned) = values
    
    binding.nameText.text = name as String
    binding.idText.text = "ID: ${workerId}"
    binding.emailText.text = email as String

    binding.skillText.text = skill as String

    // Uppercased first letter of the name, e.g. "anna" gives "A"; an empty name gives "W".
    binding.avatarText.text = name.firstOrNull()?.uppercase() ?: "W"


    if (banned as Boolean) {
        binding.cardBanWarning.visibility = View.VISIBLE
        binding.bannedText.text = "⛔ Account Banned\nContact support to resolve."
    } else {
        // GONE also frees the card's layout space.
        binding.cardBanWarning.visibility = View.GONE
    }
}
