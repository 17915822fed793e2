/*
 * Binds each property of an AppLimit to one column of the Realm table "class_AppLimit": a string
 * primary key pkg, seven long day values and eight boolean disable flags. initTable creates that
 * table when it is absent, and validateTable checks an existing table and fills the static
 * column-index fields. Every getter and setter reads those index fields, so validateTable must
 * have run before any accessor is used. New rows come from a JSONObject, from a streaming
 * JsonReader, or from copying a detached AppLimit. copyOrUpdate uses the pkg value to choose
 * between updating a matching row and copying into a new one. Equality and hashing depend on the
 * realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.evrolia.howuse.realm.AppLimit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 제한 관한 영속 객체 정의
 */
public class AppLimitRealmProxy extends AppLimit
    implements RealmObjectProxy {

  /**
   * Column positions in the table, one per field, assigned only in validateTable; each accessor
   * below passes its field's index to the row, so a schema whose columns are in a different order
   * still maps correctly.
   */
  private static long INDEX_PKG;
  private static long INDEX_MONDAY;
  private static long INDEX_TUESDAY;
  private static long INDEX_WEDNESDAY;
  private static long INDEX_THURSDAY;
  private static long INDEX_FRIDAY;
  private static long INDEX_SATURDAY;
  private static long INDEX_SUNDAY;
  private static long INDEX_DISABLEALL;
  private static long INDEX_DISABLEMONDAY;
  private static long INDEX_DISABLETUESDAY;
  private static long INDEX_DISABLEWEDNESDAY;
  private static long INDEX_DISABLETHURSDAY;
  private static long INDEX_DISABLEFRIDAY;
  private static long INDEX_DISABLESATURDAY;
  private static long INDEX_DISABLESUNDAY;
  /**
   * Field names in the same order initTable adds the columns; wrapped unmodifiable so callers of
   * getFieldNames cannot change the list that validateTable walks.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("pkg");
    fieldNames.add("monday");
    fieldNames.add("tuesday");
    fieldNames.add("wednesday");
    fieldNames.add("thursday");
    fieldNames.add("friday");
    fieldNames.add("saturday");
    fieldNames.add("sunday");
    fieldNames.add("disableAll");
    fieldNames.add("disableMonday");
    fieldNames.add("disableTuesday");
    fieldNames.add("disableWednesday");
    fieldNames.add("disableThursday");
    fieldNames.add("disableFriday");
    fieldNames.add("disableSaturday");
    fieldNames.add("disableSunday");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Field name to column index, rebuilt from scratch on every validateTable call and null before
   * the first one.
   */
  private static Map<String, Long> columnIndices;

  /**
   * Every accessor follows the same pattern: run the realm's validity check first, then read or
   * write the row through the column index stored by validateTable, so no value is cached on the
   * Java object itself.
   */
  @Override
  public String getPkg() {
    realm.checkIfValid();
    return row.getString(INDEX_PKG);
  }

  @Override
  public void setPkg(String value) {
    realm.checkIfValid();
    row.setString(INDEX_PKG, value);
  }

  /**
   * Day values are stored in INTEGER columns and exchanged as Java long with no range check.
   */
  @Override
  public long getMonday() {
    realm.checkIfValid();
    return row.getLong(INDEX_MONDAY);
  }

  @Override
  public void setMonday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_MONDAY, value);
  }

  @Override
  public long getTuesday() {
    realm.checkIfValid();
    return row.getLong(INDEX_TUESDAY);
  }

  @Override
  public void setTuesday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_TUESDAY, value);
  }

  @Override
  public long getWednesday() {
    realm.checkIfValid();
    return row.getLong(INDEX_WEDNESDAY);
  }

  @Override
  public void setWednesday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_WEDNESDAY, value);
  }

  @Override
  public long getThursday() {
    realm.checkIfValid();
    return row.getLong(INDEX_THURSDAY);
  }

  @Override
  public void setThursday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_THURSDAY, value);
  }

  @Override
  public long getFriday() {
    realm.checkIfValid();
    return row.getLong(INDEX_FRIDAY);
  }

  @Override
  public void setFriday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_FRIDAY, value);
  }

  @Override
  public long getSaturday() {
    realm.checkIfValid();
    return row.getLong(INDEX_SATURDAY);
  }

  @Override
  public void setSaturday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_SATURDAY, value);
  }

  @Override
  public long getSunday() {
    realm.checkIfValid();
    return row.getLong(INDEX_SUNDAY);
  }

  @Override
  public void setSunday(long value) {
    realm.checkIfValid();
    row.setLong(INDEX_SUNDAY, value);
  }

  /**
   * The disable flags are BOOLEAN columns; disableAll is stored independently and the accessors do
   * not derive it from the per-day flags.
   */
  @Override
  public boolean isDisableAll() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLEALL);
  }

  @Override
  public void setDisableAll(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLEALL, value);
  }

  @Override
  public boolean isDisableMonday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLEMONDAY);
  }

  @Override
  public void setDisableMonday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLEMONDAY, value);
  }

  @Override
  public boolean isDisableTuesday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLETUESDAY);
  }

  @Override
  public void setDisableTuesday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLETUESDAY, value);
  }

  @Override
  public boolean isDisableWednesday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLEWEDNESDAY);
  }

  @Override
  public void setDisableWednesday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLEWEDNESDAY, value);
  }

  @Override
  public boolean isDisableThursday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLETHURSDAY);
  }

  @Override
  public void setDisableThursday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLETHURSDAY, value);
  }

  @Override
  public boolean isDisableFriday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLEFRIDAY);
  }

  @Override
  public void setDisableFriday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLEFRIDAY, value);
  }

  @Override
  public boolean isDisableSaturday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLESATURDAY);
  }

  @Override
  public void setDisableSaturday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLESATURDAY, value);
  }

  @Override
  public boolean isDisableSunday() {
    realm.checkIfValid();
    return row.getBoolean(INDEX_DISABLESUNDAY);
  }

  @Override
  public void setDisableSunday(boolean value) {
    realm.checkIfValid();
    row.setBoolean(INDEX_DISABLESUNDAY, value);
  }

  /**
   * Builds the schema only when the table does not exist yet; an existing table is returned as is,
   * without any column or type checks, which are left to validateTable.
   */
  public static Table initTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_AppLimit")) {
      Table table = transaction.getTable("class_AppLimit");
      // Adding order fixes column positions: pkg is column 0, monday to sunday are 1 to 7, and
      // disableAll to disableSunday are 8 to 15.
      table.addColumn(ColumnType.STRING, "pkg");
      table.addColumn(ColumnType.INTEGER, "monday");
      table.addColumn(ColumnType.INTEGER, "tuesday");
      table.addColumn(ColumnType.INTEGER, "wednesday");
      table.addColumn(ColumnType.INTEGER, "thursday");
      table.addColumn(ColumnType.INTEGER, "friday");
      table.addColumn(ColumnType.INTEGER, "saturday");
      table.addColumn(ColumnType.INTEGER, "sunday");
      table.addColumn(ColumnType.BOOLEAN, "disableAll");
      table.addColumn(ColumnType.BOOLEAN, "disableMonday");
      table.addColumn(ColumnType.BOOLEAN, "disableTuesday");
      table.addColumn(ColumnType.BOOLEAN, "disableWednesday");
      table.addColumn(ColumnType.BOOLEAN, "disableThursday");
      table.addColumn(ColumnType.BOOLEAN, "disableFriday");
      table.addColumn(ColumnType.BOOLEAN, "disableSaturday");
      table.addColumn(ColumnType.BOOLEAN, "disableSunday");
      // pkg gets a search index and becomes the primary key; copyOrUpdate and
      // createOrUpdateUsingJsonObject later find rows by a string search on this column, and
      // validateTable rejects a table lacking either property.
      table.addSearchIndex(table.getColumnIndex("pkg"));
      table.setPrimaryKey("pkg");
      return table;
    }
    return transaction.getTable("class_AppLimit");
  }

  /**
   * Fails with RealmMigrationNeededException at the first mismatch; on success it leaves
   * columnIndices and all sixteen INDEX fields pointing at the current table layout.
   */
  public static void validateTable(ImplicitTransaction transaction) {
    if (!transaction.hasTable("class_AppLimit")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The AppLimit class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_AppLimit");
    // The count must be exactly 16, so a table with one extra column fails here even if all
    // sixteen expected names exist.
    if (table.getColumnCount() != 16) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 16 but was " + table.getColumnCount());
    }
    Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
    // Records the type of every column by name; reading positions 0 to 15 is within range because
    // the count check passed.
    for (long i = 0; i < 16; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    columnIndices = new HashMap<String, Long>();
    // getColumnIndex gives -1 for an absent name, and the loop throws on the first such field, so
    // columnIndices is either complete or the method has thrown.
    for (String fieldName : getFieldNames()) {
      long index = table.getColumnIndex(fieldName);
      if (index == -1) {
        throw new RealmMigrationNeededException(transaction.getPath(), "Field '" + fieldName + "' not found for type AppLimit");
      }
      columnIndices.put(fieldName, index);
    }
    // Every name was found by the loop above, so none of these indices can be -1 here.
    INDEX_PKG = table.getColumnIndex("pkg");
    INDEX_MONDAY = table.getColumnIndex("monday");
    INDEX_TUESDAY = table.getColumnIndex("tuesday");
    INDEX_WEDNESDAY = table.getColumnIndex("wednesday");
    INDEX_THURSDAY = table.getColumnIndex("thursday");
    INDEX_FRIDAY = table.getColumnIndex("friday");
    INDEX_SATURDAY = table.getColumnIndex("saturday");
    INDEX_SUNDAY = table.getColumnIndex("sunday");
    INDEX_DISABLEALL = table.getColumnIndex("disableAll");
    INDEX_DISABLEMONDAY = table.getColumnIndex("disableMonday");
    INDEX_DISABLETUESDAY = table.getColumnIndex("disableTuesday");
    INDEX_DISABLEWEDNESDAY = table.getColumnIndex("disableWednesday");
    INDEX_DISABLETHURSDAY = table.getColumnIndex("disableThursday");
    INDEX_DISABLEFRIDAY = table.getColumnIndex("disableFriday");
    INDEX_DISABLESATURDAY = table.getColumnIndex("disableSaturday");
    INDEX_DISABLESUNDAY = table.getColumnIndex("disableSunday");

    // Each field is checked for presence and then for its expected column type; pkg is
    // additionally required to be the primary key and to carry a search index.
    if (!columnTypes.containsKey("pkg")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pkg'");
    } else if (columnTypes.get("pkg") != ColumnType.STRING) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pkg'");
    }
    // Compares the table's primary-key column index with the pkg column index; a table keyed on
    // any other column fails.
    if (table.getPrimaryKey() != table.getColumnIndex("pkg")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'pkg'");
    }
    if (!table.hasSearchIndex(table.getColumnIndex("pkg"))) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'pkg'");
    }
    // The seven day fields must be INTEGER columns to match the long accessors.
    if (!columnTypes.containsKey("monday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'monday'");
    } else if (columnTypes.get("monday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'monday'");
    }
    if (!columnTypes.containsKey("tuesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tuesday'");
    } else if (columnTypes.get("tuesday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'tuesday'");
    }
    if (!columnTypes.containsKey("wednesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'wednesday'");
    } else if (columnTypes.get("wednesday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'wednesday'");
    }
    if (!columnTypes.containsKey("thursday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'thursday'");
    } else if (columnTypes.get("thursday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'thursday'");
    }
    if (!columnTypes.containsKey("friday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'friday'");
    } else if (columnTypes.get("friday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'friday'");
    }
    if (!columnTypes.containsKey("saturday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'saturday'");
    } else if (columnTypes.get("saturday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'saturday'");
    }
    if (!columnTypes.containsKey("sunday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sunday'");
    } else if (columnTypes.get("sunday") != ColumnType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'sunday'");
    }
    // The eight flag fields must be BOOLEAN columns to match the boolean accessors.
    if (!columnTypes.containsKey("disableAll")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableAll'");
    } else if (columnTypes.get("disableAll") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableAll'");
    }
    if (!columnTypes.containsKey("disableMonday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableMonday'");
    } else if (columnTypes.get("disableMonday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableMonday'");
    }
    if (!columnTypes.containsKey("disableTuesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableTuesday'");
    } else if (columnTypes.get("disableTuesday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableTuesday'");
    }
    if (!columnTypes.containsKey("disableWednesday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableWednesday'");
    } else if (columnTypes.get("disableWednesday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableWednesday'");
    }
    if (!columnTypes.containsKey("disableThursday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableThursday'");
    } else if (columnTypes.get("disableThursday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableThursday'");
    }
    if (!columnTypes.containsKey("disableFriday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableFriday'");
    } else if (columnTypes.get("disableFriday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableFriday'");
    }
    if (!columnTypes.containsKey("disableSaturday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableSaturday'");
    } else if (columnTypes.get("disableSaturday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableSaturday'");
    }
    if (!columnTypes.containsKey("disableSunday")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'disableSunday'");
    } else if (columnTypes.get("disableSunday") != ColumnType.BOOLEAN) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'disableSunday'");
    }
  }

  /**
   * Same table name that initTable and validateTable use.
   */
  public static String getTableName() {
    return "class_AppLimit";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Returns the map built by the last validateTable call, or null if it has not run.
   */
  public static Map<String,Long> getColumnIndices() {
    return columnIndices;
  }

  /**
   * With update set and a non-null pkg, looks up an existing row by that key and wraps it in a new
   * proxy; otherwise, or when no row matches, a fresh object is created. Example:
   * {"pkg":"a","monday":30} with update true and row "a" present changes only monday to 30 and
   * keeps the other fourteen columns.
   */
  public static AppLimit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    AppLimit obj = null;
    if (update) {
      Table table = realm.getTable(AppLimit.class);
      long pkColumnIndex = table.getPrimaryKey();
      // A missing or null pkg skips the lookup, so even with update true a new object is created.
      if (!json.isNull("pkg")) {
        long rowIndex = table.findFirstString(pkColumnIndex, json.getString("pkg"));
        if (rowIndex != -1) {
          obj = new AppLimitRealmProxy();
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      // Created without a key value; the pkg column is filled by the setter below only if the JSON
      // supplies it.
      obj = realm.createObject(AppLimit.class);
    }
    // Missing and null values leave the field untouched
    if (!json.isNull("pkg")) {
      // On a matched row this writes back the same key value it was found by.
      obj.setPkg(json.getString("pkg"));
    }
    if (!json.isNull("monday")) {
      // getLong and getBoolean throw JSONException when a value cannot be converted; by then the
      // object has already been created or matched and earlier fields already written.
      obj.setMonday(json.getLong("monday"));
    }
    if (!json.isNull("tuesday")) {
      obj.setTuesday(json.getLong("tuesday"));
    }
    if (!json.isNull("wednesday")) {
      obj.setWednesday(json.getLong("wednesday"));
    }
    if (!json.isNull("thursday")) {
      obj.setThursday(json.getLong("thursday"));
    }
    if (!json.isNull("friday")) {
      obj.setFriday(json.getLong("friday"));
    }
    if (!json.isNull("saturday")) {
      obj.setSaturday(json.getLong("saturday"));
    }
    if (!json.isNull("sunday")) {
      obj.setSunday(json.getLong("sunday"));
    }
    if (!json.isNull("disableAll")) {
      obj.setDisableAll(json.getBoolean("disableAll"));
    }
    if (!json.isNull("disableMonday")) {
      obj.setDisableMonday(json.getBoolean("disableMonday"));
    }
    if (!json.isNull("disableTuesday")) {
      obj.setDisableTuesday(json.getBoolean("disableTuesday"));
    }
    if (!json.isNull("disableWednesday")) {
      obj.setDisableWednesday(json.getBoolean("disableWednesday"));
    }
    if (!json.isNull("disableThursday")) {
      obj.setDisableThursday(json.getBoolean("disableThursday"));
    }
    if (!json.isNull("disableFriday")) {
      obj.setDisableFriday(json.getBoolean("disableFriday"));
    }
    if (!json.isNull("disableSaturday")) {
      obj.setDisableSaturday(json.getBoolean("disableSaturday"));
    }
    if (!json.isNull("disableSunday")) {
      obj.setDisableSunday(json.getBoolean("disableSunday"));
    }
    return obj;
  }

  /**
   * Always creates a new object, with no primary-key lookup, then reads one JSON object name by
   * name. A null token is skipped and leaves the field at its default, and a repeated name
   * overwrites the earlier value because each occurrence calls the setter again.
   */
  public static AppLimit createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    AppLimit obj = realm.createObject(AppLimit.class);
    // The reader must be positioned at the start of an object; after endObject it sits just past
    // the closing brace.
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("pkg")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setPkg(reader.nextString());
        }
      } else if (name.equals("monday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setMonday(reader.nextLong());
        }
      } else if (name.equals("tuesday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setTuesday(reader.nextLong());
        }
      } else if (name.equals("wednesday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setWednesday(reader.nextLong());
        }
      } else if (name.equals("thursday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setThursday(reader.nextLong());
        }
      } else if (name.equals("friday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setFriday(reader.nextLong());
        }
      } else if (name.equals("saturday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setSaturday(reader.nextLong());
        }
      } else if (name.equals("sunday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setSunday(reader.nextLong());
        }
      } else if (name.equals("disableAll")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableAll(reader.nextBoolean());
        }
      } else if (name.equals("disableMonday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableMonday(reader.nextBoolean());
        }
      } else if (name.equals("disableTuesday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableTuesday(reader.nextBoolean());
        }
      } else if (name.equals("disableWednesday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableWednesday(reader.nextBoolean());
        }
      } else if (name.equals("disableThursday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableThursday(reader.nextBoolean());
        }
      } else if (name.equals("disableFriday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableFriday(reader.nextBoolean());
        }
      } else if (name.equals("disableSaturday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableSaturday(reader.nextBoolean());
        }
      } else if (name.equals("disableSunday")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          obj.setDisableSunday(reader.nextBoolean());
        }
      } else {
        // Unknown names have their value skipped whole, including nested objects or arrays, so
        // extra JSON keys do not fail the import.
        reader.skipValue();
      }
    }
    reader.endObject();
    return obj;
  }

  /**
   * An object already attached to a realm with the same path is returned unchanged. Otherwise,
   * with update set, a row with the same pkg is updated in place; without update, or when no row
   * matches, a new row is created by copy.
   */
  public static AppLimit copyOrUpdate(Realm realm, AppLimit object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    AppLimit realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(AppLimit.class);
      long pkColumnIndex = table.getPrimaryKey();
      // The null-key check applies only when update is true; the copy path passes the pkg value to
      // createObject without this check.
      if (object.getPkg() == null) {
        throw new IllegalArgumentException("Primary key value must not be null.");
      }
      // Example: object with pkg "a" and a row "a" present gives a row index, so that row is
      // updated; if no row "a" exists the index is -1 and canUpdate drops to false.
      long rowIndex = table.findFirstString(pkColumnIndex, object.getPkg());
      if (rowIndex != -1) {
        realmObject = new AppLimitRealmProxy();
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        // Records which proxy now stands for the input object, so the same input maps to the same
        // row.
        cache.put(object, (RealmObjectProxy) realmObject);
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates the row with pkg as its key value, registers it in the cache, then copies all sixteen
   * fields; a null pkg is written as an empty string.
   */
  public static AppLimit copy(Realm realm, AppLimit newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
    AppLimit realmObject = realm.createObject(AppLimit.class, newObject.getPkg());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.setPkg(newObject.getPkg() == null ? "" : newObject.getPkg());
    realmObject.setMonday(newObject.getMonday());
    realmObject.setTuesday(newObject.getTuesday());
    realmObject.setWednesday(newObject.getWednesday());
    realmObject.setThursday(newObject.getThursday());
    realmObject.setFriday(newObject.getFriday());
    realmObject.setSaturday(newObject.getSaturday());
    realmObject.setSunday(newObject.getSunday());
    realmObject.setDisableAll(newObject.isDisableAll());
    realmObject.setDisableMonday(newObject.isDisableMonday());
    realmObject.setDisableTuesday(newObject.isDisableTuesday());
    realmObject.setDisableWednesday(newObject.isDisableWednesday());
    realmObject.setDisableThursday(newObject.isDisableThursday());
    realmObject.setDisableFriday(newObject.isDisableFriday());
    realmObject.setDisableSaturday(newObject.isDisableSaturday());
    realmObject.setDisableSunday(newObject.isDisableSunday());
    return realmObject;
  }

  /**
   * Overwrites all fields except pkg, which already equals the matched key; values come straight
   * from newObject, so unset day values of 0 and false flags replace what the row held.
   */
  static AppLimit update(Realm realm, AppLimit realmObject, AppLimit newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setMonday(newObject.getMonday());
    realmObject.setTuesday(newObject.getTuesday());
    realmObject.setWednesday(newObject.getWednesday());
    realmObject.setThursday(newObject.getThursday());
    realmObject.setFriday(newObject.getFriday());
    realmObject.setSaturday(newObject.getSaturday());
    realmObject.setSunday(newObject.getSunday());
    realmObject.setDisableAll(newObject.isDisableAll());
    realmObject.setDisableMonday(newObject.isDisableMonday());
    realmObject.setDisableTuesday(newObject.isDisableTuesday());
    realmObject.setDisableWednesday(newObject.isDisableWednesday());
    realmObject.setDisableThursday(newObject.isDisableThursday());
    realmObject.setDisableFriday(newObject.isDisableFriday());
    realmObject.setDisableSaturday(newObject.isDisableSaturday());
    realmObject.setDisableSunday(newObject.isDisableSunday());
    return realmObject;
  }

  /**
   * An object whose row is no longer valid prints only "Invalid object"; otherwise the output
   * looks like AppLimit = [{pkg:a},{monday:30},...,{disableSunday:false}] with fields in column
   * order.
   */
  @Override
  public String toString() {
    if (!isValid()) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AppLimit = [");
    stringBuilder.append("{pkg:");
    stringBuilder.append(getPkg());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{monday:");
    stringBuilder.append(getMonday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tuesday:");
    stringBuilder.append(getTuesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{wednesday:");
    stringBuilder.append(getWednesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{thursday:");
    stringBuilder.append(getThursday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{friday:");
    stringBuilder.append(getFriday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{saturday:");
    stringBuilder.append(getSaturday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sunday:");
    stringBuilder.append(getSunday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableAll:");
    stringBuilder.append(isDisableAll());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableMonday:");
    stringBuilder.append(isDisableMonday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableTuesday:");
    stringBuilder.append(isDisableTuesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableWednesday:");
    stringBuilder.append(isDisableWednesday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableThursday:");
    stringBuilder.append(isDisableThursday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableFriday:");
    stringBuilder.append(isDisableFriday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableSaturday:");
    stringBuilder.append(isDisableSaturday());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{disableSunday:");
    stringBuilder.append(isDisableSunday());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Hashes the realm path, table name and row index rather than field values, so two proxies over
   * the same row hash alike. The long index is folded to an int by xor-ing its high and low
   * halves; row 5 contributes 5.
   */
  @Override
  public int hashCode() {
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they share the realm path, table name and row index, matching
   * hashCode; field values are never compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class test means a plain AppLimit instance never equals a proxy, even with
    // identical field values.
    if (o == null || getClass() != o.getClass()) return false;

    AppLimitRealmProxy otherAppLimit = (AppLimitRealmProxy)o;

    String realmName = realm.getPath();
    String otherRealmName = otherAppLimit.realm.getPath();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = otherAppLimit.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (row.getIndex() != otherAppLimit.row.getIndex()) return false;

    return true;
  }

}
