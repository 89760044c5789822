/*
 * Shows a Google map: onCreate asks the layout's map fragment for its map asynchronously, and
 * onMapReady, called back later, stores it, places one titled marker at fixed coordinates and
 * centres the camera on it.
 */
package cynenia.missilewar.ui

import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import cynenia.missilewar.R
import cynenia.missilewar.ui.base.BaseActivity

class MapsActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Set only in onMapReady, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must hold a SupportMapFragment with id map, or the cast below throws.
        setContentView(R.layout.activity_maps)

        (supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment)
                .getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Add a marker in Sydney and move the camera
        val sydney = LatLng(-34.0, 151.0)
        mMap.addMarker(MarkerOptions().position(sydney).title("Marker in Sydney"))
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney))
    }
}
