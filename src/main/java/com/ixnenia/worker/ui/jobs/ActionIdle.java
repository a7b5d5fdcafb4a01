/*
 * Idle action state, offered as the shared INSTANCE object.
 */
package com.ixnenia.worker.ui.jobs;

public final class ActionIdle    extends ActionState { public static final ActionIdle    INSTANCE = new ActionIdle(); }
