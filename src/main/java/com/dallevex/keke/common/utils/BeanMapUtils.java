package com.dallevex.keke.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a bean into request parameters: each instance field's name is the key.
 */
public class BeanMapUtils {

    /**
     * Null fields are left out (a form can't send them); empty strings too when skipEmpty is set.
     * Fields of super classes are included.
     */
    public static Map<String, Object> toParamMap(Object bean, boolean skipEmpty) {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(bean);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value == null || (skipEmpty && "".equals(value))) {
                    continue;
                }
                if (!map.containsKey(field.getName())) {
                    map.put(field.getName(), value);
                }
            }
        }
        return map;
    }
}
