/*
 * Robolectric tests that open the calculator the way the launcher does, type skill counts, pick
 * spinner choices and press buttons by their labels, then read the values shown on screen. Every
 * test starts from a fresh activity built in openFromLauncher, and enter and press are the only
 * ways input reaches it. The ad classes are replaced by stubs that load at once and post their
 * close callback to the main looper, so the restart tests must idle that looper before checking
 * which activity was started.
 */
package com.belnolor.magcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private Calculator calculator;

    @Before
    public void openFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the launcher intent resolves to Calculator, so the tests exercise the
        // screen a user would actually open.
        assertEquals(Calculator.class.getName(), launch.getComponent().getClassName());
        calculator = Robolectric.buildActivity(Calculator.class, launch).setup().get();
    }

    private void press(String label) {
        ArrayList<View> found = new ArrayList<>();
        calculator.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the label, ignoring case, so a
        // label shared by two views fails here rather than clicking the wrong one.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    /** Counts of A to H skills, then the level, family, dismount and two connection choices. */
    private void enter(int[] counts, int... choices) {
        // Only the first counts.length fields are set; the rest keep whatever they already hold.
        for (int i = 0; i < counts.length; i++) {
            calculator.editTexts[i].setText(Integer.toString(counts[i]));
        }
        Spinner[] spinners = {calculator.levelSpinner, calculator.familySpinner,
                calculator.dismountValueSpinner, calculator.firstConnectionsSpinner,
                calculator.secondConnectionsSpinner};
        // Spinners without a choice keep their current selection, which on a fresh activity is
        // position 0.
        for (int i = 0; i < choices.length; i++) {
            spinners[i].setSelection(choices[i]);
        }
        press("Calculate");
    }

    private String shown(int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithChoicesAndAnInterstitialLoaded() {
        assertEquals(4, calculator.dismountValueSpinner.getCount());
        assertEquals("D or higher (0.4 and up)", calculator.dismountValueSpinner.getItemAtPosition(3));
        assertEquals("D or higher + D or higher", calculator.secondConnectionsSpinner.getItemAtPosition(2));
        assertEquals("Senior", calculator.levelSpinner.getItemAtPosition(1));
        assertEquals("4", calculator.familySpinner.getItemAtPosition(3));
        // The stub's loadAd marks the ad loaded immediately, so this holds only if the activity
        // requested an ad during setup.
        assertTrue(calculator.mInterstitialAd.isLoaded());
    }

    @Test
    public void calculateShowsTheRoutineValue() {
        // Senior, family 3, D+ dismount, connections 0.1 and 0.2: 6 + 1.2 + 0.5 + 1.5 + 0.3
        enter(new int[] {1, 2, 1, 1, 0, 0, 0, 0}, 1, 2, 3, 1, 2);
        assertEquals("5", shown(R.id.totalSkills));
        assertEquals("0.4", shown(R.id.bMvtTotal));
        assertEquals("0.0", shown(R.id.hMvtTotal));
        assertEquals("9.5", shown(R.id.totalSkillsValue));

        // A cleared field counts as no skills of that letter
        calculator.editTexts[0].setText("");
        // The total falls from 9.5 to 7.4, a drop of 2.1 for removing one skill.
        press("Calculate");
        assertEquals("4", shown(R.id.totalSkills));
        assertEquals("0.0", shown(R.id.aMvtTotal));
        assertEquals("7.4", shown(R.id.totalSkillsValue));
    }

    @Test
    public void difficultyTiersChangeAtTheirEdges() {
        // A skills only, Junior, family 1 (0.5), A dismount, no connections
        int[][] countAndTotal = {{0, 5}, {2, 27}, {3, 48}, {6, 71}, {7, 112}, {10, 115}};
        // Consecutive counts show where the tiers change: 2 to 3 adds 2.1 and 6 to 7 adds 4.1,
        // while 0 skills still yield the 0.5 base.
        for (int[] pair : countAndTotal) {
            enter(new int[] {pair[0]});
            assertEquals(String.format("%.1f", pair[1] / 10.0), shown(R.id.totalSkillsValue));
        }
    }

    @Test
    public void dismountBonusDependsOnLevel() {
        int[] none = {0};
        enter(none, 0, 0, 1);
        assertEquals("0.8", shown(R.id.totalSkillsValue));
        enter(none, 1, 0, 1);
        assertEquals("0.5", shown(R.id.totalSkillsValue));
        enter(none, 0, 0, 2);
        assertEquals("1.0", shown(R.id.totalSkillsValue));
        enter(none, 1, 0, 2);
        assertEquals("0.8", shown(R.id.totalSkillsValue));
    }

    @Test
    public void moreThanTenSkillsOnlyWarns() {
        enter(new int[] {3});
        enter(new int[] {6, 5});
        // The 11 skills (6 + 5) are rejected, and the screen still shows the earlier 3-skill
        // result.
        assertEquals("To Much Skills", ShadowToast.getTextOfLatestToast());
        assertEquals("3", shown(R.id.totalSkills));
        assertEquals("0.3", shown(R.id.aMvtTotal));
        assertEquals("0.0", shown(R.id.bMvtTotal));
    }

    @Test
    public void restartOpensAFreshCalculatorAfterTheAd() {
        press("Restart");
        // The stub reports the ad closed through a posted runnable, so the new activity is only
        // started once the looper runs it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Calculator.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void restartWithoutALoadedAdStillOpensAFreshCalculator() {
        // A new stub ad that was never loaded makes isLoaded false, so Restart has to skip showing
        // the ad.
        calculator.mInterstitialAd = new InterstitialAd(calculator);
        press("Restart");
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Calculator.class.getName(), started.getComponent().getClassName());
    }
}
