/*
 * Hosts the app's main screen by passing the activity_main layout to AppCompatActivity's layout
 * constructor.
 */
package com.cydevex.obobApp.view;

import com.cydevex.obobApp.R;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {

    public MainActivity() {
        super(R.layout.activity_main);
    }


}
