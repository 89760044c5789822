package cynenia.missilewar.ui.attacks

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import cynenia.missilewar.R
import cynenia.missilewar.constants.getDrawableFromRaw
import cynenia.missilewar.databinding.ItemviewAttacksBinding
import cynenia.missilewar.modal.Attack
import cynenia.missilewar.utils.MyLogger

/**
 * Binds each Attack in attacksList to one row of itemview_attacks. Taps on the row, shield,
 * missile button, player panel, comment button and second image go to the InteractionListener,
 * which also supplies the ranks, the used-shield attack ids and the Activity for animations.
 */
class AttacksAdapter() : RecyclerView.Adapter<AttacksAdapter.MViewHolder>() {


    /**
     * Stays null until the secondary constructor or notify sets it. getItemCount and bind
     * dereference it with !!, so a list must be supplied before the RecyclerView asks for items.
     */
    var attacksList: List<Attack>? = null
    var listener: InteractionListener? = null

    constructor(attacks: List<Attack>) : this() {
        this.attacksList = attacks
    }

    fun setInteractionListener(listener: InteractionListener) {
        this.listener = listener
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound
     * rather than diffed.
     */
    fun notify(attacks: List<Attack>) {
        this.attacksList = attacks
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // Relies on attacksList having been set; the no-argument constructor leaves it null.
        return attacksList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
        val binding = DataBindingUtil.inflate<ItemviewAttacksBinding>(
                LayoutInflater.from(parent.context),
                R.layout.itemview_attacks, parent, false
        )

        return MViewHolder(binding)
    }

    /**
     * bind runs first. The row tag set after it is what the row click handler reads when its
     * delayed callback fires.
     */
    override fun onBindViewHolder(holder: MViewHolder, position: Int) {
        holder.bind(position)
        holder.itemView.tag = position
        MyLogger.debugE("Position", "$position")
    }


    /**
     * Declared inner so that bind and its click handlers reach the adapter's current attacksList
     * and listener.
     */
    inner class MViewHolder(val binding: ItemviewAttacksBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each optional view is set in both branches of its check, because a recycled holder would
         * otherwise keep what the previous row left.
         */
        fun bind(position: Int) {

            val attack = attacksList!![position]

            // Runs before the click handler is installed, because the highlight reads this color
            // back from the background in order to restore it.
            setItemBackground(attack)

            binding.txtName.text = attack.textlabel

            // A null id leaves the row unclickable. An empty string or a value of 1 or more makes
            // it clickable. Other numbers, such as "0" or "-2", fall through to the else branch
            // and stay unclickable.
            if (attack.attackID == null) {
                itemView.isClickable = false
            } else if (attack.attackID!!.isEmpty() || attack.attackID!!.toInt() >= 1) {
                itemView.isClickable = true

                itemView.setOnClickListener {
                    if (listener != null && listener!!.isItemClickEnabled()) {
                        // Briefly highlight the row before reporting the selection
                        val originalColor: Int = (itemView.background as ColorDrawable).color
                        itemView.setBackgroundColor(Color.parseColor("#adffffff"))

                        // Fires 500 ms later and restores the color before reporting. The position
                        // is read from the view tag at that moment, so a view rebound to another
                        // row in the meantime reports its new position.
                        Handler(Looper.getMainLooper()).postDelayed({
                            itemView.setBackgroundColor(originalColor)

                            if (listener != null) {
                                val mPosition = it.tag as Int
                                listener!!.onRecycleItemSelected(mPosition)
                            }
                        }, 500)
                    }
                }
            } else {
                itemView.isClickable = false
            }

            // A name of length 0 or 1 clears the image with resource 0 instead of looking up a
            // drawable; the second image follows the same rule.
            if (attack.imgName != null && attack.imgName!!.length > 1) {
                binding.imgThumnail.setImageResource(getDrawableFromRaw(attack.imgName))
            } else {
                binding.imgThumnail.setImageResource(0)
            }

            if (attack.imgName2 != null && attack.imgName2!!.length > 1) {
                binding.imgThumnail2.setImageResource(getDrawableFromRaw(attack.imgName2))
            } else {
                binding.imgThumnail2.setImageResource(0)
            }

            // Tagged separately from the row, so the image click handler looks up the attack from
            // its own tag.
            binding.imgThumnail2.tag = position
            binding.imgThumnail2.setOnClickListener {
                val mPos = it.tag as Int
                if (listener != null) {
                    listener!!.onAttackImageClicked(attacksList!![mPos], mPos)
                }
            }

            // Only "en route" attacks show a countdown. For position 2 with ranks ["a","b","#3"]
            // and countdownText "05:00", the subtitle reads "#3 05:00". If ranks has no entry at
            // that index, the attack date is shown instead.
            if (attack.attackStatus != null && attack.attackStatus == "en route") {

                if (listener != null && listener!!.getRanks().size > position) {
                    val str = String.format("%s %s", listener!!.getRanks()[position], attack.countdownText)
                    binding.txtSubtitleDetail.text = str
                } else {
                    binding.txtSubtitleDetail.text = attack.attackDate
                }

            } else {
                binding.txtSubtitleDetail.text = attack.attackDate
            }


            // The shield block appears only when showShield is non-null and not "0"; otherwise the
            // layout is hidden.
            if (attack.showShield != null && attack.showShield != "0") {
                binding.shieldLayout.visibility = View.VISIBLE
                binding.shieldLayout.tag = position

                if (attack.showShield == "0") {
                    binding.btnShield.setBackgroundResource(getDrawableFromRaw(attack.shieldImg1))
                    binding.txtSheildCount.text = attack.showShield
                    binding.btnShield.isEnabled = false
                    binding.shieldLayout.isEnabled = false
                } else {

                    // A listener is required here, while the other branches check for null first.
                    val attackIds = listener!!.getAttackIds()

                    // A shield counts as used when attackShieldUsed is "yes" or the attack id is
                    // in the listener's list. When attackShieldUsed is null, the id list is not
                    // consulted. A used shield shows shieldImg2 and is disabled; an unused one
                    // shows shieldImg1 and the count, and is enabled.
                    if (attack.attackShieldUsed != null && (attack.attackShieldUsed == "yes" || attackIds.contains(attack.attackID))) {
                        binding.btnShield.setBackgroundResource(getDrawableFromRaw(attack.shieldImg2))
                        binding.btnShield.isEnabled = false
                        binding.shieldLayout.isEnabled = false
                    } else {
                        binding.btnShield.setBackgroundResource(getDrawableFromRaw(attack.shieldImg1))
                        binding.txtSheildCount.text = attack.showShield
                        binding.btnShield.isEnabled = true
                        binding.shieldLayout.isEnabled = true
                    }
                }

                // Plays expand_in, then after 400 ms swaps the background to the shield drawable
                // and reports the attack at the tagged position.
                binding.shieldLayout.setOnClickListener {
                    if (listener != null) {
                        it.startAnimation(AnimationUtils.loadAnimation(listener!!.fetchActivity(), R.anim.expand_in))
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.setBackgroundResource(R.drawable.shield)
                        val pos = it.tag as Int

                        if (listener != null) {
                            listener!!.onUserShield(attacksList!![pos], pos)
                        }
                    }, 400)
                }


            } else {
                binding.shieldLayout.visibility = View.GONE
            }

            // The missile button appears only when p_ID is set. A tap plays a fade-in and reports
            // after 400 ms, using the position from the tag.
            if (attack.p_ID != null) {
                binding.btnMissileSelect.visibility = View.VISIBLE
                binding.btnMissileSelect.tag = position
                binding.btnMissileSelect.setOnClickListener {

                    if (listener != null) {
                        it.startAnimation(AnimationUtils.loadAnimation(listener!!.fetchActivity(), androidx.appcompat.R.anim.abc_fade_in))
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        val pos = it.tag as Int
                        if (listener != null) {
                            listener!!.onMissileSelectClick(attacksList!![pos], pos)
                        }
                    }, 400)

                }
            } else {
                binding.btnMissileSelect.visibility = View.GONE
            }

            // The player panel is shown only when p_img is set. It displays p_hth as the health
            // text and the drawable named by p_img.
            if (attack.p_img != null) {
                binding.playerLayout.visibility = View.VISIBLE
                binding.txtPlayerHealth.text = attack.p_hth

                val resID = getDrawableFromRaw(attack.p_img)

                binding.imgPlayer.setImageResource(resID)

                binding.playerLayout.tag = position

                binding.playerLayout.setOnClickListener {

                    if (listener != null) {
                        it.startAnimation(AnimationUtils.loadAnimation(listener!!.fetchActivity(), androidx.appcompat.R.anim.abc_fade_in))
                    }

                    Handler(Looper.getMainLooper()).postDelayed({
                        val tag = it.tag as Int
                        if (listener != null) {
                            listener!!.onPlayerClicked(attacksList!![tag], tag)
                        }
                    }, 400)
                }
            } else {
                binding.playerLayout.visibility = View.GONE
            }


            // The tag is set before branching, so the clickable case reads the current position.
            if (attack.rply != null) {
                binding.btnComment.tag = position
                val rply = attack.rply
                // Any value other than "0" or "1", including an empty string, yields the fully
                // active button.
                if (rply == "0") {
                    // visibility gone
                    binding.btnComment.visibility = View.GONE
                } else if (rply == "1") {
                    // visible, alpha 0.7, not clickable
                    binding.btnComment.visibility = View.VISIBLE
                    binding.btnComment.alpha = 0.7f
                    binding.btnComment.isClickable = false

                } else {
                    // visibility visible , alpha 1.0, clickable
                    binding.btnComment.visibility = View.VISIBLE
                    binding.btnComment.alpha = 1.0f
                    binding.btnComment.isClickable = true

                    binding.btnComment.setOnClickListener {

                        if (listener != null) {
                            it.startAnimation(AnimationUtils.loadAnimation(listener!!.fetchActivity(), androidx.appcompat.R.anim.abc_fade_in))
                        }

                        Handler(Looper.getMainLooper()).postDelayed({
                            val pos = it.tag as Int

                            if (listener != null) {
                                listener!!.onCommentClicked(attacksList!![pos], pos)
                            }
                        }, 400)
                    }
                }
            } else {
                binding.btnComment.visibility = View.GONE
            }

        }

        /**
         * Each missing channel defaults to 255, so an attack with no color fields gets opaque
         * white. Example: R "200", G null, B "0" and alpha "0.5" give argb(127, 200, 255, 0),
         * because 255 × 0.5 = 127.5 truncates to 127.
         */
        private fun setItemBackground(attack: Attack) {
            val red = if (attack.rowColorR ==null) 255 else attack.rowColorR!!.toInt()
            val green = if (attack.rowColorG ==null) 255 else attack.rowColorG!!.toInt()
            val blue = if (attack.rowColorB ==null) 255 else attack.rowColorB!!.toInt()
            // rowAlpha is a fraction in 0..1 scaled to 0..255, while the color channels are whole
            // numbers used as given.
            val alpha = if (attack.rowAlpha ==null) 255 else (255 * attack.rowAlpha!!.toFloat()).toInt()
            val color = Color.argb(alpha, red, green, blue)
            itemView.setBackgroundColor(color)
        }
    }

    /**
     * Implemented by the host screen. fetchActivity serves only as the context for click
     * animations, and getRanks is indexed by row position.
     */
    interface InteractionListener {
        fun onUserShield(attack: Attack, position: Int)
        fun fetchActivity(): Activity
        fun onPlayerClicked(attack: Attack, position: Int)
        fun onMissileSelectClick(attack: Attack, position: Int)
        fun onCommentClicked(attack: Attack, position: Int)
        fun onRecycleItemSelected(position: Int)
        /**
         * Checked on each row tap before highlighting; when it returns false, the tap does
         * nothing.
         */
        fun isItemClickEnabled(): Boolean
        fun onAttackImageClicked(attack: Attack, position: Int)
        fun getRanks(): List<String>
        fun getAttackIds(): List<String>
    }
}
