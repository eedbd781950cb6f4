package com.cydevex.obobApp

import android.app.Application
import app.model.group.Group
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import app.util.isNetworkAvailable
import com.parse.Parse
import com.parse.ParseObject

/**
 * The app's Application: sets up the Parse SDK (with its local datastore, which the fetches pin
 * to) for the server that the string resources name.
 */
class ObobApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ParseObject.registerSubclass(Project::class.java)
        ParseObject.registerSubclass(Group::class.java)
        ParseObject.registerSubclass(PhotoPlus::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build()
        )
    }

    fun hasNetwork(): Boolean = isNetworkAvailable(this)
}
