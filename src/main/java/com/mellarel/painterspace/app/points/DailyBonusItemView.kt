/*
 * Renders one DailyBonusItem as a card with title, icon, coin amount, request button and status
 * badge, each styled from the item's state. bind sets every view, and both the button and the
 * whole view send taps through requestBonus, which calls onRequestBonus only for claimable items.
 * The callback is looked up at tap time, so it may be assigned after bind.
 */
package com.mellarel.painterspace.app.points

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import unnamed.DailyBonusItem
import unnamed.DailyBonusItemBinding
import unnamed.DensityUtils
import unnamed.ImageOptions
import unnamed.defaultOptions

class DailyBonusItemView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding =
        DailyBonusItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The minimum height of 82 goes through DensityUtils.dimenToPxInt first, because minHeight
        // is given in pixels.
        minHeight = DensityUtils.dimenToPxInt(context, 82)
    }

    var currentEntity: DailyBonusItem? = null
        private set

    var onRequestBonus: ((DailyBonusItem) -> Unit)? = null

    private fun requestBonus(entity: DailyBonusItem) {
        if (entity.isClaimable) {
            onRequestBonus?.invoke(entity)
        }
    }

    fun bind(entity: DailyBonusItem) {
        if (entity == this.currentEntity) {
            return
        }
        this.currentEntity = entity

        binding.textTitle.text = entity.title
        // Title and coin text share this color: states 0 and 3 get 0xff999999, and every other
        // state gets 0xff666666.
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
        binding.textCoins.text = context.getString(R.string.points_coins, entity.coinAmount)
        binding.textCoins.setTextColor(contentTextColor)

        binding.card.setCardBackgroundColor(
            when (entity.state) {
                1 -> 0xfffff9fc.toInt()
                3 -> 0x17000000
                else -> 0x7df6f6f6.toInt()
            }
        )
        binding.card.strokeWidth =
            if (entity.state == 1) DensityUtils.dimenToPxInt(context, 1) else 0
        binding.btnRequest.visibility = if (entity.state == 0) {
            VISIBLE
        } else {
            GONE
        }
        binding.btnRequest.setOnClickListener {
            requestBonus(entity)
        }
        // Resource id 0 names no drawable, so states other than 3 and 4 show no status image.
        binding.imageStatus.setImageResource(
            when (entity.state) {
                3 -> R.drawable.daily_bonus_status_claimed
                4 -> R.drawable.daily_bonus_status_missed
                else -> 0
            }
        )

        setOnClickListener {
            requestBonus(entity)
        }
    }
}
