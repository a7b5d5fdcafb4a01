/*
 * In-progress action state, offered as the shared INSTANCE object.
 */
package com.ixnenia.worker.ui.jobs;

public final class ActionLoading extends ActionState { public static final ActionLoading INSTANCE = new ActionLoading(); }
