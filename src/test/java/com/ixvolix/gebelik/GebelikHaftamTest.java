/*
 * Drives GebelikHaftam from a chosen last-period date relative to today, stored through
 * TestSupport.storeAdetDate, and then reads the texts it shows. The checks pin a 280-day count:
 * weeks and days, days left, the due date, the weekly development text and the stored week, plus
 * the sign taken from the due date at its cut-off day.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static com.ixvolix.gebelik.TestSupport.storeAdetDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class GebelikHaftamTest {

    /**
     * The date is stored before the activity is built, since the screen reads it during setup.
     */
    private static GebelikHaftam open(LocalDate adet) {
        storeAdetDate(adet);
        return Robolectric.buildActivity(GebelikHaftam.class).setup().get();
    }

    private static String text(GebelikHaftam activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWeekDueDateAndTextAndMesajlarOpensMessages() {
        LocalDate today = LocalDate.now();
        // 100 days is 14 weeks and 2 days, leaving 280 − 100 = 180 days, so the due date is today
        // plus 180.
        GebelikHaftam activity = open(today.minusDays(100));

        LocalDate due = today.plusDays(180);
        assertEquals("14 Hafta 2 Gün", text(activity, R.id.tv_hafta));
        assertEquals("180", text(activity, R.id.tv_kg));
        assertEquals(String.format("%02d - %02d - %d", due.getDayOfMonth(), due.getMonthValue(), due.getYear()),
                text(activity, R.id.tv_dt));
        assertEquals(activity.getString(R.string.hafta14), text(activity, R.id.tv_bebek_gelisim));
        // The current week is also saved to preferences under "hafta".
        assertEquals(14, prefs().getInt("hafta", 0));
        // No ad-free flag is stored, so the banner receives an AdView.
        assertTrue(((LinearLayout) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.btn_mesajlar).performClick();
        assertEquals(BebegimdenMesajlar.class.getName(), nextStartedClass());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dayCountRunsAcrossTheYearBoundary() {
        LocalDate today = LocalDate.now();
        // December 20 of last year, so the day count runs across January 1.
        LocalDate adet = LocalDate.of(today.getYear() - 1, 12, 20);
        int days = (int) ChronoUnit.DAYS.between(adet, today);
        GebelikHaftam activity = open(adet);

        // The day part is dropped when the remainder is 0; 21 days gives "3 Hafta".
        String gun = days % 7 == 0 ? "" : " " + days % 7 + " Gün";
        assertEquals(days / 7 + " Hafta" + gun, text(activity, R.id.tv_hafta));
        assertEquals(String.valueOf(280 - days), text(activity, R.id.tv_kg));
    }

    @Test
    public void signChangesOnItsCutOffDay() {
        // Next year keeps both due dates in the future; subtracting 280 days makes the due date
        // exactly January 21 or 22.
        int year = LocalDate.now().getYear() + 1;
        // January 21 still gives Oğlak, and January 22 is the first day of Kova.
        assertEquals("Oğlak", text(open(LocalDate.of(year, 1, 21).minusDays(280)), R.id.tv_burc));
        assertEquals("Kova", text(open(LocalDate.of(year, 1, 22).minusDays(280)), R.id.tv_burc));
    }
}
