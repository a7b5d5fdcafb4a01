package com.ixnenia.worker.ui.auth

import android.widget.EditText

/** The text of one OTP field, for joining the digits. */
object EditTextContentMapper : (EditText) -> CharSequence {
    override fun invoke(field: EditText): CharSequence = field.text.toString()
}
