/*
 * Feeds two messages to MyFirebaseMessagingService. The first has a notification body and must be
 * posted under id 1000 on "beldelio_channel", with the app name as title, the body as text and the
 * launcher icon. The second has no notification and no data; it must replace the same id with no
 * text, leaving one notification in total.
 */
package com.beldelio.aungbarlay

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    @Test
    fun postsEachMessageAsNotification1000() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Draw 5 results"), mapOf("drawNo" to "5")))
        var notification = manager.getNotification(1000)
        assertEquals(listOf("beldelio_channel", app.getString(R.string.app_name), "Draw 5 results"),
            listOf(notification.channelId, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()))
        assertEquals(R.mipmap.ic_launcher, notification.smallIcon.resId)

        // A message with no notification part still posts under id 1000, now without text.
        service.onMessageReceived(RemoteMessage(null, mapOf()))
        notification = manager.getNotification(1000)
        assertNull(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
        // Both posts used id 1000, so the second replaced the first.
        assertEquals(1, manager.size())
    }
}
