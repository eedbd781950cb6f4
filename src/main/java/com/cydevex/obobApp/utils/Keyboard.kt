/*
 * Hides the soft keyboard through the window token of the fragment's view. It does nothing when
 * the fragment has no view, before onCreateView or after the view is destroyed.
 */
package com.cydevex.obobApp.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's view. */
fun Fragment.hideKeyboard() {
    val view = view ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
