package com.beldelio.aungbarlay;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts the app in Robolectric, doing only what the results server and the calling screen would:
 * it writes a few draws of results to aungbarlay.txt, encrypted the way Utils.decrypt reads them,
 * saves that folder under "aungbarlayURL" in the "beldelio" preferences, starts
 * AnalysisMainActivity with docKey and docIV, and prints the title and the labels it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * fit turns the key's UTF-8 bytes into a 16-byte AES key, padding or cutting as needed.
     */
    static final String KEY = "beldelio-key";
    static final String IV = "beldelio-iv";
    /**
     * Two draws, four prizes, six tickets. Counts in the analysis tests, such as 3 of 6 tickets
     * for alphabet 12, come from this text.
     */
    static final String RESULTS = "{\"aungbarlay\":["
            + "{\"drawNo\":5,\"prize\":[{\"value\":\"15000\",\"tickets\":[\"12 - 345678\"]},"
            + "{\"value\":\"3\",\"tickets\":[\"34 - 305671\",\"12 - 390678\"]}]},"
            + "{\"drawNo\":6,\"prize\":[{\"value\":\"10000\",\"tickets\":[\"12 - 845670\"]},"
            + "{\"value\":\"0.5\",\"tickets\":[\"1 - 345678\",\"66 - 012345\"]}]}]}";

    /** Encrypts as the results server does: AES/CBC/PKCS5, key and IV fitted to 16 bytes, Base64. */
    static String encrypt(String text, String key, String iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fit(key), "AES"), new IvParameterSpec(fit(iv)));
        // NO_WRAP keeps the ciphertext on one line, since the readers take only the first line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static byte[] fit(String text) {
        // Arrays.copyOf zero-pads a short text and cuts a long one at 16 bytes. "beldelio-key" is
        // 12 bytes, so 4 zero bytes are added.
        return Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 16);
    }

    /** Writes the results as one encrypted line and saves their folder for the analysis screens. */
    static void writeResults(Context context, String json, String key, String iv)
            throws IOException, GeneralSecurityException {
        File folder = context.getFilesDir();
        try (FileWriter writer = new FileWriter(new File(folder, "aungbarlay.txt"))) {
            writer.write(encrypt(json, key, iv) + "\n");
        }
        // commit rather than apply, so the path is stored before any activity reads it.
        context.getSharedPreferences("beldelio", Context.MODE_PRIVATE).edit()
                .putString("aungbarlayURL", folder.getPath()).commit();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        writeResults(context, RESULTS, KEY, IV);
        Intent intent = new Intent(context, AnalysisMainActivity.class).putExtra("docKey", KEY).putExtra("docIV", IV);
        // setup() runs create, start, resume and makes the activity visible, so onCreate has read
        // the file before the prints.
        AnalysisMainActivity activity = Robolectric.buildActivity(AnalysisMainActivity.class, intent).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        for (Button button : new Button[] {activity.btnFrequentAlphabets, activity.btnAlphabetNumber1,
                activity.btnAlphabetNumber2, activity.btnNumbers, activity.btnLuckyNumber}) {
            System.out.println(button.getText());
        }
    }
}
