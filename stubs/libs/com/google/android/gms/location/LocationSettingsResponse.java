// Stand-in for Play services' LocationSettingsResponse: the answer that the phone's location settings allow the requests.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
