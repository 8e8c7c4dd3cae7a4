package b.c.a.c.b0;

import java.util.Calendar;

/** Stand-in for Material's date utilities. */
public class d_2 {

    /** The start of the local day that holds the time. */
    public static long v(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
