/*
 * Stands in for LitePal 1.x's DataSupport, the base of stored models (not served by any registry; see
 * org.litepal.LitePal). Rows are read and written through Android's SQLite with the mapping of
 * org.litepal.tablemanager.Connector. Conditions are LitePal's: ("userId = ?", value, ...), the SQL passed
 * through with every value bound as a parameter (SQLite ignores the case of column names).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class DataSupport {

    /** The row id once saved or read; transient, so Gson and serialization leave it out. */
    transient long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before; false when SQLite refuses. */
    public boolean save() {
        SQLiteDatabase db = db(getClass());
        db.beginTransaction();
        try {
            boolean saved = saveRow(db);
            db.setTransactionSuccessful();
            return saved;
        } finally {
            db.endTransaction();
        }
    }

    /** Writes only the fields holding a non-default value (not null, 0 or false) into the matching rows. */
    public int updateAll(String... conditions) {
        ContentValues values = values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return db(getClass()).update(Connector.table(getClass()), values, sqlOf(conditions), args(conditions));
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = db(getClass()).delete(Connector.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (model != null) {
                    Connector.ensureTable(db, model.getClass());
                    ((DataSupport) model).saveRow(db);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return db(modelClass).delete(Connector.table(modelClass), sqlOf(conditions), args(conditions));
    }

    private boolean saveRow(SQLiteDatabase db) {
        String table = Connector.table(getClass());
        ContentValues values = values(this, false);
        if (baseObjId > 0) {
            db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insert(table, "id", values);
            if (id == -1) {
                return false;
            }
            setId(id);
        }
        // one-to-many: the saved elements of each List<Model> field point back at this row
        for (Field f : Connector.associations(getClass())) {
            Collection<?> items = (Collection<?>) get(f, this);
            if (items == null) {
                continue;
            }
            ContentValues link = new ContentValues();
            link.put(table + "_id", baseObjId);
            for (Object item : items) {
                if (item != null && ((DataSupport) item).baseObjId > 0) {
                    db.update(Connector.table(Connector.elementType(f)), link, "id = ?",
                            new String[]{String.valueOf(((DataSupport) item).baseObjId)});
                }
            }
        }
        return true;
    }

    private void setId(long id) {
        baseObjId = id;
        Field idField = Connector.idField(getClass());
        if (idField != null) {
            Class<?> t = idField.getType();
            set(idField, this, t == int.class || t == Integer.class ? Integer.valueOf((int) id) : Long.valueOf(id));
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit, boolean eager) {
        SQLiteDatabase db = db(modelClass);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(Connector.table(modelClass), null, sqlOf(conditions), args(conditions), null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(read(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        if (eager) {
            for (T model : list) {
                for (Field f : Connector.associations(modelClass)) {
                    set(f, model, query(Connector.elementType(f), new String[]{Connector.table(modelClass) + "_id = ?",
                            String.valueOf(((DataSupport) model).baseObjId)}, "id", null, false));
                }
            }
        }
        return list;
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) {
        T model = newInstance(modelClass);
        for (Field f : Connector.columns(modelClass)) {
            int i = cursor.getColumnIndex(Connector.column(f));
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(i);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(i);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(i);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(i);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(i) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(i);
            } else {
                // Any field type other than those above is read as a double in this stub, so a
                // java.util.Date field fails here, unlike LitePal, which also maps Date fields to
                // a column and back.
                value = cursor.getDouble(i);
            }
            set(f, model, value);
        }
        ((DataSupport) model).setId(cursor.getLong(cursor.getColumnIndex("id")));
        return model;
    }

    /** Builds a model through its shortest constructor, given default arguments (as LitePal does). */
    private static <T> T newInstance(Class<T> modelClass) {
        Constructor<?> best = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
        }
        try {
            best.setAccessible(true);
            return modelClass.cast(best.newInstance(args));
        } catch (Exception e) {
            throw new IllegalStateException("cannot build " + modelClass.getName(), e);
        }
    }

    private static ContentValues values(Object model, boolean changedOnly) {
        ContentValues values = new ContentValues();
        for (Field f : Connector.columns(model.getClass())) {
            Object v = get(f, model);
            String column = Connector.column(f);
            if (changedOnly && (v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0))) {
                continue;
            }
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof String) {
                values.put(column, (String) v);
            } else if (v instanceof Boolean) {
                values.put(column, (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column, ((Number) v).doubleValue());
            } else {
                // Values that are not String, Boolean or Number, such as a Date, end here and fail
                // the cast to Number in this stub, whereas LitePal stores Date fields.
                values.put(column, ((Number) v).longValue());
            }
        }
        return values;
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        Connector.ensureTable(db, modelClass);
        return db;
    }

    private static String sqlOf(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
