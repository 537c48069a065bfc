package com.fenvaro.equalizer10;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.BillingUtils;

@RunWith(RobolectricTestRunner.class)
public class ProPromptActivityTest {
    @Test
    public void buyEndsUnpaidAndCloseFinishes() throws Exception {
        ActivityController<ProPromptActivity> controller = Robolectric.buildActivity(ProPromptActivity.class).setup();
        ProPromptActivity activity = controller.get();
        assertTrue(activity.binding.tvPrice.getText().toString().contains("2.99"));

        activity.binding.btn.performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillingUtils.isPremium(activity));
        assertFalse(activity.isFinishing());

        activity.binding.btnClose.performClick();
        assertTrue(activity.isFinishing());
    }
}
