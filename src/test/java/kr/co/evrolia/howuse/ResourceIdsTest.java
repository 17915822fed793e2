package kr.co.evrolia.howuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ids that the code uses as numbers keep the values of the first commit's R. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void beepResolvesByItsGivenId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // notification/Notifications.kt builds this URI from R.raw.beep, which public.xml pins to 2131886082 (0x7f120002)
        assertEquals("beep", context.getResources().getResourceEntryName(2131886082));
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131886082");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertTrue(in.read() >= 0);
        }
    }
}
