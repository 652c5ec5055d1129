/*
 * Binds the needs screen's parallel arrays to list rows, one row per id, and writes each change
 * straight back through the activity's database helper. A tick flips that row's durum entry in
 * place and saves it. A confirmed delete removes the item by id, then has the activity requery and
 * set a fresh adapter, so this adapter never shrinks its own arrays.
 */
package com.ixvolix.gebelik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

/**
 * Rows of IhtiyacListesi: a check box with the item's text, ticked when got, and delete (asks
 * first, then reloads the list).
 */
public class IhtiyacAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Parallel arrays indexed by list position; ihtiyac and durum must be at least as long as id,
     * since the row count comes from id.length.
     */
    int[] id;
    String[] ihtiyac, durum;
    IhtiyacListesi context;

    public IhtiyacAdapter(IhtiyacListesi context, int[] id, String[] ihtiyac, String[] durum) {
        this.context = context;
        this.id = id;
        this.ihtiyac = ihtiyac;
        this.durum = durum;
    }

    @Override
    public int getCount() {
        return id.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed by position only; no item object or stable id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row's
        // listeners are bound to its own position.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.ihtiyac_row, parent, false);
        CheckBox cb_durum = row.findViewById(R.id.cb_durum);
        ImageView iv_delete = row.findViewById(R.id.iv_delete);

        cb_durum.setText(ihtiyac[position]);
        // Only the exact string "1" shows ticked; "0" or any other value shows unticked.
        cb_durum.setChecked(durum[position].equals("1"));
        cb_durum.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The shared array is updated in place so a row rebuilt on scroll shows the new state
            // without a reload; the item text is saved unchanged.
            durum[position] = isChecked ? "1" : "0";
            context.myDb.update_ihtiyac(id[position], ihtiyac[position], durum[position]);
        });

        iv_delete.setOnClickListener(view -> new AlertDialog.Builder(context)
                .setTitle("İhtiyacı Sil")
                .setMessage("Bu ihtiyacı sileceksiniz\nEmin misiniz?")
                .setNegativeButton("İptal", null)
                .setPositiveButton("Sil", (dialogInterface, i) -> {
                    // The id goes to the helper as a string, and get_ihtiyac then rebuilds the
                    // arrays and the adapter so the deleted row disappears.
                    context.myDb.delete_ihtiyac(String.valueOf(id[position]));
                    context.get_ihtiyac();
                })
                .show());

        return row;
    }
}
