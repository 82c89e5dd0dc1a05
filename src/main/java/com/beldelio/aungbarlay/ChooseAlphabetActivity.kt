package com.beldelio.aungbarlay

import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/**
 * Lists the 66 ticket alphabets. A tap returns the chosen one under "alphabet" with RESULT_OK;
 * Back returns nothing.
 */
class ChooseAlphabetActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_alphabet)
        // Alphabets 1 to 66 in order, so position p holds alphabet p+1. It comes from the same
        // mapping that keyOf applies to a ticket's prefix.
        val alphabets = ArrayList((1..66).map { Utils.translateToMMAlphabet(it) })
        val listView: ListView = findViewById(R.id.lvAlphabet)
        listView.adapter = DrawNoListAdapter(this, alphabets, true)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_OK, Intent().putExtra("alphabet", alphabets[position]))
            finish()
        }
    }
}
