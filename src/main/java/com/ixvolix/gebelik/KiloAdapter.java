/*
 * Turns the weight screen's five parallel arrays into list rows, one per id, each showing a
 * zero-padded day-month-year date and the weight. Edits and deletes go straight to the activity's
 * database helper by the row's id and then call get_kilo, which requeries and replaces this
 * adapter, so the arrays here are never changed in place. An edit keeps the stored day, month and
 * year and replaces only the weight.
 */
package com.ixvolix.gebelik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/**
 * Rows of KiloTakibi: date and weight, with edit (a new weight, same date) and delete (asks
 * first). Both reload the list.
 */
public class KiloAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Parallel arrays indexed by position; m holds the 1-based month as KiloTakibi stores it, and
     * the row count comes from id.length.
     */
    int[] id, d, m, y, kilo;
    KiloTakibi context;

    public KiloAdapter(KiloTakibi context, int[] id, int[] d, int[] m, int[] y, int[] kilo) {
        this.context = context;
        this.id = id;
        this.d = d;
        this.m = m;
        this.y = y;
        this.kilo = kilo;
    }

    @Override
    public int getCount() {
        return id.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.kilo_row, parent, false);
        TextView tv_tarih = row.findViewById(R.id.tv_tarih);
        TextView tv_kilo = row.findViewById(R.id.tv_kilo);
        ImageView iv_edit = row.findViewById(R.id.iv_edit);
        ImageView iv_delete = row.findViewById(R.id.iv_delete);

        // Locale.ROOT keeps ASCII digits; day and month are padded to two digits but the year is
        // not, so day 5 and month 3 show as "05-03-" followed by the year.
        tv_tarih.setText(String.format(Locale.ROOT, "%02d-%02d-%d", d[position], m[position], y[position]));
        // The weight is a whole number of kilograms with no decimals.
        tv_kilo.setText(kilo[position] + " kg");

        iv_delete.setOnClickListener(view -> new AlertDialog.Builder(context)
                .setTitle("Kaydı Sil")
                .setMessage("Kaydınızı sileceksiniz\nEmin misiniz?")
                .setNegativeButton("İptal", null)
                .setPositiveButton("Sil", (dialogInterface, i) -> {
                    context.myDb.delete_kilo(String.valueOf(id[position]));
                    context.get_kilo();
                })
                .show());

        iv_edit.setOnClickListener(view -> {
            // A fresh field for each click, so every dialog starts from the row's current weight.
            final EditText et_kilo = new EditText(context);
            // Digits only, with no sign or decimal point, and at most three of them, so the parsed
            // value lies between 0 and 999.
            et_kilo.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_kilo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_kilo.setText(String.valueOf(kilo[position]));
            new AlertDialog.Builder(context)
                    .setTitle("Kiloyu Düzenle")
                    .setView(et_kilo)
                    .setNegativeButton("İptal", null)
                    .setPositiveButton("Kaydet", (dialogInterface, i) -> {
                        // An empty field saves nothing and just closes the dialog, keeping the old
                        // weight.
                        if (et_kilo.length() > 0) {
                            // Day, month and year are passed back unchanged, so only the weight is
                            // replaced.
                            context.myDb.update_kilo(id[position], d[position], m[position], y[position],
                                    Integer.parseInt(et_kilo.getText().toString()));
                            context.get_kilo();
                        }
                    })
                    .show();
        });

        return row;
    }
}
