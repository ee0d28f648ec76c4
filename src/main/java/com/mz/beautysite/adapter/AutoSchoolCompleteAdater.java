/*
 * Feeds an autocomplete field on SchoolChooseAct2 with school suggestions read through DBHelper.
 * bindView copies each cursor row into a School object kept as the row's tag. A tap hides the
 * keyboard and clears the activity's search field. If the school's status is 1, its name and ids
 * go into the preferences through SaveData and the activity's back is called. Any other status
 * opens SchoolNoOpenAct instead.
 */
package com.mz.beautysite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.mz.beautysite.R;
import com.mz.beautysite.act.SchoolChooseAct2;
import com.mz.beautysite.act.SchoolNoOpenAct;
import com.mz.beautysite.greendao.School;
import com.mz.beautysite.utils.DBHelper;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;

public class AutoSchoolCompleteAdater extends SimpleCursorAdapter {
    private DBHelper dbHelper = null;
    private String queryField, inputStr, name;
    private Context cxt;
    private SharedPreferences pre;
    private LayoutInflater mInflater;
    private SchoolChooseAct2 act;
    private InputMethodManager imm;

    public AutoSchoolCompleteAdater(Context cxt, SharedPreferences pre, SchoolChooseAct2 act, int layout, Cursor c,
                                    String from, int to, int flags) {
        super(cxt, layout, c, new String[]{from}, new int[]{to}, flags);
        this.cxt = cxt;
        queryField = from;
        this.act = act;
        this.pre = pre;
        mInflater = LayoutInflater.from(cxt);
        // The input method manager is fetched once here and reused to hide the keyboard on every
        // tap.
        imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        Cursor cursor = null;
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
            dbHelper = new DBHelper(cxt, "SCHOOL", "SCHOOL_NAME", "");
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
        final String name = cursor.getString(cursor.getColumnIndex("SCHOOL_NAME"));

        holder.tvName.setText(name);
        int id = cursor.getInt(cursor.getColumnIndex("SCHOOL_ID"));

        // Values are copied out of the cursor now because the cursor moves on as other rows bind;
        // the tag keeps this row's data for a later click.
        School school = new School();
        school.setCityId(cursor.getInt(cursor.getColumnIndex("CITY_ID")));
        school.setSchoolId(id);
        school.setSchoolName(name);
        school.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        holder.tvName.setTag(school);

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInputkeyboard(imm, act.autoSearch);
                act.autoSearch.setText("");
                School school = (School) v.getTag();
                // Only status 1 selects the school; every other value, 0 included, goes to
                // SchoolNoOpenAct with no extras.
                if (school.getStatus() == 1) {
                    // Ids are saved as strings, for example school id 12 becomes "12"; all four
                    // writes finish before act.back() runs.
                    SaveData.saveSchoolName(pre, school.getSchoolName());
                    SaveData.saveSchoolId(pre, school.getSchoolId() + "");
                    SaveData.saveCityId(pre, school.getCityId() + "");
                    SaveData.saveIsBack(pre);
                    act.back();
                } else {
                    Utils.toAct(cxt, SchoolNoOpenAct.class, null);
                }
            }
        });
        // The superclass binding runs last and fills the view mapped in the constructor from the
        // from column.
        super.bindView(v, context, cursor);
    }
}
