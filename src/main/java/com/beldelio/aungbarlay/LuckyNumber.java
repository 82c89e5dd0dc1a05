/*
 * Runs a screen where the user picks a birth date and a gender, taps calculate, and sees random
 * numbers plus a value from Utils.translateToMMAlphabet in a result panel. onCreate binds the
 * layout's views into the public fields and wires one shared click listener that routes by view
 * id. It also sets up the banner and interstitial ads and, when the saved font is Zawgyi, converts
 * the static Unicode texts. btnCalculateClicked checks the input using the date field and the
 * alpha values of the two gender images, then either shows the interstitial or calls showResult
 * directly. showResult fills the two result labels, turns on the loader and blur, and reveals the
 * panel a second later; the close button hides all three again.
 */
package com.beldelio.aungbarlay;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import mmfont.ui.text.extensions.ZawgyiViews;
import com.google.myanmartools.TransliterateU2Z;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class LuckyNumber extends AppCompatActivity {

   public AdView adView;
   public InterstitialAd interstitialAd;
   public boolean isADSFinished;
   public TextView lblLuck1;
   public TextView lblLuck2;
   public TextView lblLuckyNumber1;
   public TextView lblLuckyNumber2;
   public TextView lblLuckyNumber3;
   public TextView lblLuckyNumber4;
   public TextView lblLuckyNumber5;
   public Button btnCloseLuckyNumber;
   public EditText txtDOB;
   public Button btnDOB;
   public Button btnCalculate;
   public ImageView imgFemale;
   public ImageView imgMale;
   public AVLoadingIndicatorView avi;
   public View viBlurLuckyNumber;
   public ConstraintLayout luckyConstraint;
   public LinearLayout bannerLayout;
   public String selectedfont = "";

    public final void setAvi(AVLoadingIndicatorView avi) {
        this.avi = avi;
    }

    public final void setBannerLayout(LinearLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
    }

    public final void setBtnCalculate(Button btnCalculate) {
        this.btnCalculate = btnCalculate;
    }

    public final void setBtnCloseLuckyNumber(Button btnCloseLuckyNumber) {
        this.btnCloseLuckyNumber = btnCloseLuckyNumber;
    }

    public final void setBtnDOB(Button btnDOB) {
        this.btnDOB = btnDOB;
    }

    public final void setImgFemale(ImageView imgFemale) {
        this.imgFemale = imgFemale;
    }

    public final void setImgMale(ImageView imgMale) {
        this.imgMale = imgMale;
    }

    public final void setLblLuck1(TextView lblLuck1) {
        this.lblLuck1 = lblLuck1;
    }

    public final void setLblLuck2(TextView lblLuck2) {
        this.lblLuck2 = lblLuck2;
    }

    public final void setLblLuckyNumber1(TextView lblLuckyNumber1) {
        this.lblLuckyNumber1 = lblLuckyNumber1;
    }

    public final void setLblLuckyNumber2(TextView lblLuckyNumber2) {
        this.lblLuckyNumber2 = lblLuckyNumber2;
    }

    public final void setLblLuckyNumber3(TextView lblLuckyNumber3) {
        this.lblLuckyNumber3 = lblLuckyNumber3;
    }

    public final void setLblLuckyNumber4(TextView lblLuckyNumber4) {
        this.lblLuckyNumber4 = lblLuckyNumber4;
    }

    public final void setLblLuckyNumber5(TextView lblLuckyNumber5) {
        this.lblLuckyNumber5 = lblLuckyNumber5;
    }

    public final void setLuckyConstraint(ConstraintLayout luckyConstraint) {
        this.luckyConstraint = luckyConstraint;
    }

    public final void setSelectedfont(String selectedfont) {
        this.selectedfont = selectedfont;
    }

    public final void setTxtDOB(EditText txtDOB) {
        this.txtDOB = txtDOB;
    }

    public final void setViBlurLuckyNumber(View viBlurLuckyNumber) {
        this.viBlurLuckyNumber = viBlurLuckyNumber;
    }

    /**
     * Holds the chosen birth date. It is created in the constructor, written by the date listener
     * in onCreate and read by updateDateInView.
     */
    public Calendar cal;
   /**
    * One dispatcher for the screen's clicks, built in the constructor. Each case calls one private
    * handler; any other id, including btnDOB's, falls to default and does nothing.
    */
   public final View.OnClickListener clickListener;

    /**
     * Checks both inputs before acting and shakes every invalid one, so the user sees all problems
     * at once rather than only the first. If the interstitial has finished loading, it is shown
     * and this branch does not call showResult itself. Otherwise the result comes up straight
     * away.
     */
    private final void btnCalculateClicked() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_alphabet);
        boolean isValid = true;
        // Only emptiness is tested; any non-empty text passes, and its format is not checked here.
        if (txtDOB.getText().length() == 0) {
            txtDOB.startAnimation(animation);
            isValid = false;
        }
        // Both genders at half alpha means none is selected yet
        if (imgMale.getAlpha() == 0.5f && imgFemale.getAlpha() == 0.5f) {
            imgMale.startAnimation(animation);
            imgFemale.startAnimation(animation);
            isValid = false;
        }
        if (isValid) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                showResult();
            }
        }
    }

    /**
     * Undoes what showResult displays: hides the panel, then the spinner and blur that showResult
     * left on.
     */
    private final void btnCloseLuckyNumberClicked() {
        // INVISIBLE keeps the layout's space. showResult later sets it back to VISIBLE.
        luckyConstraint.setVisibility(View.INVISIBLE);
        hideLoader();
    }

    /**
     * Counterpart of showLoader: smoothToHide animates the spinner out, while the blur view is
     * hidden at once.
     */
    final void hideLoader() {
        avi.smoothToHide();
        viBlurLuckyNumber.setVisibility(View.INVISIBLE);
    }

    /**
     * The gender choice is stored only in the two images' alpha. The chosen image goes to 1.0 and
     * the other to 0.5, and btnCalculateClicked reads these back. After either click only one
     * image is at 0.5, so the 'none selected' check no longer fires.
     */
    private final void imgFemaleClicked() {
        imgFemale.setAlpha(1.0f);
        imgMale.setAlpha(0.5f);
    }

    private final void imgMaleClicked() {
        imgMale.setAlpha(1.0f);
        imgFemale.setAlpha(0.5f);
    }

    /**
     * Must run after setContentView, because it looks up the banner container itself and
     * findViewById finds nothing before a layout is set. The interstitial starts loading with a
     * LuckyNumberInterstitialListener bound to this activity, and the banner view is attached to
     * its container before loadAd.
     */
    final void loadFacebookAds() {
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        LuckyNumberInterstitialListener adListener = new LuckyNumberInterstitialListener(this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        this.adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_90);
        this.bannerLayout = findViewById(R.id.adView_LUCKY_NUMBER);
        bannerLayout.addView(adView);
        adView.loadAd();
    }

    final void showLoader() {
        avi.smoothToShow();
        viBlurLuckyNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Each call draws fresh values, so pressing calculate twice gives different results. Kotlin
     * IntRange bounds are inclusive: alpha is 1..39, number1 and number3 are 1..10, and number2 is
     * 0..10.
     */
    final void showResult() {
        int alpha = RangesKt.random(new IntRange(1, 39), Random.Default);
        int number1 = RangesKt.random(new IntRange(1, 10), Random.Default);
        int number2 = RangesKt.random(new IntRange(0, 10), Random.Default);
        int number3 = RangesKt.random(new IntRange(1, 10), Random.Default);
        String alphabet = Utils.INSTANCE.translateToMMAlphabet(alpha);
        // The numbers become text before they reach the labels. For example, number1 = 3 and
        // number2 = 7 put translatetoMM("3") and translatetoMM("7") into lblLuck1 around the fixed
        // words.
        String number1txt = Utils.INSTANCE.translatetoMM(String.valueOf(number1));
        String number2txt = Utils.INSTANCE.translatetoMM(String.valueOf(number2));
        String number3txt = Utils.INSTANCE.translatetoMM(String.valueOf(number3));
        lblLuck1.setText(number1txt + " \u1021\u1005 " + number2txt + " \u1021\u1006\u102f\u1036\u1038");
        lblLuck2.setText(alphabet + " \u2212 " + number3txt + "######");
        // Runs after the labels are filled, so the new Unicode texts are the ones converted when
        // the saved font is Zawgyi.
        if ("Zawgyi".equals(selectedfont)) {
            TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");
            ZawgyiViews.convert(lblLuck1, converter);
            ZawgyiViews.convert(lblLuck2, converter);
        }
        // The loader and blur appear at once and stay on; nothing here hides them, and only the
        // close button does. The panel is revealed after 1000 ms by a Runnable posted through a
        // Handler on the calling thread's looper.
        showLoader();
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                LuckyNumber.this.getLuckyConstraint().setVisibility(View.VISIBLE);
            }
        }, 1000L);
    }

    /**
     * Locale.US keeps the digits ASCII. The MM pattern prints the month one-based, while
     * Calendar.MONTH is zero-based; for example, year 2000, MONTH 0 and day 5 show as
     * "05/01/2000".
     */
    private final void updateDateInView() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        txtDOB.setText(sdf.format(cal.getTime()));
    }

    /**
     * Runs before onCreate, so only state that needs no views is set up here. cal starts at the
     * current date and time, and the listener holds no view references until onCreate attaches it.
     */
    public LuckyNumber() {
        this.cal = Calendar.getInstance();
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnCalculate:
                        LuckyNumber.this.btnCalculateClicked();
                        break;
                    case R.id.btnCloseLuckyNumber:
                        LuckyNumber.this.btnCloseLuckyNumberClicked();
                        break;
                    case R.id.imgFemale:
                        LuckyNumber.this.imgFemaleClicked();
                        break;
                    case R.id.imgMale:
                        LuckyNumber.this.imgMaleClicked();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public final AVLoadingIndicatorView getAvi() {
        return avi;
    }

    public final LinearLayout getBannerLayout() {
        return bannerLayout;
    }

    public final Button getBtnCalculate() {
        return btnCalculate;
    }

    public final Button getBtnCloseLuckyNumber() {
        return btnCloseLuckyNumber;
    }

    public final Button getBtnDOB() {
        return btnDOB;
    }

    public final ImageView getImgFemale() {
        return imgFemale;
    }

    public final ImageView getImgMale() {
        return imgMale;
    }

    public final TextView getLblLuck1() {
        return lblLuck1;
    }

    public final TextView getLblLuck2() {
        return lblLuck2;
    }

    public final TextView getLblLuckyNumber1() {
        return lblLuckyNumber1;
    }

    public final TextView getLblLuckyNumber2() {
        return lblLuckyNumber2;
    }

    public final TextView getLblLuckyNumber3() {
        return lblLuckyNumber3;
    }

    public final TextView getLblLuckyNumber4() {
        return lblLuckyNumber4;
    }

    public final TextView getLblLuckyNumber5() {
        return lblLuckyNumber5;
    }

    public final ConstraintLayout getLuckyConstraint() {
        return luckyConstraint;
    }

    public final String getSelectedfont() {
        return selectedfont;
    }

    public final EditText getTxtDOB() {
        return txtDOB;
    }

    public final View getViBlurLuckyNumber() {
        return viBlurLuckyNumber;
    }

    public final boolean isADSFinished() {
        return isADSFinished;
    }

    public final void setADSFinished(boolean isADSFinished) {
        this.isADSFinished = isADSFinished;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before any findViewById, including the one inside
        // loadFacebookAds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_number);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("\u1018\u102c\u1002\u100f\u1014\u103a\u1038\u1011\u102d\u102f\u1038\u101b\u1004\u103a\u1000\u1031\u102c\u1004\u103a\u1038\u1019\u101c\u1032");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Read once per onCreate. Both the Zawgyi branch below and showResult use this copy.
        selectedfont = Utils.INSTANCE.getSelectedFont(this);
        loadFacebookAds();
        this.luckyConstraint = findViewById(R.id.luckyConstraint);
        this.lblLuck1 = findViewById(R.id.lblluck1);
        this.lblLuck2 = findViewById(R.id.lblLuck2);
        this.lblLuckyNumber1 = findViewById(R.id.lblLuckyNumber1);
        this.lblLuckyNumber2 = findViewById(R.id.lblLuckyNumber2);
        this.lblLuckyNumber3 = findViewById(R.id.lblLuckyNumber3);
        this.lblLuckyNumber4 = findViewById(R.id.lblLuckyNumber4);
        this.lblLuckyNumber5 = findViewById(R.id.lblLuckyNumber5);
        this.btnCloseLuckyNumber = findViewById(R.id.btnCloseLuckyNumber);
        btnCloseLuckyNumber.setOnClickListener(clickListener);
        this.txtDOB = findViewById(R.id.txtDOB);
        this.btnDOB = findViewById(R.id.btnDOB);
        btnDOB.setOnClickListener(clickListener);
        this.imgFemale = findViewById(R.id.imgFemale);
        imgFemale.setOnClickListener(clickListener);
        this.imgMale = findViewById(R.id.imgMale);
        imgMale.setOnClickListener(clickListener);
        this.btnCalculate = findViewById(R.id.btnCalculate);
        btnCalculate.setOnClickListener(clickListener);
        this.viBlurLuckyNumber = findViewById(R.id.viBlurLuckyNumber);
        this.avi = findViewById(R.id.avi_LuckyNumber);
        // The picked year, month and day replace those in cal, while the time fields keep the
        // values set at construction. The field text is then rebuilt from cal.
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                LuckyNumber.this.getCal().set(Calendar.YEAR, year);
                LuckyNumber.this.getCal().set(Calendar.MONTH, monthOfYear);
                LuckyNumber.this.getCal().set(Calendar.DAY_OF_MONTH, dayOfMonth);
                LuckyNumber.this.updateDateInView();
            }
        };
        // Replaces the shared click listener: the button opens a date picker with a preset date
        btnDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog opens at these fixed values every time, not at the date held in cal,
                // so reopening it does not start from the previous pick.
                int day = Integer.valueOf("09");
                int month = Integer.valueOf("09");
                int year = Integer.valueOf("1993");
                new DatePickerDialog(LuckyNumber.this, dateSetListener, year, month, day).show();
            }
        });
        // Converts the texts loaded from the layout and the title set above. The button, the fifth
        // label and the title go through converter.convert on their text, and the other four
        // labels through ZawgyiViews.
        if ("Zawgyi".equals(selectedfont)) {
            TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");
            btnCalculate.setText(converter.convert(btnCalculate.getText()));
            ZawgyiViews.convert(lblLuckyNumber1, converter);
            ZawgyiViews.convert(lblLuckyNumber2, converter);
            ZawgyiViews.convert(lblLuckyNumber3, converter);
            ZawgyiViews.convert(lblLuckyNumber4, converter);
            lblLuckyNumber5.setText(converter.convert(lblLuckyNumber5.getText()));
            supportActionBar.setTitle(converter.convert(supportActionBar.getTitle()));
        }
    }

    @Override
    public void onDestroy() {
        // Both ad objects are created in loadFacebookAds during onCreate; the null checks cover a
        // destroy that happens before they exist. They are released before super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow, enabled in onCreate, act like the back button.
        // Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    /**
     * Used by the date listener, which reaches cal through this getter from its anonymous class.
     */
    public final Calendar getCal() {
        return cal;
    }

    public final void setCal(Calendar calendar) {
        this.cal = calendar;
    }
}
