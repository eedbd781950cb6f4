package app.ui.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.ui.HostFragment

class ShowKeyboardRunnable(val view: View, val host: HostFragment) : Runnable {

    override fun run() {
        // The view must be an EditText; any other view throws ClassCastException here.
        val editText = view as EditText
        // Focus comes first so the input method attaches to this field.
        editText.requestFocus()
        val imm =
            host.hostContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
