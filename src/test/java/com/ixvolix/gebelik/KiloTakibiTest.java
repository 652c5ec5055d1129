/*
 * Saves two weights through the screen, checks their rows, edits the first through its dialog and
 * deletes the second, then reopens a fresh activity to confirm what the database holds. A second
 * case shows that an empty save is refused with a toast.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.confirmLatestDialog;
import static com.ixvolix.gebelik.TestSupport.latestDialog;
import static com.ixvolix.gebelik.TestSupport.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class KiloTakibiTest {

    private static void save(KiloTakibi activity, String kilo) {
        ((EditText) activity.findViewById(R.id.et_kilo)).setText(kilo);
        activity.findViewById(R.id.btn_kaydet).performClick();
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * The edit dialog's field is added in code without an id, so it is found by a depth-first
     * search of the dialog's views.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void weightsAreSavedListedEditedAndDeleted() {
        KiloTakibi activity = Robolectric.buildActivity(KiloTakibi.class).setup().get();
        save(activity, "70");
        save(activity, "72");
        ListView list = activity.findViewById(R.id.lst_kilo);
        assertEquals(2, list.getAdapter().getCount());
        LocalDate today = LocalDate.now();
        // Entries are stored with today's date, so the expected text uses today in the adapter's
        // format.
        String tarih = String.format("%02d-%02d-%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear());
        assertEquals(tarih, text(list, 0, R.id.tv_tarih));
        assertEquals("70 kg", text(list, 0, R.id.tv_kilo));
        assertEquals("72 kg", text(list, 1, R.id.tv_kilo));

        row(list, 0).findViewById(R.id.iv_edit).performClick();
        // latestDialog, from TestSupport, returns the edit dialog just opened.
        findEditText(latestDialog().getWindow().getDecorView()).setText("69");
        confirmLatestDialog();
        // get_kilo has put a new adapter on the same ListView, so reading row 0 again shows the
        // edited weight.
        assertEquals("69 kg", text(list, 0, R.id.tv_kilo));
        // The edit keeps the original date.
        assertEquals(tarih, text(list, 0, R.id.tv_tarih));

        row(list, 1).findViewById(R.id.iv_delete).performClick();
        confirmLatestDialog();
        // A new activity reloads from the database, proving the delete and the edit were stored.
        list = Robolectric.buildActivity(KiloTakibi.class).setup().get().findViewById(R.id.lst_kilo);
        assertEquals(1, list.getAdapter().getCount());
        // The remaining row is the edited first entry.
        assertEquals("69 kg", text(list, 0, R.id.tv_kilo));
    }

    @Test
    public void emptySaveShowsTheToastAndStoresNothing() {
        KiloTakibi activity = Robolectric.buildActivity(KiloTakibi.class).setup().get();
        activity.findViewById(R.id.btn_kaydet).performClick();
        assertEquals("Kilonuzu girmeyi unuttunuz!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lst_kilo)).getAdapter().getCount());
    }
}
