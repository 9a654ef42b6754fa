// Stand-in for ActiveAndroid's entry point: opens the app's SQLite database and runs its transactions.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        if (helper != null) return;
        // The real library creates every model table in onCreate; here onCreate is empty and
        // getDatabase creates each table on first use.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The database, with the table of the given model class created on first use. */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Model.createTable(db, type);
        return db;
    }

    public static void beginTransaction() { helper.getWritableDatabase().beginTransaction(); }

    public static void setTransactionSuccessful() { helper.getWritableDatabase().setTransactionSuccessful(); }

    public static void endTransaction() { helper.getWritableDatabase().endTransaction(); }
}
