/*
 * Display-only adapter for saved kick-count sessions: it takes five parallel arrays the caller has
 * already formatted or computed and shows one row per entry, with no listeners. The row count
 * comes from tarih, so the other arrays must be at least that long.
 */
package com.ixvolix.gebelik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of TekmeSayar's saved sessions: date, time, duration, kicks and kicks per minute.
 */
public class TekmeAdapter extends BaseAdapter {

    LayoutInflater inflater;
    /**
     * Shown exactly as given; no formatting happens here.
     */
    String[] tarih, saat, sayim_sure;
    int[] tek;
    /**
     * A whole number of kicks per minute, shown as is with its unit.
     */
    long[] ort;
    Context context;

    public TekmeAdapter(Context context, String[] tarih, String[] saat, String[] sayim_sure, int[] tek, long[] ort) {
        this.context = context;
        this.tarih = tarih;
        this.saat = saat;
        this.sayim_sure = sayim_sure;
        this.tek = tek;
        this.ort = ort;
    }

    @Override
    public int getCount() {
        return tarih.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row on every call; convertView is not reused.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.tekme_row, parent, false);
        ((TextView) row.findViewById(R.id.tv_tarih)).setText(tarih[position]);
        ((TextView) row.findViewById(R.id.tv_saat)).setText(saat[position]);
        ((TextView) row.findViewById(R.id.tv_sure)).setText(sayim_sure[position]);
        ((TextView) row.findViewById(R.id.tv_tekme)).setText(tek[position] + " tekme");
        ((TextView) row.findViewById(R.id.tv_ort)).setText(ort[position] + " tekme/dk");
        return row;
    }
}
