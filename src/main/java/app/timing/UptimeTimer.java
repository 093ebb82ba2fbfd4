/*
 * Reports the milliseconds elapsed since a start time stored per DisplayMode key in a shared
 * singleton's map, read against SystemClock.uptimeMillis.
 */
package app.timing;

import android.os.SystemClock;

import java.util.LinkedHashMap;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public final class UptimeTimer implements DismissCallback {

    public static final UptimeTimer INSTANCE = new UptimeTimer();
    public final LinkedHashMap startTimes = new LinkedHashMap();

    public final Duration elapsedSince(DisplayMode displayMode) {
        // Removing the entry means each start time is read at most once; a second call, or a key
        // never stored, yields null. For example, start 1000 and now 1600 give 600 ms.
        Long startTime = (Long)this.startTimes.remove(displayMode);
        if(startTime != null) {
            return new Duration(DurationKt.toDuration(SystemClock.uptimeMillis() - ((long)startTime), DurationUnit.MILLISECONDS));
        }
        return null;
    }
}
