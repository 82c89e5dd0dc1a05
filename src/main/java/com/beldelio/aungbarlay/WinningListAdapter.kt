/*
 * Shows winning tickets as list rows. Each row pairs a ticket string, rewritten into Myanmar
 * digits and letters, with a prize label picked by the size of the value at the same index in
 * ticketValue. That list must therefore have at least as many entries as ticketNumber.
 */
package com.beldelio.aungbarlay

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.myanmartools.TransliterateU2Z
import java.util.ArrayList

class WinningListAdapter (
    private val context: Activity, private val ticketNumber: ArrayList<String>, private val ticketValue: ArrayList<Double>, private val selectedFont: String) :
    ArrayAdapter<String>(context, R.layout.winning_list, ticketNumber) {

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.winning_list, null, true)

        val lblWinNumber = rowView.findViewById(R.id.lblWinningNumber) as TextView
        val lblWinValue = rowView.findViewById(R.id.lblWinningValue) as TextView

        // After " - " becomes a space, the string splits at its last space: "12 - 345678" gives 12
        // for translateToMMAlphabet and "345678". The part before must parse as an Int, or toInt
        // throws.
        lblWinNumber.text = Utils.translatetoMM(
            Utils.translateToMMAlphabet(
                ticketNumber[position].replace(" - ", " ").substringBeforeLast(" ").toInt()
            ) + " " + ticketNumber[position].replace(" - ", " ").substringAfterLast(" ")
        )
        var ticketVal = String()
        // Values above 10 and above 0.5 print their whole part, for example 3.7 becomes 3. Values
        // of 0.5 or less are shown in ten-thousands, scaled by 10, so 0.2 becomes 2.
        if(ticketValue[position] > 10){
            ticketVal = "ကျပ်သိန်း(${Utils.translatetoMM(ticketValue[position].toInt().toString())})ဆု"
        }else if(ticketValue[position] > .5){
            ticketVal = "ကျပ်(${Utils.translatetoMM(ticketValue[position].toInt().toString())})သိန်းဆု"
        }else{
            ticketVal = "ကျပ်(${Utils.translatetoMM((ticketValue[position] * 10).toInt().toString())})သောင်းဆု"
        }
        // The label is built in Unicode and converted only when the font is exactly "Zawgyi". The
        // ticket-number text is never converted.
        if(selectedFont=="Zawgyi"){
            ticketVal = TransliterateU2Z("Unicode to Zawgyi").convert(ticketVal)
        }
        lblWinValue.text = ticketVal

        return rowView
    }
}
