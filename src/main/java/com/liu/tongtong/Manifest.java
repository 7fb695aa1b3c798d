/*
 * Declares the app-specific permission string for JPush messages as a nested constant.
 */
package com.liu.tongtong;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.liu.tongtong.permission.JPUSH_MESSAGE";
    }
}
