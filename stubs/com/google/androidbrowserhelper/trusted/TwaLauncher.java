/*
 * Stand-in for Android Browser Helper (com.google.androidbrowserhelper:androidbrowserhelper is not
 * served here), which the Auth0 SDK names for Trusted Web Activities: its AuthenticationActivity
 * makes a TwaLauncher for every login and destroys it afterwards, and launches through it only
 * when asked for a Trusted Web Activity, which the app never does. So it holds nothing.
 */
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

public class TwaLauncher {

    public TwaLauncher(Context context) {
    }

    public void destroy() {
    }
}
