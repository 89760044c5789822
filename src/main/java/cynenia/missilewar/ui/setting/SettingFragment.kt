/*
 * Shows the game's settings as radio buttons and switches, fills them from the server's settings
 * and from local preferences, and sends the full set back whenever one control is clicked. Once
 * the view exists, initialize sets the click listeners and calls loadSettings, whose result goes
 * to processSettingResult to set the views. Each click runs saveSetting, which reads every
 * control, sends the values to the server and writes part of them to local preferences. The
 * hosting activity must implement OnFragmentInteractionListener; mListener reaches its navigation
 * and toolbar. Both requests assign the same disposable field, so a later request replaces the
 * reference held for an earlier one.
 */
package cynenia.missilewar.ui.setting

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentSettingBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.SettingsModal
import cynenia.missilewar.preference.AppPrefrenceManager
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.instructions.InstructionsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingFragment : BaseFragment() {

    private val binding by fragmentBinding<FragmentSettingBinding>(R.layout.fragment_setting)


    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so a call that runs
     * after detach does nothing.
     */
    private var mListener: OnFragmentInteractionListener? = null



    override fun bind(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser && view != null) {
            // Each time the fragment becomes visible once its view exists, the click listeners are
            // set again and the settings are fetched again.
            onCreate(arguments)
            initialize()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the interface; if it doesn't, attaching throws and the fragment
        // never reaches its view.
        if (context is OnFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun initialize(){

        // Each setting control triggers a save of all settings, so one click sends the whole
        // current state, not only the control that changed.
        binding.radioOff.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radio50Ft.setOnClickListener { v -> animateAlpha(v); saveSetting() }
        binding.radio100Ft.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radio150Ft.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radio200Ft.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radioEnglishMi.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radioMetricMi.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radioSatelliteMap.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.radioStandardMap.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.switchHideDeadOnMap.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.switchHideBunkerOnMap.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.switchPopupAlert.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.switchOutOfGame.setOnClickListener { v -> animateAlpha(v);saveSetting() }
        binding.switchFriendLeftBunker.setOnClickListener { v -> animateAlpha(v);saveSetting() }

         binding.btnInfo.setOnClickListener {
             animateAlpha(binding.btnInfo)
             // The 600 ms delay lets the alpha animation play before the screen changes. mListener
             // is read when the delay ends, so navigation is skipped if the fragment was detached
             // meanwhile.
             Handler().postDelayed({
                 // Navigate to instructions
                 mListener?.activityInstance?.navigate(this, InstructionsFragment.newInstance("one_quest", "5"), true)
             }, 600)
         }

        // Loading sets isChecked on the views; that does not fire their OnClickListeners, so
        // filling the views doesn't trigger saveSetting.
        loadSettings()

    }

    private fun saveSetting(){
        val out = if(binding.switchOutOfGame.isChecked) AppPrefrenceManager.VAL_ON else AppPrefrenceManager.VAL_OFF
        val alert = if(binding.switchPopupAlert.isChecked) AppPrefrenceManager.VAL_ON else AppPrefrenceManager.VAL_OFF
        val hideOnmap = if(binding.switchHideBunkerOnMap.isChecked) "on" else "off"
        // "disabled" is sent when processSettingResult has hidden this switch because the server
        // sent neither the on nor the off value.
        val friendLeft = if(binding.switchFriendLeftBunker.visibility == View.GONE) "disabled" else if(binding.switchFriendLeftBunker.isChecked) "on" else "off"
        val deadOnmap = if(binding.switchHideDeadOnMap.isChecked) "on" else "off"
        var metric = 0 // Metric System Disabled by default

        var safeDistance:Int = 0 // off selected by default
        var distType:String = ""

        // The unit choice also relabels the distance radios. If the server radii are 50, 100, 150
        // and 200 ft, the fixed metric labels match what processSettingResult computes: 50 ×
        // 0.3048 = 15.24 → 15, 200 × 0.3048 = 60.96 → 60.
        if(binding.radioEnglishMi.isChecked) {
            distType = AppPrefrenceManager.VAL_ENGLISH_MI
            binding.radioOff.text = "OFF"
            binding.radio50Ft.text = "50"
            binding.radio100Ft.text = "100"
            binding.radio150Ft.text = "150"
            binding.radio200Ft.text = "200 ft"
        }else if(binding.radioMetricMi.isChecked){
            distType = AppPrefrenceManager.VAL_METRIC_KM
            metric = 1 // Metric system Enabled
            binding.radioOff.text = "OFF"
            binding.radio50Ft.text = "15"
            binding.radio100Ft.text = "30"
            binding.radio150Ft.text = "45"
            binding.radio200Ft.text = "60 m"
        }
        // The index runs 0 to 4 in the radios' order. It stays 0 when Off is checked or when no
        // radio is checked.
        if(binding.radio50Ft.isChecked){
            safeDistance = 1
        }else if(binding.radio100Ft.isChecked){
            safeDistance = 2
        }else if(binding.radio150Ft.isChecked){
            safeDistance = 3
        }else if(binding.radio200Ft.isChecked){
            safeDistance = 4
        }
        // The server codes are "h" for satellite and "s" for standard. Local preferences store the
        // same choice as 0 and 1 (see below).
        var mapType = "" // no map type selected by default
        if(binding.radioSatelliteMap.isChecked){
            mapType = "h"
        }else if(binding.radioStandardMap.isChecked){
            mapType = "s"
        }
        // These toolbar fields are set before the request is sent, so they change whether or not
        // the save succeeds.
        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mListener?.activityInstance?.appToolbar?.dothis = "refreshmap"
        // The arguments are positional: alert, then "on", sounds, map type, unit, hide bunkers,
        // "on", friend bunker, hide dead, "on", safe distance index. Their order must match
        // saveSettings. The request runs on the io scheduler and its result arrives on the main
        // thread. Success is only logged; an error shows its message as a toast.
        disposable = apiServiceString.saveSettings(alert,"on",out,
            mapType,
            distType,hideOnmap,"on",friendLeft,deadOnmap,"on",safeDistance.toString())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                Log.d("Save Settings result : ", result)


            },{err ->
                err?.let{err ->
                    err.message?.let{ toast(it) }
                }
            })

        // The preferences are written right after subscribing, without waiting for the server.
        // Local values therefore change even if the request fails. apply() writes them in the
        // background.
        val inEditMode = App.instance.preferenceManager.inEditMode
        inEditMode.putString(AppPrefrenceManager.SOUNDS, out)
        inEditMode.putString(AppPrefrenceManager.ALERT, alert)
        inEditMode.putString(AppPrefrenceManager.BADGE, "on")
        inEditMode.putInt(AppPrefrenceManager.METRIC, metric)
        // With neither map radio checked, MAP_TYPE keeps its stored value.
        if(binding.radioSatelliteMap.isChecked) {
            inEditMode.putInt(AppPrefrenceManager.MAP_TYPE, 0)
        }else if(binding.radioStandardMap.isChecked) {
            inEditMode.putInt(AppPrefrenceManager.MAP_TYPE, 1)
        }
        inEditMode.putInt(AppPrefrenceManager.SAFE_DIST, safeDistance)
        inEditMode.apply()
    }
    /**
     * On success, the result is handed to processSettingResult on the main thread. On failure,
     * only a toast of the error message is shown and the views stay as the layout set them.
     */
    private fun loadSettings(){
         disposable = apiService.getSettings("yes")
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe({ result ->
                    Log.e("Setting "," ${result.settings}")
                 processSettingResult(result)
             },{err ->
                 Log.e("Setting "," ${err.message}")
                 err.message?.let { toast(it) }
             })
    }

    /**
     * Only the first entry of the settings list is used. A null result, a null list or an empty
     * list leaves every view unchanged.
     */
    private fun processSettingResult(result: SettingsModal?){
        result?.let {result ->
            Log.e("Setting "," $result")

            result.settings?.let { settings ->
                if(settings.size > 0){
                    val setting = settings[0]

                    // Each hide switch is unchecked only for the exact off string. A null value or
                    // any other string leaves it checked.
                    if(setting.hideBunkers != null && setting.hideBunkers == "hide_bunkers=off"){
                        binding.switchHideBunkerOnMap.isChecked = false
                    }else{
                        binding.switchHideBunkerOnMap.isChecked = true
                    }
                    if(setting.hideDead != null && setting.hideDead == "hide_dead=off"){
                        binding.switchHideDeadOnMap.isChecked = false
                    }else{
                        binding.switchHideDeadOnMap.isChecked = true
                    }
                    // The friend switch has three states. Any value other than the exact on or off
                    // strings hides the switch and both of its labels, and nothing in this file
                    // shows them again.
                    if(setting.friendBunker != null && setting.friendBunker == "friend_bunker=off"){
                        binding.switchFriendLeftBunker.isChecked = false
                    }else if(setting.friendBunker != null && setting.friendBunker == "friend_bunker=on"){
                        binding.switchFriendLeftBunker.isChecked = true
                    }else{
                        // Disabled
                        binding.switchFriendLeftBunker.visibility = View.GONE
                        binding.txtFriendLeftBunker.visibility = View.GONE
                        binding.txtSubFriendLeftBunker.visibility = View.GONE

                    }


                    // Sounds and popup alert come from local preferences, not from the server. A
                    // switch is turned off only when VAL_OFF is stored; otherwise it keeps its
                    // current state.
                    var soundsEnabled = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.SOUNDS,null)
                    soundsEnabled?.let{ enable ->
                        if(enable == AppPrefrenceManager.VAL_OFF){
                            binding.switchOutOfGame.isChecked = false
                        }
                    }

                    var popupAlertEnabled = App.instance.preferenceManager.preference.getString(AppPrefrenceManager.ALERT,null)
                    popupAlertEnabled?.let{ enable ->
                        if(enable == AppPrefrenceManager.VAL_OFF){
                            binding.switchPopupAlert.isChecked = false
                        }
                    }
                    // If MAP_TYPE or METRIC has never been stored, it defaults to 0, which selects
                    // satellite map and English units.
                    if(App.instance.preferenceManager.preference.getInt(AppPrefrenceManager.MAP_TYPE, 0) == 0){
                        binding.radioSatelliteMap.isChecked = true
                    }else{
                        binding.radioStandardMap.isChecked = true
                    }



                    if(App.instance.preferenceManager.preference.getInt(AppPrefrenceManager.METRIC, 0) == 0){
                        binding.radioEnglishMi.isChecked = true
                    }else{
                        binding.radioMetricMi.isChecked = true
                    }


                    // Radii
                    var length = setting.safeRadii.size
                    // This runs after the unit radio is set above, because the labels depend on
                    // it. Entry 0 belongs to the Off radio, entries 1 to 4 label the distance
                    // radios, and any later entries are ignored.
                    for(i in 0 until length) {

                        // Each entry is cast to Number, so both integer and floating values become
                        // an Int.
                        val radius = (setting.safeRadii.get(i) as Number).toInt()
                        if (i == 0) binding.radioOff.text = "OFF"

                        if(binding.radioMetricMi.isChecked) {
                            // Feet become meters and the fraction is cut off, e.g. 150 ft × 0.3048
                            // = 45.72 → 45.
                            var dist: Int = (radius * 0.3048).toInt() // In meters
                            when (i) {
                                1 -> binding.radio50Ft.text = dist.toString()
                                2 -> binding.radio100Ft.text = dist.toString()
                                3 -> binding.radio150Ft.text = dist.toString()
                                4 -> binding.radio200Ft.text = "" + dist.toString() + " m"

                            }
                        }else{
                            when (i) {
                                1 -> binding.radio50Ft.text = radius.toString()
                                2 -> binding.radio100Ft.text = radius.toString()
                                3 -> binding.radio150Ft.text = radius.toString()
                                4 -> binding.radio200Ft.text = "" + radius.toString() + " ft"

                            }
                        }
                    }


                    // All five radios are cleared, and the one for the value is checked again: 0 Off,
                    // 1 to 4 the distances, as saveSetting numbers them. If the conversion throws,
                    // that happens before any radio is touched, so they stay as they were.
                    setting.safeDist?.let{
                        try{
                            var safeDistIndex = it.toInt()
                            binding.radioOff.isChecked = false
                            binding.radio50Ft.isChecked = false
                            binding.radio100Ft.isChecked = false
                            binding.radio150Ft.isChecked = false
                            binding.radio200Ft.isChecked = false

                            when(safeDistIndex){
                                0 -> binding.radioOff.isChecked = true
                                1 -> binding.radio50Ft.isChecked = true
                                2 -> binding.radio100Ft.isChecked = true
                                3 -> binding.radio150Ft.isChecked = true
                                4 -> binding.radio200Ft.isChecked = true
                            }
                        }catch (ex: java.lang.Exception){
                            // A non-numeric safe distance is ignored
                        }
                    }

                }
            }


        }
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
         /**
          * Builds the fragment with the two strings stored in its arguments bundle under the keys
          * "param1" and "param2".
          */
         fun newInstance(param1: String, param2: String) =
            SettingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
