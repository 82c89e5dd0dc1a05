package mmfont.ui.text.extensions;

import android.widget.TextView;

import com.google.myanmartools.TransliterateU2Z;

/**
 * Rewrites a label in place: its current text goes through the converter and comes back as the
 * label's new text.
 */
public final class ZawgyiViews {
    private ZawgyiViews() {
    }

    /**
     * Only the text held now is converted; text set on the view later stays unconverted.
     */
    public static void convert(TextView view, TransliterateU2Z converter) {
        view.setText(converter.convert(view.getText()));
    }
}
