package com.dalrinor.utils;

import android.text.TextUtils;

import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings(value = {"unchecked", "rawtypes"})
public class ModelUtils {

    public interface SoreModelMethod {
        Boolean modelIsInvalid();

        String modelSpell();
    }

    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass, boolean isPublic) {
        Object obj = null;
        try {
            obj = beanClass.newInstance();
            Field[] fields;
            if (isPublic) {
                fields = obj.getClass().getFields();
            } else {
                fields = obj.getClass().getDeclaredFields();
            }
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = map.get(field.getName());
                if (value != null) {
                    if (value instanceof String && !field.getType().isInstance(new String())) {
                        value = JsonUtils.deserialize(value.toString(),field.getType());
                    } else if (!(value instanceof String) && field.getType().isInstance(new String())) {
                        value = value.toString();
                    }
                    field.set(obj, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass) {
        return mapToObject(map, beanClass, false);
    }

    public static Map<String, Object> objectToMap(Object obj) {
        return objectToMap(obj, false);
    }

    public static Map<String, Object> objectToMap(Object obj, boolean isPublic) {
        Map<String, Object> map = new HashMap<>();

        Field[] fields;
        if (isPublic) {
            fields = obj.getClass().getFields();
        } else {
            fields = obj.getClass().getDeclaredFields();
        }
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (field.get(obj) != null)
                    map.put(field.getName(), field.get(obj));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public static void copyFields(Object fromObj, Object toObj) {
        Class<?> fromObjClass = fromObj.getClass();
        Field[] fields = fromObjClass.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                Object value = field.get(fromObj);
                if (value != null) {
                    Field temp = toObj.getClass().getDeclaredField(field.getName());
                    temp.setAccessible(true);
                    if (temp.getType().equals(field.getType())) {
                        temp.set(toObj, value);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }



    public static Map<String, List> groupByInitial(List modelList){
        Map<String, List> modelGroup = new HashMap<>();
        for (Object obj : modelList){
            if(!SoreModelMethod.class.isAssignableFrom(obj.getClass())){
                throw new RuntimeException("");
            }
            SoreModelMethod model = (SoreModelMethod) obj;
            if(model.modelIsInvalid())continue;
            String spell = model.modelSpell();
            if(TextUtils.isEmpty(spell))continue;
            String initial = spell.substring(0, 1).toUpperCase();
            char c = initial.charAt(0);
            if(c < 'A' || c > 'Z'){
                initial = "#";
            }
            List list = modelGroup.get(initial);
            if(list == null){
                list = new ArrayList<>();
                modelGroup.put(initial, list);
            }
            list.add(model);
        }
        return modelGroup;
    }

    /**
     * 拆分字段, 是类clazz定义的字段放到fieldA
     * @param srcFields
     * @param clazz
     * @param fieldsB
     * @param fieldA
     */
    public static void splitFieldsByClass(Map<String,Object> srcFields, Class<?> clazz, HashMap<String,Object> fieldsB, HashMap<String,Object> fieldA){
        try {
            Object object = clazz.newInstance();
            Field[] fields = object.getClass().getDeclaredFields();
            for(String key: srcFields.keySet()){
                boolean findField = false;
                for (Field temp : fields) {
                    if(key.equals(temp.getName())){
                        findField = true;
                        break;
                    }
                }
                if(findField){
                    fieldA.put(key, srcFields.get(key));
                }else{
                    fieldsB.put(key, srcFields.get(key));
                }
            }
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }
}
