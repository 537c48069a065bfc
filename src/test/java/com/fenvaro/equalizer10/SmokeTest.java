package com.fenvaro.equalizer10;

import static org.junit.Assert.*;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import com.fenvaro.eqlibrary.activity.EqOnePixelActivity;
import unnamed.SkinManager;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(SkinManager.instance);
        Robolectric.buildActivity(EqOnePixelActivity.class).setup();
    }
}
