// Stand-in for Play services' SettingsClient: checks the phone's location settings through LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Succeeds when every request's provider is on; else fails with a resolution that opens the location settings. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationRequest locationRequest : request.requests) {
            if (!manager.isProviderEnabled(locationRequest.provider())) {
                // Unlike Play services, this returns a task that has already finished, and its
                // resolution opens the system location settings screen instead of the Play
                // services dialog that turns location on.
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, locationRequest.provider() + " location is off", settings)));
            }
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
