package com.beldelio.aungbarlay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Helpers shared by the screen tests.

val app: Context get() = RuntimeEnvironment.getApplication()

fun prefs() = app.getSharedPreferences("beldelio", Context.MODE_PRIVATE)

/**
 * With 0 this runs only tasks already due; more seconds move the main looper's clock forward.
 */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get()

fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

/** Lays out the whole window of [screen] at a phone's size. */
fun layout(screen: Activity) {
    val view = screen.window.decorView
    // Exact 1080 by 1920 specs fix the window size, so visibility and height checks do not depend
    // on content.
    view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
}

/** The text of the view [id] in each row of [list]. */
fun texts(list: ViewGroup, id: Int) = (0 until list.childCount).map {
    list.getChildAt(it).findViewById<TextView>(id).text.toString()
}

/** Starts the detail and runs it past its 3 s wait until its list is shown. */
fun runDetail(intent: Intent): AnalyticsDetailActivity {
    val detail = start(AnalyticsDetailActivity::class.java, intent)
    // Moves the clock past the detail's 3 s wait.
    idle(3)
    awaitList(detail)
    layout(detail)
    return detail
}

/** Waits until [detail]'s background fill has handed its list to the screen. */
fun awaitList(detail: AnalyticsDetailActivity) {
    // Gives up after 10 s of real time and returns quietly with the adapter still null, so the
    // caller's checks fail instead of hanging.
    val until = System.currentTimeMillis() + 10_000
    while (detail.adapter == null && System.currentTimeMillis() < until) {
        // The fill runs on another thread; sleeping lets it finish, and idling delivers what it
        // posted.
        Thread.sleep(10)
        idle()
    }
}
