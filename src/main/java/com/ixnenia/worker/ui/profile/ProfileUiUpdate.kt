package com.ixnenia.worker.ui.profile

import android.view.View

internal fun ProfileFragment.updateProfileUi(values: Array<Any?>) {
    // Entries are read by position in the order the caller built the array, and each cast throws
    // if a type differs.
    val (name, skill, perm, hubId, banned) = values
    
    binding.nameText.text = name as String
    binding.idText.text = "ID: ${hubId}"
    binding.emailText.text = skill as String

    binding.skillText.text = perm as String

    // An empty name falls back to "W".
    binding.avatarText.text = (name as String).firstOrNull()?.uppercase() ?: "W"


    if (banned as Boolean) {
        binding.cardBanWarning.visibility = View.VISIBLE
        binding.bannedText.text = "⛔ Account Banned\nContact support to resolve."
    } else {
        binding.cardBanWarning.visibility = View.GONE
    }
}
