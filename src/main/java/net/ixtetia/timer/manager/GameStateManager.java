/*
 * Process-wide static settings shared by the listener, the command and FileManager.
 * FileManager.load fills every field except running, which starts false on each server start.
 */
package net.ixtetia.timer.manager;

public class GameStateManager {

    public static boolean running = false;
    public static boolean pauseOnReset;
    public static boolean startOnJoin;
    public static boolean pauseWhenEmpty;
    public static boolean stopOnEnderdragonDeath;
    public static boolean stopOnWitherDeath;
    public static boolean stopOnGuardianDeath;
    public static boolean stopOnPlayerDeath;
    public static boolean denyDamageWhenPause;
    public static boolean denyBlockDamageWhenPause;
}
