/*
 * Stands in for LitePal 1.x's Connector (not served by any registry; see org.litepal.LitePal).
 * Opens the database named in assets/litepal.xml
 * (<litepal><dbname value=".."/><version value=".."/><list><mapping class=".."/></list></litepal>)
 * and keeps each model's table in step with its fields: table = simple class name lower-cased,
 * column = field name lower-cased, "id" INTEGER PRIMARY KEY AUTOINCREMENT; String -> TEXT,
 * int/long/short/boolean (and boxes) -> INTEGER, float/double (and boxes) -> REAL; static, transient and
 * other-typed fields are not stored. A List<M> field (M a model) is a one-to-many link: M's table gets
 * "<owner table>_id". Missing tables and columns are added when a model is first used.
 */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Connector {

    private static SQLiteOpenHelper helper;
    private static Context openedFor;
    private static final Set<Class<?>> ensured = new HashSet<Class<?>>();

    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePal.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        if (helper == null || openedFor != context) {
            open(context);
        }
        return helper.getWritableDatabase();
    }

    private static void open(Context context) {
        String name = null;
        int version = 1;
        List<String> mapped = new ArrayList<String>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(parser.getName())) {
                        mapped.add(parser.getAttributeValue(null, "class").trim());
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        name = name.trim().endsWith(".db") ? name.trim() : name.trim() + ".db";
        // Both callbacks are empty here, so the version in litepal.xml never triggers schema work:
        // tables and columns are only created or added by ensureTable, and nothing is ever dropped
        // or retyped. LitePal's own helper builds every mapped table in onCreate and, on a higher
        // version, upgrades them in onUpgrade, removing tables and columns that are no longer
        // mapped.
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        openedFor = context;
        ensured.clear();
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String className : mapped) {
            try {
                ensureTable(db, Class.forName(className));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
            }
        }
    }

    /** Creates the model's table, or adds the columns it lacks; once per model and database. */
    public static synchronized void ensureTable(SQLiteDatabase db, Class<?> model) {
        if (!ensured.add(model)) {
            return;
        }
        String table = table(model);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(model)) {
            // Only unique is read from @Column here, whereas LitePal also applies nullable,
            // defaultValue and ignore to the schema.
            Column column = f.getAnnotation(Column.class);
            sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()))
                    .append(column != null && column.unique() ? " UNIQUE" : "");
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = existingColumns(db, table);
        for (Field f : columns(model)) {
            if (!existing.contains(column(f))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(f) + " " + sqlType(f.getType()));
            }
        }
        for (Field f : associations(model)) {
            Class<?> element = elementType(f);
            ensureTable(db, element);
            if (!existingColumns(db, table(element)).contains(table + "_id")) {
                db.execSQL("ALTER TABLE " + table(element) + " ADD COLUMN " + table + "_id INTEGER");
            }
        }
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(1).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    public static String table(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.US);
    }

    public static String column(Field field) {
        return field.getName().toLowerCase(Locale.US);
    }

    public static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == long.class || t == short.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** The stored fields of the model and its superclasses below DataSupport, "id" excepted. */
    public static List<Field> columns(Class<?> model) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : fields(model)) {
            if (sqlType(f.getType()) != null && !f.getName().equalsIgnoreCase("id")) {
                list.add(f);
            }
        }
        return list;
    }

    /** The model's own "id" field (int or long), set to the row id; null when it has none. */
    public static Field idField(Class<?> model) {
        for (Field f : fields(model)) {
            if (f.getName().equalsIgnoreCase("id") && "INTEGER".equals(sqlType(f.getType())) && f.getType() != boolean.class) {
                return f;
            }
        }
        return null;
    }

    /** List (collection) fields whose element type is a model: one-to-many links. */
    public static List<Field> associations(Class<?> model) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : fields(model)) {
            if (Collection.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType
                    && elementType(f) != null) {
                list.add(f);
            }
        }
        return list;
    }

    public static Class<?> elementType(Field collectionField) {
        Object arg = ((ParameterizedType) collectionField.getGenericType()).getActualTypeArguments()[0];
        return arg instanceof Class && DataSupport.class.isAssignableFrom((Class<?>) arg) ? (Class<?>) arg : null;
    }

    private static List<Field> fields(Class<?> model) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> k = model; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }
}
