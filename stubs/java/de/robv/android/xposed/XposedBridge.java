/*
 * Stand-in for the Xposed framework's XposedBridge. Nothing is patched into the runtime here:
 * each hook request is resolved and recorded (found or not, see requests()), and a call sent
 * through handleHookedMethod runs the hooks around the original method as the framework does.
 */
package de.robv.android.xposed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {

    /** One hook request of the module: what it asked to hook, with which callback, and whether the target was found. */
    public static final class Request {
        public final String target;
        public final Object callback;
        public final boolean found;

        Request(String target, Object callback, boolean found) {
            this.target = target;
            this.callback = callback;
            this.found = found;
        }

        @Override
        public String toString() {
            return (found ? "found     " : "NOT FOUND ") + target + " <- "
                    + (callback == null ? "(no callback)" : callback.getClass().getName());
        }
    }

    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private static final Map<Member, List<XC_MethodHook>> hooks = new HashMap<Member, List<XC_MethodHook>>();

    private XposedBridge() {
    }

    public static List<Request> requests() {
        return new ArrayList<Request>(requests);
    }

    public static void clearRequests() {
        requests.clear();
        synchronized (hooks) {
            hooks.clear();
        }
    }

    public static void record(String target, Object callback, boolean found) {
        requests.add(new Request(target, callback, found));
    }

    /**
     * Writes to standard error with an "Xposed: " prefix, where the framework writes to the
     * Android log.
     */
    public static void log(String text) {
        System.err.println("Xposed: " + text);
    }

    /**
     * Prints only the throwable's toString, where the framework logs its whole stack trace.
     */
    public static void log(Throwable t) {
        System.err.println("Xposed: " + t);
    }

    /**
     * Returns nothing, where the framework returns an Unhook handle for removing the hook.
     */
    public static void hookMethod(Member hookMethod, XC_MethodHook callback) {
        if (!(hookMethod instanceof Method) && !(hookMethod instanceof Constructor)) {
            throw new IllegalArgumentException("Only methods and constructors can be hooked: " + hookMethod);
        } else if (hookMethod.getDeclaringClass().isInterface()) {
            throw new IllegalArgumentException("Cannot hook interfaces: " + hookMethod);
        } else if (Modifier.isAbstract(hookMethod.getModifiers())) {
            throw new IllegalArgumentException("Cannot hook abstract methods: " + hookMethod);
        }
        synchronized (hooks) {
            List<XC_MethodHook> list = hooks.get(hookMethod);
            if (list == null) {
                list = new ArrayList<XC_MethodHook>();
                hooks.put(hookMethod, list);
            }
            // A callback added twice for the same member is listed twice here and so runs twice
            // per call; the framework keeps it once.
            list.add(callback);
        }
        record(hookMethod.toString(), callback, true);
    }

    /**
     * Returns nothing, like hookAllConstructors below, where the framework returns the set of
     * Unhook handles.
     */
    public static void hookAllMethods(Class<?> hookClass, String methodName, XC_MethodHook callback) {
        boolean found = false;
        for (Method method : hookClass.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                hookMethod(method, callback);
                found = true;
            }
        }
        if (!found) {
            record(hookClass.getName() + "#" + methodName + "(*)", callback, false);
        }
    }

    public static void hookAllConstructors(Class<?> hookClass, XC_MethodHook callback) {
        for (Constructor<?> constructor : hookClass.getDeclaredConstructors()) {
            hookMethod(constructor, callback);
        }
    }

    private static List<XC_MethodHook> hooksOf(Member member) {
        synchronized (hooks) {
            List<XC_MethodHook> list = hooks.get(member);
            return list == null ? new ArrayList<XC_MethodHook>() : new ArrayList<XC_MethodHook>(list);
        }
    }

    /**
     * A call of a hooked method: the hooks' before parts (highest priority first), the original unless one
     * set a result, then their after parts. A constructor called on an object that stands is not run again.
     */
    public static Object handleHookedMethod(Member method, Object thisObject, Object[] args) throws Throwable {
        List<XC_MethodHook> callbacks = hooksOf(method);
        Collections.sort(callbacks, (a, b) -> Integer.compare(b.priority, a.priority));
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = method;
        param.thisObject = thisObject;
        param.args = args;
        int before = 0;
        while (before < callbacks.size()) {
            try {
                callbacks.get(before).beforeHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                param.setResult(null);
                param.returnEarly = false;
                continue;
            } finally {
                before++;
            }
            if (param.returnEarly) {
                break;
            }
        }
        if (!param.returnEarly && !(method instanceof Constructor && thisObject != null)) {
            try {
                param.setResult(invokeOriginalMethod(method, thisObject, args));
            } catch (InvocationTargetException e) {
                param.setThrowable(e.getCause());
            }
        }
        for (int after = before - 1; after >= 0; after--) {
            Object lastResult = param.getResult();
            Throwable lastThrowable = param.getThrowable();
            try {
                callbacks.get(after).afterHookedMethod(param);
            } catch (Throwable t) {
                log(t);
                if (lastThrowable == null) {
                    param.setResult(lastResult);
                } else {
                    param.setThrowable(lastThrowable);
                }
            }
        }
        return param.getResultOrThrowable();
    }

    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if (args == null) {
            args = new Object[0];
        }
        if (method instanceof Method) {
            ((Method) method).setAccessible(true);
            return ((Method) method).invoke(thisObject, args);
        }
        try {
            ((Constructor<?>) method).setAccessible(true);
            return ((Constructor<?>) method).newInstance(args);
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
