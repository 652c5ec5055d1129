/*
 * Collects the last-period date through a date picker and stores it in the "MyData" preferences
 * that GebelikHaftam reads. The picker callback saves the date and shows it zero-padded. The start
 * button requires the field to be filled, repeats the elapsed-day and week calculation, and
 * schedules a weekly alarm aimed at the start of the next week before opening GebelikHaftam.
 */
package com.ixvolix.gebelik;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;

public class Giris extends AppCompatActivity {

    DatePickerDialog datePicker;
    Calendar calendar;
    int current_day, current_month, current_year, days_current;
    int adet_day, adet_month, adet_year;
    int temp_adet, temp_all, temp_days, days, days_adet, hafta, gun;
    /**
     * Week number at the moment the start button is pressed.
     */
    int ilk_hafta;
    String tarih;
    EditText et_adet_tarihi;
    Button btn_basla;
    /**
     * Set to true on start and saved together with the date.
     */
    boolean giris;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giris);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Giriş");
        setSupportActionBar(toolbar);

        et_adet_tarihi = findViewById(R.id.et_adet_tarihi);
        btn_basla = findViewById(R.id.btn_basla);

        calendar = Calendar.getInstance();
        current_year = calendar.get(Calendar.YEAR);
        current_month = calendar.get(Calendar.MONTH);
        current_day = calendar.get(Calendar.DAY_OF_MONTH);
        days_current = calendar.get(Calendar.DAY_OF_YEAR);

        et_adet_tarihi.setOnClickListener(view -> {
            // Each pick immediately stores the chosen year, month (zero-based) and day, then shows
            // them as day, month plus one and year, with day and month zero-padded.
            datePicker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                adet_day = day;
                adet_month = month;
                adet_year = year;

                bilgileriYaz();

                if (adet_day <= 9 && (adet_month + 1) <= 9) {
                    tarih = "0" + adet_day + " - 0" + (adet_month + 1) + " - " + adet_year;
                } else if (adet_day <= 9) {
                    tarih = "0" + adet_day + " - " + (adet_month + 1) + " - " + adet_year;
                } else if ((adet_month + 1) <= 9) {
                    tarih = adet_day + " - 0" + (adet_month + 1) + " - " + adet_year;
                } else {
                    tarih = adet_day + " - " + (adet_month + 1) + " - " + adet_year;
                }

                et_adet_tarihi.setText(tarih);
            }, current_year, current_month + 1, current_day);

            datePicker.setTitle("Son Adet Tarihi");
            // No date after now can be chosen, so the elapsed-day count below does not go
            // negative.
            datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());

            // The dialog itself is the click listener, so the positive button reports the chosen
            // date through the callback above and the negative one closes the dialog.
            datePicker.setButton(DialogInterface.BUTTON_POSITIVE,"Tamam",datePicker);
            datePicker.setButton(DialogInterface.BUTTON_NEGATIVE,"İptal",datePicker);

            datePicker.show();
        });

        btn_basla.setOnClickListener(v -> {
            // Only checks that the field has some text; the date itself comes from the saved
            // fields, not from parsing the text.
            if (et_adet_tarihi.length() > 0) {
                giris = true;
                bilgileriYaz();

                Calendar calendar = Calendar.getInstance();
                calendar.set(adet_year, adet_month, adet_day);

                // Uses the same day counting as GebelikHaftam: within one year it subtracts days
                // of year; otherwise it adds the days left in the period's year to today's day of
                // year.
                if (current_year == adet_year) {
                    days_adet = calendar.get(Calendar.DAY_OF_YEAR);
                    days = days_current - days_adet;
                } else {
                    temp_adet = calendar.get(Calendar.DAY_OF_YEAR);
                    calendar.set(adet_year, Calendar.DECEMBER, 31);
                    temp_all = calendar.get(Calendar.DAY_OF_YEAR);
                    temp_days = temp_all - temp_adet;
                    days = temp_days + days_current;
                }

                hafta = days / 7;
                ilk_hafta = hafta;

                gun = days - (hafta * 7);

                calendar = Calendar.getInstance();
                // The alarm time is today at 00:10, with seconds and milliseconds kept from
                // getInstance.
                calendar.set(current_year, current_month, current_day);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 10);

                // First alarm on the day the next pregnancy week starts
                if (gun > 0) {
                    // With 4 leftover days, 3 more are added, so the alarm lands where week hafta
                    // + 1 begins; with 0 leftover days, today already starts a week.
                    int add_hafta = 7 - gun;
                    calendar.add(Calendar.DAY_OF_MONTH, add_hafta);
                }

                Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);

                // Request code 100 and the same intent identify this PendingIntent, so pressing
                // start again replaces the earlier alarm instead of adding another.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 100, intent, PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                // Repeats every 7 days and wakes the device, so the receiver fires once per
                // pregnancy week.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 7 * AlarmManager.INTERVAL_DAY, pendingIntent);

                startActivity(new Intent(getApplicationContext(), GebelikHaftam.class));
                finish();
            } else {
                Toast.makeText(this, "Son adet tarihinizi girmeyi unuttunuz :)", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void bilgileriYaz() {
        SharedPreferences.Editor editor = getSharedPreferences("MyData", MODE_PRIVATE).edit();
        editor.putInt("adet_day", adet_day);
        editor.putInt("adet_month", adet_month);
        editor.putInt("adet_year", adet_year);
        editor.putInt("ilk_hafta", ilk_hafta);
        editor.putBoolean("giris", giris);
        editor.apply();
    }
}
