package cynenia.missilewar.ui.missiledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cynenia.missilewar.R
import cynenia.missilewar.modal.Attack

/**
 * A dialog showing the details of the missile of an attack, in a MissileDetailDialogChildFragment;
 * its close button dismisses the dialog.
 */
class MissileDetailAlertDialogFragment(private val attack: Attack) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.missile_detail_dialog_with_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shown = childFragmentManager.findFragmentById(R.id.fragment_container) as? MissileDetailDialogChildFragment
        if (shown != null) {
            shown.onClose = { dismiss() }
            return
        }
        // The child needs a missile id to load its details.
        if (attack.missileId.isNullOrEmpty()) {
            dismiss()
            return
        }
        val child = MissileDetailDialogChildFragment.newInstance(attack.missileId, attack.targetID)
        child.onClose = { dismiss() }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, child)
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes the screen's width, so the child's layout has room.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
