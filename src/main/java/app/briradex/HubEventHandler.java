package app.briradex;

import android.util.Log;

import callbacks.Consumer1;

import com.google.gson.Gson;
import com.microsoft.signalr.Action1;
import com.ixnenia.worker.data.models.InstantJobCancelledEvent;
import com.ixnenia.worker.data.models.JobTakenByAnotherEvent;
import com.ixnenia.worker.data.models.NewInstantJobOffer;

import jvm.Intrinsics;

import org.slf4j.helpers.f_2;

import runtime.Result;
import runtime.Unit;

/* Parses a hub event payload, chosen by eventType, and hands it to the client's matching callback. */
public final class HubEventHandler implements Action1 {
    /**
     * Selects the event: 0 is NewJobAvailable, 1 is JobTakenByAnother, and any other value is
     * handled as JobCancelled.
     */
    public final int eventType;
    public final WorkerBriraDexClient client;

    public HubEventHandler(WorkerBriraDexClient workerBriraDexClient, int eventType) {
        this.eventType = eventType;
        this.client = workerBriraDexClient;
    }

    /**
     * Every failure, including one thrown by a callback, is caught and logged here, so nothing
     * propagates back to the hub connection.
     */
    @Override
    public final void invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int type = this.eventType;
        WorkerBriraDexClient workerBriraDexClient = this.client;
        switch (type) {
            case 0:
                final WorkerBriraDexClient this$0 = workerBriraDexClient;
                Intrinsics.i(this$0, "this$0");
                Gson gson = this$0.gson;
                Intrinsics.i(obj, "payload");
                Log.d("WorkerBriraDexClient", "NewJobAvailable RECEIVED workerId=" + this$0.workerId);
                Object result;
                try {
                    // The untyped payload is serialized back to JSON so Gson can build the typed
                    // model from it. Only this event logs the raw JSON.
                    String json = gson.toJson(obj);
                    Log.d("WorkerBriraDexClient", "NewJobAvailable payload=" + json);
                    NewInstantJobOffer newInstantJobOffer = (NewInstantJobOffer) gson.d(NewInstantJobOffer.class, json);
                    Log.d("WorkerBriraDexClient", "NewJobAvailable PARSED bookingId=" + newInstantJobOffer.getBookingId());
                    // With no callback set, the offer is dropped without any log. Unit becomes
                    // null, which is not treated as a failure.
                    Consumer1 consumer1 = this$0.onNewJob;
                    if (consumer1 != null) {
                        consumer1.invoke(newInstantJobOffer);
                    } else {
                        unit = null;
                    }
                    result = Result.constructor_impl(unit);
                } catch (Throwable th) {
                    // Exceptions from the callback also land here, so the "parsing failed" log
                    // covers errors raised by the handler too.
                    result = Result.constructor_impl(f_2.i(th));
                }
                Throwable failure = Result.exceptionOrNull_impl(result);
                if (failure != null) {
                    Log.e("WorkerBriraDexClient", "NewJobAvailable parsing failed", failure);
                    return;
                }
                return;
            case 1:
                final WorkerBriraDexClient this$02 = workerBriraDexClient;
                Intrinsics.i(this$02, "this$0");
                Intrinsics.i(obj, "payload");
                Log.d("WorkerBriraDexClient", "JobTakenByAnother RECEIVED");
                Object result2;
                try {
                    Class<JobTakenByAnotherEvent> eventClass = JobTakenByAnotherEvent.class;
                    Gson gson2 = this$02.gson;
                    // Same JSON round trip as for a new job offer, but the payload is not logged.
                    JobTakenByAnotherEvent jobTakenByAnotherEvent = (JobTakenByAnotherEvent) gson2.d(eventClass, gson2.toJson(obj));
                    Consumer1 consumer12 = this$02.onJobTakenByAnother;
                    if (consumer12 != null) {
                        Intrinsics.f(jobTakenByAnotherEvent);
                        consumer12.invoke(jobTakenByAnotherEvent);
                    } else {
                        unit = null;
                    }
                    result2 = Result.constructor_impl(unit);
                } catch (Throwable th2) {
                    result2 = Result.constructor_impl(f_2.i(th2));
                }
                Throwable failure2 = Result.exceptionOrNull_impl(result2);
                if (failure2 != null) {
                    Log.e("WorkerBriraDexClient", "JobTakenByAnother parsing failed", failure2);
                    return;
                }
                return;
            default:
                final WorkerBriraDexClient this$03 = workerBriraDexClient;
                Intrinsics.i(this$03, "this$0");
                Intrinsics.i(obj, "payload");
                Log.d("WorkerBriraDexClient", "JobCancelled RECEIVED");
                Object result3;
                try {
                    Class<InstantJobCancelledEvent> eventClass = InstantJobCancelledEvent.class;
                    Gson gson3 = this$03.gson;
                    // Also reached for eventType 2, the value connect() registers for
                    // JobCancelled.
                    InstantJobCancelledEvent instantJobCancelledEvent = (InstantJobCancelledEvent) gson3.d(eventClass, gson3.toJson(obj));
                    Consumer1 consumer13 = this$03.onJobCancelled;
                    if (consumer13 != null) {
                        Intrinsics.f(instantJobCancelledEvent);
                        consumer13.invoke(instantJobCancelledEvent);
                    } else {
                        unit = null;
                    }
                    result3 = Result.constructor_impl(unit);
                } catch (Throwable th3) {
                    result3 = Result.constructor_impl(f_2.i(th3));
                }
                Throwable failure3 = Result.exceptionOrNull_impl(result3);
                if (failure3 != null) {
                    Log.e("WorkerBriraDexClient", "JobCancelled parsing failed", failure3);
                    return;
                }
                return;
        }
    }
}
