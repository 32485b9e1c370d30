/*
 * Reflection and display helpers. The throwing pair looks up a method declared on the given class,
 * makes it accessible and calls it; the safe and class-name variants wrap those calls and return
 * null on any exception, so null can mean failure or a method that returned null or void.
 * newInstance2 builds an object through a public constructor found by class name, and
 * getScreenWidth reads the display width in pixels.
 */
package com.lenovo.sdk.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {

    public static int getScreenWidth(Context context) {
        // A null context falls back to the system resources instead of failing.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 主要是调用无参的方法
     * 如果方法是私有的，那么可以调用setAccessible
     *
     * @param cls        Class
     * @param instance   实例
     * @param methodName 方法名称
     * @return Object
     * @throws IllegalAccessException    异常
     * @throws NoSuchMethodException     异常
     * @throws InvocationTargetException 异常
     */
    public static Object invokeNoArg(Class cls, Object instance, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod finds only methods declared on cls itself, not inherited ones;
        // setAccessible lets private methods be called.
        Method m = cls.getDeclaredMethod(methodName);
        m.setAccessible(true);
        return m.invoke(instance);
    }

    /**
     * 通用调用。
     * 如果传null，直接传null即可，不要加上这个对象类型
     * 如果基础类型，则必须加上，比如(Integer)paramValue
     *
     * @param cls         类
     * @param instance    实例
     * @param methodName  方法
     * @param paramTypes  参数类型
     * @param paramValues 参数值
     * @return Object
     * @throws IllegalAccessException    异常
     * @throws NoSuchMethodException     异常
     * @throws InvocationTargetException 异常
     */
    public static Object invokeMethod(Class cls, Object instance, String methodName, Class[] paramTypes, Object... paramValues) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method m = cls.getDeclaredMethod(methodName, paramTypes);
        m.setAccessible(true);
        return m.invoke(instance, paramValues);
    }

    /**
     * instance is passed through unchanged: Method.invoke ignores it for a static method, and for
     * an instance method it must be an object of the named class.
     */
    public static Object invokeStaticNoArg(String name, Object instance, String methodName) {
        try{
            // A class that cannot be found lands in the catch and gives null.
            Class cls = Class.forName(name);
            return invokeSafe(cls, instance, methodName);
        }catch (Exception e){
            return null;
        }
    }

    public static Object invokeStaticMethod(String name, Object instance, String methodName, Class[] paramTypes, Object... paramValues){
        try{
            Class cls = Class.forName(name);
            return invokeSafeWithArgs(cls, instance, methodName, paramTypes, paramValues);
        }catch (Exception e){
            return null;
        }
    }

    public static Object newInstance2(String cls, Class[] paramTypes, Object[] paramVaules) {
        try {
            Class mClass = Class.forName(cls);
            // getConstructor sees only public constructors, and paramTypes must match the declared
            // parameter types exactly.
            Constructor c = mClass.getConstructor(paramTypes);
            return c.newInstance(paramVaules);
        } catch (Error | Exception throwable) {
            return null;
        }
    }

    public static Object invokeSafe(Class cls, Object instance, String methodName) {
        try {
            return invokeNoArg(cls, instance, methodName);
        } catch (Exception throwable) {
            return null;
        }
    }

    public static Object invokeSafeWithArgs(Class cls, Object instance, String methodName, Class[] paramTypes, Object... paramValues) {
        try {
            return invokeMethod(cls, instance, methodName, paramTypes, paramValues);
        } catch (Exception throwable) {
            return null;
        }
    }

}
