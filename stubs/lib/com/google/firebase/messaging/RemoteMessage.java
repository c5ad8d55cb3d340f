// Stand-in for the unserved Firebase SDK (firebase-messaging): only the members this app calls.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A push message as its extras Bundle carries it: keys starting with "gcm.notification." fill
 * the notification (title, body, android_channel_id, image), every other string extra is data.
 */
public class RemoteMessage {

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> data = new HashMap<>();
        Bundle notificationExtras = new Bundle();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) {
                continue;
            }
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                notificationExtras.putString(key.substring(NOTIFICATION_PREFIX.length()), (String) value);
            } else {
                data.put(key, (String) value);
            }
        }
        this.data = Collections.unmodifiableMap(data);
        this.notification = notificationExtras.isEmpty() ? null : new Notification(notificationExtras);
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * The notification part, or null for a data-only message.
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * What the system would show for the message.
     */
    public static class Notification {

        private final String title;
        private final String body;
        private final String channelId;
        private final Uri imageUrl;

        Notification(Bundle extras) {
            title = extras.getString("title");
            body = extras.getString("body");
            channelId = extras.getString("android_channel_id");
            String image = extras.getString("image");
            imageUrl = image == null ? null : Uri.parse(image);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
