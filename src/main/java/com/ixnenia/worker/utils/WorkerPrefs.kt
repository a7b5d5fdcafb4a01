/*
 * Wraps the app's preference DataStore for worker profile and session data. The companion holds
 * the keys, which the adapter collectors in this package also read. Each flow maps every stored
 * snapshot to one value, substituting 0, an empty string or false when the key is unset. The
 * suspend getters read a single current snapshot. The setters and saveProfile write through edit,
 * which completes once the change is stored.
 */
package com.ixnenia.worker.utils

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ixnenia.worker.data.models.WorkerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class WorkerPrefs(ctx: Context) {
    val context = ctx
    companion object {
        val workerIdKey = intPreferencesKey("worker_id")
        val fullNameKey = stringPreferencesKey("full_name")
        val mobileKey = stringPreferencesKey("mobile")
        val emailKey = stringPreferencesKey("email")
        val authTokenKey = stringPreferencesKey("auth_token")
        val skillKey = stringPreferencesKey("skill")
        val isVerifiedKey = booleanPreferencesKey("is_verified")
        val isBannedKey = booleanPreferencesKey("is_banned")
        val workerCodeKey = stringPreferencesKey("worker_code")
        val fcmTokenKey = stringPreferencesKey("fcm_token")
        val coinsKey = intPreferencesKey("coins")
        val hubWorkerIdKey = intPreferencesKey("hub_worker_id")
        val activeInstantBookingIdKey = intPreferencesKey("active_instant_booking_id")
    }

    /**
     * Each flow runs its map on every snapshot the store emits, so a change to any key can re-emit
     * an unchanged value here.
     */
    val workerIdFlow: Flow<Int> = context.dataStore.data.map { it[workerIdKey] ?: 0 }
    val fullNameFlow: Flow<String> = context.dataStore.data.map { it[fullNameKey] ?: "" }
    val emailFlow: Flow<String> = context.dataStore.data.map { it[emailKey] ?: "" }
    val authTokenFlow: Flow<String> = context.dataStore.data.map { it[authTokenKey] ?: "" }
    val mobileFlow: Flow<String> = context.dataStore.data.map { it[mobileKey] ?: "" }
    val skillFlow: Flow<String> = context.dataStore.data.map { it[skillKey] ?: "" }
    val isVerifiedFlow: Flow<Boolean> = context.dataStore.data.map { it[isVerifiedKey] ?: false }
    val isBannedFlow: Flow<Boolean> = context.dataStore.data.map { it[isBannedKey] ?: false }
    val workerCodeFlow: Flow<String> = context.dataStore.data.map { it[workerCodeKey] ?: "" }
    val fcmTokenFlow: Flow<String> = context.dataStore.data.map { it[fcmTokenKey] ?: "" }
    val hubWorkerIdFlow: Flow<Int> = context.dataStore.data.map { it[hubWorkerIdKey] ?: 0 }
    val activeInstantBookingIdFlow: Flow<Int> = context.dataStore.data.map { it[activeInstantBookingIdKey] ?: 0 }
    /**
     * Unlike the flows above, this one passes its own collector to an AmountFlow, which receives
     * every store snapshot.
     */
    val coinsFlow: Flow<Int> = flow { context.dataStore.data.collect(AmountFlow(this)) }

    /**
     * first() reads one snapshot and stops collecting, so later token changes are not seen by this
     * call.
     */
    suspend fun getAuthToken(): String = context.dataStore.data.first()[authTokenKey] ?: ""

    suspend fun isLoggedIn(): Boolean {
        val prefs = context.dataStore.data.first()
        // Both a non-blank token and a stored true verification flag are required: token "abc"
        // with is_verified unset gives false, as does a token of spaces.
        return !prefs[authTokenKey].isNullOrBlank() && (prefs[isVerifiedKey] == true)
    }

    suspend fun setAuthToken(token: String) {
        context.dataStore.edit { it[authTokenKey] = token }
    }

    /** The push (FCM) token has its own key and never replaces the auth token. */
    suspend fun setFcmToken(token: String) {
        context.dataStore.edit { SetFcmTokenAction(token)(it) }
    }

    // Saving profile data to the worker_prefs datastore
    suspend fun saveProfile(user: WorkerProfile) {
        Log.e("WORKER_ID_DEBUG", "SAVE workerId=${user.workerId}, hubWorkerId=${user.hubWorkerId}, workerCode=${user.workerCode}")
        // All fields go into one edit, so collectors see the complete profile in a single new
        // snapshot rather than partial updates.
        context.dataStore.edit { prefs ->
            prefs[workerIdKey] = user.workerId
            prefs[fullNameKey] = user.fullName
            prefs[mobileKey] = user.mobile
            // A null email is stored as an empty string, which matches the default the flows use
            // for an unset key.
            prefs[emailKey] = user.email ?: ""
            // The profile's token overwrites whatever auth token setAuthToken stored earlier.
            prefs[authTokenKey] = user.token
            prefs[skillKey] = user.skill
            prefs[isVerifiedKey] = user.isVerified
            prefs[isBannedKey] = user.isBanned
            prefs[hubWorkerIdKey] = user.hubWorkerId
            // A null workerCode leaves any previously stored code unchanged rather than clearing
            // it.
            user.workerCode?.let {
                prefs[workerCodeKey] = it
            }
        }
        Log.e("WORKER_ID_DEBUG", "SAVE COMPLETE workerId=${user.workerId}, hubWorkerId=${user.hubWorkerId}")
    }

}
