package com.zentator.bigpospro.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * @package  com.zentator.bigpospro.base
 *
 * Defines an object with methods that constitute the notify of known events in an activity's
 * lifecycle, including when new activities are created, started, stopped and destroyed.
 *
 */
class FTActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Last activity reported as created, started, resumed or paused; stopped, destroyed and
     * save-state events leave it unchanged, so it can point to an activity that is no longer
     * alive.
     */
    var currentActivity: Activity? = null

    //called paused status
    override fun onActivityPaused(activity: Activity) {
        this.currentActivity = activity
    }

    //called resume status
    override fun onActivityResumed(activity: Activity) {
        this.currentActivity = activity
    }

    //called check status started
    override fun onActivityStarted(activity: Activity) {
        this.currentActivity = activity
    }

    //called when actively create
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        this.currentActivity = activity
    }

    //called when activity destroyed
    override fun onActivityDestroyed(activity: Activity) {

    }

    //called check status saveInstanceState
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    //called when activity stopped
    override fun onActivityStopped(activity: Activity) {

    }

}
