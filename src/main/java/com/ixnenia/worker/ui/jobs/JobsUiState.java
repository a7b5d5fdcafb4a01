package com.ixnenia.worker.ui.jobs;

/**
 * The shown subtypes are JobsLoading, JobsLoaded and JobsError.
 */
public abstract class JobsUiState {}
