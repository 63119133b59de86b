/*
 * Builds a CommomRewardPayDialog on a fresh activity and checks the balance deduction it offers
 * and the two callbacks it reports. show() keeps the last values passed to the close and toggle
 * listeners in the confirmed and toggled fields, and the second test reads them after each click.
 */
package com.selrolor.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.selrolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay dialog before a question/reward purchase: the balance it offers and what it reports. */
@RunWith(RobolectricTestRunner.class)
public class CommomPayDialogTest {

    /**
     * Boxed so that null means the listener has not fired.
     */
    private Boolean toggled;
    private Boolean confirmed;

    /**
     * The first test's numbers set the units: price is in currency units and credit is the balance
     * in cents.
     */
    private Dialog show(double price, int credit) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommomPayDialog dialog = new CommomRewardPayDialog(activity, R.style.dialog, price, credit,
                new CommomPayDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        confirmed = confirm;
                    }
                }, new CommomPayDialog.OnonToggleListener() {
                    @Override
                    public void onToggleMonery(boolean open) {
                        toggled = open;
                    }
                }).setTitle("pay");
        dialog.show();
        return dialog;
    }

    @Test
    public void offersTheBalanceButNeverMoreThanThePrice() {
        // price 1.5 (150 cents): a balance of 80 offers 0.8, a balance of 800 offers only 1.5
        String small = ((TextView) show(1.5, 80).findViewById(R.id.deduct_tv)).getText().toString();
        String large = ((TextView) show(1.5, 800).findViewById(R.id.deduct_tv)).getText().toString();
        // endsWith allows any label before the amount, and the message argument shows the whole
        // text if the check fails.
        assertTrue(small, small.endsWith("0.8"));
        assertTrue(large, large.endsWith("1.5"));
    }

    @Test
    public void reportsToggleAndConfirmAndClosesOnlyOnCancel() {
        Dialog dialog = show(3, 100);
        // The box starts unticked, and clicking it reports open as true.
        dialog.findViewById(R.id.deduct_cb).performClick();
        assertEquals(Boolean.TRUE, toggled);

        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Boolean.TRUE, confirmed);
        // Confirm reports true but leaves the dialog showing; only cancel dismisses it.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cancel_tv).performClick();
        assertEquals(Boolean.FALSE, confirmed);
        assertFalse(dialog.isShowing());
    }
}
