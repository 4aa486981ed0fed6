/*
 * Drives BT's calls with one link that carries extra parameters and one bare link, and checks
 * three things. First, the name and size the test expects for each task id. Second, which calls
 * start TimeoutService with a link or id under url. Third, the exact sequence of listener events,
 * each recorded as kind then id.
 */
package com.lorbemex.btdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.bt.BT;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BridgeTest extends AppTestBase {

    /**
     * The dn and xl parameters give task1 a name and a size of 1024; task2's link has neither, so
     * the two results can be compared.
     */
    private static final String LINK = "magnet:?xt=urn:btih:3333333333333333333333333333333333333333"
            + "&dn=%E6%B5%B7%E4%B8%8A.mkv&xl=1024";

    @Test
    public void bridgeCallsReachEngineAndItsCallbacksTheListener() {
        assertTrue(BT.lianjieShifouZhichi(LINK));
        assertFalse(BT.lianjieShifouZhichi("http://www.gaoqingw.com/movie/1001.html"));

        List<String> events = new ArrayList<>();
        // Recording kind and id as one string lets order and kind be checked with a single
        // comparison.
        BT.shezhiXiazaiHuidiao((id, kind, errorLog) -> events.add(kind + " " + id));
        BT.xiazaiCili(LINK, "task1");
        BT.xiazaiCili("magnet:?xt=urn:btih:4444444444444444444444444444444444444444", "task2");
        assertEquals("海上.mkv", BT.mingzi("task1"));
        assertEquals(1024, BT.wenjianDaxiao("task1"));
        // With no dn or xl, the test expects the id as the name and 0 as the size.
        assertEquals("task2", BT.mingzi("task2"));
        assertEquals(0, BT.wenjianDaxiao("task2"));

        // Starting a task, pausing or resuming one starts TimeoutService; the bulk calls don't.
        assertEquals(LINK, shadowOf(app).getNextStartedService().getStringExtra("url"));
        // Cleared so the checks that follow see only the starts caused by zanting and huifu.
        shadowOf(app).clearStartedServices();
        BT.zanting("task1");
        assertEquals("task1", shadowOf(app).getNextStartedService().getStringExtra("url"));
        BT.huifu("task1");
        assertEquals("task1", shadowOf(app).getNextStartedService().getStringExtra("url"));
        BT.zantingSuoyou();
        BT.huifuSuoyou();
        BT.shanchu("task2", false);
        // null shows that zantingSuoyou, huifuSuoyou and shanchu started no service.
        assertNull(shadowOf(app).getNextStartedService());

        // Traced: kind 1 for each xiazaiCili, 2 for zanting on task1, 3 for huifu on task1, 2 then
        // 3 for each task from zantingSuoyou and huifuSuoyou, and 4 for shanchu on task2, nine
        // events in all.
        assertEquals("[1 task1, 1 task2, 2 task1, 3 task1, 2 task1, 2 task2, 3 task1, 3 task2, 4 task2]", events.toString());
        // With no listener, events are dropped.
        BT.shezhiXiazaiHuidiao(null);
        BT.shanchu("task1", true);
        // Still 9: the shanchu made after clearing the listener added nothing.
        assertEquals(9, events.size());
    }
}
