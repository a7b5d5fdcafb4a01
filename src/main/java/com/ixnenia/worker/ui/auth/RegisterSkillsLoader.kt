/*
 * Runs as a coroutine body that loads the skills of one category, caches them in the activity's
 * per-category map, and opens the skills dialog. It shows a message instead when the list is empty
 * or the fetch fails.
 */
package com.ixnenia.worker.ui.auth

import android.view.View
import kotlinx.coroutines.CoroutineScope
import com.ixnenia.worker.data.models.SubCategory
import com.ixnenia.worker.utils.showMessage

internal class RegisterSkillsLoader(
    private val activity: RegisterActivity,
    private val categoryId: Int,
    private val categoryName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = activity.binding
        try {
            val skillList = activity.repository.fetchServicesByCategory(categoryId).getOrThrow()
            // Each entry is cast to a map for SubCategory, and an entry that is not a map throws
            // into the catch.
            val skills = skillList?.map { SubCategory(it as Map<*, *>) } ?: emptyList()
            // A failed fetch throws above and caches nothing, so a later tap tries again.
            activity.categorySkills[categoryId] = skills
            if (skills.isEmpty()) {
                showMessage(binding.root, "$categoryName has no skills configured yet.", true)
            } else {
                activity.showSkillsDialog(categoryName, skills)
            }
        } catch (e: Exception) {
            showMessage(binding.root, "Couldn't load skills for $categoryName.", true)
        } finally {
            // Runs on success and failure alike, removing the category id from loadingCategories
            // and hiding the progress bar.
            activity.loadingCategories.remove(categoryId)
            binding.progressCategories.visibility = View.GONE
        }
    }
}
