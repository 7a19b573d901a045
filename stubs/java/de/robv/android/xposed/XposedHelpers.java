/*
 * Stand-in for the Xposed framework's XposedHelpers: reflection helpers that do the real work
 * (classes, methods, fields, calls, additional instance fields), and hook requests that resolve
 * their target as the framework does and are recorded in XposedBridge, found or not.
 */
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class XposedHelpers {

    private static final Map<Object, Map<String, Object>> additionalFields = new WeakHashMap<Object, Map<String, Object>>();
    private static final Map<Class<?>, Class<?>> boxes = new HashMap<Class<?>, Class<?>>();

    static {
        boxes.put(boolean.class, Boolean.class);
        boxes.put(byte.class, Byte.class);
        boxes.put(char.class, Character.class);
        boxes.put(short.class, Short.class);
        boxes.put(int.class, Integer.class);
        boxes.put(long.class, Long.class);
        boxes.put(float.class, Float.class);
        boxes.put(double.class, Double.class);
    }

    private XposedHelpers() {
    }

    public static final class ClassNotFoundError extends Error {
        public ClassNotFoundError(String detail, Throwable cause) {
            super(detail, cause);
        }
    }

    public static final class InvocationTargetError extends Error {
        public InvocationTargetError(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Class.forName accepts neither primitive names such as "int" nor array names such as
     * "java.lang.String[]", both of which the framework's lookup takes, so such names passed as
     * strings in a parameter list fail here; a null loader falls back to this class's loader,
     * where the framework uses the boot class loader.
     */
    public static Class<?> findClass(String className, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = XposedHelpers.class.getClassLoader();
        }
        try {
            return Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new ClassNotFoundError(className, e);
        }
    }

    public static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldError(clazz.getName() + "#" + fieldName);
    }

    public static Method findMethodExact(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(parameterTypes) + "#exact");
        }
    }

    public static Method findMethodExact(String className, ClassLoader classLoader, String methodName, Object... parameterTypes) {
        return findMethodExact(findClass(className, classLoader), methodName, parameterClasses(classLoader, parameterTypes));
    }

    /**
     * Stops at the first class, walking up from clazz, that has any match, and takes private
     * methods of superclasses too; the framework searches the whole hierarchy for the closest
     * match and skips private superclass methods. Primitive widening is not matched here: an
     * Integer argument does not fit a long parameter, as it does in the framework.
     */
    public static Method findMethodBestMatch(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            return findMethodExact(clazz, methodName, parameterTypes);
        } catch (NoSuchMethodError ignored) {
        }
        Method best = null;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && assignable(method.getParameterTypes(), parameterTypes)
                        && (best == null || assignable(best.getParameterTypes(), method.getParameterTypes()))) {
                    best = method;
                }
            }
            if (best != null) {
                best.setAccessible(true);
                return best;
            }
        }
        throw new NoSuchMethodError(clazz.getName() + "#" + methodName + Arrays.toString(parameterTypes) + "#bestmatch");
    }

    public static Method findMethodBestMatch(Class<?> clazz, String methodName, Object... args) {
        return findMethodBestMatch(clazz, methodName, typesOf(args));
    }

    public static Constructor<?> findConstructorExact(Class<?> clazz, Class<?>... parameterTypes) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(clazz.getName() + Arrays.toString(parameterTypes) + "#exact");
        }
    }

    /**
     * Returns nothing, where the framework returns the Unhook handle from hookMethod; the overload
     * taking a class name does the same.
     */
    public static void findAndHookMethod(Class<?> clazz, String methodName, Object... parameterTypesAndCallback) {
        XC_MethodHook callback = callbackOf(parameterTypesAndCallback);
        String target = clazz.getName() + "#" + methodName;
        Method method;
        try {
            method = findMethodExact(clazz, methodName, parameterClasses(clazz.getClassLoader(), parameterTypesAndCallback));
        } catch (RuntimeException | Error e) {
            XposedBridge.record(target, callback, false);
            throw e;
        }
        XposedBridge.hookMethod(method, callback);
    }

    public static void findAndHookMethod(String className, ClassLoader classLoader, String methodName, Object... parameterTypesAndCallback) {
        Class<?> clazz;
        try {
            clazz = findClass(className, classLoader);
        } catch (ClassNotFoundError e) {
            XposedBridge.record(className + "#" + methodName, callbackOf(parameterTypesAndCallback), false);
            throw e;
        }
        findAndHookMethod(clazz, methodName, parameterTypesAndCallback);
    }

    public static Object callMethod(Object obj, String methodName, Object... args) {
        return invoke(findMethodBestMatch(obj.getClass(), methodName, args), obj, args);
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        return invoke(findMethodBestMatch(clazz, methodName, args), null, args);
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            return findField(obj.getClass(), fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static void setObjectField(Object obj, String fieldName, Object value) {
        try {
            findField(obj.getClass(), fieldName).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static boolean getBooleanField(Object obj, String fieldName) {
        return (Boolean) getObjectField(obj, fieldName);
    }

    public static void setBooleanField(Object obj, String fieldName, boolean value) {
        setObjectField(obj, fieldName, value);
    }

    /**
     * Casts the boxed value, so a short, byte or char field throws ClassCastException; the
     * framework reads with Field.getInt, which widens those to int. getStaticIntField below does
     * the same.
     */
    public static int getIntField(Object obj, String fieldName) {
        return (Integer) getObjectField(obj, fieldName);
    }

    public static void setIntField(Object obj, String fieldName, int value) {
        setObjectField(obj, fieldName, value);
    }

    public static Object getStaticObjectField(Class<?> clazz, String fieldName) {
        try {
            return findField(clazz, fieldName).get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static void setStaticObjectField(Class<?> clazz, String fieldName, Object value) {
        try {
            findField(clazz, fieldName).set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        }
    }

    public static boolean getStaticBooleanField(Class<?> clazz, String fieldName) {
        return (Boolean) getStaticObjectField(clazz, fieldName);
    }

    public static void setStaticBooleanField(Class<?> clazz, String fieldName, boolean value) {
        setStaticObjectField(clazz, fieldName, value);
    }

    public static int getStaticIntField(Class<?> clazz, String fieldName) {
        return (Integer) getStaticObjectField(clazz, fieldName);
    }

    public static void setStaticIntField(Class<?> clazz, String fieldName, int value) {
        setStaticObjectField(clazz, fieldName, value);
    }

    /**
     * A null key is stored and read like any other key here, in setAdditionalInstanceField too,
     * where the framework throws NullPointerException for it, as it does for a null object.
     */
    public static Object getAdditionalInstanceField(Object obj, String key) {
        if (obj == null) {
            throw new NullPointerException("object must not be null");
        }
        synchronized (additionalFields) {
            Map<String, Object> fields = additionalFields.get(obj);
            return fields == null ? null : fields.get(key);
        }
    }

    public static Object setAdditionalInstanceField(Object obj, String key, Object value) {
        if (obj == null) {
            throw new NullPointerException("object must not be null");
        }
        synchronized (additionalFields) {
            Map<String, Object> fields = additionalFields.get(obj);
            if (fields == null) {
                fields = new HashMap<String, Object>();
                additionalFields.put(obj, fields);
            }
            return fields.put(key, value);
        }
    }

    private static Object invoke(Method method, Object obj, Object[] args) {
        try {
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : obj, args);
        } catch (IllegalAccessException e) {
            throw new IllegalAccessError(e.getMessage());
        } catch (InvocationTargetException e) {
            throw new InvocationTargetError(e.getCause());
        }
    }

    private static XC_MethodHook callbackOf(Object[] parameterTypesAndCallback) {
        if (parameterTypesAndCallback.length == 0
                || !(parameterTypesAndCallback[parameterTypesAndCallback.length - 1] instanceof XC_MethodHook)) {
            throw new IllegalArgumentException("no callback defined");
        }
        return (XC_MethodHook) parameterTypesAndCallback[parameterTypesAndCallback.length - 1];
    }

    private static Class<?>[] parameterClasses(ClassLoader classLoader, Object[] parameterTypes) {
        int count = parameterTypes.length;
        if (count > 0 && parameterTypes[count - 1] instanceof XC_MethodHook) {
            count--;
        }
        Class<?>[] classes = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            Object type = parameterTypes[i];
            if (type instanceof Class) {
                classes[i] = (Class<?>) type;
            } else if (type instanceof String) {
                classes[i] = findClass((String) type, classLoader);
            } else {
                throw new IllegalArgumentException("parameter type must either be specified as Class or String", null);
            }
        }
        return classes;
    }

    private static Class<?>[] typesOf(Object[] args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }

    private static boolean assignable(Class<?>[] to, Class<?>[] from) {
        if (to.length != from.length) {
            return false;
        }
        for (int i = 0; i < to.length; i++) {
            if (from[i] == null) {
                if (to[i].isPrimitive()) {
                    return false;
                }
                continue;
            }
            Class<?> target = to[i].isPrimitive() ? boxes.get(to[i]) : to[i];
            Class<?> source = from[i].isPrimitive() ? boxes.get(from[i]) : from[i];
            if (!target.isAssignableFrom(source)) {
                return false;
            }
        }
        return true;
    }
}
