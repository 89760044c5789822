/*
 * Hosts a map view that, once the map is ready, animates to the app's last known location and
 * marks it. onCreate passes the saved state to the map view, requests the map asynchronously and
 * resumes the view. onMapReady stores the map and moves to the location only when App reports one
 * is known.
 */
package cynenia.missilewar.ui.maps

import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.databinding.FragmentTestingMapBinding
import cynenia.missilewar.ui.base.BaseFragment

class MapFragmentDemo() : BaseFragment(), OnMapReadyCallback {
    private val binding : FragmentTestingMapBinding by fragmentBinding(R.layout.fragment_testing_map)

    /**
     * Stays null until onMapReady, so calls to moveToMarker before then change nothing.
     */
    private var mMap: GoogleMap? = null
    private var mMapView: MapView? = null
    var rootView: View? = null
    companion object {

        private val ARG_TARGET_ID = "param1"
        val ARG_MOVE_TO_MY_LOCATION = "param2"

        /**
         * Returns a fragment with no arguments set.
         */
        fun newInstance(): MapFragmentDemo {

            Log.e("newInstance" , "true")
            val fragment = MapFragmentDemo()

            return fragment
        }
    }

    override fun bind(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e("onCreate MapDemoFragment", "true")
        super.onCreate(savedInstanceState)
            binding.map.onCreate(savedInstanceState)
            // Registers this fragment as the callback, so onMapReady runs later with the map.
            binding.map.getMapAsync(this)
            binding.map.onResume()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Log.e("onMapReady MapDemoFragment", "true")
        mMap = googleMap
     if(App.instance.isLastLocationKnown) moveToMarker( App.instance.locationLatLng)
    }
    fun moveToMarker(latlng: LatLng) {
    Log.e("LatLng", "" + latlng.latitude + ">>" + latlng.longitude)
        // A fixed zoom level that is paired with the target position in the camera update.
        val zoomLevel = 18.7f
        if(mMap!=null) {
           val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latlng, zoomLevel)
            // Moves the camera with animation rather than jumping straight to the position.
            mMap?.animateCamera(update)
           }
            // Adds a new marker on every call, and earlier markers remain on the map.
            mMap?.addMarker(MarkerOptions().position(latlng))

     }
}
