package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenvaro.equalizer10.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * The preset database (EqualizerDbHelper, laid out by PresetValues kind 4), opened writable. On the
 * first start the old built-in presets are copied into the five-band table.
 */
public final class PresetDatabase {
   public Object payload;

    public PresetDatabase(Context context) {
       SQLiteOpenHelper helper = new EqualizerDbHelper(context);
       try {
          SQLiteDatabase writableDatabase = helper.getWritableDatabase();
          Intrinsics.checkNotNullExpressionValue(writableDatabase, "writableDatabase");
          payload = writableDatabase;
       } catch (Exception e) {
          e.printStackTrace();
          // a second attempt is made before giving up on the database
          try {
             SQLiteDatabase writableDatabase = helper.getWritableDatabase();
             Intrinsics.checkNotNullExpressionValue(writableDatabase, "writableDatabase");
             payload = writableDatabase;
          } catch (Exception retryError) {
             retryError.printStackTrace();
          }
       }
       SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
       // on first start the old presets (from index 10 on) are copied into the database
       if (defaultSharedPreferences.getBoolean("isFirstChangeDB", true)) {
          String[] presetNames = context.getResources().getStringArray(R.array.equalizer_old_eq_name);
          String[] presetLevels = context.getResources().getStringArray(R.array.equalizer_old_eq_name_value);
          // Only entries from index 10 onward are imported: 14 names give 4 presets, taken from
          // indexes 10 to 13.
          int count = presetNames.length - 10;
          EqPreset[] entries = new EqPreset[count];
          AppSettings.ensureLoaded();
          PresetValues presets = AppSettings.presetValues;
          String idColumn = (String) presets.idColumn;
          int maxId;
          if (idColumn != null) {
             SQLiteDatabase database = (SQLiteDatabase) payload;
             Cursor cursor = null;
             if (database != null) {
                StringBuilder builder = new StringBuilder("select max(").append(idColumn).append(") from ");
                AppSettings.ensureLoaded();
                Boolean tenBandFlag = (Boolean) presets.tenBand;
                Intrinsics.checkNotNull(tenBandFlag);
                AppSettings.ensureLoaded();
                cursor = database.rawQuery(builder.append((String) presets.fiveBandTable).toString(), null);
             }
             if (cursor != null && cursor.moveToLast()) {
                maxId = cursor.getInt(0);
                cursor.close();
             } else {
                if (cursor != null) {
                   cursor.close();
                }
                maxId = 0;
             }
          } else {
             maxId = 0;
          }
          // With a largest existing id of 12, firstId is 13. That value is saved as
          // insert_begin_index, and the new entries get ids 13, 14 and so on.
          int firstId = maxId + 1;
          SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
          editor.putInt("insert_begin_index", firstId);
          editor.apply();
          for (int i = 0; i < count; i++) {
             int source = i + 10;
             String levelsText = presetLevels[source];
             if (levelsText == null) {
                levelsText = "0,0,0,0,0";
             }
             String[] parts = levelsText.split(",");
             EqPreset entry = new EqPreset();
             entries[i] = entry;
             entry.id = firstId + i;
             String name = presetNames[source];
             Intrinsics.checkNotNullParameter(name, "<set-?>");
             entry.name = name;
             int[] levels = new int[5];
             int next;
             // Missing values become 0, so "3,1" gives [3,1,0,0,0]. A part that is not a number
             // makes parseInt throw.
             for (int band = 0; band < 5; band = next) {
                int length = parts.length;
                next = band + 1;
                levels[band] = Integer.parseInt(length >= next ? parts[band].trim() : "0");
             }
             System.arraycopy(levels, 0, entries[i].bandValues, 0, 5);
          }
          SQLiteDatabase database = (SQLiteDatabase) payload;
          if (database != null) {
             database.beginTransaction();
          }
          try {
             PresetValues current = AppSettings.presetValues;
             AppSettings.ensureLoaded();
             PresetValues schema = AppSettings.presetValues;
             for (int i = 0; i < count; i++) {
                EqPreset entry = entries[i];
                if (entry != null) {
                   ContentValues contentValues = new ContentValues();
                   String nameColumn = (String) schema.nameColumn;
                   if (nameColumn != null) {
                      contentValues.put(nameColumn, entry.name);
                   }
                   String[] columns = (String[]) schema.fiveBandColumns;
                   if (columns != null) {
                      int length = columns.length;
                      for (int band = 0; band < length; band++) {
                         contentValues.put(columns[band], Integer.valueOf(entry.bandValues[band]));
                      }
                   }
                   if (database != null) {
                      PresetValues latest = AppSettings.presetValues;
                      AppSettings.ensureLoaded();
                      database.insert((String) AppSettings.presetValues.fiveBandTable, "0", contentValues);
                   }
                }
             }
             if (database != null) {
                database.setTransactionSuccessful();
             }
          } catch (SQLiteConstraintException e) {
             e.printStackTrace();
          } finally {
             if (database != null) {
                database.endTransaction();
             }
          }
          SharedPreferences.Editor flagEditor = defaultSharedPreferences.edit();
          flagEditor.putBoolean("isFirstChangeDB", false);
          flagEditor.apply();
       }
	}

	/**
	 * Rows are sorted by the id column, newest first, when that column is configured; otherwise
	 * they come in the database's own order. With no database the result is an empty list.
	 */
	public ArrayList<EqPreset> loadEqualizerPresets() {
		Cursor rawQuery = null;
		final ArrayList<EqPreset> list = new ArrayList<EqPreset>();
		final PresetValues currentDatabase = AppSettings.presetValues;
		AppSettings.ensureLoaded();
		final PresetValues currentDatabase2 = AppSettings.presetValues;
		((PresetConfig) currentDatabase2.config).getClass();
		AppSettings.ensureLoaded();
		String s;
		if ((String) currentDatabase2.idColumn != null) {
			AppSettings.ensureLoaded();
			String idColumn = (String) currentDatabase2.idColumn;
			Intrinsics.checkNotNull(idColumn);
			s = idColumn.concat(" desc");
		} else {
			s = null;
		}
		Log.v("BaseDatabaseManager", "orderBy=" + s);
		final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) payload;
		if (sqLiteDatabase != null) {
			AppSettings.ensureLoaded();
			final Boolean tenBandFlag = (Boolean) currentDatabase2.tenBand;
			Intrinsics.checkNotNull(tenBandFlag);
			final boolean useTenBand = tenBandFlag;
			AppSettings.ensureLoaded();
			rawQuery = sqLiteDatabase.query(useTenBand ? ((String) currentDatabase2.tenBandTable) : ((String) currentDatabase2.fiveBandTable), null, null, null, null, null, s);
		}
		AppSettings.ensureLoaded();
		Boolean tenBandFlag = (Boolean) currentDatabase2.tenBand;
		Intrinsics.checkNotNull(tenBandFlag);
		boolean useTenBand = tenBandFlag;
		int bandCount;
		if (useTenBand) {
			bandCount = 10;
		} else {
			bandCount = 5;
		}
		// This buffer is reused for every row and copied into each entry, so entries never share
		// it.
		final int[] array = new int[bandCount];
		AppSettings.ensureLoaded();
		tenBandFlag = (Boolean) currentDatabase2.tenBand;
		Intrinsics.checkNotNull(tenBandFlag);
		useTenBand = tenBandFlag;
		int spareCount;
		if (useTenBand) {
			spareCount = 10;
		} else {
			spareCount = 5;
		}
		final int[] array2 = new int[spareCount];
		if (rawQuery != null) {
			AppSettings.ensureLoaded();
			while (rawQuery.moveToNext()) {
				final EqPreset entry = new EqPreset();
				final String idColumn = (String) currentDatabase2.idColumn;
				if (idColumn != null) {
					entry.id = rawQuery.getInt(rawQuery.getColumnIndex(idColumn));
				}
				final String nameColumn = (String) currentDatabase2.nameColumn;
				if (nameColumn != null) {
					String string = rawQuery.getString(rawQuery.getColumnIndex(nameColumn));
					Intrinsics.checkNotNullExpressionValue(string, "c.getString(c.getColumnIndex(it))");
					entry.name = string;
				}
				final String[] tenBandColumns = (String[]) currentDatabase2.tenBandColumns;
				if (tenBandColumns != null) {
					final String[] fiveBandColumns = (String[]) currentDatabase2.fiveBandColumns;
					if (fiveBandColumns != null) {
						final PresetValues currentDatabase3 = AppSettings.presetValues;
						AppSettings.ensureLoaded();
						final Boolean latestFlag = (Boolean) AppSettings.presetValues.tenBand;
						Intrinsics.checkNotNull(latestFlag);
						int columnCount;
						if (latestFlag) {
							columnCount = 10;
						} else {
							columnCount = 5;
						}
						for (int i = 0; i < columnCount; ++i) {
							final Boolean rowFlag = (Boolean) currentDatabase2.tenBand;
							Intrinsics.checkNotNull(rowFlag);
							String column;
							if (rowFlag) {
								column = tenBandColumns[i];
							} else {
								column = fiveBandColumns[i];
							}
							array[i] = rawQuery.getInt(rawQuery.getColumnIndex(column));
						}
						System.arraycopy(array, 0, entry.bandValues, 0, bandCount);
					}
				}
				list.add(entry);
			}
		}
		if (rawQuery != null) {
			rawQuery.close();
		}
		return list;
	}

	/** Gives the preset with this row id a new name, in the table of the band mode in use. */
	public boolean renamePreset(int id, String name) {
		SQLiteDatabase database = (SQLiteDatabase) payload;
		if (database == null) {
			return false;
		}
		AppSettings.ensureLoaded();
		PresetValues schema = AppSettings.presetValues;
		ContentValues values = new ContentValues();
		values.put((String) schema.nameColumn, name);
		String table = Boolean.TRUE.equals(schema.tenBand) ? (String) schema.tenBandTable : (String) schema.fiveBandTable;
		return database.update(table, values, schema.idColumn + " = ?", new String[]{String.valueOf(id)}) > 0;
	}
}
