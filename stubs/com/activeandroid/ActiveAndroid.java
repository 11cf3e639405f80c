// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid): keeps the app's SQLite database; each Model's table is made from its annotations on first use.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        dispose();
        database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
    }

    public static synchronized void dispose() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
        createdTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    /** The table of a model class, created from its @Table/@Column annotations when first used. */
    static synchronized String tableOf(Class<?> type) {
        String table = type.getAnnotation(Table.class).name();
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table
                    + "\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columnsOf(type)) {
                sql.append(", \"").append(field.getAnnotation(Column.class).name()).append("\" ")
                        .append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(")").toString());
        }
        return table;
    }

    /** Runs From's select (rows as models, in the given order and limit) or delete (returns null). */
    public static List<Model> query(Class<? extends Model> type, boolean delete, String orderBy, String limit) {
        String table = "\"" + tableOf(type) + "\"";
        if (delete) {
            database.delete(table, null, null);
            return null;
        }
        List<Model> rows = new ArrayList<>();
        try (Cursor cursor = database.query(table, null, null, null, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                Model model = type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static List<Field> columnsOf(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        return "TEXT";
    }
}
