/*
 * Holds two permission name strings as constants in a nested permission class, for code that must
 * name those permissions.
 */
package com.evvenix.qjnn;

// AUTO-GENERATED Resources, DO NOT MODIFY
public final class Manifest {
    public static final class permission {
        public static final String qjnn=
                "getui.permission.GetuiService.com.evvenix.qjnn";
                public static final String MIPUSH_RECEIVE=
                        "com.evvenix.qjnn.permission.MIPUSH_RECEIVE";
                }
            }
