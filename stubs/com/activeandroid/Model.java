// Stand-in for ActiveAndroid's Model (com.michaelpardo:activeandroid): one row of the class's table, saved and deleted by its Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    public final Long save() {
        String table = ActiveAndroid.tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columnsOf(getClass())) {
                String column = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Enum) {
                    values.put(column, ((Enum<?>) value).name());
                } else if (value instanceof Float) {
                    values.put(column, (Float) value);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insert("\"" + table + "\"", null, values);
        } else {
            ActiveAndroid.getDatabase().update("\"" + table + "\"", values, "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        String table = ActiveAndroid.tableOf(getClass());
        ActiveAndroid.getDatabase().delete("\"" + table + "\"", "Id=?", new String[]{String.valueOf(mId)});
    }

    /** Fills this model's fields from the cursor's current row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : ActiveAndroid.columnsOf(getClass())) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (type == float.class || type == Float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (type.isEnum()) {
                field.set(this, Enum.valueOf((Class<Enum>) type, cursor.getString(index)));
            } else {
                field.set(this, cursor.getString(index));
            }
        }
    }
}
