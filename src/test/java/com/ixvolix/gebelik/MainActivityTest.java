/*
 * Checks the launcher's routing: Giris while no "giris" flag is stored, and GebelikHaftam once it
 * is true, with the launcher finishing itself.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensGirisUntilADateIsStoredThenGebelikHaftam() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Giris.class.getName(), nextStartedClass());
        assertTrue(first.isFinishing());

        // commit writes synchronously, so the next launcher instance sees the flag.
        prefs().edit().putBoolean("giris", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(GebelikHaftam.class.getName(), nextStartedClass());
    }
}
