/*
 * Registration screen where a worker picks service categories as chips and then picks skills
 * within them. Main categories load once at start and become chips. A category's skills are
 * fetched on demand, cached in categorySkills and guarded against duplicate fetches by
 * loadingCategories. Selected skill ids live in selectedSkillIds, which is shared by the combined
 * skills dialog, the per-category dialog and the skills text; the text is rebuilt from that set
 * each time. A NeedOtpState from the view model opens the OTP screen with the mobile number and
 * closes this one.
 */
package com.ixnenia.worker.ui.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.tasks.CallbackHandler
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixnenia.worker.data.models.SubCategory
import com.ixnenia.worker.data.models.WorkerCategoryItem
import com.ixnenia.worker.data.repository.WorkerRepository
import com.ixnenia.worker.utils.snackbar
import com.ixnenia.worker.databinding.RegisterActivityBinding
import kotlinx.coroutines.launch

/**
 * Chips carry their category id as tag; their view ids are generated. checkedIds are mapped
 * through the tags to category ids, and a category's chip is found by its tag.
 */
class RegisterActivity : AppCompatActivity() {

    lateinit var binding: RegisterActivityBinding

    val viewModel: AuthViewModel by viewModels()
    /**
     * Used here for the main-category fetch and for the per-category skill fetches.
     */
    val repository = WorkerRepository()

    /**
     * Category ids of the checked chips. The skills dialog and the fetch results consider only
     * these.
     */
    @JvmField val selectedCategoryIds = mutableSetOf<Int>()
    @JvmField val selectedSkillIds = mutableSetOf<Int>()
    /** The categories checked before the chip listener's last change. */
    @JvmField var selectedSkills: Set<Int> = emptySet()

    val categoryNames = mutableMapOf<Int, String>()
    /**
     * Fetched skills per category id. A key with an empty list means the category has none, while
     * a missing key means it has not been fetched yet.
     */
    @JvmField val categorySkills = LinkedHashMap<Int, List<SubCategory>>()

    @JvmField var loading = true
    /**
     * Reads and writes the same flag as loading, so the two names always agree.
     */
    internal var isLoading: Boolean
        get() = loading
        set(value) { loading = value }
    private var selectedServices: Set<String> = emptySet()

    /**
     * Category ids with a skills fetch in flight. onCategorySelected skips a second fetch for any
     * id already in this set.
     */
    @JvmField val loadingCategories = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Checked chips become category ids through their tags; the skills of unchecked categories are
        // dropped and the first newly checked category loads its skills.
        binding.categoryGroup.setOnCheckedStateChangeListener(CallbackHandler(this, 0))

        binding.skillsInput.setOnClickListener {
            // With no category checked, leftover skill ids are dropped and the field is emptied
            // before the snackbar shows.
            if (selectedCategoryIds.isEmpty()) {
                selectedSkillIds.clear()
                updateSkillsText()
                Snackbar.make(binding.root, "No categories selected.", Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // If any checked category has not been fetched yet, fetches start and this tap shows
            // no combined dialog. For example, with {3, 5} checked and only 3 cached, 5 is fetched
            // and, once loaded, shows its own dialog if still checked.
            val missingIds = selectedCategoryIds.filterNot { categorySkills.containsKey(it) }
            if (missingIds.isNotEmpty()) {
                missingIds.forEach { onCategorySelected(it) }
                return@setOnClickListener
            }

            // A skill listed under several categories appears once. distinctBy keeps the first
            // occurrence. Only selected categories count: a load that ends after its chip was
            // unchecked still caches its skills.
            val uniqueSkills = selectedCategoryIds.flatMap { categorySkills[it].orEmpty() }.distinctBy { it.id }
            val items = uniqueSkills.map { it.name }.toTypedArray()

            // pre-check already selected
            val checked = BooleanArray(uniqueSkills.size) { uniqueSkills[it].id in selectedSkillIds }

            // Each toggle edits selectedSkillIds at once. The dialog cannot be cancelled, and Done
            // only refreshes the text.
            MaterialAlertDialogBuilder(this)
                .setTitle("Select Services")
                .setMultiChoiceItems(items, checked) { _, which, isChecked ->
                    val skillId = uniqueSkills[which].id
                    if (isChecked) selectedSkillIds.add(skillId)
                    else selectedSkillIds.remove(skillId)
                }
                .setPositiveButton("Done") { _, _ ->
                    updateSkillsText()
                }
                .setCancelable(false)
                .show()
        }
        binding.submitButton.setOnClickListener {
            RegisterActivityClickListener(this, 1).onClick(it)
        }
        binding.skillsLabel.setOnClickListener {
            if (selectedCategoryIds.isEmpty()) {
                Snackbar.make(binding.root, "Please select a category", Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Lists raw skill ids, each followed by a comma; for example, ids 4 and 9 give "4, 9,
            // ". With none selected, only the heading shows.
            val builder = StringBuilder("Selected Skills:\n")
            for (id in selectedSkillIds) {
                builder.append(id).append(", ")
            }
            AlertDialog.Builder(this)
                .setTitle("Selected Skills")
                .setMessage(builder.toString())
                .setPositiveButton("OK", null)
                .show()
        }

        // Skill fetches show the same progress view, so whichever load finishes first hides it.
        binding.progressCategories.visibility = View.VISIBLE
        loading = true

        lifecycleScope.launch {
            when (val result = repository.getMainCategories()) {
                is RequestResult.Success -> {
                    loading = false
                    val categories = result.data
                    if (categories.isEmpty()) {
                        Snackbar.make(binding.root, "No categories available.", Snackbar.LENGTH_LONG).show()
                    } else {
                        // Names are kept by category id for dialog titles and snackbar messages,
                        // and one chip is added per category in list order.
                        categoryNames.clear()
                        categories.forEach { category ->
                            categoryNames[category.categoryId] = category.name
                            binding.categoryGroup.addView(categoryChip(category))
                        }
                    }
                }

                is RequestResult.Error -> {
                    // The flag also clears on failure; no chips are added, and the snackbar
                    // carries the error text.
                    loading = false
                    Snackbar.make(
                        binding.root,
                        "Failed to load categories: ${result.message}",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            binding.progressCategories.visibility = View.GONE
        }

        // Only the OTP prompt and errors are handled here; other states leave the screen
        // unchanged.
        viewModel.state.observe(this) { state ->
            when (state) {
                is NeedOtpState -> {
                    binding.loader.visibility = View.GONE
                    Toast.makeText(this, "Registered! OTP sent ➜ valid till admin approval.", Toast.LENGTH_SHORT).show()
                    // Only the mobile extra is passed, so the OTP screen falls back to its default
                    // title.
                    startActivity(
                        Intent(this, OtpActivity::class.java)
                            .putExtra("mobile", state.mobile)
                    )
                    // Finishing stops back navigation from the OTP screen from returning to the
                    // filled-in form.
                    finish()
                }

                is AuthError -> {
                    binding.loader.visibility = View.GONE
                    Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
                }

                else -> Unit
            }
        }


    }

    /**
     * Edits a copy of this category's selected ids, so Cancel discards the changes, while Done
     * swaps in only this category's ids in the shared set. For example, with skills 7 and 8 and a
     * selection of {7, 12}, the copy is {7}; checking 8 and pressing Done gives {12, 7, 8}.
     */
    fun showSkillsDialog(categoryName: String, skills: List<SubCategory>) {
        // Skill ids of this category that are already selected
        val selected = selectedSkillIds
            .filter { id -> skills.any { it.id == id } }
            .toSet()
            .toMutableSet()
        val items = skills.map { it.name }.toTypedArray()
        val checked = BooleanArray(skills.size) { skills[it].id in selected }

        MaterialAlertDialogBuilder(this)
            .setTitle("Select skills in $categoryName")
            .setMultiChoiceItems(items, checked) { _, which, isChecked ->
                if (isChecked) selected.add(skills[which].id)
                else selected.remove(skills[which].id)
            }
            .setPositiveButton("Done") { _, _ ->
                selectedSkillIds.removeAll { id -> skills.any { it.id == id } }
                // The removeAll above drops every id in this category's list, so a skill shared
                // with another category is unselected everywhere if it is left unchecked here.
                selectedSkillIds.addAll(selected)
                updateSkillsText()
            }
            .setNegativeButton("Cancel", null)
            .setCancelable(false)
            .show()
    }


    /**
     * Shows the cached skills at once when present. Otherwise it starts one fetch and decides what
     * to show when the fetch returns.
     */
    fun onCategorySelected(categoryId: Int) {
        val categoryName = categoryNames[categoryId] ?: "Selected category"

        if (categorySkills.containsKey(categoryId)) {
            val skills = categorySkills[categoryId].orEmpty()
            if (skills.isEmpty()) {
                binding.root.snackbar("No skills/services are configured for $categoryName.", true)
            } else {
                showSkillsDialog(categoryName, skills)
            }
            return
        }

        // add returns false when a fetch for this id is already running, so repeated taps do not
        // stack requests.
        if (!loadingCategories.add(categoryId)) {
            return
        }

        binding.progressCategories.visibility = View.VISIBLE

        lifecycleScope.launch {
            when (val result = repository.getSubCategories(categoryId)) {
                is RequestResult.Success -> {
                    val skills = result.data

                    categorySkills[categoryId] = skills

                    when {
                        // A single-skill category needs no dialog: its chip is checked and its one
                        // skill is selected directly.
                        skills.size == 1 -> {
                            binding.categoryGroup.findViewWithTag<Chip>(categoryId)?.isChecked = true
                            // and its lone skill is selected.
                            selectedSkillIds.add(skills[0].id)
                            updateSkillsText()
                        }

                        // The chip may have been unchecked during the load. The dialog opens only
                        // if the category is still selected; otherwise a snackbar asks for another
                        // tap.
                        selectedCategoryIds.contains(categoryId) -> {
                            showSkillsDialog(categoryName, skills)
                        }

                        else -> {
                            binding.root.snackbar("Tap $categoryName again to choose services.")
                        }
                    }
                }

                is RequestResult.Error -> {
                    // Nothing is cached on failure, so the next selection of this category fetches
                    // again.
                    binding.root.snackbar("Failed to load services: ${result.message}")
                }
            }
            // Cleared after either outcome so that a later call can start a new fetch.
            loadingCategories.remove(categoryId)
            binding.progressCategories.visibility = View.GONE
        }
    }

    /**
     * Each selected id is named by the first cached skill with that id. Ids with no cached skill
     * are skipped, and equal names from different ids appear once.
     */
    fun updateSkillsText() {
        val allSkills = selectedSkillIds.mapNotNull { id ->
            categorySkills.values.flatten().firstOrNull { it.id == id }?.name
        }

        // remove duplicates
        val uniqueSkills = allSkills.distinct()

        binding.skillsInput.setText(
            if (uniqueSkills.isEmpty()) "" else uniqueSkills.joinToString(", ")
        )
    }

    /** A checkable chip for a category: its id is generated, its tag is the category id. */
    private fun categoryChip(category: WorkerCategoryItem) = Chip(this).apply {
        id = View.generateViewId()
        // The icon is prefixed only when it is non-blank and not the literal string ??.
        text = if (category.icon.isNotBlank() && category.icon != "??") "${category.icon} ${category.name}" else category.name
        // Checkable so that the chip group can track it among its checked ids.
        isCheckable = true
        tag = category.categoryId
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
