/*
 * Renders one like entry as a white rounded card with the like's emoji image and the liking user's
 * name, and reports taps on the card together with that user.
 */
package com.zenmerex.vchat.feed.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.LikeContentBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.utils.getDp

class LikeItemView : LinearLayout {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    private val ivEmoji: ImageView
    private val tvName: TextView

    init {
        inflate(context, R.layout.layout_like_item, this)
        ivEmoji = findViewById(R.id.iv_emoji)
        tvName = findViewById(R.id.tv_name)
        // Corners are rounded by 7 dp and then filled white to form the card.
        setRadius(getDp(7))
        setBackgroundColor(Color.WHITE)
    }


    fun setData(
        data: LikeContentBean,
        onTextClick: (UserInfoBean) -> Unit
    ) {
        ivEmoji.load(data.like?.gifUrl.orEmpty())
        // Without a user, the name text and the click listener keep whatever an earlier call set.
        data.user?.let { user ->
            tvName.text = user.displayName
            // The listener is on the whole card, not only the name text, so a tap anywhere reports
            // the user.
            setOnClickListener {
                onTextClick.invoke(user)
            }
        }
    }
}
