// Stand-in for ActiveAndroid's Model: a row of the @Table of its class, one column per @Column field
// (String, int/Integer, long/Long, boolean/Boolean fields), with its own "Id" primary key.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class Model {
    private static final Set<Class<?>> created = new HashSet<>();
    private Long mId;

    /**
     * Returns nothing here, unlike ActiveAndroid, whose save() returns the row id.
     */
    public final void save() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String name = f.getAnnotation(Column.class).name();
                if (v == null) values.putNull(name);
                else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
                else if (v instanceof Number) values.put(name, ((Number) v).longValue());
                else values.put(name, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(getClass());
        if (mId == null) mId = db.insert(table, null, values);
        else db.update(table, values, "Id = ?", new String[]{String.valueOf(mId)});
    }

    private static String tableName(Class<?> type) { return type.getAnnotation(Table.class).name(); }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    /**
     * Creates each class's table on first use, unlike ActiveAndroid, which creates all tables when
     * the database is first created.
     */
    static synchronized void createTable(SQLiteDatabase db, Class<? extends Model> type) {
        if (created.contains(type)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + tableName(type) + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(type)) {
            Class<?> t = f.getType();
            // Any type other than int, long and boolean goes to TEXT via toString, unlike
            // ActiveAndroid, which stores floating-point fields as REAL.
            boolean integer = t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class || t == Boolean.class;
            sql.append(", \"").append(f.getAnnotation(Column.class).name()).append(integer ? "\" INTEGER" : "\" TEXT");
        }
        db.execSQL(sql.append(")").toString());
        created.add(type);
    }

    /** Fills this model from the current row of a cursor over its table. */
    public final void loadFromCursor(Cursor cursor) {
        try {
            mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field f : columns(getClass())) {
                int i = cursor.getColumnIndexOrThrow(f.getAnnotation(Column.class).name());
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(this, null);
                } else if (t == int.class || t == Integer.class) f.set(this, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(this, cursor.getLong(i));
                else if (t == boolean.class || t == Boolean.class) f.set(this, cursor.getInt(i) != 0);
                else f.set(this, cursor.getString(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
