/*
 * Converts a millisecond count into a zero-padded clock string for display.
 */
package com.syrivex.videoplayer.Utils.display;

public class TimeFormatter {
    // Formats milliseconds as mm:ss, or hh:mm:ss when there are hours.
    public static String formatTime(int millis) {
        // Integer division drops partial seconds: 61999 ms is 61 s, which gives "01:01".
        int totalSeconds = millis / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours don't wrap, so 90000000 ms gives 25 hours and "25:00:00".
        int hours = totalSeconds / 3600;
        if (hours == 0) {
            if (minutes < 0 || minutes >= 10) {
                if (seconds < 0 || seconds >= 10) {
                    return minutes + ":" + seconds;
                }
                return minutes + ":0" + seconds;
            }
            if (seconds < 0 || seconds >= 10) {
                return "0" + minutes + ":" + seconds;
            }
            return "0" + minutes + ":0" + seconds;
        }
        // Hours from 1 to 9 get a leading zero, e.g. 3723000 ms gives "01:02:03"; hours of 10 or
        // more fall through to the unpadded branches below.
        if (hours > 0 && hours < 10) {
            if (minutes < 0 || minutes >= 10) {
                if (seconds < 0 || seconds >= 10) {
                    return "0" + hours + ":" + minutes + ":" + seconds;
                }
                return "0" + hours + ":" + minutes + ":0" + seconds;
            }
            if (seconds < 0 || seconds >= 10) {
                return "0" + hours + ":0" + minutes + ":" + seconds;
            }
            return "0" + hours + ":0" + minutes + ":0" + seconds;
        }
        if (minutes < 0 || minutes >= 10) {
            if (seconds < 0 || seconds >= 10) {
                return hours + ":" + minutes + ":" + seconds;
            }
            return hours + ":" + minutes + ":0" + seconds;
        }
        if (seconds < 0 || seconds >= 10) {
            return hours + ":0" + minutes + ":" + seconds;
        }
        return hours + ":0" + minutes + ":0" + seconds;
    }
}
