/*
 * Shows DialogFragments that were created with their no-argument constructors and never
 * configured, as the system does when it restores them, and expects each to take itself off the
 * screen. Each dialog is shown under its simple class name, and the main looper is then idled so
 * the fragment transaction and the dialog's lifecycle run. Afterwards isAdded must be false.
 */
package com.selrolor.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.selrolor.share.ShareChoseFragment;
import com.selrolor.ui.fragment.invisit.MakeInviteCardFragment;
import com.selrolor.ui.fragment.trainer_hall.UserDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dialogs as the system brings them back with a recreated screen: built anew, none of their setters called. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {

    @Test
    public void aDialogThatLostItsSetupClosesInsteadOfCrashing() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Eleven dialogs, each created with no setter call, so every field its setters would fill
        // is left unset.
        DialogFragment[] dialogs = {new AvatarChoseFragment(), new UserDetailFragment(), new PicBrowerDialog(), new MemberUpdateDialog(),
                new MakeInviteCardFragment(), new RewardDialog(), new MemNoDataDialog(), new CmunityMemsManageFragment(),
                new BindPhoneDialog(), new ShareChoseFragment(), new ShowDeCodeDialog()};
        for (DialogFragment dialog : dialogs) {
            dialog.show(screen.getSupportFragmentManager(), dialog.getClass().getSimpleName());
            // show only schedules the fragment transaction, and idling the looper runs it along
            // with any dismissal the dialog makes while starting up.
            shadowOf(Looper.getMainLooper()).idle();
            // The class name is the failure message, naming the dialog that stayed attached.
            assertFalse(dialog.getClass().getSimpleName(), dialog.isAdded());
        }
    }
}
