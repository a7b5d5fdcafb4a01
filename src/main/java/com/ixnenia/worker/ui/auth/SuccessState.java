/*
 * Auth state wrapping one WorkerProfile; equals, hashCode and toString all delegate to the
 * profile, so two states match when their profiles are equal.
 */
package com.ixnenia.worker.ui.auth;

import com.ixnenia.worker.data.models.WorkerProfile;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends AuthState {
    public final WorkerProfile profile;

    public SuccessState(WorkerProfile workerProfile) {
        this.profile = workerProfile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SuccessState) && Intrinsics.areEqual(this.profile, ((SuccessState) obj).profile);
    }

    @Override
    public final int hashCode() {
        return this.profile.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(profile=" + this.profile + ")";
    }
}
