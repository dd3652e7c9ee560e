package cn.lanbefen.polar.net.bean.greendaobean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

/**
 * Stores a bean or a list of beans in one TEXT column as Gson JSON; null stays SQL NULL. Lists
 * read back as ArrayList, so callers can add to them.
 */
public abstract class GsonConverter<T> implements PropertyConverter<T, String> {
    private static final Gson GSON = new Gson();
    private final Type type;

    protected GsonConverter(TypeToken<T> typeToken) {
        type = typeToken.getType();
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : GSON.<T>fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return entityProperty == null ? null : GSON.toJson(entityProperty, type);
    }
}
