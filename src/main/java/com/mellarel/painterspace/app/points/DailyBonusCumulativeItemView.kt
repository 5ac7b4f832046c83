/*
 * Renders one DailyBonusItem as a row with a title, a remotely loaded icon and a request button
 * styled by the item's state, and forwards taps to a caller-supplied callback. bind fills every
 * view from the item and installs the click listener, while onRequestBonus is read only when a tap
 * happens, so it may be set before or after bind.
 */
package com.mellarel.painterspace.app.points

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import unnamed.ColorResolver
import unnamed.DailyBonusCumulativeItemBinding
import unnamed.DailyBonusItem
import unnamed.ImageOptions
import unnamed.resolveAttrColor
import unnamed.defaultOptions

class DailyBonusCumulativeItemView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        DailyBonusCumulativeItemBinding.inflate(LayoutInflater.from(context), this)

    var currentEntity: DailyBonusItem? = null
        private set

    var onRequestBonus: ((DailyBonusItem) -> Unit)? = null

    fun bind(entity: DailyBonusItem) {
        // Equality, not identity, decides the skip: binding an item equal to the current one
        // leaves every view and the listener from the earlier bind untouched.
        if (entity == this.currentEntity) {
            return
        }
        this.currentEntity = entity

        binding.textTitle.text = entity.title
        binding.textTitle.setTextColor(
            if (entity.state == 1) {
                0xff666666.toInt()
            } else {
                0xff999999.toInt()
            }
        )

        Glide
            .with(binding.imageIcon)
            .load(entity.imageUrl)
            .transition(ImageOptions.defaultOptions())
            .into(binding.imageIcon)

        // State values other than 1, 2 and 3 match no branch, so the button keeps whatever
        // background, color and text the previous bind gave it.
        when (entity.state) {
            1 -> {
                binding.btnRequest.setBackgroundResource(R.drawable.daily_bonus_button_claim)
                binding.btnRequest.setTextColor(0xffffffff.toInt())
                binding.btnRequest.setText(R.string.daily_bonus_receive)
            }

            3 -> {
                binding.btnRequest.setBackgroundResource(R.drawable.daily_bonus_button_locked)
                binding.btnRequest.setTextColor(ColorResolver.resolveAttrColor(context, androidx.appcompat.R.attr.colorAccent))
                binding.btnRequest.setText(R.string.daily_bonus_not_reached)
            }

            2 -> {
                binding.btnRequest.background = null
                binding.btnRequest.setTextColor(0xff999999.toInt())
                binding.btnRequest.setText(R.string.daily_bonus_received)
            }
        }

        // The tap is gated on isClaimable rather than on state, so the button styling and whether
        // a tap fires come from separate fields of the item.
        setOnClickListener {
            if (entity.isClaimable) {
                onRequestBonus?.invoke(entity)
            }
        }
    }
}
