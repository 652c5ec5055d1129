/*
 * Adds two items through the screen, ticks one and deletes the other, each time reopening a fresh
 * activity so the list is read back from the database instead of from memory. A second case shows
 * that an empty add is refused with a toast.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.confirmLatestDialog;
import static com.ixvolix.gebelik.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IhtiyacListesiTest {

    private static ListView open() {
        // A new activity reloads from the database, so what it shows is what was stored.
        return Robolectric.buildActivity(IhtiyacListesi.class).setup().get().findViewById(R.id.lst_ihtiyac);
    }

    private static CheckBox item(ListView list, int position) {
        return row(list, position).findViewById(R.id.cb_durum);
    }

    @Test
    public void itemsAreAddedTickedAndDeleted() {
        IhtiyacListesi activity = Robolectric.buildActivity(IhtiyacListesi.class).setup().get();
        for (String text : new String[]{"Bez", "Biberon"}) {
            ((EditText) activity.findViewById(R.id.et_ihtiyac)).setText(text);
            activity.findViewById(R.id.btn_ekle).performClick();
        }
        ListView list = activity.findViewById(R.id.lst_ihtiyac);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bez", item(list, 0).getText().toString());
        assertFalse(item(list, 0).isChecked());

        // The click toggles the box, and its listener saves "1" for this row.
        item(list, 0).performClick();
        list = open();
        // Only the clicked row changed; the other stays "0".
        assertTrue(item(list, 0).isChecked());
        assertFalse(item(list, 1).isChecked());

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        // confirmLatestDialog, from TestSupport, accepts the delete dialog.
        confirmLatestDialog();
        list = open();
        assertEquals(1, list.getAdapter().getCount());
        // The surviving row is the first item, with its text unchanged.
        assertEquals("Bez", item(list, 0).getText().toString());
    }

    @Test
    public void emptyAddShowsTheToastAndStoresNothing() {
        IhtiyacListesi activity = Robolectric.buildActivity(IhtiyacListesi.class).setup().get();
        activity.findViewById(R.id.btn_ekle).performClick();
        assertEquals("Bir şeyler yazmayı unuttunuz!", ShadowToast.getTextOfLatestToast());
        // The adapter is still empty, so nothing was inserted.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lst_ihtiyac)).getAdapter().getCount());
    }
}
