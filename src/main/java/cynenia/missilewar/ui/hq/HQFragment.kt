/*
 * Shows a list of rows ("ranks") that the server builds for a given report, and routes a tap on a
 * row to another screen, a dialog or a server call. Values given to newInstance go into the
 * arguments bundle and are read back in onCreate into fields. fetchData sends those fields over
 * the socket manager, and processResult applies the reply on the UI thread. It fills the header
 * from the first row, shows or hides the toolbar next button and passes the rows to the adapter.
 * The host activity reaches the fragment through mActivityToFragListener, for example through the
 * goNext override.
 */
package cynenia.missilewar.ui.hq

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cynenia.missilewar.R
import cynenia.missilewar.constants.animateAlpha
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.constants.toast
import cynenia.missilewar.databinding.FragmentRankBinding
import cynenia.missilewar.interfaces.OnFragmentInteractionListener
import cynenia.missilewar.interfaces.OnRecycleItemClickListener
import cynenia.missilewar.modal.HQModel
import cynenia.missilewar.modal.Rank
import cynenia.missilewar.network.SocketManager
import cynenia.missilewar.network.SocketRoutes
import cynenia.missilewar.ui.attacks.AttackDetailsFragment
import cynenia.missilewar.ui.base.BaseFragment
import cynenia.missilewar.ui.inapppurchaseproduct.InAppProductsFragmentActivity
import cynenia.missilewar.ui.instructions.InstructionsFragment
import cynenia.missilewar.ui.maps.MapViewFragment
import cynenia.missilewar.ui.missiledetail.MissileDetailFragment
import cynenia.missilewar.ui.missiledetail.MissileListFragment
import cynenia.missilewar.ui.profile.ProfileFragment
import cynenia.missilewar.ui.setting.SettingFragment
import cynenia.missilewar.ui.webview.WebViewFragment
import cynenia.missilewar.utils.MyLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Acts as the item click listener for its own adapter, so every row tap arrives in OnItemClicked.
 */
class HQFragment : BaseFragment(), OnRecycleItemClickListener<Rank> {

    /**
     * Inflated from fragment_rank; bind() hands its root to the base class as the fragment's view.
     */
    private val binding: FragmentRankBinding by fragmentBinding(R.layout.fragment_rank)

    companion object {
        private const val ARG_PARAM_REPORT = "paramReport"
        private const val ARG_RESP_CAT = "respcat"
        private const val ARG_ATTACK_ID = "attackid"
        private const val ARG_PAGE = "page"
        private const val ARG_SEARCHED = "searched"
        // Every value is stored under its own key, nulls included, so onCreate reads null back for
        // any parameter that was left out.
        fun newInstance(
            report: String,
            page: String? = null,
            searched: String? = null,
            respCat: String? = null,
            attackId: String? = null
        ): HQFragment {
            return HQFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_REPORT, report)
                    putString(ARG_PAGE, page)
                    putString(ARG_SEARCHED, searched)
                    putString(ARG_RESP_CAT, respCat)
                    putString(ARG_RESP_CAT, respCat)
                    putString(ARG_ATTACK_ID, attackId)
                }
            }
        }
    }

    var searched: String? = null
    var attackId: String? = null
    /**
     * Kept as "list" only when the fragment has no arguments at all; otherwise onCreate overwrites
     * it.
     */
    var report: String = "list"
    var page: String? = null
    /**
     * lat and long are never assigned here, so fetchData always sends 0.0 for both.
     */
    var lat: Double = 0.0
    var long: Double = 0.0
    var respCat: String? = null
    /**
     * Filled from the tapped row just before the level-change dialog opens, because the dialog's
     * Yes handler runs after handleItem has returned and needs the instruction ID.
     */
    var chanegLevel: String? = null
    var gouser: String? = null
    var hqModel: HQModel? = null
    private var hqAdapter: HQAdapter? = null
    /**
     * Rows from the last successful reply; index 0 also holds the header texts, the report code
     * and the next-page marker used by goNext and visibleToUserNow.
     */
    private var ranks: List<Rank>? = null

    var mListener: OnFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing report key gives null, and toString turns it into the text "null" instead
            // of keeping the "list" default.
            report = requireArguments().getString(ARG_PARAM_REPORT).toString()
            page = arguments?.getString(ARG_PAGE)
            searched = arguments?.getString(ARG_SEARCHED)
            respCat = arguments?.getString(ARG_RESP_CAT)
            attackId = arguments?.getString(ARG_ATTACK_ID)
        }
    }

    override fun bind(): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListener?.setStateOfXtraInfo(false)
        // Registering again here, not only in onAttach, gives the activity back to this fragment
        // when it returns from the back stack, since only the view is recreated then.
        mActivity = mListener?.activityInstance
        if (mActivity != null) {
            mActivity!!.mActivityToFragListener = this
        }
        // An empty search box does nothing; otherwise a new "find" page is pushed, with the search
        // text also passed as navigate's last argument.
        binding.btnFind.setOnClickListener { view1 ->
            animateAlpha(view1)
            searched = binding.edtSearchbox.text.toString()
            if (searched!!.isNotEmpty()) {
                mActivity!!.navigate(
                    this, newInstance(report = "find", searched = searched), true, searched
                )
            }
        }
        // Starts empty; processResult fills it through notifyAdapter once the reply arrives.
        hqAdapter = HQAdapter(ArrayList(), requireActivity())

        binding.recycleViewHQ?.let {
            it.layoutManager = LinearLayoutManager(requireActivity())
            it.adapter = hqAdapter
        }

        hqAdapter?.setOnItemClickListener(this)
        fetchData()
        // The search bar is shown only on "find" pages, so a results page can be searched again.
        if (report == "find") {
            binding.relativeLayoutSearch.visibility = View.VISIBLE
        } else {
            binding.relativeLayoutSearch.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            mActivity = mListener?.activityInstance
            if (mActivity != null) {
                mActivity!!.mActivityToFragListener = this
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Hides the next button so it does not stay on the toolbar for the next screen.
        mListener?.hideNextButtonFromToolbar()

    }

    /**
     * When the fragment becomes visible and its view exists, it reruns onCreate to reset the
     * fields from the arguments. This drops a search typed since then. It then restores the next
     * button from the rows it already has and fetches fresh data.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && view != null) {
            this.onCreate(arguments)
            visibleToUserNow()
            fetchData()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once cleared, the null-safe calls in pending callbacks no longer reach the activity.
        mListener = null
    }

    /**
     * The request is built from the current field values, so change searched, page, respCat or
     * report before calling this to load a different page.
     */
    fun fetchData() {
        mListener?.showProgress()
        val jsonReport =
            SocketRoutes.jsonReport(searched, attackId, page, long, lat, respCat, report)
        socketManager.sendRequest(jsonReport, object : SocketManager.CallBack<HQModel> {
            override fun onSuccess(result: HQModel?) {
                // runOnUiThread makes sure views and toasts are touched on the main thread,
                // whatever thread the socket manager calls back on; if mActivity is null, nothing
                // runs.
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    processResult(result)
                }
            }

            override fun onError(error: String) {
                mActivity?.runOnUiThread {
                    mListener?.hideProgress()
                    MyLogger.debugE(className, "fetch data ${error}")
                    toast(error)
                }
            }

            // Names the type the reply is read into, matching the CallBack's type argument.
            override fun get_class(): Class<*> {
                return HQModel::class.java
            }

        })

    }

    /**
     * A null reply leaves the screen and ranks as they were.
     */
    private fun processResult(result: HQModel?) {
        if (result != null) {
            hqModel = result
            ranks = hqModel!!.ranks
            val rank = ranks!![0]
            binding.txtTopDesc.text = rank.topDesc
            binding.txtColTitleL.text = rank.colTitleL
            binding.txtColTitleR.text = rank.colTitleR
            // The next button appears only when next is set and is not "0": for example "2" shows
            // it, while "0" or null hides it, the same rule as in visibleToUserNow.
            if (rank.next != null && rank.next != "0") {
                mListener?.showNextButtonInToolbar()
            } else {
                mListener?.hideNextButtonFromToolbar()
            }

            ranks?.let {
                hqAdapter?.notifyAdapter(it)
            }
        }
    }

    /**
     * The position and tag are ignored; routing depends only on the row's fields.
     */
    override fun OnItemClicked(recycleView: RecyclerView, postion: Int, item: Rank, tag: String) {
        handleItem(item)
    }

    /**
     * The checks run in a fixed order and the first match wins: a row whose reportType is "web"
     * opens the web view even if it also carries a missile_id. A row that matches none of them
     * reaches the final branch, which needs a reportCode.
     */
    private fun handleItem(item: Rank) {
        val activityInstance = mListener!!.activityInstance
        if (item.reportType != null && item.reportType == "web") {
            activityInstance.navigate(this, WebViewFragment.newInstance(item.reportCode), true)
        } else if (item.reportType != null && item.reportType == "drill") {
            activityInstance.navigate(
                this,
                MissileListFragment.newInstance(
                    item.reportType
                ),
                true
            )
        } else if (item.reportCode != null && item.reportCode == "store") {
            activityInstance.navigate(
                this,
                InAppProductsFragmentActivity.newInstance("", ""),
                true,
                "InAppProducts"
            )
        } else if (item.reportCode != null && item.reportCode == "settings") {
            activityInstance.navigate(this, SettingFragment.newInstance("", ""), true)
        } else if (item.goNext != null && item.goNext == "1") {
            // Paging uses the first row's reportCode and next, not the tapped row's, and keeps the
            // current search and respCat; a code "list" with next "2" gives the tag "list2".
            val rank = ranks!![0]
            val next = rank.next
            activityInstance.navigate(
                this, newInstance(rank.reportCode!!, next, searched, respCat), true, rank.reportCode + next
            )
        } else if (item.reportCode != null && item.reportCode == "blank") {
            // blank rows do nothing
        } else if (item.levelsPush != null && item.instructionID != null && item.instructionID!!.isNotEmpty()) {
            chanegLevel = item.instructionID
            gouser = item.userId
            // Tag -1 selects the level-change action in showAlert.
            showAlert(
                "Change Combat Zone", "Are you sure you want to\njoin " + item.instructionCategory + "?",
                "Yes", "No", -1
            )
        } else if (item.nukePush != null) {
            // Tag -2 selects the nuke action in showAlert.
            showAlert("Drop the Nuke now?", "", "Yes", "No", -2)
        } else if (item.awardsPush != null) {
            val dlgAlert = AlertDialog.Builder(mActivity!!)
            dlgAlert.setTitle(item.medalTitle)
            dlgAlert.setMessage(item.subtitle)
            val image = ImageView(mActivity!!)
            // LayoutParams sizes are in pixels, so the icon is 30 by 120 pixels whatever the
            // screen density.
            image.layoutParams = LinearLayout.LayoutParams(30, 120)
            image.setImageResource(item.rankIcon!!.getDrawableFromRaw())
            dlgAlert.setView(image)
            dlgAlert.setNeutralButton("Close") { di, i ->
                di.dismiss()
                mListener?.activityInstance?.appToolbar?.timeInterval = 1
            }
            val dialog = dlgAlert.create()
            // The listener is needed because getButton returns the button only once the dialog is
            // shown.
            dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.BLACK) }
            dialog.show()
        } else if (item.missile_id != null && item.missile_id!!.isNotEmpty()) {
            activityInstance.navigate(
                this, MissileDetailFragment.newInstance(item.missile_id!!, item.reportType), true
            )
        } else if (item.instructionID != null && item.instructionID!!.isNotEmpty()) {
            activityInstance.navigate(
                this, InstructionsFragment.newInstance("one_quest", item.instructionID!!), true, item.instructionID
            )
        } else if (item.attackID != null && item.attackID!!.isNotEmpty()) {
            activityInstance.navigate(
                this, AttackDetailsFragment.newInstance(item.attackID!!, null), true
            )
        } else if (item.responseID != null && item.responseID!!.isNotEmpty()) {
            // Sends this page's attackId with the row's response: success opens the map, and
            // failure opens the details of the same attack.
            disposable = apiServiceString.addResp(id = attackId, response = item.responseID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    activityInstance.navigate(this, MapViewFragment.newInstance(null, false), true)
                }, {
                    activityInstance.navigate(this, AttackDetailsFragment.newInstance(attackId, null), true)
                })
        } else if (item.respCatID != null) {
            // Opens a "responses" page for the category and passes this page's attackId on, so a
            // response picked there can be sent for the same attack.
            activityInstance.navigate(
                this, newInstance("responses", null, null, item.responseCategory, attackId), true, item.responseCategory
            )
        } else if (item.nameRank != null) {
            // Only rows with a user ID above zero open a profile; an empty ID or "0" does nothing.
            if (item.userId != null && item.userId!!.isNotEmpty() && item.userId!!.toInt() > 0) {
                activityInstance.navigate(this, ProfileFragment.newInstance(item.userId!!, ""), true, item.userId)
            }
        } else {
            activityInstance.navigate(
                this, newInstance(item.reportCode!!, ""), true, item.reportCode
            )
        }
    }

    /**
     * The tag chooses what Yes does: -2 drops the nuke and then refetches, -1 changes the level
     * and then refetches, flags the map for refresh and opens it. Any other tag only closes the
     * dialog. Every button path sets the toolbar's timeInterval to 1.
     */
    private fun showAlert(title: String, message: String, posBtnTitle: String, negBtnTitle: String, tag: Int) {
        val alertDialog = AlertDialog.Builder(mActivity!!)
        alertDialog.setMessage(message)
        alertDialog.setTitle(title)
        alertDialog.setPositiveButton(posBtnTitle) { dialog, id ->
            dialog.dismiss()
            mListener?.activityInstance?.appToolbar?.timeInterval = 1
            if (tag == -2) {
                disposable = apiServiceString.dropNuke()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        fetchData()
                    }, { e ->
                        if (e != null) {
                            MyLogger.debugE(className, "fetch data " + e.message)
                            e.message?.let { toast(it) }
                        }
                    })

            } else if (tag == -1) {
                // chanegLevel is set by handleItem before any tag -1 dialog is shown.
                disposable = apiServiceString.level(chanegLevel!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        fetchData()
                        // dothis is set before navigating so the map screen can see that it should
                        // refresh.
                        mListener?.activityInstance?.appToolbar?.dothis = "refreshmap"
                        mListener?.activityInstance?.navigate(
                            this, MapViewFragment.newInstance(null, true), true
                        )
                    }, { e ->
                        if (e != null) {
                            MyLogger.debugE(className, " dialog  " + e.message)
                            e.message?.let { toast(it) }
                        }
                    })
            }
            mListener?.activityInstance?.appToolbar?.timeInterval = 1
        }
        alertDialog.setNegativeButton(negBtnTitle) { dialog, id ->
            mListener?.activityInstance?.appToolbar?.timeInterval = 1
            dialog.dismiss()
        }
        val dialog = alertDialog.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK)
        }
        dialog.show()
    }

    /**
     * Does nothing until a reply has filled ranks; otherwise it pushes the same next page as a
     * goNext row.
     */
    override fun goNext() {
        if (ranks != null) {
            val rank = ranks!![0]
            val next = ranks!![0].next
            mActivity!!.navigate(this, newInstance(rank.reportCode!!, next, searched, respCat), true, rank.reportCode + next)
        }
    }

    /**
     * Puts the next button back in line with the rows already loaded, before a new fetch replaces
     * them.
     */
    fun visibleToUserNow() {
        if (ranks != null) {
            val rank = ranks!![0]
            if (rank.next != null && rank.next != "0") {
                mListener?.showNextButtonInToolbar()
            } else {
                mListener?.hideNextButtonFromToolbar()
            }
        }
    }

    /**
     * Shows progress while fetching the products list and hides it on success or failure; the
     * reply body is not used.
     */
    private fun fetchProductsData() {
        mListener?.showProgress()
        val productsUrl = "https://game-server.example/v3/com.example.android.trivialdrivesample/inappproducts"
        disposable = apiServiceString.get(productsUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mListener?.hideProgress()
            }, { e ->
                mListener?.hideProgress()
                MyLogger.debugE("HQFragment", "${e?.message}")
            })
    }

    /**
     * Only logs that a result arrived; the request code and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("Hq Fragment", " activity result call")
    }

}
