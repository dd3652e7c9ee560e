/*
 * Turns JSON text into objects and objects into JSON text through one shared CustomObjectMapper,
 * swallowing errors. Each method creates the mapper on first use if the static field is still
 * null. Any exception has its stack trace printed and the method returns null, so a null result
 * means null input, empty input or failure alike.
 */
package cn.lanbefen.polar.net.util;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

public  class JsonUtil {

    /**
     * Public and mutable, so callers can install their own mapper before the first call; otherwise
     * it is created lazily.
     */
    public static CustomObjectMapper objectMapper;
    public static <T> T readValue(String jsonData, Class<T> valueType) {
        if (jsonData==null || jsonData.isEmpty()) {
            return null;
        }
        if(objectMapper == null){objectMapper = new CustomObjectMapper();}

        try {
            return objectMapper.readValue(jsonData, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Takes a TypeReference so that generic targets such as Map<String, Object> keep their type
     * arguments, which a Class argument cannot carry.
     */
    public static <T> T readValue(String jsonData, TypeReference<T> valueType) {
        if (jsonData==null || jsonData.isEmpty()) {
            return null;
        }
        if(objectMapper == null){objectMapper = new CustomObjectMapper();}

        try {
            return objectMapper.readValue(jsonData, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJSon(Object value) {
        if (value == null) {
            return null;
        }
        if(objectMapper == null){objectMapper = new CustomObjectMapper();}

        String rst = null;
        try {

            rst = objectMapper.writeValueAsString(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rst;
    }


    public static void main(String[] args) throws Exception  {
        String text = "{\"a\":3333, \"b\":\"xxxxxx\", \"c\":[{\"key1\":\"33333\", \"key2\":{\"dddd\":\"fjserw33\"}}]}";
        Map<String,Object> data = JsonUtil.readValue(text, new TypeReference<Map<String, Object>>() {});
        System.out.println(data);
    }
}
