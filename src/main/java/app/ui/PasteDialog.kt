/*
 * Shows a small paste popup just below an anchor view; tapping its text runs onPasteClick, then
 * closes the dialog.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.kenny.separatededittext.R

class PasteDialog(
    context: Context,
    private val anchorView: View,
) : Dialog(context) {

    var onPasteClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_paste)
    }

    override fun onStart() {
        super.onStart()
        // Placement happens in onStart, so it reads the anchor's position each time the dialog is
        // shown.
        val position = IntArray(2)
        anchorView.getLocationInWindow(position)
        val w = window
        if (w != null) {
            w.setDimAmount(0.2f)
            val params = w.attributes
            params.x = position[0]
            // Drops the dialog 65% of the way down the anchor; for an anchor at y=400 with height
            // 100, the top lands at 465.
            params.y = position[1] + (anchorView.height * 0.65).toInt()
            w.attributes = params
            // START|TOP gravity makes x and y offsets from the top-left corner.
            w.setGravity(Gravity.START or Gravity.TOP)
            w.decorView.setBackgroundColor(
                ContextCompat.getColor(w.decorView.context, android.R.color.transparent)
            )
            w.decorView.setPadding(0, 0, 0, 0)
        }
        findViewById<TextView>(R.id.text).setOnClickListener {
            onPasteClick?.invoke()
            dismiss()
        }
    }

}
