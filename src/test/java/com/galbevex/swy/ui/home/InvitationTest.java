/*
 * Opens the invitation record and invitation zone screens in Robolectric and checks both the
 * rendered text and the request bodies the debug backend recorded. The record is opened with a
 * logged-in user. The zone is opened logged out, so its share button must lead to login.
 */
package com.galbevex.swy.ui.home;

import android.app.Activity;

import com.galbevex.swy.DebugApp;
import com.galbevex.swy.R;
import com.galbevex.swy.Screens;
import com.galbevex.swy.ui.home.invitationzone.InvitationRecordActivity;
import com.galbevex.swy.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation zone and the record of invited friends. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    /**
     * Builds and resumes the screen, then lets Screens.settle run pending work so backend replies
     * are shown before any text is read.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Screens.settle();
        return activity;
    }

    private static void assertShows(String shown, String... texts) {
        for (String text : texts) assertTrue(text + " in\n" + shown, shown.contains(text));
    }

    @Test
    public void recordListsTheUsersInvitedFriendsWithMaskedPhones() {
        Screens.login();
        String shown = Screens.texts(open(InvitationRecordActivity.class));
        assertShows(shown, "2024-12-10", "138****1234", "30优豆", "139****5678", "10优豆");
        // The record request is made for the logged-in user, whose id is 1.
        assertTrue(DebugApp.BACKEND.last("/appUser/dutiesRecord/inviteRecordinfo").body.contains("\"userId\":1"));
    }

    @Test
    public void zoneShowsTheRewardsAndAsksForLoginBeforeSharing() {
        InvitationZoneActivity zone = open(InvitationZoneActivity.class);
        assertShows(Screens.texts(zone), "30", "10");
        // While logged out, the courtesy info is requested with cardId 0.
        assertTrue(DebugApp.BACKEND.last("/appUser/dutiesRecord/inviteCourtesyInfo").body.contains("\"cardId\":0"));
        zone.findViewById(R.id.bottom_bt).performClick();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(zone).getNextStartedActivity().getComponent().getClassName());
    }
}
