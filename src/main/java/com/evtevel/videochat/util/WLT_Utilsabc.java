/*
 * Holds a single process-wide flag, shared by the start screen and tests.
 */
package com.evtevel.videochat.util;

public class WLT_Utilsabc {
    /**
     * True when the process starts. The start screen clears it on the first tap, so only that tap
     * goes through the age screen.
     */
    public static boolean startboolean = true;
}
