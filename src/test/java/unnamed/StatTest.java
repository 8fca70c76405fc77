package unnamed;

import android.app.Activity;

import com.tuya.smart.encrypteddb.bean.LogBean;
import com.tuya.smart.encrypteddb.executor.DBExecutor;
import com.tuya.smart.encrypteddb.set.KeyAssignmentsSetAsyc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatTest {

    /** Waits until the database thread has run everything queued so far. */
    static void drainDb() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        DBExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    static List<String> eventIds(int type) {
        List<String> ids = new ArrayList<>();
        for (LogBean bean : LogDao.queryLogs(0, 1000)) {
            if (bean.getType() == type) {
                ids.add(bean.getEventId());
            }
        }
        return ids;
    }

    @Test
    public void loginIsRecordedInTheLocalStore() throws Exception {
        Activity login = StartTest.launch();
        StartTest.login(login, "demo@example.com", "demo1234");
        drainDb();
        assertTrue(eventIds(0).contains("login_success"));
    }

    @Test
    public void oneKeyEventsUnderBothNamesReachTheSameLog() throws Exception {
        StartTest.launch();
        StatUtils.recordEvent("key_a");
        StatUtils2.sendStatEvent("key_b");
        drainDb();
        List<String> ids = eventIds(0);
        assertTrue(ids.contains("key_a"));
        assertTrue(ids.contains("key_b"));
    }

    @Test
    public void statHelperPropsAreStoredAsJson() throws Exception {
        StartTest.launch();
        StatHelper.reportEvent("with_props", "{\"step\":3}");
        drainDb();
        String log = null;
        for (LogBean bean : LogDao.queryLogs(0, 1000)) {
            if ("with_props".equals(bean.getEventId())) log = bean.getLog();
        }
        assertEquals("{\"step\":3}", log);
    }

    @Test
    public void trackEventsOfOneLinkShareOneRow() throws Exception {
        StartTest.launch();
        Object link = new Object();
        StatHelper.reportP2pRequest("dev1", link);
        StatHelper.reportTrackEvent("k", "track", link, "{}", "{\"step\":\"connect\"}", 0);
        StatHelper.reportTrackEvent("k", "end", link, "{}", "{\"step\":\"done\"}", 0);
        StatHelper.reportTrackEvent("k", "track", link, "{}", "{\"step\":\"late\"}", 0);
        drainDb();
        List<LogBean> rows = new ArrayList<>();
        for (LogBean bean : LogDao.queryLogs(0, 1000)) {
            if ("9940ca39689bc17c9bde34aeaa5c91b1".equals(bean.getEventId()) && ofThisLink(bean.getLog())) rows.add(bean);
        }
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getLog().contains("done"));
    }

    private static boolean ofThisLink(String log) {
        return log.contains("\"connect\"") || log.contains("\"done\"") || log.contains("\"late\"");
    }

    @Test
    public void crashReportIsStoredAsCrash() throws Exception {
        StartTest.launch();
        CrashReporter.reportCrash("java", "boom");
        drainDb();
        String log = null;
        for (LogBean bean : LogDao.queryLogs(0, 1000)) {
            if ("crash".equals(bean.getEventId())) log = bean.getLog();
        }
        assertTrue(log.contains("\"crash\":\"boom\""));
        assertTrue(log.contains("\"region\":\"AZ\""));
    }

    @Test
    public void keyAssignmentsStoreWhatTheyAreGiven() throws Exception {
        StartTest.launch();
        StatLogger.setEnabled(true);
        drainDb();
        assertEquals(Boolean.TRUE, KeyValueStore.getBoolean("global", StatKeys.debugKey, false));
        final Long[] answer = new Long[1];
        KeyAssignmentsSetAsyc.putLongAsync("some_time", 42L, new KeyAssignmentsSetAsyc.LongFinishListener() {
            @Override
            public void onResult(Long longValue) {
                answer[0] = longValue;
            }
        });
        drainDb();
        assertEquals(Long.valueOf(42L), answer[0]);
        assertEquals(Long.valueOf(42L), KeyValueStore.getLong("global", "some_time", 0L));
    }

    @Test
    public void temporaryEventsAreMergedByTheRegisteredCallback() throws Exception {
        StartTest.launch();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> extra = new HashMap<>();
            List<Object> data = new ArrayList<>();
            data.add(i);
            extra.put("data", data);
            TemporaryEventReporter.recordTemporaryEvent("c0eada22bd25363df647c925d0a8fd50", "m", extra, 2, null);
        }
        drainDb();
        assertEquals(2, LogDao2.countLogsByRepeatKey("c0eada22bd25363df647c925d0a8fd50_m"));
        TemporaryEventReporter.sendTemporaryEvent("c0eada22bd25363df647c925d0a8fd50", "m", null);
        drainDb();
        drainDb();
        assertEquals(0, LogDao2.countLogsByRepeatKey("c0eada22bd25363df647c925d0a8fd50_m"));
        String merged = null;
        for (LogBean bean : LogDao.queryLogs(0, 1000)) {
            if ("c0eada22bd25363df647c925d0a8fd50".equals(bean.getEventId())) merged = bean.getLog();
        }
        assertEquals("{\"data\":[0,1]}", merged);
    }
}
