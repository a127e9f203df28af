/*
 * Holds a push-messaging permission name as a string constant.
 */
package com.welvovan.MagicBlocks;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE = "com.welvovan.santaskyride.permission.C2D_MESSAGE"; 
    } 
}
