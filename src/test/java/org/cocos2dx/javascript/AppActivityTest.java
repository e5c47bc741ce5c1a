/*
 * Checks AppActivity through its controller. The activity registers itself as AppActivity.app and
 * forwards each lifecycle step to the MoPub log tag. It clears the not-touchable window flag when
 * it resumes. BizNative.JavaCopy puts text on the system clipboard.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends AppTestBase {
    @Test
    public void startsForwardsLifecycleAndTakesTouchesAgainOnResume() {
        assertSame(activity, AppActivity.app);
        // The flag is set by hand here, so the resume that follows is what must clear it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        controller.pause().stop().restart().resume();
        // Masking the flags gives 0 only if the resume removed the not-touchable bit.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        controller.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            calls.add(item.msg);
        }
        // The list holds the create, start and resume steps from AppTestBase's setup, followed in
        // order by the steps driven here. A missing or extra call changes the string.
        assertEquals("[onCreate, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onPause, onStop, onDestroy]",
                calls.toString());
    }

    @Test
    public void javaCopyPutsTextOnClipboard() {
        BizNative.JavaCopy("code-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().equals("code-42"));
    }
}
