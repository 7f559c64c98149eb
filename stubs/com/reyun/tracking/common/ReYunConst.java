package com.reyun.tracking.common;

/**
 * Stand-in for the ReYun tracking SDK's constants, which no registry serves.
 */
public class ReYunConst {

    public static boolean DebugMode = false;
}
