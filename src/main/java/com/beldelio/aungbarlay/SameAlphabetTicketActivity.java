/*
 * Runs a full-screen, dialog-style screen that collects an alphabet, a number and a start and end
 * value (hma and ahti), then hands a list of ticket strings back to the caller through setResult.
 * onCreate binds the views and attaches one shared click listener to three buttons. It also adds
 * three TextWatchers that rewrite typed Latin digits as Myanmar digits, shows an ad banner and
 * converts the labels to match the chosen font. The alphabet arrives from ChooseAlphabetActivity
 * as the result of request 11. On the add button the fields are validated and start is compared
 * with end; close then builds one string per value in the range and finishes the screen.
 */
package com.beldelio.aungbarlay;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.TransliterateZ2U;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import mmfont.ui.text.extensions.ZawgyiViews;

public final class SameAlphabetTicketActivity extends AppCompatActivity {

    /**
     * Container for the ad banner, assigned in loadFacebookAds from the layout's adView_same view.
     */
    public LinearLayout bannerLayout;
    /**
     * Created in loadFacebookAds and destroyed in onDestroy, which checks for null because the
     * banner may never have been created.
     */
    public AdView adView;
    /**
     * Font setting read in onCreate through Utils.getSelectedFont. fontChange and the add-button
     * dialogs compare it with "Zawgyi" and "Unicode" to decide which script conversion to apply.
     */
    public String selectedfont = "";
    /**
     * Input fields bound in onCreate. The number, hma and ahti fields each carry a TextWatcher
     * that passes every edit to replaceToMM.
     */
    public EditText txtAlphabet;
    public EditText txtNumber;
    public EditText txtHma;
    public EditText txtAhti;
    /**
     * All three buttons share clickListener, which tells them apart by view id.
     */
    public Button btnAlphabet;
    public Button btnClose;
    public Button btnAddSame;

    /**
     * Labels that fontChange converts between Unicode and Zawgyi. Only the title's text is tested
     * to learn which script the labels are in now.
     */
    public TextView SameAlphabetTicketActivityTitle;
    public TextView SameAlphabetTicketActivityHma;
    public TextView SameAlphabetTicketActivityAhti;

    /**
     * Kotlin lateinit-style getter: it throws an uninitialized-property exception if read before
     * onCreate has bound the view, and otherwise returns it. Every view getter below follows the
     * same pattern.
     */
    public final LinearLayout getBannerLayout() {
        LinearLayout layout = this.bannerLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerLayout");
        }

        return layout;
    }

    /**
     * Rejects null by throwing through Intrinsics.throwJavaNpe, so a field can only be replaced
     * with a real object. The same rule holds for every setter in the class, including the one for
     * selectedfont.
     */
    public final void setBannerLayout(LinearLayout bannerLayout) {
        if (bannerLayout == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.bannerLayout = bannerLayout;
        }
    }

    public final String getSelectedfont() {
        return this.selectedfont;
    }

    public final void setSelectedfont(String selectedfont) {
        if (selectedfont == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.selectedfont = selectedfont;
        }
    }

    public final EditText getTxtAlphabet() {
        EditText editText = this.txtAlphabet;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAlphabet");
        }

        return editText;
    }

    public final void setTxtAlphabet(EditText txtAlphabet) {
        if (txtAlphabet == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.txtAlphabet = txtAlphabet;
        }
    }

    public final EditText getTxtNumber() {
        EditText editText = this.txtNumber;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
        }

        return editText;
    }

    public final void setTxtNumber(EditText txtNumber) {
        if (txtNumber == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.txtNumber = txtNumber;
        }
    }

    public final EditText getTxtHma() {
        EditText editText = this.txtHma;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtHma");
        }

        return editText;
    }

    public final void setTxtHma(EditText txtHma) {
        if (txtHma == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.txtHma = txtHma;
        }
    }

    public final EditText getTxtAhti() {
        EditText editText = this.txtAhti;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
        }

        return editText;
    }

    public final void setTxtAhti(EditText txtAhti) {
        if (txtAhti == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.txtAhti = txtAhti;
        }
    }

    public final Button getBtnAlphabet() {
        Button button = this.btnAlphabet;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAlphabet");
        }

        return button;
    }

    public final void setBtnAlphabet(Button btnAlphabet) {
        if (btnAlphabet == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.btnAlphabet = btnAlphabet;
        }
    }

    public final Button getBtnClose() {
        Button button = this.btnClose;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
        }

        return button;
    }

    public final void setBtnClose(Button btnClose) {
        if (btnClose == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.btnClose = btnClose;
        }
    }

    public final Button getBtnAddSame() {
        Button button = this.btnAddSame;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAddSame");
        }

        return button;
    }

    public final void setBtnAddSame(Button btnAddSame) {
        if (btnAddSame == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.btnAddSame = btnAddSame;
        }
    }

    public final TextView getSameAlphabetTicketActivityTitle() {
        TextView view = this.SameAlphabetTicketActivityTitle;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityTitle");
        }

        return view;
    }

    public final void setSameAlphabetTicketActivityTitle(TextView view) {
        if (view == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.SameAlphabetTicketActivityTitle = view;
        }
    }

    public final TextView getSameAlphabetTicketActivityHma() {
        TextView view = this.SameAlphabetTicketActivityHma;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityHma");
        }

        return view;
    }

    public final void setSameAlphabetTicketActivityHma(TextView view) {
        if (view == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.SameAlphabetTicketActivityHma = view;
        }
    }

    public final TextView getSameAlphabetTicketActivityAhti() {
        TextView view = this.SameAlphabetTicketActivityAhti;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityAhti");
        }

        return view;
    }

    public final void setSameAlphabetTicketActivityAhti(TextView view) {
        if (view == null) {
            Intrinsics.throwJavaNpe("<set-?>");
            throw (RuntimeException) null;
        } else {
            this.SameAlphabetTicketActivityAhti = view;
        }
    }

    /**
     * Builds a banner 90 units high and places it in the adView_same container. It must run after
     * setContentView, because findViewById returns null without the layout and
     * checkExpressionValueIsNotNull then throws.
     */
    private final void loadFacebookAds() {
        this.adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        View view = this.findViewById(R.id.adView_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.adView_same)");
        this.bannerLayout = (LinearLayout) view;
        LinearLayout layout = this.bannerLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerLayout");
        }

        layout.addView(this.adView);
        AdView banner = this.adView;
        if (banner == null) {
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        } else {
            banner.loadAd();
        }
    }

    // Swaps a typed Latin digit for its Myanmar digit and keeps the cursor at the end.
    private final void replaceToMM(Editable s, EditText txtNumber) {
        // str is the field's whole current text. The endsWith tests look at s, the Editable the
        // watcher received for the same field.
        String str = txtNumber.getText().toString();
        // Only the last character decides which digit is swapped, but replace changes every copy
        // of that digit in the text. Because setText fires the watcher again, the second pass sees
        // a Myanmar digit at the end. It falls through to the final else, which only moves the
        // cursor, so the recursion stops after one extra call.
        if (StringsKt.endsWith(s.toString(), "1", false)) {
            txtNumber.setText(StringsKt.replace(str, "1", "၁", false));
            // setText replaces the whole buffer, so the cursor is put back at the end explicitly
            // to let typing continue from there.
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "2", false)) {
            txtNumber.setText(StringsKt.replace(str, "2", "၂", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "3", false)) {
            txtNumber.setText(StringsKt.replace(str, "3", "၃", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "4", false)) {
            txtNumber.setText(StringsKt.replace(str, "4", "၄", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "5", false)) {
            txtNumber.setText(StringsKt.replace(str, "5", "၅", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "6", false)) {
            txtNumber.setText(StringsKt.replace(str, "6", "၆", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "7", false)) {
            txtNumber.setText(StringsKt.replace(str, "7", "၇", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "8", false)) {
            txtNumber.setText(StringsKt.replace(str, "8", "၈", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "9", false)) {
            txtNumber.setText(StringsKt.replace(str, "9", "၉", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else if (StringsKt.endsWith(s.toString(), "0", false)) {
            txtNumber.setText(StringsKt.replace(str, "0", "၀", false));
            txtNumber.setSelection(txtNumber.getText().length());
        } else {
            // The text does not end in a Latin digit. This covers an empty field and the re-entry
            // right after a swap. The text is left untouched and only the cursor is placed at the
            // end.
            txtNumber.setSelection(txtNumber.getText().length());
        }

    }

    /**
     * Opens ChooseAlphabetActivity with an empty Bundle under request code 11. The chosen value
     * comes back through onActivityResult, which checks for the same code.
     */
    private final void btnAlphabetSameClicked() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, ChooseAlphabetActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 11);
    }

    /**
     * Handles the reply from the alphabet picker started in btnAlphabetSameClicked. The base class
     * is called first so that its own result handling still runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 11 that carries an "alphabet" extra fills the
        // field. A cancelled picker leaves the current text as it is.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            String alphabet = data.getStringExtra("alphabet");
            if (alphabet != null) {
                EditText editText = this.txtAlphabet;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("txtAlphabet");
                }

                // Overwrites anything the user has already typed in the alphabet field.
                editText.setText(alphabet);
            }
        }

    }

    /**
     * Validates the four inputs, then uses the start and end values to decide whether to return
     * tickets at once, ask first, or refuse. Every field is checked even after an earlier one
     * fails, so all bad fields shake together. isValid only ever moves from true to false.
     */
    private final void btnAddSameClicked() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_alphabet);
        Intrinsics.checkExpressionValueIsNotNull(animation, "AnimationUtils.loadAnima…s, R.anim.shake_alphabet)");
        boolean isValid = true;
        EditText editText = this.txtAlphabet;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAlphabet");
        }

        // An empty alphabet is the only way this field can fail; there is no length rule for it.
        if (editText.getText().toString().length() == 0) {
            editText = this.txtAlphabet;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtAlphabet");
            }

            editText.startAnimation(animation);
            isValid = false;
        }

        EditText field = this.txtNumber;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
        }

        boolean isInvalid;
        // The number must be at least 4 characters long, and an empty field also fails. For
        // example, a three-digit entry has length 3 and shakes, while four Myanmar digits pass
        // because each is a single char.
        if (field.getText().toString().length() == 0) {
            isInvalid = true;
        } else {
            field = this.txtNumber;
            if (field == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
            }

            if (field.getText().toString().length() < 4) {
                isInvalid = true;
            } else {
                isInvalid = false;
            }
        }

        if (isInvalid) {
            // The number field gets its own shake_number animation. The alphabet, hma and ahti
            // fields share the one loaded at the top.
            Animation numberAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_number);
            Intrinsics.checkExpressionValueIsNotNull(numberAnimation, "AnimationUtils.loadAnima…his, R.anim.shake_number)");
            field = this.txtNumber;
            if (field == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
            }

            field.startAnimation(numberAnimation);
            isValid = false;
        }

        field = this.txtHma;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtHma");
        }

        // hma needs at least 2 characters, so a single digit fails and a value such as five must
        // be typed with a leading zero.
        if (field.getText().toString().length() == 0) {
            isInvalid = true;
        } else {
            field = this.txtHma;
            if (field == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtHma");
            }

            if (field.getText().toString().length() < 2) {
                isInvalid = true;
            } else {
                isInvalid = false;
            }
        }

        if (isInvalid) {
            editText = this.txtHma;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtHma");
            }

            editText.startAnimation(animation);
            isValid = false;
        }

        field = this.txtAhti;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
        }

        // Same 2-character rule for ahti. isInvalid is reused from the hma check and is reassigned
        // in every branch here.
        if (field.getText().toString().length() == 0) {
            isInvalid = true;
        } else {
            field = this.txtAhti;
            if (field == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
            }

            if (field.getText().toString().length() < 2) {
                isInvalid = true;
            } else {
                isInvalid = false;
            }
        }

        if (isInvalid) {
            field = this.txtAhti;
            if (field == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
            }

            field.startAnimation(animation);
            isValid = false;
        }

        EditText input = this.txtHma;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtHma");
        }

        // Both values are converted back to Latin digits before parsing, because the watchers have
        // already rewritten them as Myanmar digits. The conversion runs whether or not validation
        // passed, but parseInt is only reached when every check succeeded.
        String hmaValue = Utils.INSTANCE.translateToEng(input.getText().toString());
        input = this.txtAhti;
        if (input == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
        }

        String ahtiValue = Utils.INSTANCE.translateToEng(input.getText().toString());
        // Set only when start is below end. In the equal case the result is returned later, from
        // the dialog's OK button, after this method has already returned.
        boolean addDirectly = false;
        AlertDialog dialog;
        if (isValid) {
            final int hma = Integer.parseInt(hmaValue);
            final int ahti = Integer.parseInt(ahtiValue);
            // Start greater than end, for example hma 20 and ahti 15, shows a message-only dialog.
            // Its OK does nothing, so the user stays on this screen to correct the values.
            if (hma > ahti) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                // The message is written in Unicode, so it is converted to Zawgyi only when that
                // font is selected. The same choice is made for the second dialog.
                if ("Zawgyi".equals(this.selectedfont)) {
                    builder.setMessage(new TransliterateU2Z("Unicode to Zawgyi").convert("\nဂဏန်း အစတန်ဖိုးသည် ဂဏန်း အဆုံးတန်ဖိုး ထက်ကြီးနေပါသဖြင့် ထည့်လို့မရပါ။"));
                } else {
                    builder.setMessage("\nဂဏန်း အစတန်ဖိုးသည် ဂဏန်း အဆုံးတန်ဖိုး ထက်ကြီးနေပါသဖြင့် ထည့်လို့မရပါ။");
                }

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                dialog = builder.create();
                Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
                dialog.show();
            } else if (hma != ahti) {
                addDirectly = true;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                if ("Zawgyi".equals(this.selectedfont)) {
                    builder.setMessage(new TransliterateU2Z("Unicode to Zawgyi").convert("ဂဏန်း အစတန်ဖိုးနှင့် ဂဏန်း အဆုံးတန်ဖိုးတူညီနေပါသဖြင့် တစ်စောင်တည်းသာ ဝင်သွားပါမည်။"));
                } else {
                    builder.setMessage("ဂဏန်း အစတန်ဖိုးနှင့် ဂဏန်း အဆုံးတန်ဖိုးတူညီနေပါသဖြင့် တစ်စောင်တည်းသာ ဝင်သွားပါမည်။");
                }

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // hma and ahti are the final locals parsed above. The alphabet and number
                        // are read from the fields when OK is clicked.
                        SameAlphabetTicketActivity.this.close(SameAlphabetTicketActivity.this.getTxtAlphabet().getText().toString(), SameAlphabetTicketActivity.this.getTxtNumber().getText().toString(), hma, ahti);
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
                dialog = builder.create();
                Intrinsics.checkExpressionValueIsNotNull(dialog, "builder.create()");
                dialog.show();
            }
        }

        // Parses the same strings again rather than reusing hma and ahti, because those locals are
        // scoped to the isValid block.
        if (addDirectly) {
            int start = Integer.parseInt(hmaValue);
            int end = Integer.parseInt(ahtiValue);
            EditText source = this.txtAlphabet;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtAlphabet");
            }

            String alphabet = source.getText().toString();
            source = this.txtNumber;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
            }

            // close sets the result and finishes the activity.
            this.close(alphabet, source.getText().toString(), start, end);
        }
    }

    // Returns one ticket number for every value from hma to ahti, padded to two Myanmar digits.
    private final void close(String alphabet, String number, int hma, int ahti) {
        ArrayList<String> tickets = new ArrayList<>();

        // Inclusive range, so hma 8 and ahti 10 give three entries. 8 and 9 gain a leading Myanmar
        // zero and 10 is used as converted. Each entry is the alphabet, a space, then the number
        // with the padded digits appended.
        for (int value = hma; value <= ahti; ++value) {
            String digits = Utils.INSTANCE.translatetoMM(String.valueOf(value));
            // Only single-digit values are padded, so anything of three digits or more keeps its
            // own width.
            if (value < 10) {
                digits = "၀" + digits;
            }

            tickets.add(alphabet + " " + number + digits);
        }

        // The list travels under the ticketNo key with RESULT_OK. finish then delivers it to the
        // caller's onActivityResult.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("ticketNo", tickets);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Converts the title, both labels and the add button so their script matches selectedfont. The
     * title alone is tested, and the other views are assumed to be in the same script. When the
     * font and the labels already agree, or the font is neither value, nothing changes.
     */
    private final void fontChange() {
        TextView titleView = this.SameAlphabetTicketActivityTitle;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityTitle");
        }

        boolean labelZawgyi = Utils.INSTANCE.isLabelZawgyi(titleView.getText().toString());
        if ("Zawgyi".equals(this.selectedfont) && !labelZawgyi) {
            TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");
            TextView title = this.SameAlphabetTicketActivityTitle;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityTitle");
            }

            // The labels are converted through ZawgyiViews.convert, while the button text is
            // converted directly and set back with setText.
            ZawgyiViews.convert(title, converter);
            TextView hmaLabel = this.SameAlphabetTicketActivityHma;
            if (hmaLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityHma");
            }

            ZawgyiViews.convert(hmaLabel, converter);
            TextView ahtiLabel = this.SameAlphabetTicketActivityAhti;
            if (ahtiLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityAhti");
            }

            ZawgyiViews.convert(ahtiLabel, converter);
            Button addButton = this.btnAddSame;
            if (addButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddSame");
            }

            addButton.setText(converter.convert(addButton.getText()));
        } else if ("Unicode".equals(this.selectedfont) && labelZawgyi) {
            // Reverse direction: labels currently in Zawgyi are turned back into Unicode with
            // plain setText calls.
            TransliterateZ2U converter = new TransliterateZ2U("Zawgyi to Unicode");
            TextView label = this.SameAlphabetTicketActivityTitle;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityTitle");
            }

            label.setText(converter.convert(label.getText()));
            label = this.SameAlphabetTicketActivityHma;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityHma");
            }

            label.setText(converter.convert(label.getText()));
            label = this.SameAlphabetTicketActivityAhti;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("SameAlphabetTicketActivityAhti");
            }

            label.setText(converter.convert(label.getText()));
            Button addButton = this.btnAddSame;
            if (addButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnAddSame");
            }

            addButton.setText(converter.convert(addButton.getText()));
        }

    }

    /**
     * Order matters here: setContentView comes before any findViewById, selectedfont is read
     * before fontChange, and the view fields are assigned before the watchers and fontChange that
     * read them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.same_alphabet_ticket_activity);
        // A touch outside the window does not close the screen.
        this.setFinishOnTouchOutside(false);
        // MATCH_PARENT both ways makes the window fill the screen. The transparent background
        // then lets the layout draw its own dialog frame.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Read before fontChange at the end of this method, which depends on it.
        this.selectedfont = Utils.INSTANCE.getSelectedFont(this);
        // Runs after setContentView because it looks up the banner container in the layout.
        this.loadFacebookAds();
        View view = this.findViewById(R.id.txtAlphabet_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.txtAlphabet_same)");
        this.txtAlphabet = (EditText) view;
        view = this.findViewById(R.id.txtNumber_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.txtNumber_same)");
        this.txtNumber = (EditText) view;
        view = this.findViewById(R.id.txtHma_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.txtHma_same)");
        this.txtHma = (EditText) view;
        view = this.findViewById(R.id.txtAhti_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.txtAhti_same)");
        this.txtAhti = (EditText) view;
        view = this.findViewById(R.id.btnAlphabet_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.btnAlphabet_same)");
        this.btnAlphabet = (Button) view;
        Button button = this.btnAlphabet;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAlphabet");
        }

        // clickListener is a field initialiser, so it is already set when onCreate runs even
        // though it is declared further down.
        button.setOnClickListener(this.clickListener);
        view = this.findViewById(R.id.btnClose_same);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.btnClose_same)");
        this.btnClose = (Button) view;
        button = this.btnClose;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnClose");
        }

        button.setOnClickListener(this.clickListener);
        view = this.findViewById(R.id.btnAddSame);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.btnAddSame)");
        this.btnAddSame = (Button) view;
        button = this.btnAddSame;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAddSame");
        }

        button.setOnClickListener(this.clickListener);
        view = this.findViewById(R.id.lblSameAlphabetTicketActivityTitle);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.lblSam…habetTicketActivityTitle)");
        this.SameAlphabetTicketActivityTitle = (TextView) view;
        view = this.findViewById(R.id.lblSameAlphabetTicketActivityHma);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.lblSam…lphabetTicketActivityHma)");
        this.SameAlphabetTicketActivityHma = (TextView) view;
        view = this.findViewById(R.id.lblSameAlphabetTicketActivityAhti);
        Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.lblSam…phabetTicketActivityAhti)");
        this.SameAlphabetTicketActivityAhti = (TextView) view;
        EditText editText = this.txtNumber;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtNumber");
        }

        // Each of the three watchers does nothing in onTextChanged and beforeTextChanged beyond
        // the null check. afterTextChanged hands the finished text to replaceToMM along with the
        // field the watcher belongs to.
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void afterTextChanged(Editable s) {
                if (s != null) {
                    replaceToMM(s, getTxtNumber());
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }
        });
        editText = this.txtHma;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtHma");
        }

        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void afterTextChanged(Editable s) {
                if (s != null) {
                    replaceToMM(s, getTxtHma());
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }
        });
        editText = this.txtAhti;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtAhti");
        }

        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s != null) {
                    ;
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }

            public void afterTextChanged(Editable s) {
                if (s != null) {
                    replaceToMM(s, getTxtAhti());
                } else {
                    Intrinsics.throwJavaNpe("s");
                    throw (RuntimeException) null;
                }
            }
        });
        // Runs last because it reads the label and button fields assigned above.
        this.fontChange();
    }

    /**
     * Shared by the alphabet, close and add buttons. The close button calls finish without
     * setResult, so the caller receives no ticket list.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            switch (view.getId()) {
                case R.id.btnAddSame:
                    SameAlphabetTicketActivity.this.btnAddSameClicked();
                    break;
                case R.id.btnAlphabet_same:
                    SameAlphabetTicketActivity.this.btnAlphabetSameClicked();
                    break;
                case R.id.btnClose_same:
                    SameAlphabetTicketActivity.this.finish();
            }

        }
    };

    /**
     * Destroys the banner before the activity itself is torn down. The null check covers a banner
     * that was never created.
     */
    public void onDestroy() {
        if (this.adView != null) {
            AdView banner = this.adView;
            if (banner == null) {
                Intrinsics.throwNpe();
                throw (RuntimeException) null;
            }

            banner.destroy();
        }

        super.onDestroy();
    }
}
