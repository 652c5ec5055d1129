/*
 * Tests the notes screens: adding, listing, editing, deleting and an empty edit. addNote saves a
 * note through YeniNot, and list() builds a new BebegimeNotlar each time so that it shows what is
 * stored right then. noteTexts reads every row through the adapter. Each screen change is checked
 * through the next started intent, which is taken off the queue by reading it.
 */
package com.ixvolix.gebelik;

import static com.ixvolix.gebelik.TestSupport.confirmLatestDialog;
import static com.ixvolix.gebelik.TestSupport.nextStarted;
import static com.ixvolix.gebelik.TestSupport.nextStartedClass;
import static com.ixvolix.gebelik.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Also takes the intent that leads back to the list off the queue, so later checks see only
     * their own intents.
     */
    private static void addNote(String text) {
        YeniNot yeniNot = Robolectric.buildActivity(YeniNot.class).setup().get();
        ((EditText) yeniNot.findViewById(R.id.et_not)).setText(text);
        yeniNot.findViewById(R.id.btn_kaydet).performClick();
        assertEquals(BebegimeNotlar.class.getName(), nextStartedClass());
    }

    private static ListView list() {
        return Robolectric.buildActivity(BebegimeNotlar.class).setup().get().findViewById(R.id.lst_notlar);
    }

    /**
     * Builds each row through the adapter and collects its tv_not text in list order.
     */
    private static List<String> noteTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.tv_not)).getText().toString());
        }
        return texts;
    }

    @Test
    public void notesAreAddedListedNewestFirstEditedAndDeleted() {
        addNote("ilk not");
        addNote("ikinci not");
        ListView list = list();
        // The note added second comes first, so the list is sorted newest first.
        assertEquals(Arrays.asList("ikinci not", "ilk not"), noteTexts(list));

        // Row 1 holds the older note, "ilk not".
        row(list, 1).findViewById(R.id.iv_edit).performClick();
        Intent edit = nextStarted();
        // The edit intent is passed to NotDuzenle unchanged, so it must carry which note to load,
        // as the prefilled text shows.
        NotDuzenle notDuzenle = Robolectric.buildActivity(NotDuzenle.class, edit).setup().get();
        EditText et_not = notDuzenle.findViewById(R.id.et_not);
        assertEquals("ilk not", et_not.getText().toString());
        et_not.setText("düzenlenen not");
        notDuzenle.findViewById(R.id.btn_kaydet).performClick();
        assertEquals(BebegimeNotlar.class.getName(), nextStartedClass());

        // The edited note takes the edit time, so its place depends on the minute: find it by text.
        list = list();
        List<String> texts = noteTexts(list);
        assertTrue(texts.contains("düzenlenen not"));
        // Deleting asks for confirmation, and nothing is removed until the positive button is
        // clicked on the next line.
        row(list, texts.indexOf("ikinci not")).findViewById(R.id.iv_delete).performClick();
        confirmLatestDialog();
        // A new list is built because the old ListView still shows the rows from before the
        // delete.
        assertEquals(Arrays.asList("düzenlenen not"), noteTexts(list()));
    }

    /**
     * Clearing the text and saving shows the reminder toast and leaves the stored note as it was.
     */
    @Test
    public void emptyEditShowsTheToastAndKeepsTheNote() {
        addNote("not");
        row(list(), 0).findViewById(R.id.iv_edit).performClick();
        NotDuzenle notDuzenle = Robolectric.buildActivity(NotDuzenle.class, nextStarted()).setup().get();
        ((EditText) notDuzenle.findViewById(R.id.et_not)).setText("");
        notDuzenle.findViewById(R.id.btn_kaydet).performClick();
        assertEquals("Bir şeyler yazmayı unuttunuz!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("not"), noteTexts(list()));
    }
}
