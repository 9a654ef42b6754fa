// Stand-in for ActiveAndroid's From: a query over one Model table, with an optional WHERE clause whose
// values are bound as SQL parameters.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private String where;
    private String[] args = new String[0];

    From(Class<? extends Model> type) { this.type = type; }

    public From where(String clause, Object... args) {
        where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++) this.args[i] = String.valueOf(args[i]);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        List<T> rows = new ArrayList<>();
        Cursor c = ActiveAndroid.getDatabase(type).query("\"" + type.getAnnotation(Table.class).name() + "\"", null, where, args, null, null, "Id");
        try {
            while (c.moveToNext()) {
                Model row = type.newInstance();
                row.loadFromCursor(c);
                rows.add((T) row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return rows;
    }

    /**
     * Reads every matching row and keeps the first, whereas ActiveAndroid's executeSingle adds
     * LIMIT 1 to the query.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
