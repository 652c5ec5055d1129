/*
 * Walks through Giris the way a user would: pick a date in the date dialog, check how it is shown
 * and stored, then press start and check the saved flag, the repeating alarm and the next screen.
 * A second case shows that start without a date only shows a toast.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.app;
import static com.ixvolix.gebelik.TestSupport.idle;
import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class GirisTest {

    @Test
    public void pickedDateIsShownSavedAndBaslaSchedulesTheWeeklyAlarm() {
        Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
        // Tapping the field opens a DatePickerDialog; idle, from TestSupport, lets it appear.
        giris.findViewById(R.id.et_adet_tarihi).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().minusDays(20);
        // DatePicker months are 0-based, hence the minus 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        String shown = String.format("%02d - %02d - %d", date.getDayOfMonth(), date.getMonthValue(), date.getYear());
        assertEquals(shown, ((EditText) giris.findViewById(R.id.et_adet_tarihi)).getText().toString());
        // The stored month is also 0-based, unlike the 1-based month shown in the field.
        assertEquals(date.getMonthValue() - 1, prefs().getInt("adet_month", -1));

        giris.findViewById(R.id.btn_basla).performClick();
        assertTrue(prefs().getBoolean("giris", false));
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        assertEquals(7L * 24 * 60 * 60 * 1000, alarm.interval);
        // The alarm's pending intent must target NotificationReceiver.
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(GebelikHaftam.class.getName(), nextStartedClass());
    }

    @Test
    public void baslaWithoutADateOnlyShowsTheToast() {
        Giris giris = Robolectric.buildActivity(Giris.class).setup().get();
        // No date has been picked, so the field is still empty.
        giris.findViewById(R.id.btn_basla).performClick();
        assertEquals("Son adet tarihinizi girmeyi unuttunuz :)", ShadowToast.getTextOfLatestToast());
        // Nothing is started when no date has been picked.
        assertNull(nextStartedClass());
    }
}
