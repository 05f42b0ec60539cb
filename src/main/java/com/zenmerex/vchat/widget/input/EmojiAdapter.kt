/*
 * Supplies the emoji grid, one image cell per entry of EmojiConfig.emojiChats, and reports a
 * tapped cell's nameChars string through onItemClickListener.
 */
package com.zenmerex.vchat.widget.input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.ext.toInt
import com.zenmerex.vchat.widget.emoji.EmojiConfig

class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.InputEmojiViewHolder>() {

    private val data = EmojiConfig.emojiChats

    var onItemClickListener: ((String) -> Unit)? = null

    /**
     * One listener is shared by every cell and finds its item through the tag that
     * onBindViewHolder stores; a tap on the cell bound at position 3 looks up data[3].
     */
    private val onClickListener = View.OnClickListener {
        val index = it.tag.toInt()
        onItemClickListener?.invoke(data[index].nameChars)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: InputEmojiViewHolder, position: Int) {
        holder.imageView.setImageResource(data[position].resourceId)
        // The tag is rewritten on every bind, so a recycled cell always reports its current
        // position.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputEmojiViewHolder {
        return InputEmojiViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_emoji, parent, false)
        )
    }


    class InputEmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.emoji_image)
    }
}
