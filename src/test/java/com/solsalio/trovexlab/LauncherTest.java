/*
 * Resolves the app's launcher intent, checks that it names the e-mail sign-in activity, then
 * starts that activity and checks that its layout has the sign-in button and password field.
 */
package com.solsalio.trovexlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherActivityOpensWithItsLayout() throws Exception {
        // This is null when the manifest declares no launcher activity, so the next line would
        // fail with a NullPointerException rather than an assertion.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals("com.solsalio.trovexlab.Activity.SigninWithEmail", launch.getComponent().getClassName());
        // setup() runs the activity from create through resume, so its content view is inflated
        // before the lookups below.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull(activity.findViewById(R.id.signInButtonDown));
        assertNotNull(activity.findViewById(R.id.password));
    }
}
