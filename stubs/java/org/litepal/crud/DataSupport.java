/*
 * Stand-in for the LitePal library (org.litepal.crud.DataSupport, 1.x; not served): the base class
 * of the app's models. Rows are stored in SQLite (database "litepal.db"), one table per model
 * class (named after the class), an "id" key plus one TEXT column per non-static String field of
 * the model. The table is made on first use; assets/litepal.xml is not read. Values always go in
 * as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<String> createdTables = new HashSet<>();

    /** Row id once saved or loaded; 0 for an object not stored yet. */
    private long baseObjId;

    /**
     * Inserts the object as a new row, or updates its row when it was saved or loaded before.
     * Returns false when the database refuses the row.
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                Class<?> modelClass = getClass();
                SQLiteDatabase db = table(modelClass);
                ContentValues values = new ContentValues();
                for (Field field : columns(modelClass)) {
                    values.put(field.getName(), (String) field.get(this));
                }
                if (baseObjId > 0) {
                    return db.update(tableName(modelClass), values, "id = ?",
                            new String[]{String.valueOf(baseObjId)}) > 0;
                }
                long id = db.insert(tableName(modelClass), null, values);
                if (id == -1) {
                    return false;
                }
                baseObjId = id;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /** Deletes this object's row and returns how many rows went: 1, or 0 when it was never stored. */
    public int delete() {
        synchronized (DataSupport.class) {
            if (baseObjId <= 0) {
                return 0;
            }
            int count = table(getClass()).delete(tableName(getClass()), "id = ?",
                    new String[]{String.valueOf(baseObjId)});
            baseObjId = 0;
            return count;
        }
    }

    /** Every stored row of the model class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        synchronized (DataSupport.class) {
            List<T> list = new ArrayList<>();
            SQLiteDatabase db = table(modelClass);
            List<Field> fields = columns(modelClass);
            Cursor cursor = db.query(tableName(modelClass), null, null, null, null, null, "id");
            try {
                Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T model = constructor.newInstance();
                    for (Field field : fields) {
                        field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                    }
                    ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    list.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    /**
     * Deletes rows of the model class and returns how many went. With no conditions every row
     * goes; otherwise conditions[0] is the where clause with "?" placeholders and the rest are its
     * values.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = table(modelClass);
            if (conditions == null || conditions.length == 0) {
                return db.delete(tableName(modelClass), "1", null);
            }
            String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
            return db.delete(tableName(modelClass), conditions[0], args);
        }
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The model's own non-static String fields (its superclasses below DataSupport included). */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (field.getType() == String.class && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Opens the database on first use (again when the application is a new one, as in each
     * Robolectric test) and makes the model's table if it is not there yet.
     */
    private static SQLiteDatabase table(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || databaseContext != context) {
            if (database != null && database.isOpen()) {
                database.close();
            }
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            databaseContext = context;
            createdTables.clear();
        }
        String name = tableName(modelClass);
        if (!createdTables.contains(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name
                    + "\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", \"").append(field.getName()).append("\" TEXT");
            }
            sql.append(")");
            database.execSQL(sql.toString());
            createdTables.add(name);
        }
        return database;
    }
}
