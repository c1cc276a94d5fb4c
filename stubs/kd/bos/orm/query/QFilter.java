package kd.bos.orm.query;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform's query filter, evaluated in memory, left to right.
 * Supports "=", "in", ">=" and "<=". A referenced row compares by its id, numbers by value,
 * dates as "yyyy-MM-dd HH:mm:ss" text; a path through a list of rows matches when any row does.
 */
public class QFilter {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String property;

    private final String compare;

    private final Object value;

    /** Filters joined to this one, each after its "and" or "or". */
    private final List<Object[]> joined = new ArrayList<>();

    public QFilter(String property, String compare, Object value) {
        this.property = property;
        this.compare = compare;
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        joined.add(new Object[]{Boolean.TRUE, filter});
        return this;
    }

    public QFilter and(String property, String compare, Object value) {
        return and(new QFilter(property, compare, value));
    }

    public QFilter or(QFilter filter) {
        joined.add(new Object[]{Boolean.FALSE, filter});
        return this;
    }

    public QFilter or(String property, String compare, Object value) {
        return or(new QFilter(property, compare, value));
    }

    public QFilter[] toArray() {
        return new QFilter[]{this};
    }

    public boolean match(DynamicObject row) {
        boolean result = matchOwn(row);
        for (Object[] join : joined) {
            boolean next = ((QFilter) join[1]).match(row);
            result = (Boolean) join[0] ? result && next : result || next;
        }
        return result;
    }

    private boolean matchOwn(DynamicObject row) {
        List<Object> found = new ArrayList<>();
        collect(row, property.split("\\."), 0, found);
        Collection<?> wanted = "in".equals(compare) && value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value);
        for (Object actual : found) {
            for (Object want : wanted) {
                if (holds(actual, want)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean holds(Object actual, Object want) {
        Object left = plain(actual);
        Object right = plain(want);
        if (left == null || right == null) {
            return left == right && ("=".equals(compare) || "in".equals(compare));
        }
        int order = left instanceof BigDecimal && right instanceof BigDecimal
                ? ((BigDecimal) left).compareTo((BigDecimal) right) : left.toString().compareTo(right.toString());
        switch (compare) {
            case ">=":
                return order >= 0;
            case "<=":
                return order <= 0;
            default:
                return order == 0;
        }
    }

    private static void collect(Object current, String[] path, int index, List<Object> found) {
        if (current instanceof Collection) {
            for (Object item : (Collection<?>) current) {
                collect(item, path, index, found);
            }
        } else if (index == path.length) {
            found.add(current);
        } else if (current instanceof DynamicObject) {
            collect(((DynamicObject) current).get(path[index]), path, index + 1, found);
        } else {
            found.add(null);
        }
    }

    /**
     * The value as it is compared and stored: a row as its id, a number as BigDecimal, a date as text.
     */
    public static Object plain(Object value) {
        if (value instanceof DynamicObject) {
            return plain(((DynamicObject) value).getPkValue());
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof Date) {
            return plain(LocalDateTime.ofInstant(((Date) value).toInstant(), ZoneId.systemDefault()));
        }
        if (value instanceof LocalDateTime) {
            return ((LocalDateTime) value).format(DATE_TIME);
        }
        return value;
    }
}
