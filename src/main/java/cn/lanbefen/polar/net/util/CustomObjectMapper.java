package cn.lanbefen.polar.net.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The Jackson mapper JsonUtil uses: keys the target class does not know are skipped.
 */
public class CustomObjectMapper extends ObjectMapper {
    public CustomObjectMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
