/*
 * Fetches one instruction over the socket connection and shows the question and answer of its
 * first entry, with a button that opens the HQ screen. newInstance stores the report and
 * instruction id as arguments, and onCreate copies them into fields. onViewCreated runs
 * initialize, which sets up the host activity and the button and then loads the first time. Later,
 * each time the fragment becomes visible after its view exists, it rereads the arguments and loads
 * again. Results arrive through socket callbacks and are applied on the UI thread.
 */
package cynenia.missilewar.ui.instructions

import android.content.Context
import android.os.Bundle
import android.view.View

import cynenia.missilewar.R
import cynenia.missilewar.app.App
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentInstructionsBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.modal.HQModel
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.hq.HQFragment

class InstructionsFragment : BaseFragment() {

    private val binding : FragmentInstructionsBinding by fragmentBinding(R.layout.fragment_instructions)

    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so host calls are
     * skipped while the fragment is detached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    private var report: String? = null
    private var instructionId: String? = null
    companion object {

        /**
         * Both keys are shared by newInstance and onCreate. Renaming one means changing both
         * places, or the fields stay null.
         */
        private val ARG_REPORT = "param1"
        private val ARG_INST_ID = "param2"

        fun newInstance(report: String, instID: String): InstructionsFragment {
            val fragment = InstructionsFragment()
            val args = Bundle()
            args.putString(ARG_REPORT, report)
            args.putString(ARG_INST_ID, instID)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null only when the fragment was not built through newInstance. In that
        // case report and instructionId keep their null defaults.
        if (arguments != null) {
            report = requireArguments().getString(ARG_REPORT)
            instructionId = requireArguments().getString(ARG_INST_ID)
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads here only once a view exists. Before that, initialize does the first load, so the
        // two paths never both run on an unbuilt view.
        if (isVisibleToUser && view != null) {
            // Rereads the argument bundle into the fields before the reload.
            onCreate(arguments)
            loadInstructions()
        }
    }

    override fun bind(): View {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is OnFragmentInteractionListener -> {
                mListener = context
                 // loadInstructions and the info button both rely on this activity reference, and
                 // the button asserts it with !!.
                 mActivity = context.activityInstance
            }

            else -> throw RuntimeException("${requireContext()} must implement OnFragmentInteractionListener")

        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun initialize() {
        // Each time the view is created, this sets the host toolbar's timeInterval to 1 and clears
        // its alertShowing flag.
        mListener?.activityInstance?.appToolbar?.timeInterval = 1
        mListener?.activityInstance?.alertShowing = false
        binding.btnInfo.setOnClickListener {
            it.animateAlpha()
            // Opens an HQFragment created with "instructions" and an empty second argument,
            // passing true and the tag "instructions" to navigate.
            mActivity!!.navigate(this@InstructionsFragment,
                    HQFragment.newInstance("instructions", ""),
                    true,
                    "instructions")
        }
        loadInstructions()
    }

    private fun loadInstructions() {
        // The current location is read at request time and sent along with the two ids.
        val lat = App.instance.latitude
        val lng = App.instance.longitude
        mListener?.showProgress()
        // Both ids are asserted non-null, so a fragment built without newInstance arguments throws
        // here.
        val instruction = SocketRoutes.getInstruction(report!!, instructionId!!, null, lat, lng)

        socketManager.sendRequest(instruction, object : SocketManager.CallBack<HQModel> {
            override fun get_class(): Class<*> =
                HQModel::class.java

            override fun onSuccess(result: HQModel?) {
                // Socket callbacks are posted to the UI thread before touching views. If mActivity
                // is null, nothing in the block runs.
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    // A null result only hides the progress indicator and leaves the existing text
                    // unchanged.
                    if (result != null)
                        processInstResult(result)

                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    // The server's error string is shown as a toast.
                    error.toast()
                }
            }
        })
    }

    private fun processInstResult(result: HQModel?) {
        if (result != null) {
            // Only ranks[0] is shown. For example, three ranks show the first one's question and
            // answer, while a null or empty list leaves the text as it was.
            result.ranks?.let { ranks ->
                if (ranks.size > 0) {
                    binding.txtQuestion?.text = ranks[0].question
                    binding.txtDetail?.text = ranks[0].answer
                }
            }
        }
    }

}
