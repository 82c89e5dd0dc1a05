/*
 * Turns a list of strings into list rows: each call inflates a draw_no_list row, writes the string
 * at that position into its title view and centres it when asked.
 */
package com.beldelio.aungbarlay

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import java.util.ArrayList

class DrawNoListAdapter(
        private val context: Activity, private val title: ArrayList<String>, isCenter: Boolean) :
        ArrayAdapter<String>(context, R.layout.draw_no_list, title) {

    private val isCenter : Boolean

    init{
        this.isCenter = isCenter
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.draw_no_list, null, true)

        val txtTitle = rowView.findViewById(R.id.title) as TextView
        txtTitle.text = title[position]
        // Gravity changes only when centring is requested; otherwise the title keeps whatever
        // gravity the layout file gives it.
        if(isCenter) {
            txtTitle.gravity = Gravity.CENTER
        }

        return rowView
    }
}
