/*
 * Builds and shows two TDialog popups that are 70% of the screen width: a one-button confirm
 * dialog and a two-button cancel/confirm dialog. Each method configures the builder and then calls
 * create() and show() straight away. Text, colors and bold styles are applied in the bind listener
 * once the layout's views exist. A click runs the caller's lambda first and then dismisses the
 * dialog. Dismiss events are passed on to the caller's onDismiss.
 */
package com.zenmerex.vchat.base.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.ui.dialog.base.BindViewHolder
import com.zenmerex.vchat.base.ui.dialog.listener.OnBindViewListener
import com.zenmerex.vchat.base.ui.dialog.listener.OnViewClickListener

/**
 * The helpers are declared in an interface with default bodies, so any class that implements it
 * gets both dialogs without holding extra state.
 */
interface KaBaseDialog {
    /**
     * Shows a one-button dialog built from R.layout.dialog_comfirm. The title is always set; the
     * content area shows richText, else content, else it is hidden. Only the confirm view reacts
     * to taps.
     */
    fun showConfirmDialog(activity: FragmentActivity, title:String, content:String,
                          rightText:String = "确定", cancelableOutside:Boolean = true,onRightClick:(dialog: BaseDialogFragment)->Unit = {},
                          onDismiss:(dialog: DialogInterface)->Unit = {}, richText:String="",rightTextColor:Int = Color.BLACK,
                          rightTextBold:Boolean = false,titleBold:Boolean = false){
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_comfirm)
            .setScreenWidthAspect(activity, 0.7f)
            .setCancelableOutside(cancelableOutside)
            .addOnClickListener(R.id.tv_cancel,R.id.tv_confirm)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(object : DialogInterface.OnDismissListener{
                // Passes the dismiss event unchanged to the caller's onDismiss, which is a no-op
                // by default.
                override fun onDismiss(di: DialogInterface) {
                    onDismiss.invoke(di)
                }
            })
            .setOnBindViewListener(object :OnBindViewListener{
                override fun bindView(tDialog: TDialog?, holder:BindViewHolder) {
                    holder.setText(R.id.tv_title,title)
                    if(titleBold){
                        holder.setTypeface(R.id.tv_title,Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                    val tv_content = holder.getView(R.id.tv_content) as TextView
                    // Rich text takes precedence over plain content; with neither the content view is hidden
                    if(richText.isNotEmpty()){
                        // LinkMovementMethod lets clickable spans in the parsed rich text respond
                        // to taps; the plain-content branch does not set it.
                        tv_content.movementMethod = LinkMovementMethod.getInstance()
                        tv_content.visibility = View.VISIBLE
                        tv_content.text = CustomMsgUtil.parseRichText(richText,Color.parseColor("#7b7d89"))
                    }else if(content.isNotEmpty()){
                        tv_content.visibility = View.VISIBLE
                        tv_content.text = content
                    }else{
                        tv_content.visibility = View.GONE
                    }
                    val tv_confirm = holder.getView(R.id.tv_confirm) as TextView
                    // Here rightTextColor is a color int, applied on every bind. Bold is added
                    // only when requested; otherwise the layout's typeface stays.
                    tv_confirm.setTextColor(rightTextColor)
                    if(rightTextBold){
                        tv_confirm.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    holder.setText(R.id.tv_confirm,rightText)
                }
            })
            .setOnViewClickListener(object :OnViewClickListener{
                override fun onViewClick(holder: BindViewHolder?, view: View, tDialog: TDialog) {
                    val id = view.id
                    if(id == R.id.tv_confirm){
                        // onRightClick gets the dialog before dismiss() runs, so the callback can
                        // still use it; tDialog is the same object, passed as a
                        // BaseDialogFragment.
                        onRightClick.invoke(tDialog)
                        tDialog.dismiss()
                    }
                }
            })
            .create()
            .show()
    }
    /**
     * Shows a two-button dialog from R.layout.dialog_normal with the same content precedence as
     * showConfirmDialog. It adds configurable left-button text and a right-button color given as a
     * color string.
     */
    fun showNormalDialog(activity: FragmentActivity, title:String, content:String, leftText:String = "取消",
                         rightText:String = "确定", cancelableOutside:Boolean = true,
                         onLeftClick:(dialog: BaseDialogFragment)->Unit = {}, onRightClick:(dialog: BaseDialogFragment)->Unit = {},
                         onDismiss:(dialog: DialogInterface)->Unit = {}, richText:String="",rightTextColor:String = "#ff000000",rightTextBold:Boolean = false,titleBold:Boolean = false,extraFlag:Boolean = false){
        TDialog.Builder(activity.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_normal)
            .setScreenWidthAspect(activity, 0.7f)
            .setCancelableOutside(cancelableOutside)
            .addOnClickListener(R.id.tv_cancel,R.id.tv_confirm)
            .setDialogAnimationRes(R.style.animate_dialog)
            .setOnDismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(di: DialogInterface) {
                    onDismiss.invoke(di)
                }
            })
            .setOnBindViewListener(object :OnBindViewListener{
                override fun bindView(tDialog: TDialog?, holder: BindViewHolder) {
                    holder.setText(R.id.tv_title,title)
                    val tv_title = holder.getView(R.id.tv_title) as TextView
                    if(titleBold){
                        holder.setTypeface(R.id.tv_title,Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                    val tv_content = holder.getView(R.id.tv_content) as TextView
                    // Rich text takes precedence over plain content; with neither the content view is hidden
                    if(richText.isNotEmpty()){
                        tv_content.movementMethod = LinkMovementMethod.getInstance()
                        tv_content.visibility = View.VISIBLE
                        tv_content.text = CustomMsgUtil.parseRichText(richText,Color.parseColor("#7b7d89"))
                    }else if(content.isNotEmpty()){
                        tv_content.visibility = View.VISIBLE
                        tv_content.text = content
                    }else{
                        tv_content.visibility = View.GONE
                    }
                    // Color.parseColor runs at bind time and throws IllegalArgumentException for a
                    // malformed string such as "red1", so a bad rightTextColor fails when the
                    // dialog binds, not when it is requested.
                    holder.setTextColor(R.id.tv_confirm,Color.parseColor(rightTextColor))
                    holder.setText(R.id.tv_cancel,leftText)
                    holder.setText(R.id.tv_confirm,rightText)
                    if(rightTextBold){
                        holder.setTypeface(R.id.tv_confirm,Typeface.defaultFromStyle(Typeface.BOLD))
                    }
                }
            })
            .setOnViewClickListener(object :OnViewClickListener{
                override fun onViewClick(holder: BindViewHolder?, view: View, tDialog: TDialog) {
                    // Each button runs its own lambda before dismiss(), so both callbacks see the
                    // dialog while it is still showing.
                    when(view.id){
                        R.id.tv_cancel->{
                            onLeftClick.invoke(tDialog)
                            tDialog.dismiss()
                        }
                        R.id.tv_confirm->{
                            onRightClick.invoke(tDialog)
                            tDialog.dismiss()
                        }
                    }
                }
            })
            .create()
            .show()
    }
}
