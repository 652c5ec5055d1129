/*
 * Feeds the notes list from four parallel arrays of ids, dates, times and texts, where index i of
 * each describes one note. Each row gets an edit icon, which opens NotDuzenle with that note's
 * text and id. It also gets a delete icon, which asks for confirmation, deletes the row by id and
 * restarts BebegimeNotlar. Both actions finish the hosting screen, so the context passed in must
 * be an Activity.
 */
package com.ixvolix.gebelik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class NotlarAdapter extends BaseAdapter {

    LayoutInflater inflater;
    int[] id;
    String[] tarih, saat, not;
    Context context;

    public NotlarAdapter(Context context, int[] id, String[] tarih, String[] saat, String[] not) {
        this.context = context;
        this.id = id;
        this.tarih = tarih;
        this.saat = saat;
        this.not = not;
    }

    @Override
    public int getCount() {
        // The row count follows id, so tarih, saat and not must each be at least as long.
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
        final DatabaseHelper myDb = new DatabaseHelper(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated on every call. parent supplies only layout parameters, with
        // attachToRoot false since the ListView adds the row itself.
        @SuppressLint("ViewHolder") View row = inflater.inflate(R.layout.notlar_row,parent,false);
        TextView tv_tarih = row.findViewById(R.id.tv_tarih);
        TextView tv_saat = row.findViewById(R.id.tv_saat);
        TextView tv_not = row.findViewById(R.id.tv_not);
        ImageView iv_edit = row.findViewById(R.id.iv_edit);
        ImageView iv_delete = row.findViewById(R.id.iv_delete);

        tv_tarih.setText(tarih[position]);
        tv_saat.setText(saat[position]);
        tv_not.setText(not[position]);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("Notu Sil");
                alertDialog.setMessage("Notunuzu sileceksiniz\nEmin misiniz?");
                // The empty handler means Cancel only dismisses the dialog.
                alertDialog.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                alertDialog.setPositiveButton("Sil", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The note id is passed as a string. The list screen is then started
                        // afresh and this one finished, which is how the deleted note disappears
                        // from the list.
                        myDb.delete_not(String.valueOf(id[position]));
                        Intent intent = new Intent(context.getApplicationContext(), BebegimeNotlar.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();
                    }
                });
                alertDialog.show();
            }
        });

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current text and id travel as extras; NotDuzenle reads them under these same
                // keys.
                Intent intent = new Intent(context.getApplicationContext(), NotDuzenle.class);
                intent.putExtra("not",not[position]);
                intent.putExtra("id",id[position]);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });

        return row;
    }
}
