package io.realm.internal;

import io.realm.RealmSchema;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** Stand-in for Realm's native query: conditions on the rows of a table, all of which a row must meet. */
public class TableQuery {

    public final long nativePtr;
    public boolean queryValidated = true;
    final Table table;

    public TableQuery(RealmSchema context, Table table, long query) {
        nativePtr = query;
        this.table = table;
    }

    /**
     * Only sets the flag; Realm's validateQuery checks the conditions and throws on an invalid
     * query.
     */
    public void validateQuery() {
        queryValidated = true;
    }

    private static List<Predicate<Object>> conditions(long query) {
        return (List<Predicate<Object>>) Util.get(query);
    }

    List<Object> find() {
        synchronized (table.context) {
            List<Predicate<Object>> where = conditions(nativePtr);
            List<Object> found = new ArrayList<>();
            for (Object row : table.rows) {
                if (where.stream().allMatch(condition -> condition.test(row))) found.add(row);
            }
            return found;
        }
    }

    /**
     * Only the first column is read and the table pointers are ignored, so a path through a link
     * is not followed as in Realm.
     */
    public void nativeContains(long query, long[] columns, long[] tables, String value, boolean caseSensitive) {
        conditions(query).add(row -> {
            String text = (String) table.get(row, columns[0]);
            if (text == null) return false;
            return caseSensitive ? text.contains(value)
                    : text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    /** Rows whose value lies from {@code from} to {@code to}, both included. */
    public void nativeBetween(long query, long[] columns, long from, long to) {
        conditions(query).add(row -> {
            long value = ((Number) table.get(row, columns[0])).longValue();
            return value >= from && value <= to;
        });
    }

    /** The largest ({@code sign} 1) or smallest (-1) value of a column among the rows found; null for none. */
    private Number extreme(long column, int sign) {
        Number best = null;
        for (Object row : find()) {
            Number value = (Number) table.get(row, column);
            if (best == null || sign * Double.compare(value.doubleValue(), best.doubleValue()) > 0) best = value;
        }
        return best;
    }

    /**
     * Start, end and limit are ignored; every row found is scanned.
     */
    public Number nativeMaximumInt(long query, long column, long start, long end, long limit) {
        return extreme(column, 1);
    }

    public Number nativeMaximumFloat(long query, long column, long start, long end, long limit) {
        return extreme(column, 1);
    }

    public Number nativeMaximumDouble(long query, long column, long start, long end, long limit) {
        return extreme(column, 1);
    }

    public Number nativeMinimumInt(long query, long column, long start, long end, long limit) {
        return extreme(column, -1);
    }

    public Number nativeMinimumFloat(long query, long column, long start, long end, long limit) {
        return extreme(column, -1);
    }

    public Number nativeMinimumDouble(long query, long column, long start, long end, long limit) {
        return extreme(column, -1);
    }
}
