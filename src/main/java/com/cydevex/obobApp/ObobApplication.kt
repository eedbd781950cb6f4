/*
 * Starts Firebase and Parse in onCreate, before any screen runs, and gives WorkManager a default
 * configuration when it asks. It also holds the selected project in memory only, so it is lost
 * when the process ends. Screens call it for the network check and to delete photo files.
 */
package com.cydevex.obobApp

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Configuration
import app.model.group.Group
import app.model.photoplus.PhotoPlus
import app.model.project.Project
import app.util.isNetworkAvailable
import com.google.firebase.FirebaseApp
import com.parse.Parse
import com.parse.ParseObject
import java.io.File

/**
 * The app's Application: sets up the Parse SDK (with its local datastore, which the fetches pin
 * to) for the server that the string resources name, and Firebase, whose Crashlytics records the
 * errors (its manifest provider does that first where the host starts providers). WorkManager,
 * which runs the photo uploads, is set up on first use with the configuration it asks this for.
 */
class ObobApplication : Application(), Configuration.Provider {

    /** The app's settings: use_mobile_network, alreadyUpdated, and each project's last visit. */
    val sharedPreferences: SharedPreferences
        get() = getSharedPreferences("obob", Context.MODE_PRIVATE)

    /** The project the photos are being taken for, kept while the app runs. */
    var selectedProject: Project? = null

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // The Parse SDK requires subclasses to be registered before Parse.initialize, so that
        // fetched objects come back as Project, Group and PhotoPlus.
        ParseObject.registerSubclass(Project::class.java)
        ParseObject.registerSubclass(Group::class.java)
        ParseObject.registerSubclass(PhotoPlus::class.java)
        // Every option is fixed at initialize time, including the local datastore.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build()
        )
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    fun hasNetwork(): Boolean = isNetworkAvailable(this)

    /** Deletes a photo file of this app's. */
    fun removeLocalPhoto(path: String) {
        // A missing file or a failed delete is not reported: File.delete returns false and that
        // result is not used.
        File(path).delete()
    }
}
