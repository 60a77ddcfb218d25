/*
 * Tests the inbox reached from the profile tab. setUp adds the member before each test, and
 * openInbox logs in, opens the inbox and waits until two message rows are both loaded and laid
 * out. onServer asks the message service directly with the current session, so assertions check
 * server state rather than the screen. confirm presses OK on the newest dialog, which must be the
 * confirmation the previous click opened.
 */
package com.calmeria.boonterm.wallet.message;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.message.MessageService;
import com.calmeria.boonterm.wallet.service.message.bean.MessageData;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The inbox, reached from the profile tab: read a message and delete messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static final String PHONE = "0819190002";

    @Before
    public void setUp() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("191919"), "Inbox Member", 100);
    }

    private static List<MessageData> onServer() throws Exception {
        // Calls the service synchronously and returns the result list from the response body.
        return ServiceGenerator.createServiceWithSession(MessageService.class).getMessage().execute().body().getResult();
    }

    private MessageActivity openInbox(Host host) throws Exception {
        Activity main = host.logIn(PHONE, "191919");
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewMessage).performClick();
        MessageActivity inbox = (MessageActivity) host.settle();
        RecyclerView list = inbox.findViewById(R.id.recycleview_message);
        // Both counts must reach 2, so the data is loaded and the rows exist before they are
        // tapped by position.
        Host.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return inbox;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void readingAMessageMarksItReadAndDeletingItRemovesItOnTheServer() throws Exception {
        Host host = new Host();
        MessageActivity inbox = openInbox(host);
        // The title of the server's first message must appear once the row at position 1 is
        // opened.
        String title = onServer().get(0).getTitle();
        RecyclerView list = inbox.findViewById(R.id.recycleview_message);

        list.getChildAt(1).findViewById(R.id.textview_title).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(inbox.findViewById(R.id.content)).contains(title));
        // Marking a message read reaches the server asynchronously, so the test polls until the
        // flag is set.
        Host.waitUntil(() -> onServer().get(0).isIsReaded());

        inbox.findViewById(R.id.btn_delete).performClick();
        confirm();
        // After the delete is confirmed, the server list must empty, and the inbox must then show
        // its no-data view and no rows.
        Host.waitUntil(() -> onServer().isEmpty());
        host.settle();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.view_no_data).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void theHeaderDeletesOnlyTheSelectedMessagesAfterConfirming() throws Exception {
        Host host = new Host();
        MessageActivity inbox = openInbox(host);
        RecyclerView list = inbox.findViewById(R.id.recycleview_message);

        list.getChildAt(0).findViewById(R.id.ic_delete).performClick();
        // The count is checked straight after the click, with no wait and no confirmation.
        assertEquals(1, onServer().size());

        // With row 1 selected, the delete icon in row 0 needs confirmation before the server list
        // empties.
        list.getChildAt(1).findViewById(R.id.ic_select).performClick();
        list.getChildAt(0).findViewById(R.id.ic_delete).performClick();
        confirm();
        Host.waitUntil(() -> onServer().isEmpty());
    }
}
