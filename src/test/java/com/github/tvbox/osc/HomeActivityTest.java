package com.github.tvbox.osc;

import static org.junit.Assert.assertNotNull;

import com.github.tvbox.osc.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }
}
