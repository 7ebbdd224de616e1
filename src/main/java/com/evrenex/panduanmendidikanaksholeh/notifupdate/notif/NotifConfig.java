/*
 * Holds the address from which the update configuration JSON is fetched.
 */
package com.evrenex.panduanmendidikanaksholeh.notifupdate.notif;

public class NotifConfig {

    public static final String URL_NOTIF = "https://www.googleapis.com/drive/v3/files/1SP8Cq3lVG7Bb8yMIYvE5jAF4w-4MKN0Z?alt=media&key=YOUR_API_KEY";
}
