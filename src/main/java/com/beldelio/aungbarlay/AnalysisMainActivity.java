/*
 * Shows a menu of five analysis buttons and opens a detail screen for the one tapped. onCreate
 * sets the layout, reads the font setting, starts a banner ad, wires every button to one shared
 * click listener and copies docKey and docIV from the launching Intent. The listener dispatches on
 * view id to a private handler. Four handlers start AnalyticsActivity with a label, docKey, docIV
 * and one true boolean flag naming the analysis; the fifth opens LuckyNumber with no extras. The
 * ad view built in loadFacebookAds is released in onDestroy.
 */
package com.beldelio.aungbarlay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.myanmartools.TransliterateU2Z;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public final class AnalysisMainActivity extends AppCompatActivity {
    /**
     * Both start empty and are overwritten in onCreate with the launching Intent's extras, which
     * are null when absent; each analysis handler forwards them unchanged.
     */
    public java.lang.String docKey = "";
    public java.lang.String docIV = "";
    /**
     * Set from Utils in onCreate; only the exact value "Zawgyi" changes behavior here.
     */
    public java.lang.String selectedfont = "";
    /**
     * Created and attached in loadFacebookAds; it stays null until onCreate reaches that call,
     * which is why onDestroy checks it.
     */
    public com.facebook.ads.AdView adView;
    public android.widget.LinearLayout bannerLayout;
    /**
     * Each button is assigned by findViewById in onCreate, so its getter returns null before then.
     */
    public android.widget.Button btnFrequentAlphabets;
    public android.widget.Button btnAlphabetNumber1;
    public android.widget.Button btnAlphabetNumber2;
    public android.widget.Button btnNumbers;
    public android.widget.Button btnLuckyNumber;
    
    public AnalysisMainActivity() {
        super();
    }
    
    /**
     * The accessors below only read or replace a field; replacing a button after onCreate moves
     * neither the click listener nor the converted label to the new view.
     */
    public final android.widget.LinearLayout getBannerLayout() {
        return bannerLayout;
    }
    
    public final void setBannerLayout(@org.jetbrains.annotations.NotNull()
    android.widget.LinearLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
    }
    
    public final android.widget.Button getBtnFrequentAlphabets() {
        return btnFrequentAlphabets;
    }
    
    public final void setBtnFrequentAlphabets(@org.jetbrains.annotations.NotNull()
    android.widget.Button btnFrequentAlphabets) {
        this.btnFrequentAlphabets = btnFrequentAlphabets;
    }
    
    public final android.widget.Button getBtnAlphabetNumber1() {
        return btnAlphabetNumber1;
    }
    
    public final void setBtnAlphabetNumber1(@org.jetbrains.annotations.NotNull()
    android.widget.Button btnAlphabetNumber1) {
        this.btnAlphabetNumber1 = btnAlphabetNumber1;
    }
    
    public final android.widget.Button getBtnAlphabetNumber2() {
        return btnAlphabetNumber2;
    }
    
    public final void setBtnAlphabetNumber2(@org.jetbrains.annotations.NotNull()
    android.widget.Button btnAlphabetNumber2) {
        this.btnAlphabetNumber2 = btnAlphabetNumber2;
    }
    
    public final android.widget.Button getBtnNumbers() {
        return btnNumbers;
    }
    
    public final void setBtnNumbers(@org.jetbrains.annotations.NotNull()
    android.widget.Button btnNumbers) {
        this.btnNumbers = btnNumbers;
    }
    
    public final android.widget.Button getBtnLuckyNumber() {
        return btnLuckyNumber;
    }
    
    public final void setBtnLuckyNumber(@org.jetbrains.annotations.NotNull()
    android.widget.Button btnLuckyNumber) {
        this.btnLuckyNumber = btnLuckyNumber;
    }
    
    public final java.lang.String getSelectedfont() {
        return selectedfont;
    }
    
    public final void setSelectedfont(@org.jetbrains.annotations.NotNull()
    java.lang.String selectedfont) {
        this.selectedfont = selectedfont;
    }
    
    public final java.lang.String getDocKey() {
        return docKey;
    }
    
    public final void setDocKey(@org.jetbrains.annotations.NotNull()
    java.lang.String docKey) {
        this.docKey = docKey;
    }
    
    public final java.lang.String getDocIV() {
        return docIV;
    }
    
    public final void setDocIV(@org.jetbrains.annotations.NotNull()
    java.lang.String docIV) {
        this.docIV = docIV;
    }
    
    @java.lang.Override
    public void onCreate(@org.jetbrains.annotations.Nullable
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, including the container lookup
        // inside loadFacebookAds.
        setContentView(R.layout.activity_analysis_main);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("\u200b\u200b\u1021\u1015\u1031\u102b\u1000\u103a\u1021\u1019\u103b\u102c\u1038\u1006\u102f\u1036\u1038");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        selectedfont = Utils.INSTANCE.getSelectedFont(this);
        loadFacebookAds();
        btnFrequentAlphabets = (Button) findViewById(R.id.btnFrequentAlphabets);
        btnFrequentAlphabets.setOnClickListener(clickListener);
        btnAlphabetNumber1 = (Button) findViewById(R.id.btnAlphabetNumber1);
        btnAlphabetNumber1.setOnClickListener(clickListener);
        btnAlphabetNumber2 = (Button) findViewById(R.id.btnAlphabetNumber2);
        btnAlphabetNumber2.setOnClickListener(clickListener);
        btnNumbers = (Button) findViewById(R.id.btnNumbers);
        btnNumbers.setOnClickListener(clickListener);
        btnLuckyNumber = (Button) findViewById(R.id.btnLuckyNumber);
        btnLuckyNumber.setOnClickListener(clickListener);
        // Clicks are delivered on the main thread only after onCreate returns, so the handlers see
        // these values rather than the empty defaults.
        Intent intent = getIntent();
        docKey = intent.getStringExtra("docKey");
        docIV = intent.getStringExtra("docIV");
        // Button labels and title are Unicode; convert them when the Zawgyi font is selected
        if ("Zawgyi".equals(selectedfont)) {
            // Each label is read back from the inflated layout, converted and written again, so
            // the layout text is what gets converted.
            TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");
            btnFrequentAlphabets.setText(converter.convert(btnFrequentAlphabets.getText()));
            btnAlphabetNumber1.setText(converter.convert(btnAlphabetNumber1.getText()));
            btnAlphabetNumber2.setText(converter.convert(btnAlphabetNumber2.getText()));
            btnNumbers.setText(converter.convert(btnNumbers.getText()));
            btnLuckyNumber.setText(converter.convert(btnLuckyNumber.getText()));
            // The title is replaced with a second hard-coded literal rather than by converting the
            // first one.
            supportActionBar.setTitle("\u1021\u1031\u1015\u102b\u1000\u1039\u1021\u1019\u103a\u102c\u1038\u1006\u1036\u102f\u1038");
        }
    }
    
    /**
     * One listener serves all five buttons, and any id not listed falls to default and does
     * nothing. As a field initializer it is created when the activity is constructed, so it
     * already exists when onCreate hands it to the buttons.
     */
    public final android.view.View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.btnAlphabetNumber1:
                    btnAlphabetNumber1Clicked();
                    break;
                case R.id.btnAlphabetNumber2:
                    btnAlphabetNumber2Clicked();
                    break;
                case R.id.btnFrequentAlphabets:
                    btnFrequentAlphabetsClicked();
                    break;
                case R.id.btnLuckyNumber:
                    btnLuckyNumberClicked();
                    break;
                case R.id.btnNumbers:
                    btnNumbersClicked();
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Each AnalyticsActivity launch carries exactly one true boolean extra, here isCommonAlphabet,
     * and the receiver tells the analysis apart by which flag is present. The next three handlers
     * follow the same shape with their own flag and label resource.
     */
    private final void btnFrequentAlphabetsClicked() {
        Intent intent = new Intent(this, AnalyticsActivity.class);
        intent.putExtra("lblAnalyticDescription", getString(R.string.btnFrequentAlphabets));
        intent.putExtra("docKey", docKey);
        intent.putExtra("docIV", docIV);
        intent.putExtra("isCommonAlphabet", true);
        startActivityForResult(intent, 0);
    }
    
    private final void btnAlphabetNumber1Clicked() {
        Intent intent = new Intent(this, AnalyticsActivity.class);
        intent.putExtra("lblAnalyticDescription", getString(R.string.btnAlphabetNumber1));
        intent.putExtra("docKey", docKey);
        intent.putExtra("docIV", docIV);
        intent.putExtra("isCommonAlphabetNumber1", true);
        startActivityForResult(intent, 0);
    }
    
    private final void btnAlphabetNumber2Clicked() {
        Intent intent = new Intent(this, AnalyticsActivity.class);
        intent.putExtra("lblAnalyticDescription", getString(R.string.btnAlphabetNumber2));
        intent.putExtra("docKey", docKey);
        intent.putExtra("docIV", docIV);
        intent.putExtra("isCommonAlphabetNumber2", true);
        startActivityForResult(intent, 0);
    }
    
    private final void btnNumbersClicked() {
        Intent intent = new Intent(this, AnalyticsActivity.class);
        intent.putExtra("lblAnalyticDescription", getString(R.string.btnNumbers));
        intent.putExtra("docKey", docKey);
        intent.putExtra("docIV", docIV);
        intent.putExtra("isCommonTwoNumber", true);
        startActivityForResult(intent, 0);
    }
    
    /**
     * Unlike the other handlers, it passes no label, docKey or docIV.
     */
    private final void btnLuckyNumberClicked() {
        startActivityForResult(new Intent(this, LuckyNumber.class), 0);
    }
    
    /**
     * The container is found by id, so this runs only after setContentView. The banner joins the
     * view hierarchy before loadAd requests content.
     */
    private final void loadFacebookAds() {
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerLayout = (LinearLayout) findViewById(R.id.adView_ANALYTICS_BANNER_NORMAL);
        bannerLayout.addView(adView);
        adView.loadAd();
    }
    
    @java.lang.Override
    public void onDestroy() {
        // destroy releases the ad view's resources; the null check covers an activity torn down
        // before loadFacebookAds ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @java.lang.Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
