/*
 * Runs as a coroutine body that fetches the category config, turns each entry into a checkable
 * chip tagged with its category id, and fills the register screen's chip group. Before rebuilding,
 * it clears the activity's shared category names, selected skill and category ids and cached
 * skills, then stores each category's name by id. The empty, success and failure paths each hide
 * the category progress bar and clear the loading flag.
 */
package com.ixnenia.worker.ui.auth

import android.view.View
import com.google.android.material.chip.Chip
import kotlinx.coroutines.CoroutineScope
import com.ixnenia.worker.utils.showMessage

internal class RegisterCategoriesLoader(
    private val activity: RegisterActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        try {
            // A failed fetch throws through getOrThrow, so it takes the catch block's message.
            val config = activity.repository.fetchConfig().getOrThrow()
            val categories = config?.map {
                RegistrationCategory(it.categoryId, it.name, it.icon)
            } ?: emptyList()
            if (categories.isEmpty()) {
                binding.progressCategories.visibility = View.GONE
                activity.isLoading = false
                showMessage(binding.root, "No work categories are available right now.", true)
                return
            }

            // Clearing first means a reload does not duplicate chips or keep stale selections.
            binding.chipGroup.removeAllViews()
            activity.categoryNames.clear()
            activity.selectedSkillIds.clear()
            activity.selectedCategoryIds.clear()
            activity.categorySkills.clear()

            categories.forEach { category ->
                activity.categoryNames[category.categoryId] = category.name
                val chip = Chip(activity).apply {
                    id = View.generateViewId()
                    // A blank icon or the literal "??" shows just the name; otherwise icon "X" and
                    // name "Plumbing" give "X Plumbing".
                    text = if (category.icon.isNotBlank() && category.icon != "??") {
                        "${category.icon} ${category.name}"
                    } else {
                        category.name
                    }
                    isCheckable = true
                    tag = category.categoryId
                    isClickable = true
                }
                binding.chipGroup.addView(chip)
            }

            activity.isLoading = false
            binding.progressCategories.visibility = View.GONE
        } catch (e: Exception) {
            activity.isLoading = false
            binding.progressCategories.visibility = View.GONE
            showMessage(binding.root, "Couldn't load categories. Please try again.", true)
        }
    }
}
