/*
 * Sends three hub events to the client's callbacks, one handler instance per event, with eventType
 * picking the branch: 0 for NewJobAvailable, 1 for JobTakenByAnother, and any other value for
 * JobCancelled. The client registers these handlers with Object.class, so each payload arrives as
 * a generic object. It is written back to JSON with the client's shared Gson and then read into
 * the typed event. Each branch catches any Throwable raised inside its try, whether from parsing
 * or from the callback, and only logs it.
 */
package app.briradex;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;
import com.microsoft.signalr.Action1;
import com.ixnenia.worker.data.models.InstantJobCancelledEvent;
import com.ixnenia.worker.data.models.JobTakenByAnotherEvent;
import com.ixnenia.worker.data.models.NewInstantJobOffer;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.helpers.f_2;

import kotlin.Unit;

/* Parses a hub event payload, chosen by eventType, and hands it to the client's matching callback. */
public final class HubEventHandler implements Action1 {
    /**
     * Set per registration in WorkerBriraDexClient.connect: 0, 1 or any other value.
     */
    public final int eventType;
    public final WorkerBriraDexClient client;

    public HubEventHandler(WorkerBriraDexClient workerBriraDexClient, int eventType) {
        this.eventType = eventType;
        this.client = workerBriraDexClient;
    }

    @Override
    public final void invoke(Object obj) {
        // unit stands for a delivered event. It is set to null when no callback is registered, and
        // in that case nothing is logged afterwards.
        Unit unit = Unit.INSTANCE;
        int type = this.eventType;
        WorkerBriraDexClient workerBriraDexClient = this.client;
        switch (type) {
            case 0:
                final WorkerBriraDexClient this$0 = workerBriraDexClient;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Gson gson = this$0.gson;
                // This check sits before the try, so a null payload throws out of invoke instead
                // of being logged.
                Intrinsics.checkNotNullParameter(obj, "payload");
                Log.d("WorkerBriraDexClient", "NewJobAvailable RECEIVED workerId=" + this$0.workerId);
                Object result;
                try {
                    // The round trip through JSON turns the generic payload into a
                    // NewInstantJobOffer, and the raw JSON is also logged in full.
                    String json = gson.toJson(obj);
                    Log.d("WorkerBriraDexClient", "NewJobAvailable payload=" + json);
                    NewInstantJobOffer newInstantJobOffer = gson.fromJson(json, NewInstantJobOffer.class);
                    // If the payload parses to null, getBookingId throws here and the catch below
                    // logs it.
                    Log.d("WorkerBriraDexClient", "NewJobAvailable PARSED bookingId=" + newInstantJobOffer.getBookingId());
                    Function1 consumer1 = this$0.onNewJob;
                    if (consumer1 != null) {
                        consumer1.invoke(newInstantJobOffer);
                    } else {
                        unit = null;
                    }
                    result = unit;
                } catch (Throwable th) {
                    result = th;
                }
                // result is Unit, null or a Throwable, and only the Throwable case is logged.
                Throwable failure = result instanceof Throwable ? (Throwable) result : null;
                if (failure != null) {
                    Log.e("WorkerBriraDexClient", "NewJobAvailable parsing failed", failure);
                    return;
                }
                return;
            case 1:
                final WorkerBriraDexClient this$02 = workerBriraDexClient;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(obj, "payload");
                Log.d("WorkerBriraDexClient", "JobTakenByAnother RECEIVED");
                Object result2;
                try {
                    Class<JobTakenByAnotherEvent> eventClass = JobTakenByAnotherEvent.class;
                    Gson gson2 = this$02.gson;
                    JobTakenByAnotherEvent jobTakenByAnotherEvent = gson2.fromJson(gson2.toJson(obj), eventClass);
                    Function1 consumer12 = this$02.onJobTakenByAnother;
                    if (consumer12 != null) {
                        // This runs only when a callback is set. A null parse result then throws
                        // inside the try and is logged.
                        Intrinsics.checkNotNull(jobTakenByAnotherEvent);
                        consumer12.invoke(jobTakenByAnotherEvent);
                    } else {
                        unit = null;
                    }
                    result2 = unit;
                } catch (Throwable th2) {
                    result2 = th2;
                }
                Throwable failure2 = result2 instanceof Throwable ? (Throwable) result2 : null;
                if (failure2 != null) {
                    Log.e("WorkerBriraDexClient", "JobTakenByAnother parsing failed", failure2);
                    return;
                }
                return;
            // Any eventType other than 0 or 1 lands here, so eventType 2 gives JobCancelled.
            default:
                final WorkerBriraDexClient this$03 = workerBriraDexClient;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(obj, "payload");
                Log.d("WorkerBriraDexClient", "JobCancelled RECEIVED");
                Object result3;
                try {
                    Class<InstantJobCancelledEvent> eventClass = InstantJobCancelledEvent.class;
                    Gson gson3 = this$03.gson;
                    InstantJobCancelledEvent instantJobCancelledEvent = gson3.fromJson(gson3.toJson(obj), eventClass);
                    Function1 consumer13 = this$03.onJobCancelled;
                    if (consumer13 != null) {
                        Intrinsics.checkNotNull(instantJobCancelledEvent);
                        consumer13.invoke(instantJobCancelledEvent);
                    } else {
                        unit = null;
                    }
                    result3 = unit;
                } catch (Throwable th3) {
                    result3 = th3;
                }
                Throwable failure3 = result3 instanceof Throwable ? (Throwable) result3 : null;
                if (failure3 != null) {
                    Log.e("WorkerBriraDexClient", "JobCancelled parsing failed", failure3);
                    return;
                }
                return;
        }
    }
}
