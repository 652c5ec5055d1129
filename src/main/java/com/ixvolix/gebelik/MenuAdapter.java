/*
 * Builds the main menu rows from caller-supplied labels and icon ids and turns a tap into
 * navigation by position. ekranlar maps each position to the screen it opens; a tap starts that
 * screen and finishes the hosting activity, so the context must be an Activity. The one null slot
 * instead sends a view intent for a store search and leaves the menu open.
 */
package com.ixvolix.gebelik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows of MenuListe, each an icon and a text. Row n opens ekranlar[n]; the row without a screen
 * opens the maker's other apps in the store.
 */
public class MenuAdapter extends BaseAdapter {

    /**
     * Indexed by row position, so labels and icons must come in this same order; a list longer
     * than these ten entries has rows whose tap goes past the end. The screens' menu_sira values
     * match these indexes, for example KiloTakibi 4 and IhtiyacListesi 5.
     */
    static final Class<?>[] ekranlar = {GebelikHaftam.class, HaftaHaftaGebelik.class, BebegimdenMesajlar.class,
            BebegimeNotlar.class, KiloTakibi.class, IhtiyacListesi.class, TekmeSayar.class, Giris.class, null,
            NoAdScreen.class};

    LayoutInflater inflater;
    String[] liste;
    int[] ikonlar;
    /**
     * Used both to start screens and, cast to Activity, to finish the menu.
     */
    Context context;

    public MenuAdapter(Context context, String[] liste, int[] ikonlar) {
        this.context = context;
        this.liste = liste;
        this.ikonlar = ikonlar;
    }

    @Override
    public int getCount() {
        return liste.length;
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
        // A new row on every call; convertView is not reused.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.menu_row, parent, false);
        ImageView iv_ikon = row.findViewById(R.id.iv_ikon);
        TextView tv_menu = row.findViewById(R.id.tv_menu);

        // ikonlar must be at least as long as liste, since the row count comes from liste.
        iv_ikon.setImageResource(ikonlar[position]);
        tv_menu.setText(liste[position]);

        row.setOnClickListener(view -> {
            // Slot 8 is the only null, so it is the only row that opens the store search.
            if (ekranlar[position] == null) {
                // The menu is not finished on this path, so coming back from the store returns to
                // it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ixvolix")));
            } else {
                // A cast to Activity is needed to call finish; a non-Activity context would fail
                // the cast after the new screen has already been started.
                context.startActivity(new Intent(context.getApplicationContext(), ekranlar[position]));
                ((Activity) context).finish();
            }
        });

        return row;
    }
}
