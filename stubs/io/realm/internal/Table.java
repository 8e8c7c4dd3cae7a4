package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmSchema;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Stand-in for Realm's native table: the rows of one model class, its fields the columns. */
public class Table {

    public final long nativeTableRefPtr = Util.put(this);
    public final RealmSchema context;
    final List<Object> rows = new ArrayList<>();
    /** Counts the writes, so that results know when to look again. */
    int version;
    private final Class<?> type;
    private final List<Field> columns = new ArrayList<>();
    int primaryKey = -1;

    public Table(RealmSchema store, Class<?> type) {
        context = store;
        this.type = type;
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            if (field.isAnnotationPresent(PrimaryKey.class)) primaryKey = columns.size();
            columns.add(field);
        }
    }

    /** A new query on this table, with no conditions yet. */
    public long nativeWhere(long table) {
        // The table argument is ignored; Realm builds the query on the table it is given.
        return Util.put(new ArrayList<Predicate<Object>>());
    }

    public long getColumnKey(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(name)) return i;
        }
        throw new IllegalArgumentException("Field does not exist: " + name);
    }

    /** The type of a column. */
    public RealmFieldType getColumnType(long column) {
        Class<?> t = columns.get((int) column).getType();
        if (t == String.class) return RealmFieldType.STRING;
        if (t == boolean.class) return RealmFieldType.BOOLEAN;
        if (t == float.class) return RealmFieldType.FLOAT;
        if (t == double.class) return RealmFieldType.DOUBLE;
        // Any other field type, such as Date, is reported as INTEGER here, where Realm has its own
        // field types for them.
        return RealmFieldType.INTEGER;
    }

    Object get(Object row, long column) {
        try {
            return columns.get((int) column).get(row);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Copies an object in; with update, into the row that has its primary key, when there is one. */
    public void put(Object object, boolean update) {
        synchronized (context) {
            try {
                Object row = null;
                for (Object old : rows) {
                    if (update && Objects.equals(get(old, primaryKey), get(object, primaryKey))) row = old;
                }
                if (row == null) rows.add(row = type.getDeclaredConstructor().newInstance());
                for (Field field : columns) field.set(row, field.get(object));
                version++;
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    void remove(Collection<Object> found) {
        synchronized (context) {
            rows.removeAll(found);
            version++;
        }
    }
}
