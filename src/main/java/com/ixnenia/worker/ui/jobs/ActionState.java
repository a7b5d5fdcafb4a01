package com.ixnenia.worker.ui.jobs;

// ─── UI States ────────────────────────────────────────────────────────────────
public abstract class ActionState   {
    /** The outcomes under the names the view model's bodies build them by. */
    public static ActionSuccess Success(String message) { return new ActionSuccess(message); }
    public static ActionError Error(String message) { return new ActionError(message); }
}
