/*
 * Saves an alert message through DBHelper, then checks through DaoManager that it counts as
 * unread, is listed under its type "balance", becomes read once listed, and is gone after
 * deletion. A login result is first stored with CommonUtils.addSysMap, and its user id "42" is the
 * key that every DaoManager query below uses.
 */
package com.selrolor.db.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.selmero.library.dmanager.Msg.MsgEntity;
import com.selrolor.http_download.async_down.DaoManager;
import com.selrolor.message.MessageAlertBean;
import com.selrolor.utils.CommonUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DBHelper and DownloadManager's session work on the same "selrolor.db". */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgStoreTest {

    @Test
    public void messageSavedByDbHelperIsReadAndRemovedThroughDaoManager() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtils.addSysMap("com.cyjx.herowang.EXTRA_LOGIN_RESULT",
                "{\"session\":{\"id\":\"s1\",\"mediaId\":\"7\"},\"user\":{\"id\":\"42\"}}");

        DBHelper.getInstance().saveAlertMsg(new Gson().fromJson(
                "{\"type\":\"balance\",\"payload\":{\"id\":\"9\"}}", MessageAlertBean.class));
        // The new alert is the only message for user "42", so the unread count is exactly 1 before
        // anything has been listed.
        assertEquals(1, DaoManager.instance().queryUnreadMsgNum("42").getUnReadNum());

        List<MsgEntity> list = DaoManager.instance().getMsgSystemList("42", "balance");
        assertEquals(1, list.size());
        assertTrue(list.get(0).getContent().contains("\"id\":\"9\""));
        // No mark-as-read call is made between these asserts, so fetching the type list alone must
        // take the unread count from 1 to 0.
        assertEquals(0, DaoManager.instance().queryUnreadMsgNum("42").getUnReadNum());

        DaoManager.instance().deleteMsg(list.get(0));
        // queryAllMsg covers every type, so an empty result shows that the one row is gone.
        assertEquals(0, DaoManager.instance().queryAllMsg("42").size());
    }
}
