/*
 * Runs the target's run() once. When the target is a LoopRunnable, it then calls loopRun()
 * repeatedly, with an optional sleep between calls, until the loop flag is cleared or the thread
 * is interrupted. interrupt() is redirected to stopLoop, which clears the flag, sets the real
 * interrupt through super.interrupt and joins the thread.
 */
package com.hikvision.kit.lang;

import android.support.annotation.Nullable;

import com.hikvision.kit.util.HikLog;

public class LoopThread extends Thread implements LoopRunnable {
    public static final String TAG = LoopThread.class.getSimpleName();
    @Nullable
    private final Runnable mTarget;
    /**
     * Set to true only inside run's loop branch; stopLoop clears it so the loop ends after the
     * current loopRun returns.
     */
    private boolean mIsRunLoop;
    /**
     * Only the two-argument constructor sets this; zero or a negative value means no sleep between
     * iterations.
     */
    private long mLoopSleepTime;

    public LoopThread() {
        this(null);
    }

    public LoopThread(@Nullable Runnable target) {
        super(target);
        mTarget = target;
    }

    public LoopThread(@Nullable LoopRunnable target, long loopSleepTime) {
        super(target);
        mTarget = target;
        mLoopSleepTime = loopSleepTime;
    }

    @Override
    public final void run() {
        // Thread.run invokes the target's run() when a target was given; with the no-argument
        // constructor nothing runs and the loop branch is skipped.
        runSingle();
        if (mTarget instanceof LoopRunnable) {
            mIsRunLoop = true;
            final LoopRunnable loopRunnable = (LoopRunnable) mTarget;
            // Thread.interrupted() clears the interrupt status as it tests it.
            while (!Thread.interrupted() && mIsRunLoop) {
                loopRunnable.loopRun();

                if (mLoopSleepTime > 0) {
                    try {
                        Thread.sleep(mLoopSleepTime);
                    } catch (InterruptedException e) {
                        HikLog.i(TAG, "Interrupted from sleep.");

                        HikLog.i(TAG, "Interrupt loop.");
                        // Interrupting the sleep cleared the status, so super.interrupt sets it
                        // again to end the loop at the next check. Calling this.interrupt() here
                        // would reach stopLoop and make the thread join itself.
                        super.interrupt();
                    }
                }
            }
            mIsRunLoop = false;
        }
    }

    @Override
    public void interrupt() {
        // Goes through stopLoop, so a caller on another thread blocks in join until run returns.
        stopLoop();
    }

    protected void runSingle() {
        super.run();
    }

    public final void stopLoop() {
        HikLog.i(TAG, "Try to stop loop.");
        mIsRunLoop = false;

        HikLog.i(TAG, "Interrupt loop.");
        super.interrupt();

        try {
            HikLog.i(TAG, "Try to join thread.");
            join();
        } catch (InterruptedException e) {
            HikLog.i(TAG, "Interrupted from join.");

            HikLog.i(TAG, "Interrupt loop again.");
            super.interrupt();

            // The caller keeps its interrupt status.
            final Thread current = Thread.currentThread();
            // A LoopThread caller's own interrupt() would run its stopLoop and join, so
            // interruptThread sets its status directly instead.
            if (current instanceof LoopThread) {
                ((LoopThread) current).interruptThread();
            } else {
                current.interrupt();
            }
        }
    }

    private void interruptThread() {
        super.interrupt();
    }

    /**
     * The loop calls mTarget's loopRun, not this one, so this method takes part only when a
     * LoopThread is itself passed as the target.
     */
    @Override
    public void loopRun() {

    }

    // Read only

    public final boolean isRunLoop() {
        return mIsRunLoop;
    }

}
