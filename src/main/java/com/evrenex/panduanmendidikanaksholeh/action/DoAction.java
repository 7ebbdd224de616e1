/*
 * A deferred step with no arguments and no result, run by the object that holds it.
 */
package com.evrenex.panduanmendidikanaksholeh.action;

/**
 * A step to run later, such as entering the app once the update check is done.
 */
public interface DoAction {
    public void run();
}
