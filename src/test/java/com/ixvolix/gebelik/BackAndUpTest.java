/*
 * Checks where each screen's exit leads: back from the weight and needs screens, and the toolbar
 * home item on YeniNot.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackAndUpTest {

    @Test
    public void backAndUpGoWhereEachScreenSays() {
        // setup runs the create, start and resume steps; nextStartedClass, from TestSupport, names
        // the screen started next.
        Robolectric.buildActivity(KiloTakibi.class).setup().get().onBackPressed();
        assertEquals(GebelikHaftam.class.getName(), nextStartedClass());
        Robolectric.buildActivity(IhtiyacListesi.class).setup().get().onBackPressed();
        assertEquals(GebelikHaftam.class.getName(), nextStartedClass());
        // Clicking android.R.id.home simulates the toolbar's up arrow.
        shadowOf(Robolectric.buildActivity(YeniNot.class).setup().get()).clickMenuItem(android.R.id.home);
        assertEquals(BebegimeNotlar.class.getName(), nextStartedClass());
    }
}
