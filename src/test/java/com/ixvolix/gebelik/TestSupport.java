/*
 * Holds the steps that the app's Robolectric tests share. It gives the test application, the
 * "MyData" preferences that the screens read, the queue of started activities, main-looper idling,
 * adapter-built list rows and confirmation of the latest dialog.
 */
package com.ixvolix.gebelik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Shared steps of the app's tests. */
final class TestSupport {

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Tests set up state here by committing values before they build an activity.
     */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("MyData", Context.MODE_PRIVATE);
    }

    /** Stores a last-period date as Giris does: the month 0-based. */
    static void storeAdetDate(LocalDate date) {
        // March (3) is stored as 2. The giris flag is set as well.
        prefs().edit().putInt("adet_day", date.getDayOfMonth()).putInt("adet_month", date.getMonthValue() - 1)
                .putInt("adet_year", date.getYear()).putBoolean("giris", true).commit();
    }

    /**
     * Takes the next started intent off Robolectric's queue, so each intent can be read only once;
     * the result is null when the queue is empty.
     */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static String nextStartedClass() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so an assertEquals against a class name fails
        // cleanly instead of throwing.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row n of a list as its adapter builds it. */
    static View row(ListView list, int position) {
        // Passes a null convertView, so this builds a new row and does not return the child shown
        // on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static AlertDialog latestDialog() {
        // The cast assumes that the most recent dialog is an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirmLatestDialog() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted after the click so that its effects are stored before the next
        // check.
        idle();
    }
}
