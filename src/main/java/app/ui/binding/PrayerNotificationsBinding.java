/*
 * Builds the prayer-notifications binding from a root and a flat array of forty-seven views. The
 * constructor reads each slot by a fixed index and casts it to its field's type. IDS lists the ids
 * in that same slot order. So an array filled with views[i] = the view for IDS[i] gives each field
 * its own view. The screen-wide controls take the first twelve slots, then each of the seven
 * prayers takes a block of five.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.presentation.views.MaterialControlledSwitch;

// The binding of layout/fragment_prayer_notifications (PrayerNotificationsFragment, app.alarm.PrayerNotificationsBindingInflater):
// the screen's switches (the notifications, the device's location, the 24-hour format) and rows (the location,
// the calculation method, the juristic method), and for each of the seven prayers its name, notification icon,
// time adjustment, time and divider. Written from the names that the fragment and app/alarm read; csTimeFormat is
// the 24-hour format's switch (prayerTimeFormatSwitch).
public final class PrayerNotificationsBinding implements ViewBinding {
    public final View rootView;
    public final ImageView previousDayBtn;
    public final TextView setTodayBtn;
    public final ImageView calculationMethodArrowImage;
    public final ImageView autoLocateArrowImage;
    public final MaterialControlledSwitch enableNotificationSwitch;
    public final MaterialControlledSwitch autoLocateSwitch;
    public final MaterialControlledSwitch prayerTimeFormatSwitch;
    public final TextView tvAutoLocate;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvReminderMode;
    public final TextView tvTimeFormat;
    public final TextView tvFajr;
    public final ImageView ivFajr;
    public final TextView tvFajrAdjust;
    public final TextView tvFajrTime;
    public final View dividerFajr;
    public final TextView tvSunrise;
    public final ImageView ivSunrise;
    public final TextView tvSunriseAdjust;
    public final TextView tvSunriseTime;
    public final View dividerSunrise;
    public final TextView tvDhuhr;
    public final ImageView ivDhuhr;
    public final TextView tvDhuhrAdjust;
    public final TextView tvDhuhrTime;
    public final View dividerDhuhr;
    public final TextView tvAsr;
    public final ImageView ivAsr;
    public final TextView tvAsrAdjust;
    public final TextView tvAsrTime;
    public final View dividerAsr;
    public final TextView tvMaghrib;
    public final ImageView ivMaghrib;
    public final TextView tvMaghribAdjust;
    public final TextView tvMaghribTime;
    public final View dividerMaghrib;
    public final TextView tvIsha;
    public final ImageView ivIsha;
    public final TextView tvIshaAdjust;
    public final TextView tvIshaTime;
    public final View dividerIsha;
    public final TextView tvMidnight;
    public final ImageView ivMidnight;
    public final TextView tvMidnightAdjust;
    public final TextView tvMidnightTime;
    public final View dividerMidnight;
    public final MaterialControlledSwitch csTimeFormat;

    /**
     * views must hold at least 47 entries, slots 0 to 46. A shorter array throws
     * ArrayIndexOutOfBoundsException, and extra entries are ignored. A slot of the wrong class
     * throws ClassCastException, but a null slot passes the cast and leaves its field null.
     */
    public PrayerNotificationsBinding(View rootView, View[] views) {
        this.rootView = rootView;
        // Slots 0 to 3 are the two day controls and the two arrows. Slots 4 to 6 are the three
        // switches, and slots 7 to 11 the screen-wide texts.
        this.previousDayBtn = (ImageView) views[0];
        this.setTodayBtn = (TextView) views[1];
        this.calculationMethodArrowImage = (ImageView) views[2];
        this.autoLocateArrowImage = (ImageView) views[3];
        this.enableNotificationSwitch = (MaterialControlledSwitch) views[4];
        this.autoLocateSwitch = (MaterialControlledSwitch) views[5];
        this.prayerTimeFormatSwitch = (MaterialControlledSwitch) views[6];
        this.tvAutoLocate = (TextView) views[7];
        this.tvTitle = (TextView) views[8];
        this.tvSubtitle = (TextView) views[9];
        this.tvReminderMode = (TextView) views[10];
        this.tvTimeFormat = (TextView) views[11];
        // From slot 12, each prayer takes five slots in the order name, icon, adjustment, time,
        // divider. Prayer k, counting Fajr as 0 through Midnight as 6, starts at 12 + 5k. For
        // example, Asr (k = 3) fills slots 27 to 31. Midnight ends at 12 + 5×6 + 4 = 46, the last
        // slot read.
        this.tvFajr = (TextView) views[12];
        this.ivFajr = (ImageView) views[13];
        this.tvFajrAdjust = (TextView) views[14];
        this.tvFajrTime = (TextView) views[15];
        // Divider slots need only be some View, so this cast never fails on a non-null entry.
        this.dividerFajr = (View) views[16];
        this.tvSunrise = (TextView) views[17];
        this.ivSunrise = (ImageView) views[18];
        this.tvSunriseAdjust = (TextView) views[19];
        this.tvSunriseTime = (TextView) views[20];
        this.dividerSunrise = (View) views[21];
        this.tvDhuhr = (TextView) views[22];
        this.ivDhuhr = (ImageView) views[23];
        this.tvDhuhrAdjust = (TextView) views[24];
        this.tvDhuhrTime = (TextView) views[25];
        this.dividerDhuhr = (View) views[26];
        this.tvAsr = (TextView) views[27];
        this.ivAsr = (ImageView) views[28];
        this.tvAsrAdjust = (TextView) views[29];
        this.tvAsrTime = (TextView) views[30];
        this.dividerAsr = (View) views[31];
        this.tvMaghrib = (TextView) views[32];
        this.ivMaghrib = (ImageView) views[33];
        this.tvMaghribAdjust = (TextView) views[34];
        this.tvMaghribTime = (TextView) views[35];
        this.dividerMaghrib = (View) views[36];
        this.tvIsha = (TextView) views[37];
        this.ivIsha = (ImageView) views[38];
        this.tvIshaAdjust = (TextView) views[39];
        this.tvIshaTime = (TextView) views[40];
        this.dividerIsha = (View) views[41];
        this.tvMidnight = (TextView) views[42];
        this.ivMidnight = (ImageView) views[43];
        this.tvMidnightAdjust = (TextView) views[44];
        this.tvMidnightTime = (TextView) views[45];
        this.dividerMidnight = (View) views[46];
        // Not read from the array: csTimeFormat is the same object as prayerTimeFormatSwitch from
        // slot 6, so both names act on one switch.
        this.csTimeFormat = prayerTimeFormatSwitch;
    }

    // The ids of the views, in the order of the constructor's array.
    public static final int[] IDS = {
            com.melvanex.quran.R.id.previousDayBtn,
            com.melvanex.quran.R.id.setTodayBtn,
            com.melvanex.quran.R.id.calculationMethodArrowImage,
            com.melvanex.quran.R.id.autoLocateArrowImage,
            com.melvanex.quran.R.id.enableNotificationSwitch,
            com.melvanex.quran.R.id.autoLocateSwitch,
            com.melvanex.quran.R.id.prayerTimeFormatSwitch,
            com.melvanex.quran.R.id.tvAutoLocate,
            com.melvanex.quran.R.id.tvTitle,
            com.melvanex.quran.R.id.tvSubtitle,
            com.melvanex.quran.R.id.tvReminderMode,
            com.melvanex.quran.R.id.tvTimeFormat,
            com.melvanex.quran.R.id.tvFajr,
            com.melvanex.quran.R.id.ivFajr,
            com.melvanex.quran.R.id.tvFajrAdjust,
            com.melvanex.quran.R.id.tvFajrTime,
            com.melvanex.quran.R.id.dividerFajr,
            com.melvanex.quran.R.id.tvSunrise,
            com.melvanex.quran.R.id.ivSunrise,
            com.melvanex.quran.R.id.tvSunriseAdjust,
            com.melvanex.quran.R.id.tvSunriseTime,
            com.melvanex.quran.R.id.dividerSunrise,
            com.melvanex.quran.R.id.tvDhuhr,
            com.melvanex.quran.R.id.ivDhuhr,
            com.melvanex.quran.R.id.tvDhuhrAdjust,
            com.melvanex.quran.R.id.tvDhuhrTime,
            com.melvanex.quran.R.id.dividerDhuhr,
            com.melvanex.quran.R.id.tvAsr,
            com.melvanex.quran.R.id.ivAsr,
            com.melvanex.quran.R.id.tvAsrAdjust,
            com.melvanex.quran.R.id.tvAsrTime,
            com.melvanex.quran.R.id.dividerAsr,
            com.melvanex.quran.R.id.tvMaghrib,
            com.melvanex.quran.R.id.ivMaghrib,
            com.melvanex.quran.R.id.tvMaghribAdjust,
            com.melvanex.quran.R.id.tvMaghribTime,
            com.melvanex.quran.R.id.dividerMaghrib,
            com.melvanex.quran.R.id.tvIsha,
            com.melvanex.quran.R.id.ivIsha,
            com.melvanex.quran.R.id.tvIshaAdjust,
            com.melvanex.quran.R.id.tvIshaTime,
            com.melvanex.quran.R.id.dividerIsha,
            com.melvanex.quran.R.id.tvMidnight,
            com.melvanex.quran.R.id.ivMidnight,
            com.melvanex.quran.R.id.tvMidnightAdjust,
            com.melvanex.quran.R.id.tvMidnightTime,
            com.melvanex.quran.R.id.dividerMidnight
    };

    /**
     * Returns the root passed to the constructor. It is not among the array's slots or the ids in
     * IDS.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
