/*
 * Creates the preset database on first open: two tables, each with an autoincrement id, a name and
 * one integer column per band, seeded with one row per name in the resource array and that row's
 * gains from PresetTables.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvaro.equalizer10.R;

/**
 * The preset database that PresetValues (kind 4) describes: a five-band and a ten-band table, each
 * starting with the built-in presets (ids 1 to 10).
 */
public final class EqualizerDbHelper extends SQLiteOpenHelper {
    private final Context context;

    public EqualizerDbHelper(Context context) {
        super(context, "equalizer_preset.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        AppSettings.ensureLoaded();
        PresetValues schema = new PresetValues(4);
        // The name count sets how many rows each table gets, so each gain table needs a row per
        // name with a value per band column.
        String[] names = context.getResources().getStringArray(R.array.equalizer_new_eq_name);
        createTable(db, schema, (String) schema.fiveBandTable, (String[]) schema.fiveBandColumns, names, PresetTables.fiveBandGains);
        createTable(db, schema, (String) schema.tenBandTable, (String[]) schema.tenBandColumns, names, PresetTables.tenBandGains);
    }

    private static void createTable(SQLiteDatabase db, PresetValues schema, String table, String[] columns,
                                    String[] names, float[][] gains) {
        // With table t and band columns a and b this builds: create table t (<id> integer primary
        // key autoincrement, <name> text, a integer, b integer).
        StringBuilder sql = new StringBuilder("create table ").append(table).append(" (")
                .append(schema.idColumn).append(" integer primary key autoincrement, ")
                .append(schema.nameColumn).append(" text");
        for (String column : columns) {
            sql.append(", ").append(column).append(" integer");
        }
        db.execSQL(sql.append(")").toString());
        for (int preset = 0; preset < names.length; preset++) {
            ContentValues values = new ContentValues();
            values.put((String) schema.nameColumn, names[preset]);
            for (int band = 0; band < columns.length; band++) {
                // Gains are floats but the columns are integers, so each is rounded: 2.5 becomes
                // 3, -1.5 becomes -1.
                values.put(columns[band], Math.round(gains[preset][band]));
            }
            db.insert(table, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
