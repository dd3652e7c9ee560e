/*
 * Checks that JsonUtil.toJSon and both readValue overloads, one taking a TypeReference and one a
 * Class, turn a map into JSON and back unchanged, and that each returns null instead of throwing
 * for null, empty or truncated input.
 */
package cn.lanbefen.polar.net.util;

import com.fasterxml.jackson.core.type.TypeReference;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JsonUtilTest {

    @Test
    public void roundTripKeepsValuesAndNesting() {
        Map<String, Object> data = new LinkedHashMap<>();
        // The int is small enough to decode back as an Integer, so the map equality compares
        // values of the same type.
        data.put("a", 3333);
        data.put("c", Arrays.asList("x", "y"));
        String json = JsonUtil.toJSon(data);
        Map<String, Object> back = JsonUtil.readValue(json, new TypeReference<Map<String, Object>>() {});
        assertEquals(data, back);
        // The raw Map.class overload must give the same content as the generic TypeReference
        // overload.
        assertEquals(data, JsonUtil.readValue(json, Map.class));
    }

    @Test
    public void nullEmptyAndMalformedInputGiveNull() {
        assertNull(JsonUtil.toJSon(null));
        assertNull(JsonUtil.readValue(null, Map.class));
        assertNull(JsonUtil.readValue("", Map.class));
        assertNull(JsonUtil.readValue("{\"a\":", Map.class));
        assertNull(JsonUtil.readValue("[1,", new TypeReference<List<Integer>>() {}));
    }
}
