/*
 * Tests the two week screens driven by the stored "hafta" value. HaftaHaftaGebelik preselects the
 * stored week and shows the text for whichever week is picked. BebegimdenMesajlar offers as many
 * weeks as are stored and shows the message for the stored week.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.idle;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeekScreensTest {

    @Test
    public void haftaHaftaGebelikShowsThePickedWeeksText() {
        prefs().edit().putInt("hafta", 12).commit();
        HaftaHaftaGebelik activity = Robolectric.buildActivity(HaftaHaftaGebelik.class).setup().get();
        // The spinner's selection and text update are posted, so the looper is run before reading
        // them.
        idle();
        Spinner spinner = activity.findViewById(R.id.sp_hafta);
        assertEquals("12. Hafta", spinner.getSelectedItem().toString());

        // Position 24 is week 25, since position 0 is week 1, so the hafta25 text is expected.
        spinner.setSelection(24);
        idle();
        assertEquals(activity.getString(R.string.hafta25),
                ((TextView) activity.findViewById(R.id.tv_bebek_gelisim)).getText().toString());
    }

    @Test
    public void bebegimdenMesajlarShowsTheStoredWeeksMessage() {
        prefs().edit().putInt("hafta", 12).commit();
        BebegimdenMesajlar activity = Robolectric.buildActivity(BebegimdenMesajlar.class).setup().get();
        idle();
        Spinner spinner = activity.findViewById(R.id.sp_hafta);
        // With week 12 stored, the spinner holds 12 entries.
        assertEquals(12, spinner.getCount());
        assertEquals(activity.getString(R.string.mesaj12),
                ((TextView) activity.findViewById(R.id.tv_mesaj)).getText().toString());
    }
}
