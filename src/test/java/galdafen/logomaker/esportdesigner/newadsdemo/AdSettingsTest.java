/*
 * Checks that when the ad settings cannot be fetched, the app leaves ads off and still lets the
 * user proceed. The test pins that AESUtils.decrypt throws NoSuchAlgorithmException for the stored
 * value, resets the static Utils flags, and starts the home screen offline. It then restores the
 * network and wifi info and sends a connectivity broadcast so the home screen makes its request.
 * Finally it asserts the flags are unchanged and the get-started button still opens the category
 * screen.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.NoSuchAlgorithmException;

import galdafen.logomaker.esportdesigner.Activity.GetActivity;
import galdafen.logomaker.esportdesigner.Api.MainActivity;
import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.TestSupport;

/** The ad settings: their address stays encoded, so the request fails and the app goes on with ads off. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingsTest {

    @Test
    public void theAddressStaysEncodedTheRequestFailsAndTheAppGoesOnWithAdsOff() throws Exception {
        assertThrows(NoSuchAlgorithmException.class,
                () -> AESUtils.decrypt("53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B"));
        // Utils fields are static and carry over between tests, so they are reset before the home
        // screen reads them.
        UtilsTest.adsOff();
        Utils.ads_status = "false";
        Utils.LoadingAllData = false;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Both the active network and the wifi entry are saved so they can be restored together
        // before the broadcast.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Offline at start, the home screen asks for the settings when the network comes back.
        TestSupport.setOffline();
        GetActivity home = Robolectric.buildActivity(GetActivity.class).setup().get();
        shadowOf(cm).setActiveNetworkInfo(network);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The broadcast goes through the application, so any connectivity receiver the home screen
        // registered gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Volley finds the encoded text is no URL and reports an error, which the app ignores.
        TestSupport.waitUntil(() -> false, 2000);

        assertEquals("false", Utils.ads_status);
        assertFalse(Utils.CheckOnOff);
        // Only a parsed reply sets it; the next broadcast asks again.
        assertFalse(Utils.LoadingAllData);

        // The user's path goes on at once, with no ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions are granted just before, so the tap goes straight to the category
        // screen.
        home.findViewById(R.id.get_started).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
