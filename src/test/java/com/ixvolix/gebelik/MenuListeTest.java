/*
 * Drives the menu list screen through Robolectric and checks its rows and where they lead. The
 * first test stores a last-period date and checks the row count and two row labels. It then clicks
 * three rows and checks the activity each one starts and whether the menu finishes. The second
 * test checks that the close button returns to the screen that the stored "menu_sira" value
 * selects.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.nextStarted;
import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.prefs;
import static com.ixvolix.gebelik.TestSupport.row;
import static com.ixvolix.gebelik.TestSupport.storeAdetDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MenuListeTest {

    @Test
    public void rowsShowTheirTextsAndOpenTheirScreens() {
        // The date is stored with a 0-based month (2 here), and row 7 is expected to print it back
        // as 05-03-2026.
        storeAdetDate(LocalDate.of(2026, 3, 5));
        MenuListe menu = Robolectric.buildActivity(MenuListe.class).setup().get();
        ListView list = menu.findViewById(R.id.lst_liste);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Kilo Takibim", ((TextView) row(list, 4).findViewById(R.id.tv_menu)).getText().toString());
        assertEquals("Son Adet Tarihimi Değiştir (05-03-2026)",
                ((TextView) row(list, 7).findViewById(R.id.tv_menu)).getText().toString());

        // Row 8 opens a store search by publisher through an ACTION_VIEW intent and leaves the
        // menu open.
        row(list, 8).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:ixvolix", store.getDataString());
        assertFalse(menu.isFinishing());

        // Row 4 starts KiloTakibi and finishes the menu, unlike the store row.
        row(list, 4).performClick();
        assertEquals(KiloTakibi.class.getName(), nextStartedClass());
        assertTrue(menu.isFinishing());
        // Row 7 still starts Giris while the menu is already finishing.
        row(list, 7).performClick();
        assertEquals(Giris.class.getName(), nextStartedClass());
    }

    @Test
    public void closeReturnsToTheScreenThatMenuSiraNames() {
        // commit() writes the value before the activity is built, so the menu reads 5 when it
        // starts, and 5 leads to IhtiyacListesi.
        prefs().edit().putInt("menu_sira", 5).commit();
        MenuListe menu = Robolectric.buildActivity(MenuListe.class).setup().get();
        menu.findViewById(R.id.btn_menu_kapat).performClick();
        assertEquals(IhtiyacListesi.class.getName(), nextStartedClass());
    }
}
