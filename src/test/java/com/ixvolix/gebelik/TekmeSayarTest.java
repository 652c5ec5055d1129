/*
 * Tests the kick counter. A timed session is started, counted and stopped with the btn_sure
 * button, and the saved session is then listed with its length, kick count and rate. A second test
 * puts a row straight into the database and checks how the date, time and rate are shown for a
 * session of zero length.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.app;
import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TekmeSayarTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aTimedSessionCountsKicksAndIsListed() {
        TekmeSayar activity = Robolectric.buildActivity(TekmeSayar.class).setup().get();
        Button btn_tekme = activity.findViewById(R.id.btn_tekme);
        // The kick button stays disabled until a session is started.
        assertFalse(btn_tekme.isEnabled());

        activity.findViewById(R.id.btn_sure).performClick();
        assertTrue(btn_tekme.isEnabled());
        btn_tekme.performClick();
        btn_tekme.performClick();
        btn_tekme.performClick();
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_tekme)).getText().toString());
        // Moves the main looper clock on by 90 seconds so that the session has a known length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // A second click ends the session, saves it and starts TekmeSayar again.
        activity.findViewById(R.id.btn_sure).performClick();
        assertEquals(TekmeSayar.class.getName(), nextStartedClass());

        ListView list = Robolectric.buildActivity(TekmeSayar.class).setup().get().findViewById(R.id.lst_tekme_sonuc);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        // 90 seconds is shown as 1 dk 30 sn.
        assertEquals("1 dk 30 sn", text(row, R.id.tv_sure));
        assertEquals("3 tekme", text(row, R.id.tv_tekme));
        // 3 kicks in 1.5 minutes gives 3 / 1.5 = 2 kicks per minute.
        assertEquals("2 tekme/dk", text(row, R.id.tv_ort));
    }

    @Test
    public void aZeroLengthSessionHasRateZero() {
        // The row asserted below shows these first five values as 01-02-2026 and 10:05, and the
        // session has 4 kicks.
        new DatabaseHelper(app()).insert_tekme(1, 2, 2026, 10, 5, 0, 0, 4);
        ListView list = Robolectric.buildActivity(TekmeSayar.class).setup().get().findViewById(R.id.lst_tekme_sonuc);
        View row = row(list, 0);
        assertEquals("01-02-2026", text(row, R.id.tv_tarih));
        assertEquals("10:05", text(row, R.id.tv_saat));
        // With a length of zero, the rate is shown as 0 instead of a value per minute.
        assertEquals("0 tekme/dk", text(row, R.id.tv_ort));
    }
}
