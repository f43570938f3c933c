// Stand-in for the obfuscated Play services Tasks helpers (measurement.K1_2; not served): finished tasks and whenAll.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import r2.p_2;

public final class K1_2 {
    /** A task already completed with the value. */
    public static p_2 k(Object value) {
        p_2 task = new p_2();
        task.setResult(value);
        return task;
    }

    /** A task already failed with the exception. */
    public static p_2 j(Exception error) {
        p_2 task = new p_2();
        task.setException(error);
        return task;
    }

    /** A task that completes once every given task has completed; it fails with the first failure found. */
    public static p_2 x(Collection inputs) {
        final p_2 all = new p_2();
        final List<tasks.Task> parts = new ArrayList<>(inputs);
        Runnable check = new Runnable() {
            @Override
            public void run() {
                if (all.complete) {
                    return;
                }
                for (tasks.Task part : parts) {
                    if (!part.complete) {
                        return;
                    }
                }
                for (tasks.Task part : parts) {
                    if (part.exception != null) {
                        // This stub fails the combined task with that task's own exception, unlike
                        // Play services Tasks.whenAll, which fails with an ExecutionException that
                        // counts the failed tasks and wraps one of their exceptions.
                        all.setException(part.exception);
                        return;
                    }
                }
                all.setResult(null);
            }
        };
        for (tasks.Task part : parts) {
            part.listeners.add(check);
            part.flushListeners();
        }
        check.run();
        return all;
    }

    /**
     * Seed row of the binary puzzle game (LogicPuzzleBinaryActivity, table "binary"): a puzzle or
     * solution string under its id, not played yet. R8 merged the app's inserter here; the app's
     * own code is GameDatabaseHelper's.
     */
    public static void o(android.database.sqlite.SQLiteDatabase db, String id, int difficulty, String data) {
        app.game.click.GameDatabaseHelper.insertBinary(db, id, difficulty, data);
    }
}
