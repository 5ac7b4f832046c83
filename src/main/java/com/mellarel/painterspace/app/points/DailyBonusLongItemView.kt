/*
 * Renders one DailyBonusItem as a card that shows the item's desp text instead of a coin amount.
 * Title color, card fill, the one-unit stroke for state 1, button visibility and the status badge
 * follow the same state rules as the other card. bind rewrites every view unless the item equals
 * the one already bound, and a tap on the view calls onRequestBonus only when the item is
 * claimable.
 */
package com.mellarel.painterspace.app.points

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import unnamed.DailyBonusItem
import unnamed.DailyBonusLongItemBinding
import unnamed.DensityUtils
import unnamed.ImageOptions
import unnamed.defaultOptions

class DailyBonusLongItemView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        DailyBonusLongItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        minHeight = DensityUtils.dimenToPxInt(context, 82)
    }

    var currentEntity: DailyBonusItem? = null
        private set

    var onRequestBonus: ((DailyBonusItem) -> Unit)? = null

    fun bind(entity: DailyBonusItem) {
        // An equal item returns early and keeps the earlier views and click listener. That
        // listener captures the item passed to the bind call that installed it.
        if (entity == this.currentEntity) {
            return
        }
        this.currentEntity = entity

        binding.textTitle.text = entity.title
        val contentTextColor = if (entity.state == 0 ||
            entity.state == 3
        ) {
            0xff999999.toInt()
        } else {
            0xff666666.toInt()
        }
        binding.textTitle.setTextColor(contentTextColor)

        Glide
            .with(binding.imageIcon)
            .load(entity.imageUrl)
            .transition(ImageOptions.defaultOptions())
            .into(binding.imageIcon)
        binding.textDesc.text = entity.desp

        binding.card.setCardBackgroundColor(
            when (entity.state) {
                1 -> 0xfffff9fc.toInt()
                3 -> 0x17000000
                else -> 0x7df6f6f6.toInt()
            }
        )
        binding.card.strokeWidth =
            if (entity.state == 1) DensityUtils.dimenToPxInt(context, 1) else 0
        // The button is shown only for state 0. Its visibility does not depend on isClaimable,
        // which alone decides whether the tap below fires.
        binding.btnRequest.visibility = if (entity.state == 0) {
            VISIBLE
        } else {
            GONE
        }
        binding.imageStatus.setImageResource(
            when (entity.state) {
                3 -> R.drawable.daily_bonus_status_claimed
                4 -> R.drawable.daily_bonus_status_missed
                else -> 0
            }
        )

        setOnClickListener {
            if (entity.isClaimable) {
                onRequestBonus?.invoke(entity)
            }
        }
    }
}
