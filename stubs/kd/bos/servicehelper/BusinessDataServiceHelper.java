package kd.bos.servicehelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's data service: one in-memory store of rows by entity name,
 * read at first use from the JSON file named by the system property host.data, when it is set.
 * In that file a nested object is a referenced row and a nested array a list of rows.
 */
public class BusinessDataServiceHelper {

    private static Map<String, List<DynamicObject>> store;

    public static synchronized List<DynamicObject> rows(String entityName) {
        if (store == null) {
            store = new LinkedHashMap<>();
            String file = System.getProperty("host.data");
            if (file != null && Files.exists(Path.of(file))) {
                try {
                    JSONObject data = JSON.parseObject(Files.readString(Path.of(file)));
                    data.forEach((entity, list) -> store.put(entity, toRows(entity, (JSONArray) list)));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return store.computeIfAbsent(entityName, name -> new ArrayList<>());
    }

    public static DynamicObject loadSingle(Object pk, String entityName, String selectProperties) {
        DynamicObject[] found = load(entityName, selectProperties, new QFilter("id", "=", pk).toArray());
        return found.length == 0 ? null : found[0];
    }

    public static synchronized DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return rows(entityName).stream()
                .filter(row -> filters == null || Arrays.stream(filters).allMatch(filter -> filter.match(row)))
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }

    /**
     * Writes the whole store back to host.data, when it is set.
     */
    public static synchronized void write() {
        String file = System.getProperty("host.data");
        if (file == null) {
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        store.forEach((entity, list) -> data.put(entity, toPlain(list)));
        try {
            Files.writeString(Path.of(file), JSON.toJSONString(data, SerializerFeature.PrettyFormat), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DynamicObject toRow(String entity, JSONObject object) {
        DynamicObject row = new DynamicObject(entity);
        object.forEach((name, value) -> row.set(name, value instanceof JSONObject ? toRow(null, (JSONObject) value)
                : value instanceof JSONArray ? toRows(null, (JSONArray) value) : value));
        return row;
    }

    private static List<DynamicObject> toRows(String entity, JSONArray list) {
        List<DynamicObject> rows = new ArrayList<>();
        list.forEach(item -> rows.add(toRow(entity, (JSONObject) item)));
        return rows;
    }

    private static Object toPlain(Object value) {
        if (value instanceof DynamicObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((DynamicObject) value).getValues().forEach((name, item) -> map.put(name, toPlain(item)));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            ((Collection<?>) value).forEach(item -> list.add(toPlain(item)));
            return list;
        }
        return QFilter.plain(value);
    }
}
