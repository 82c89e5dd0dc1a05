package com.beldelio.aungbarlay

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val sharedPrefFile = "beldelio"

    override fun onNewToken(token: String) {
        Log.d("FMS_TOKEN", token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // On Android 8 and above a notification needs an existing channel, and the builder below
        // posts to this same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "beldelio_channel",
                "Your Notifications",
                NotificationManager.IMPORTANCE_HIGH
            )

            //Boolean value to set if lights are enabled for Notifications from this Channel
            channel.description = "Description"
            channel.enableLights(true)
            //Sets the light color for Notifications from this Channel
            channel.lightColor = Color.RED
            //Sets the pattern of vibrations that will happen for Notifications from this Channel
            //This will have no effect if vibration is not enabled
            channel.vibrationPattern =
                longArrayOf(0, 1000, 500, 1000)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = notificationManager.getNotificationChannel("beldelio_channel")
            // The result is discarded, so this call changes nothing.
            notificationChannel.canBypassDnd()
        }

        val notificationBuilder = NotificationCompat.Builder(this, "beldelio_channel")

        notificationBuilder.setAutoCancel(true)
        notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
        notificationBuilder.setContentTitle(getString(R.string.app_name))

        val currentNotification =
            remoteMessage.notification

        val notificationText = currentNotification?.body
        notificationBuilder.setContentText(notificationText)
        // These settings go to the builder, so they must come before build() to take effect.
        // DEFAULT_ALL also sets Notification.FLAG_SHOW_LIGHTS.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL)
        val notiWhen = System.currentTimeMillis()
        notificationBuilder.setWhen(notiWhen)
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setAutoCancel(true)
        // The fixed id makes each new message replace the previous notification instead of
        // stacking.
        val notifId = 1000

        notificationManager.notify(notifId, notificationBuilder.build())


        Log.e("This is", "MyFirebaseMessagingServie")
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("", "Message data payload: " + remoteMessage.data)

        }
    }
}
