package com.ixnenia.worker.ui.jobs;

/**
 * The shown subtypes are JobsLoading, JobsLoaded and JobsError.
 */
public abstract class JobsUiState {
    /** The outcomes under the names the list loaders build them by. */
    public static <T> JobsLoaded Loaded(java.util.List<T> jobs) { return new JobsLoaded(jobs); }
    public static JobsError Error(String message) { return new JobsError(message); }
}
