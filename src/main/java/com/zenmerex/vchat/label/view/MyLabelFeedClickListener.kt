/*
 * Opens MyLabelListActivity for the profile's userId, carrying the screen title, when the label
 * header is tapped.
 */
package com.zenmerex.vchat.label.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenmerex.vchat.base.util.ext.Args

class MyLabelFeedClickListener(
    private val holder: ProfileLabelLightItemModel.ViewHolder,
    private val title: String,
    private val model: ProfileLabelLightItemModel
) :
    (View) -> Unit {
    override fun invoke(it: View) {

        val args = Args.MyLabelListArgs(model.userId, title)
        val context = holder.binding.myLabelFeed.context
        val intent = Intent(context, MyLabelListActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val bundle = Bundle()
        // The key is the activity class's toString(), so the receiver must read with that exact
        // string.
        bundle.putParcelable(MyLabelListActivity::class.java.toString(), args)
        intent.putExtras(bundle)
        context.startActivity(intent)

    }
}
