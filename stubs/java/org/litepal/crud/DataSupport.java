// Stand-in for the LitePal ORM library (not served by any registry): stores model objects in
// SQLite (database "litepal.db", one table per class simple name, one column per field).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    /**
     * Only these field types are stored; LitePal also maps boxed numbers, Date and other types.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(int.class, long.class,
            boolean.class, float.class, double.class, String.class, byte[].class);
    private static Context sDbContext;
    private static SQLiteDatabase sDb;

    // Inserts this object as a new row. Returns false on error.
    public boolean save() {
        // Every call inserts a new row and the object's own id field is never set; LitePal updates
        // the row of an object it has already saved and fills its id after an insert.
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = db();
                String table = quote(getClass().getSimpleName());
                List<Field> fields = fields(getClass());
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : fields) {
                    sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                }
                db.execSQL(sql.append(')').toString());
                ContentValues values = new ContentValues();
                for (Field f : fields) {
                    put(values, quote(f.getName()), f.get(this));
                }
                return db.insert(table, "id", values) != -1;
            } catch (Exception e) {
                Log.e("DataSupport", "save failed", e);
                return false;
            }
        }
    }

    // All rows in id order.
    public static synchronized <T> List<T> findAll(Class<T> c) {
        return query(c, "id", null);
    }

    // The row with the highest id, or null when there is none.
    public static synchronized <T> T findLast(Class<T> c) {
        List<T> list = query(c, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    // conditions[0] is a where clause with ? placeholders and the rest are its arguments; no
    // conditions deletes every row. Returns the number of rows deleted.
    public static synchronized int deleteAll(Class<?> c, String... conditions) {
        SQLiteDatabase db = db();
        if (!hasTable(db, c)) {
            return 0;
        }
        String where = "1";
        String[] args = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return db.delete(quote(c.getSimpleName()), where, args);
    }

    private static <T> List<T> query(Class<T> c, String order, String limit) {
        List<T> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (!hasTable(db, c)) {
            return list;
        }
        Cursor cursor = db.query(quote(c.getSimpleName()), null, null, null, null, null, order, limit);
        try {
            List<Field> fields = fields(c);
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T object = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        f.set(object, read(cursor, i, f.getType()));
                    }
                }
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + c.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("The application must be a LitePalApplication");
        }
        if (sDb == null || sDbContext != context || !sDb.isOpen()) {
            // The database name is fixed here; LitePal takes the name and the mapped classes from
            // litepal.xml and creates their tables when it opens the database.
            sDb = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            sDbContext = context;
        }
        return sDb;
    }

    private static boolean hasTable(SQLiteDatabase db, Class<?> c) {
        Cursor cursor = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{c.getSimpleName()});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    // Stored fields: non-static, non-transient fields of the supported types, from the class and
    // its superclasses below DataSupport. A field named "id" is skipped (it would clash with the
    // id column).
    private static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                        && TYPES.contains(f.getType()) && !f.getName().equalsIgnoreCase("id")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        } else if (type == float.class || type == double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else {
            values.put(key, (byte[]) value);
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (type == int.class) {
            return cursor.getInt(i);
        } else if (type == long.class) {
            return cursor.getLong(i);
        } else if (type == boolean.class) {
            return cursor.getInt(i) != 0;
        } else if (type == float.class) {
            return cursor.getFloat(i);
        } else if (type == double.class) {
            return cursor.getDouble(i);
        } else if (cursor.isNull(i)) {
            return null;
        } else if (type == String.class) {
            return cursor.getString(i);
        }
        return cursor.getBlob(i);
    }
}
