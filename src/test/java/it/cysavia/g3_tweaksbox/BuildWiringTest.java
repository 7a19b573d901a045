package it.cysavia.g3_tweaksbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildWiringTest {

    @Test
    public void appResourcesAreBuiltAndFound() {
        assertEquals("G3 Tweaksbox", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals("it.cysavia.g3_tweaksbox", RuntimeEnvironment.getApplication().getPackageName());
    }
}
