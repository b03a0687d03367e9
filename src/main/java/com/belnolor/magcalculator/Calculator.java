package com.belnolor.magcalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Calculator extends AppCompatActivity {

    //global variable for class
    EditText numAMvt;
    EditText numBMvt;
    EditText numCMvt;
    EditText numDMvt;
    EditText numEMvt;
    EditText numFMvt;
    EditText numGMvt;
    EditText numHMvt;
    TextView aMvtsValue;
    TextView bMvtsValue;
    TextView cMvtsValue;
    TextView dMvtsValue;
    TextView eMvtsValue;
    TextView fMvtsValue;
    TextView gMvtsValue;
    TextView hMvtsValue;

    //global variable for spinners
    Spinner levelSpinner;
    Spinner familySpinner;
    Spinner firstConnectionsSpinner;
    Spinner secondConnectionsSpinner;
    Spinner dismountValueSpinner;
    String levelSpinnerValue;
    String familySpinnerValue;
    String firstConnectionsSpinnerValue;
    String secondConnectionsSpinnerValue;
    String dismountSpinnerValue;


    int totalMvt;
    double totalValue;

    EditText[] editTexts;
    TextView[] textViews;

    // Interstitial ad set up
    public InterstitialAd mInterstitialAd;

    //AdMob ad
    public AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        adSetUp();

        // Both arrays must exist before getViews() fills them by index; setContentView() must run
        // first so that findViewById() can find the views.
        editTexts = new EditText[8];
        textViews = new TextView[8];
        setValuesToZero();
        getViews();
        setSpinners();

    }

    public void adSetUp() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        //Ad add
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstitial add render
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    public void setValuesToZero(){
        totalMvt = 0;
        totalValue = 0.0;
    }

    public void getViews() {
        //MvtA - Letter Difficulty
        numAMvt = (EditText) findViewById(R.id.aMvtInput);
        editTexts[0] = numAMvt;
        aMvtsValue = (TextView) findViewById(R.id.aMvtTotal);
        textViews[0] = aMvtsValue;
        //MvtB
        numBMvt = (EditText) findViewById(R.id.bMvtInput);
        editTexts[1] = numBMvt;
        bMvtsValue = (TextView) findViewById(R.id.bMvtTotal);
        textViews[1] = bMvtsValue;
        //MvtC
        numCMvt = (EditText) findViewById(R.id.cMvtInput);
        editTexts[2] = numCMvt;
        cMvtsValue = (TextView) findViewById(R.id.cMvtTotal);
        textViews[2] = cMvtsValue;
        //MvtD
        numDMvt = (EditText) findViewById(R.id.dMvtInput);
        editTexts[3] = numDMvt;
        dMvtsValue = (TextView) findViewById(R.id.dMvtTotal);
        textViews[3] = dMvtsValue;
        //MvtE
        numEMvt = (EditText) findViewById(R.id.eMvtInput);
        editTexts[4] = numEMvt;
        eMvtsValue = (TextView) findViewById(R.id.eMvtTotal);
        textViews[4] = eMvtsValue;
        //MvtF
        numFMvt = (EditText) findViewById(R.id.fMvtInput);
        editTexts[5] = numFMvt;
        fMvtsValue = (TextView) findViewById(R.id.fMvtTotal);
        textViews[5] = fMvtsValue;
        //MvtG
        numGMvt = (EditText) findViewById(R.id.gMvtInput);
        editTexts[6] = numGMvt;
        gMvtsValue = (TextView) findViewById(R.id.gMvtTotal);
        textViews[6] = gMvtsValue;
        //MvtH
        numHMvt = (EditText) findViewById(R.id.hMvtInput);
        editTexts[7] = numHMvt;
        hMvtsValue = (TextView) findViewById(R.id.hMvtTotal);
        textViews[7] = hMvtsValue;

    }

    private void setSpinners() {
        //levelSpinner
        levelSpinner = (Spinner) findViewById(R.id.levelSpinner);
        ArrayAdapter<CharSequence> adapterLevel = ArrayAdapter.createFromResource(this,
                R.array.levelArray, android.R.layout.simple_spinner_item);
        adapterLevel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        levelSpinner.setAdapter(adapterLevel);

        //familySpinner
        familySpinner = (Spinner) findViewById(R.id.familySpinner);
        ArrayAdapter<CharSequence> adapterFamily = ArrayAdapter.createFromResource(this,
                R.array.familyNumberArray, android.R.layout.simple_spinner_item);
        adapterFamily.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        familySpinner.setAdapter(adapterFamily);

        //dismountSpinner
        dismountValueSpinner = (Spinner) findViewById(R.id.dismountValueSpinner);
        ArrayAdapter<CharSequence> adapterDismount = ArrayAdapter.createFromResource(this,
                R.array.dismountValuesArray, android.R.layout.simple_spinner_item);
        adapterDismount.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dismountValueSpinner.setAdapter(adapterDismount);

        //ConnectionSpinners
        firstConnectionsSpinner = (Spinner) findViewById(R.id.firstConnectionsSpinner);
        secondConnectionsSpinner = (Spinner) findViewById(R.id.secondConnectionsSpinner);
        // Both connection spinners share this adapter, so they always offer the same choices.
        ArrayAdapter<CharSequence> adapterConnections = ArrayAdapter.createFromResource(this,
                R.array.connectionsArray, android.R.layout.simple_spinner_item);
        adapterConnections.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstConnectionsSpinner.setAdapter(adapterConnections);
        secondConnectionsSpinner.setAdapter(adapterConnections);

    }

    /**
     * The single View parameter matches the android:onClick handler form. Totals are reset first
     * because they are fields that would otherwise carry over between presses.
     */
    public void calculateValues(View view) {

        // Start each calculation from fresh totals
        setValuesToZero();

        //Calculate skills
        for (int i = 0; i < 8; i++) {
            // An empty field counts as 0. Integer.parseInt throws NumberFormatException on
            // non-numeric text. Negative numbers parse and lower the total.
            String text = editTexts[i].getText().toString();
            totalMvt += text.isEmpty() ? 0 : Integer.parseInt(text);
        }

        // Above 10 skills only a toast appears and nothing on screen is updated, so earlier
        // results stay visible. This cap also means the last difficulty tier only covers 7 to 10.
        if (totalMvt > 10) {
            // Put an alert if there are to many skills
            CharSequence text = "To Much Skills";
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        } else {

            //This gives Difficult values
            // Difficulty by skill count: 0 gives 0, 1–2 give 2, 3–4 give 4, 5–6 give 6, 7–10 give
            // 10. A negative total matches no branch and adds nothing.
            if (totalMvt == 0){
            totalValue += 0;
            }else if ( totalMvt >= 1 & totalMvt < 3){
            totalValue += 2;
            }else if ( totalMvt >= 3 & totalMvt < 5){
                totalValue += 4;
            }else if ( totalMvt >= 5 & totalMvt < 7){
                totalValue += 6;
            }else if ( totalMvt >= 7 & totalMvt < 11){
                totalValue += 10;
            }

            // Pulls all bonus values from spinners
            levelSpinnerValue = levelSpinner.getSelectedItem().toString();
            familySpinnerValue = familySpinner.getSelectedItem().toString();
            firstConnectionsSpinnerValue = firstConnectionsSpinner.getSelectedItem().toString();
            secondConnectionsSpinnerValue = secondConnectionsSpinner.getSelectedItem().toString();
            dismountSpinnerValue = dismountValueSpinner.getSelectedItem().toString();

            //Level bonus
            switch (levelSpinnerValue) {
                case "Junior":
                    switch (dismountSpinnerValue) {
                        case "A (0.1)":
                            totalValue += 0;
                            break;
                        case "B (0.2)":
                            totalValue += 0.3;
                            break;
                        case "C (0.3)":
                            totalValue += 0.5;
                            break;
                        case "D or higher (0.4 and up)":
                            totalValue += 0.5;
                            break;
                        default:
                            break;
                    }

                    break;
                case "Senior":
                    switch (dismountSpinnerValue) {
                        case "A (0.1)":
                            totalValue += 0;
                            break;
                        case "B (0.2)":
                            totalValue += 0;
                            break;
                        case "C (0.3)":
                            totalValue += 0.3;
                            break;
                        case "D or higher (0.4 and up)":
                            totalValue += 0.5;
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            //this shows the total number of skills performed
            TextView totalSkills = (TextView) findViewById(R.id.totalSkills);
            totalSkills.setText(Integer.toString(totalMvt));

            //This is for calculating the skill total for each letter
            for (int i = 0; i < 8; i++) {
                // The input is parsed again rather than reused from the first loop, so an empty
                // field counts as 0 here too.
                String text = editTexts[i].getText().toString();
                double input = text.isEmpty() ? 0 : Integer.parseInt(text);
                // Each skill of letter i is worth (i+1)/10, so A is 0.1 and H is 0.8. For example,
                // 3 C skills give 3 * 30 / 100 = 0.9.
                double doubleOutputForEachLetter = (((i + 1) * 10) * input) / 100;
                textViews[i].setText(Double.toString(doubleOutputForEachLetter));
                totalValue = totalValue + doubleOutputForEachLetter;
            }

            //Family bonus
            switch (familySpinnerValue) {
                case "1":
                    totalValue += 0.5;
                    break;
                case "2":
                    totalValue += 1.0;
                    break;
                case "3":
                    totalValue += 1.5;
                    break;
                case "4":
                    totalValue += 2.0;
            }

            //Connection bonus
            switch (firstConnectionsSpinnerValue) {
                case "None":
                    totalValue += 0;
                    break;
                case "B, C + D or higher":
                    totalValue += 0.1;
                    break;
                case "D or higher + D or higher":
                    totalValue += 0.2;
                    break;
            }

            // The second connection uses the same table as the first, so two "D or higher + D or
            // higher" picks add 0.4.
            switch (secondConnectionsSpinnerValue) {
                case "None":
                    totalValue += 0;
                    break;
                case "B, C + D or higher":
                    totalValue += 0.1;
                    break;
                case "D or higher + D or higher":
                    totalValue += 0.2;
                    break;
            }


            //This is to output the total skills value
            TextView totalSkillsValue = (TextView) findViewById(R.id.totalSkillsValue);
            // The total is rounded to one decimal. String.format uses the default locale, so the
            // decimal separator may be a comma.
            totalSkillsValue.setText(String.format("%.1f", totalValue));
        }

    }

    /**
     * With an interstitial loaded the restart happens through onAdClosed; otherwise it happens at
     * once. The listener can be set after show() because the close event comes later.
     */
    public void restart(final View view) {
        //This is to invite the interstitial add and then move onto the restart commands
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            newIntent(view);
        }


        //This is to use an ad listener for the interstitial ad.  It runs a listener that
        // will pop up the ad and wait till it is closed to move on.  After the ad is closed
        //it calls for the new activity to be restarted
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                newIntent(view);
            }
        });



    }

    /**
     * This starts a fresh Calculator whose onCreate() clears every input and loads new ads, and
     * finishes the current one.
     */
    public void newIntent(View view) {
        Intent intent = new Intent(this, Calculator.class);
        startActivity(intent);
        finish();
    }

}
