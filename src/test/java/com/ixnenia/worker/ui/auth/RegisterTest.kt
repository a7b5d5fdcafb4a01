/*
 * Robolectric tests of the registration screen: choosing categories and skills through dialogs,
 * filling the form, and each check that submit runs before it sends a request. Category chips are
 * tagged with their category id and load after the screen is built. Checking a chip loads its
 * skills into categorySkills and opens a skills dialog, whose choices land in selectedSkillIds.
 */
package com.ixnenia.worker.ui.auth

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.Chip
import com.ixnenia.worker.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RegisterTest : AppTest() {
    private fun registerScreen(): RegisterActivity {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        // Four categories load after setup, so the tests wait until all their chips exist.
        waitFor { activity.binding.categoryGroup.childCount == 4 }
        return activity
    }

    /** Waits for a new dialog, ticks the given rows and presses the button. */
    private fun answerDialog(before: android.app.Dialog?, button: Int, vararg rows: Int) {
        // Waits for a showing dialog other than before, so an older dialog is never answered by
        // mistake.
        waitFor { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Each click toggles the row at that position, as a tap would.
        rows.forEach { dialog.listView.performItemClick(null, it, it.toLong()) }
        dialog.getButton(button).performClick()
        waitFor { !dialog.isShowing }
    }

    /** Checks the category's chip and picks rows of the skills dialog it opens. */
    private fun pickSkills(activity: RegisterActivity, categoryId: Int, vararg rows: Int) {
        val before = ShadowDialog.getLatestDialog()
        activity.binding.categoryGroup.findViewWithTag<Chip>(categoryId).performClick()
        answerDialog(before, DialogInterface.BUTTON_POSITIVE, *rows)
    }

    private fun fill(activity: RegisterActivity, mobile: String) = with(activity.binding) {
        etName.setText("Kiran Das")
        etMobile.setText(mobile)
        etEmail.setText("kiran@example.com")
        etPassword.setText("secret1")
        etConfirmPassword.setText("secret1")
        etAadhaar.setText("123456789012")
        etAddress.setText("12 Market Road")
    }

    @Test
    fun newWorkerRegistersAndIsAskedForTheOtp() {
        val activity = registerScreen()
        assertEquals("🔩 Fabrication", activity.binding.categoryGroup.findViewWithTag<Chip>(1).text.toString())
        pickSkills(activity, 1, 0, 2)
        assertEquals(setOf(1), activity.selectedCategoryIds)
        // Rows 0 and 2 of category 1 give two skills, shown joined by a comma in row order.
        assertEquals("Window grill fabrication, Welding repair", activity.binding.skillsInput.text.toString())
        fill(activity, "9000000001")
        activity.binding.etOptionalInfo.setText("")
        activity.binding.submitButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Registered! OTP sent ➜ valid till admin approval.", ShadowToast.getTextOfLatestToast())
        val next = nextScreen(activity)
        assertEquals(OtpActivity::class.java.name, next.component!!.className)
        assertEquals("9000000001", next.getStringExtra("mobile"))
        assertNotNull(backend.lastOtp("9000000001"))
    }

    @Test
    fun submitRunsEachValidationRule() {
        val activity = registerScreen()
        // Clears the last toast and any snackbar so that the message read after a submit comes
        // from that submit. The toast is read first, and the snackbar only when there was no
        // toast.
        fun submitShows(message: String) {
            ShadowToast.reset()
            waitForNoSnackbar(activity)
            activity.binding.submitButton.performClick()
            advance(500)
            assertEquals(message, ShadowToast.getTextOfLatestToast() ?: snackbarText(activity))
        }
        fill(activity, "9000000002")
        // Each step fixes the last fault and adds a new one, so the messages show the order the
        // checks run in. That order is categories, skills, name, mobile, email, password length,
        // confirmation, Aadhaar, address and then the skill count.
        submitShows("Select at least one work category.")
        pickSkills(activity, 1)
        submitShows("Select at least one skill.")
        // the skills field offers every loaded skill
        val before = ShadowDialog.getLatestDialog()
        activity.binding.skillsInput.performClick()
        answerDialog(before, DialogInterface.BUTTON_POSITIVE, 0, 1, 2)
        assertEquals(setOf(101, 102, 103), activity.selectedSkillIds)

        activity.binding.etName.setText("K")
        submitShows("Enter your full name")
        activity.binding.etName.setText("Kiran Das")
        activity.binding.etMobile.setText("98765")
        submitShows("Enter valid 10-digit mobile")
        activity.binding.etMobile.setText("9000000002")
        activity.binding.etEmail.setText("kiran.example.com")
        submitShows("Enter valid email address")
        activity.binding.etEmail.setText("kiran@example.com")
        activity.binding.etPassword.setText("12345")
        activity.binding.etConfirmPassword.setText("12345")
        submitShows("Password must be at least 6 characters")
        activity.binding.etPassword.setText("secret1")
        submitShows("Passwords do not match")
        activity.binding.etConfirmPassword.setText("secret1")
        // Apart from the spaces, this value holds 11 digits, one short of twelve.
        activity.binding.etAadhaar.setText("1234 5678 901")
        submitShows("Enter valid 12-digit Aadhaar number")
        activity.binding.etAadhaar.setText("123456789012")
        activity.binding.etAddress.setText("  ")
        submitShows("Enter your address")
        activity.binding.etAddress.setText("12 Market Road")
        pickSkills(activity, 2, 0, 1, 2)
        // Category 1's three skills plus the three picked here make 6, one over the limit of 5.
        assertEquals(6, activity.selectedSkillIds.size)
        submitShows("Select up to 5 skills")

        // unchecking a category drops its skills; a bad referral code gets the server's answer
        val electrical = activity.binding.categoryGroup.findViewWithTag<Chip>(2)
        electrical.performClick()
        // Unchecking category 2 drops its three skills, which leaves 101 to 103.
        assertEquals(setOf(101, 102, 103), activity.selectedSkillIds)
        // skills that arrive after their category was unchecked are not offered (a load that ends
        // within the check itself, before any unchecking, is tried again)
        do {
            // The loop repeats until checking the chip leaves category 2's skills still loading,
            // so that their load ends after the uncheck.
            electrical.isChecked = true
            val loadedAtOnce = activity.categorySkills.containsKey(2)
            electrical.isChecked = false
        } while (loadedAtOnce)
        waitFor { activity.categorySkills.containsKey(2) }
        val shown = ShadowDialog.getLatestDialog()
        activity.binding.skillsInput.performClick()
        waitFor { ShadowDialog.getLatestDialog() != shown }
        // Only category 1's three skills are offered, even though category 2's late skills are now
        // stored.
        assertEquals(3, (ShadowDialog.getLatestDialog() as AlertDialog).listView.count)
        activity.binding.etOptionalInfo.setText("NOPE")
        activity.binding.submitButton.performClick()
        // The server refuses this referral code, so no screen opens and no OTP is issued for the
        // mobile.
        waitFor { ShadowToast.getTextOfLatestToast() == "Unknown referral code" }
        assertNull(shadowOf(activity).peekNextStartedActivity())
        assertNull(backend.lastOtp("9000000002"))
    }
}
