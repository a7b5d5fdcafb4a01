/*
 * Job-list loading state, offered as the shared INSTANCE object.
 */
package com.ixnenia.worker.ui.jobs;

public final class JobsLoading extends JobsUiState { public static final JobsLoading INSTANCE = new JobsLoading(); }
