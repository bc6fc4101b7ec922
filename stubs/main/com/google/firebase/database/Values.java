// Part of the Firebase Realtime Database stand-in (named in the README): turns objects into the stored tree and back.
// Objects are stored as sorted maps of their bean properties and public fields, lists as maps keyed "0", "1", ...,
// whole numbers as Long, other numbers as Double, and a Date as its milliseconds (a Long).
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class Values {
    // Index keys first, in number order, then the other keys in text order.
    private static final Comparator<String> KEYS = (a, b) -> {
        Long x = index(a), y = index(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    /**
     * Only splits on "/" and drops empty segments, with no check of the characters, whereas the
     * real client throws DatabaseException for a path holding ".", "#", "$", "[" or "]".
     */
    static List<String> path(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
        return segments;
    }

    @SuppressWarnings("unchecked")
    static Object at(Object node, List<String> path) {
        for (String s : path) node = node instanceof Map ? ((Map<String, Object>) node).get(s) : null;
        return node;
    }

    // Returns a copy of node with value at path; maps left empty are dropped, as the database keeps no empty node.
    @SuppressWarnings("unchecked")
    static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((SortedMap<String, Object>) node) : new TreeMap<>(KEYS);
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Character) return o.toString();
        if (o instanceof Date) return ((Date) o).getTime();
        TreeMap<String, Object> map = new TreeMap<>(KEYS);
        try {
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) putTree(map, String.valueOf(e.getKey()), e.getValue());
            } else if (o instanceof Collection) {
                int i = 0;
                for (Object v : (Collection<?>) o) putTree(map, String.valueOf(i++), v);
            } else {
                // Properties are found by method and field names alone, so annotations such as
                // @Exclude and @PropertyName, which the real mapper honours, have no effect here.
                for (Method m : o.getClass().getMethods()) {
                    String n = m.getName(), property = null;
                    if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class || n.contains("$")) continue;
                    if (n.startsWith("get") && n.length() > 3) property = n.substring(3);
                    else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) property = n.substring(2);
                    if (property == null) continue;
                    m.setAccessible(true);
                    putTree(map, Character.toLowerCase(property.charAt(0)) + property.substring(1), m.invoke(o));
                }
                for (Field f : o.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) putTree(map, f.getName(), f.get(o));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't store " + o.getClass().getName() + ": " + e);
        }
        return map.isEmpty() ? null : map;
    }

    private static void putTree(Map<String, Object> map, String key, Object value) {
        Object tree = toTree(value);
        if (tree != null) map.put(key, tree);
    }

    // The plain form of a node: HashMap, or ArrayList when its keys are the indexes 0..n-1, or the leaf itself.
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        List<Object> list = asList(map);
        if (list != null) {
            list.replaceAll(Values::plain);
            return list;
        }
        HashMap<String, Object> plain = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) plain.put(e.getKey(), plain(e.getValue()));
        return plain;
    }

    private static List<Object> asList(Map<String, Object> map) {
        long max = -1;
        for (String k : map.keySet()) {
            Long i = index(k);
            if (i == null) return null;
            max = Math.max(max, i);
        }
        // Only dense indexes make a list, so keys "0" and "2" stay a map here, whereas the real
        // client also gives a list, with null in the gaps, when more than half the indexes up to
        // the largest are present.
        if (max != map.size() - 1) return null;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) list.add(map.get(String.valueOf(i)));
        return list;
    }

    private static Long index(String key) {
        return key.matches("0|[1-9][0-9]{0,8}") ? Long.valueOf(key) : null;
    }

    @SuppressWarnings("unchecked")
    static Object convert(Object node, Type type) {
        if (node == null) return null;
        Class<?> c = raw(type);
        if (c == Object.class) return plain(node);
        if (c == String.class && node instanceof String) return node;
        if ((c == Boolean.class || c == boolean.class) && node instanceof Boolean) return node;
        if (node instanceof Number) {
            Number n = (Number) node;
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Date.class) return new Date(n.longValue());
        }
        if (node instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) node;
            Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[]{Object.class, Object.class};
            try {
                if (Collection.class.isAssignableFrom(c)) {
                    List<Object> list = asList(map);
                    if (list == null) throw new DatabaseException("Can't convert a map with keys " + map.keySet() + " to " + type);
                    Collection<Object> out = c.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : (Collection<Object>) create(c);
                    for (Object v : list) out.add(convert(v, args[0]));
                    return out;
                }
                if (Map.class.isAssignableFrom(c)) {
                    Map<String, Object> out = c.isAssignableFrom(LinkedHashMap.class) ? new LinkedHashMap<>() : (Map<String, Object>) create(c);
                    for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), convert(e.getValue(), args[1]));
                    return out;
                }
                if (!c.isInterface() && !c.isPrimitive() && !c.getName().startsWith("java.")) return bean(map, c);
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("Can't convert to " + type + ": " + e);
            }
        }
        throw new DatabaseException("Can't convert " + plain(node) + " to " + type);
    }

    // Fills a new instance from the map through setters, else through fields of that name (Kotlin vals included).
    private static Object bean(Map<String, Object> map, Class<?> c) throws ReflectiveOperationException {
        Object o = create(c);
        for (Map.Entry<String, Object> e : map.entrySet()) {
            String key = e.getKey(), setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            Method method = null;
            for (Method m : c.getMethods()) if (m.getName().equals(setter) && m.getParameterCount() == 1) method = m;
            if (method != null) {
                method.invoke(o, convert(e.getValue(), method.getGenericParameterTypes()[0]));
                continue;
            }
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                try {
                    Field f = k.getDeclaredField(key);
                    if (Modifier.isStatic(f.getModifiers())) break;
                    f.setAccessible(true);
                    f.set(o, convert(e.getValue(), f.getGenericType()));
                    break;
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        return o;
    }

    private static Object create(Class<?> c) throws ReflectiveOperationException {
        Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return raw(((ParameterizedType) type).getRawType());
        if (type instanceof WildcardType) return raw(((WildcardType) type).getUpperBounds()[0]);
        return Object.class;
    }
}
