/*
 * Drives the offer flow through the UI. BizNative.showCpl starts EmailActivity, whose EmailDialog
 * checks the typed address and commits it to the server. It then swaps in a CPLDialog that shows
 * the offer page in a WebView. The large test needs initCpl first so that offers are held. It
 * walks through the address check, the one-second tap guard, the script injected into the page,
 * the back key and both exit paths. The other tests check the address rules and a failed commit.
 */
package com.raldalix.cpl.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.raldalix.cpl.CplTestBase;
import com.raldalix.cpl.activity.EmailActivity;
import com.raldalix.cpl.network.RequestManager;

import org.cocos2dx.javascript.biz.BizNative;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ShowCplTest extends CplTestBase {
    private EmailDialog openEmail() {
        // The test expects showCpl to return 1 once offers are held. The idle lets it post the
        // EmailActivity start, which launchNext then builds from the queued intent.
        assertEquals(1, BizNative.showCpl("x"));
        idle();
        EmailActivity email = launchNext(activity, EmailActivity.class);
        idle();
        // The dialog is found by its tag, so this gives null if the activity has not added it yet.
        return (EmailDialog) email.getSupportFragmentManager().findFragmentByTag(EmailDialog.TAG);
    }

    private void submit(EmailDialog dialog, String text) {
        dialog.editText.setText(text);
        dialog.getView().findViewById(com.raldalix.cpl.R.id.email_submit).performClick();
    }

    private static boolean back(CPLDialog page) {
        // Sends only the key-down event for back. The result is whether the dialog consumed the
        // event.
        return page.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void showCplCommitsEmailAndOpensOfferPage() {
        initCpl();
        EmailDialog dialog = openEmail();
        FragmentActivity email = dialog.requireActivity();
        // Typing waits until both the edit box and the dialog view have their image backgrounds
        // set.
        waitUntil(() -> dialog.editText.getBackground() instanceof BitmapDrawable && dialog.getView().getBackground() != null);
        submit(dialog, "not-an-email");
        assertEquals("The mailbox you entered is not in the right format", ShadowToast.getTextOfLatestToast());
        submit(dialog, "not-an-email"); // a second tap within 1 s is dropped
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving clickTime back by 1000 ms makes the next tap fall outside the guard without
        // sleeping.
        dialog.clickTime -= 1000;
        submit(dialog, "player@example.com");
        waitUntil(() -> email.getSupportFragmentManager().findFragmentByTag(CPLDialog.TAG) != null);
        // The server logs each commit as the offer id followed by the address, so this line shows
        // that o1 was committed with the typed address.
        assertTrue(server.log.contains("commit o1 player@example.com"));
        CPLDialog page = (CPLDialog) email.getSupportFragmentManager().findFragmentByTag(CPLDialog.TAG);
        ShadowWebView web = shadowOf(page.webView);
        String url = server.url() + "offer.html?offer=o1";
        assertEquals(url, web.getLastLoadedUrl());
        // The test adds the history entry and calls onPageFinished itself, as a finished load of
        // the offer page would.
        web.pushEntryToHistory(url);
        web.getWebViewClient().onPageFinished(page.webView, url);
        // Once the page finishes, the dialog loads the offer's script as a javascript: URL, so
        // that URL becomes the last one loaded.
        assertEquals("javascript:" + page.offerInfo.getJsCode(), web.getLastLoadedUrl());
        waitUntil(() -> server.log.contains("track OPEN_CPL o1"));
        // Back walks the history first, then asks.
        web.pushEntryToHistory(url + "&step=2");
        // With two entries the first back press becomes one goBack. The next press finds no
        // history left and opens the exit alert instead.
        assertTrue(back(page));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(back(page));
        idle();
        assertNotNull(page.exitAlertDialog);
        // Cancel clears exitAlertDialog and leaves the offer dialog showing, so the next back
        // builds a fresh alert.
        page.exitAlertDialog.getView().findViewById(com.raldalix.cpl.R.id.bt_cancel).performClick();
        idle();
        assertNull(page.exitAlertDialog);
        assertTrue(page.getDialog().isShowing());
        back(page);
        idle();
        page.exitAlertDialog.getView().findViewById(com.raldalix.cpl.R.id.bt_exit).performClick();
        idle();
        // Exit ends the whole EmailActivity, not just the dialog.
        assertTrue(email.isFinishing());
        // The next offer's email dialog: its exit tracks EXIT_EMAIL and ends the activity.
        EmailDialog second = openEmail();
        FragmentActivity secondEmail = second.requireActivity();
        second.getView().findViewById(com.raldalix.cpl.R.id.email_exit).performClick();
        idle();
        assertTrue(secondEmail.isFinishing());
        waitUntil(() -> server.log.contains("track EXIT_EMAIL o2"));
        // Both offers taken: fresh ones are pulled.
        waitUntil(() -> BizNative.hasCplAds("x"));
    }

    @Test
    public void emailRules() {
        EmailDialog dialog = new EmailDialog();
        // The rejected cases are, in turn: an empty string, no @, a domain with no dot, a dot but
        // no @, a space, and an empty part before the @.
        assertTrue(dialog.checkEmail("a.b+c@mail.example.org"));
        for (String bad : new String[]{"", "player", "player@example", "player.example.com", "pl ayer@example.com", "@example.com"}) {
            assertFalse(bad, dialog.checkEmail(bad));
        }
    }

    @Test
    public void failedCommitKeepsEmailDialog() {
        initCpl();
        EmailDialog dialog = openEmail();
        // A base URL under a path the server does not serve makes the commit request fail. The
        // dialog must stay up and the offer must stay uncommitted.
        RequestManager.serverUrl = server.url() + "none/";
        submit(dialog, "player@example.com");
        waitUntil(() -> "Network error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.offerInfo.isEmailCommitted());
    }
}
