/*
 * Checks by reflection whether the OpenUDID manager class is on the classpath and whether it
 * reports itself initialized.
 */
package com.tapsdk.tapad;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OpenUdidUtils {
    /**
     * 检查 OpenUDID 是否可用
     */

    public static boolean isOpenUdidAvailable() {
        try {
            // Class.forName also runs the class's static initializer the first time it loads the
            // class.
            Class.forName("org.openudid.OpenUDID_manager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 通过反射调用 OpenUDID_manager.isInitialized()，获取是否初始化
     */
    public static boolean isOpenUdidInitialized() {
        try {
            Class<?> manager = Class.forName("org.openudid.OpenUDID_manager");
            Method method = manager.getMethod("isInitialized");
            // The method is invoked as a static method with a null receiver. A non-Boolean result
            // or any of the reflection failures caught below yields false; other runtime
            // exceptions reach the caller.
            Object result = method.invoke(null);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        }
        return false;
    }
}
