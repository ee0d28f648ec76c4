/*
 * Feeds an autocomplete field with city suggestions read through DBHelper, and opens
 * SchoolChooseAct2 for the tapped city. The filter calls runQueryOnBackgroundThread with the typed
 * text, which goes to a helper created on first use. convertToString supplies the text put into
 * the field when a suggestion is picked. newView inflates a row and tags it with a ViewHolder.
 * bindView fills the row with name and pinyin and keeps the city id on the TextView for the click
 * handler.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.SchoolChooseAct2;
import com.mz.beautysite.utils.DBHelper;
import com.mz.beautysite.utils.Utils;

public class AutoCompleteAdater extends SimpleCursorAdapter {
    private DBHelper dbHelper = null;
    private String queryField, inputStr, name;
    private Context cxt;
    private LayoutInflater mInflater;

    /**
     * from is the one column mapped to view id to, and is also kept as queryField so
     * convertToString reads that same column.
     */
    public AutoCompleteAdater(Context cxt, int layout, Cursor c,
                              String from, int to, int flags) {
        super(cxt, layout, c, new String[]{from}, new int[]{to}, flags);
        this.cxt = cxt;
        queryField = from;
        mInflater = LayoutInflater.from(cxt);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;
        // A null constraint yields a null cursor, which leaves the dropdown with no rows.
        if (constraint != null) {
            // The cast requires the constraint to be a String; any other CharSequence type throws
            // ClassCastException.
            inputStr = (String) constraint;
            cursor = getDbHelper().query(inputStr);
        }

        return cursor;
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        name = cursor.getString(cursor.getColumnIndex(queryField));
        return name;
    }

    /**
     * The helper is built on the first call and reused for every later query.
     */
    public DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(cxt, "CITY", "CITY_NAME", "PING_YIN");
        }
        return dbHelper;
    }

    class ViewHolder {
        public TextView tvName;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        View view = mInflater.inflate(R.layout.item_search, null);
        holder.tvName = (TextView) view.findViewById(R.id.tvName);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) v.getTag();
        final String name = cursor.getString(cursor.getColumnIndex("CITY_NAME"));
        String pingyin = cursor.getString(cursor.getColumnIndex("PING_YIN"));
        // For example, a row with CITY_NAME "Beijing" and PING_YIN "beijing" shows
        // "Beijing/beijing".
        holder.tvName.setText(name + "/" + pingyin);

        // The id is stored as an Integer tag; onClick turns it into a string and back with
        // Integer.valueOf and sends it as the "id" extra.
        int tag = cursor.getInt(cursor.getColumnIndex("CITY_ID"));
        holder.tvName.setTag(tag);

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", Integer.valueOf("" + v.getTag()));
                Utils.toAct(cxt, SchoolChooseAct2.class, intent);
            }
        });
        // The superclass binding runs last, so the view mapped in the constructor is filled from
        // the from column after this method's own text and listener are set.
        super.bindView(v, context, cursor);
    }
}
