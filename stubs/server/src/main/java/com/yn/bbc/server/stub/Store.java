// Stands in for the platform backend (see README): one in-memory table per entity, queried as SQL would.
package com.yn.bbc.server.stub;

import com.alibaba.fastjson.JSON;
import com.yn.bbc.server.common.api.dto.request.QueryDTO;
import com.yn.bbc.server.common.api.dto.request.condition.Filter;
import com.yn.bbc.server.common.api.dto.request.condition.Filters;
import com.yn.bbc.server.common.api.dto.request.condition.OrderBy;
import com.yn.bbc.server.common.api.dto.response.data.PageData;

import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.StreamUtils;

public class Store<T> {
    private static final Map<Class<?>, Store<?>> STORES = new ConcurrentHashMap<Class<?>, Store<?>>();
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final Map<Long, T> rows = new ConcurrentSkipListMap<Long, T>();
    private final AtomicLong lastId = new AtomicLong();

    /** The table of an entity, filled from /seed/{SimpleName}.json when it is first asked for. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Store<T> of(Class<T> type) {
        Store<T> store = (Store<T>) STORES.get(type);
        if (store == null) {
            store = new Store<T>();
            STORES.put(type, store);
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + type.getSimpleName() + ".json")) {
                if (in != null) {
                    for (T row : JSON.parseArray(StreamUtils.copyToString(in, StandardCharsets.UTF_8), type)) {
                        store.save(row);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return store;
    }

    /** Inserts the row, giving it the next id unless it has one. */
    public T save(T row) {
        Long id = id(row);
        if (id == null) {
            id = lastId.incrementAndGet();
            bean(row).setPropertyValue("id", id);
        } else {
            synchronized (lastId) {
                lastId.set(Math.max(lastId.get(), id));
            }
        }
        rows.put(id, row);
        return row;
    }

    public T get(Long id) {
        return id == null ? null : rows.get(id);
    }

    public boolean remove(Long id) {
        return id != null && rows.remove(id) != null;
    }

    /** Writes the row's non-null properties onto the stored row of its id; false when there is none. */
    public boolean update(T row) {
        T stored = get(id(row));
        if (stored == null) {
            return false;
        }
        BeanWrapper from = bean(row);
        BeanWrapper to = bean(stored);
        for (PropertyDescriptor property : from.getPropertyDescriptors()) {
            String name = property.getName();
            if (from.isReadableProperty(name) && to.isWritableProperty(name) && from.getPropertyValue(name) != null) {
                to.setPropertyValue(name, from.getPropertyValue(name));
            }
        }
        return true;
    }

    public List<T> all() {
        return new ArrayList<T>(rows.values());
    }

    /** The rows whose property equals the value. */
    public List<T> where(String property, Object value) {
        return list(new Filters().add(Filter.equalsTo(property, value)), null);
    }

    public List<T> list(QueryDTO query) {
        return list(query.getFilters(), query.getOrderBys());
    }

    public PageData<T> page(QueryDTO query) {
        return page(list(query), query.getPageNum(), query.getPageSize());
    }

    /** Page pageNum (from 1) of pageSize rows; all rows when either is missing. */
    public static <E> PageData<E> page(List<E> rows, Integer pageNum, Integer pageSize) {
        if (pageNum == null || pageSize == null || pageSize <= 0) {
            return new PageData<E>(rows, rows.size());
        }
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new PageData<E>(new ArrayList<E>(rows.subList(from, Math.min(rows.size(), from + pageSize))), rows.size());
    }

    private List<T> list(Filters filters, List<OrderBy> orderBys) {
        List<T> result = new ArrayList<T>();
        for (T row : rows.values()) {
            boolean match = true;
            for (Filter filter : filters == null ? Collections.<Filter>emptyList() : filters.getFilters()) {
                match &= matches(bean(row).getPropertyValue(filter.getProperty()), filter);
            }
            if (match) {
                result.add(row);
            }
        }
        if (orderBys != null) {
            for (int i = orderBys.size() - 1; i >= 0; i--) {
                final OrderBy orderBy = orderBys.get(i);
                Comparator<T> comparator = new Comparator<T>() {
                    @Override
                    public int compare(T a, T b) {
                        Object x = bean(a).getPropertyValue(orderBy.getProperty());
                        Object y = bean(b).getPropertyValue(orderBy.getProperty());
                        return x == null ? (y == null ? 0 : -1) : y == null ? 1 : Store.compare(x, y);
                    }
                };
                Collections.sort(result, orderBy.isDesc() ? Collections.reverseOrder(comparator) : comparator);
            }
        }
        return result;
    }

    private static boolean matches(Object actual, Filter filter) {
        Object wanted = filter.getValue();
        switch (filter.getOperator()) {
            case eq:
                // A filter whose value is null matches the rows where the property is null. This
                // differs from SQL, where comparing with = NULL is never true and selects no rows.
                return wanted == null ? actual == null : actual != null && compare(actual, wanted) == 0;
            case in:
                for (Object one : (Collection<?>) wanted) {
                    if (actual != null && one != null && compare(actual, one) == 0) {
                        return true;
                    }
                }
                return false;
            case like:
                // A pattern with no % gets one added at each end, so it matches anywhere in the
                // text, whereas a SQL LIKE pattern without % must match the whole value. An
                // underscore is also matched literally here, while SQL LIKE treats it as any
                // single character.
                String pattern = wanted.toString().contains("%") ? wanted.toString() : "%" + wanted + "%";
                return actual != null && Pattern.compile(("\\Q" + pattern + "\\E").replace("%", "\\E.*\\Q"))
                        .matcher(actual.toString()).matches();
            case ge:
                return actual != null && compare(actual, wanted) >= 0;
            default:
                return actual != null && compare(actual, wanted) <= 0;
        }
    }

    /** Compares as SQL would: dates (text in the platform's GMT+8) and numbers by value ("1" equals 1), enums by name, the rest as text. */
    static int compare(Object a, Object b) {
        if (a instanceof Date || b instanceof Date) {
            return Long.compare(time(a), time(b));
        }
        String x = a instanceof Enum ? ((Enum<?>) a).name() : a.toString();
        String y = b instanceof Enum ? ((Enum<?>) b).name() : b.toString();
        if (NUMBER.matcher(x).matches() && NUMBER.matcher(y).matches()) {
            return new BigDecimal(x).compareTo(new BigDecimal(y));
        }
        return x.compareTo(y);
    }

    private static long time(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        for (String format : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            SimpleDateFormat parser = new SimpleDateFormat(format);
            parser.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                return parser.parse(value.toString()).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        throw new IllegalArgumentException("not a date: " + value);
    }

    private static Long id(Object row) {
        return (Long) bean(row).getPropertyValue("id");
    }

    private static BeanWrapper bean(Object row) {
        return PropertyAccessorFactory.forBeanPropertyAccess(row);
    }
}
