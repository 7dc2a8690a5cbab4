package com.hikvision.kit.lang;

/**
 * A Runnable that also gives LoopThread a body to call repeatedly.
 */
public interface LoopRunnable extends Runnable {

    /**
     * <p>Called repeatedly by a loop thread. The loop state is only checked between calls, so a
     * blocking operation inside <code>loopRun()</code> is not stopped by the loop check.
     * </p>
     */
    void loopRun();
}
