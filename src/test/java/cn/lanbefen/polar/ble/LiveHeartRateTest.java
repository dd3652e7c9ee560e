/*
 * Checks that a Bluetooth LE scan through ScanCompat writes the rates HeartRateStraps advertises
 * into the students registered with UserUtils, only while the scan runs, and that an absent
 * student's strap changes no stored data.
 */
package cn.lanbefen.polar.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.lanbefen.polar.PolarApp;
import cn.lanbefen.polar.Utils.UserUtils;
import cn.lanbefen.polar.net.bean.UsersBean;
import cn.lanbefen.polar.stubs.HeartRateStraps;

@RunWith(RobolectricTestRunner.class)
public class LiveHeartRateTest {

    @After
    public void stop() {
        // The scanner is reached through a static accessor, so a scan left running would carry
        // into the next test.
        ScanCompat.getScanner().stopScan();
    }

    /** As SelectTrainingAreaActivity builds a lesson's users. */
    private static UsersBean student(int id, String deviceId) {
        UsersBean u = new UsersBean();
        u.setStudentId(id);
        u.setDeviceId(deviceId);
        u.setName("学生" + id);
        u.setRestHeartRate(70);
        u.setMaxHeartRate(190);
        u.setWeight(60);
        u.setTrainingTime(30);
        // Registering puts the student into the app's user lists that the test reads back below.
        UserUtils.addUser(u);
        return u;
    }

    @Test
    public void scanSetsPresentStudentsRatesUntilStopped() {
        UsersBean a = student(1, "A1B2C3D4"), b = student(2, "B2C3D4E5"), absent = student(3, "C3D4E5F6");
        List<UsersBean> present = PolarApp.getPolarApp().getUserInfos();
        // Only the list returned by getUserInfos loses the absent student, and it must still hold
        // two entries after advertising.
        present.remove(absent); // as MainActivity leaves absent students out
        Gson gson = new Gson();
        // A JSON snapshot of every user before the scan: once the two live rates and stamps are
        // zeroed again nothing else may differ, so the strap at 130 must have written nowhere.
        String before = gson.toJson(PolarApp.getPolarApp().getAllUserInfos());
        HeartRateStraps straps = HeartRateStraps.on().strap("A1B2C3D4", 120).strap("B2C3D4E5", 95)
                .strap("C3D4E5F6", 130);
        assertTrue(LollipopScanner.isBluetoothEnabled());

        long t0 = System.currentTimeMillis();
        ScanCompat.getScanner().startScan();
        ScanCompat.getScanner().startScan(); // as the STATE_ON receivers do: no second scan
        // Robolectric's shadow scanner lists its running scans, and the second start must not add
        // one.
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().size());
        straps.advertise();
        assertEquals(120, a.getSportData().getCurrHr());
        assertEquals(95, b.getSportData().getCurrHr());
        // lastTime is stamped with each reading, which is what later ticks use to tell a fresh
        // rate from a stale one.
        assertTrue(a.getSportData().getLastTime() >= t0 && b.getSportData().getLastTime() >= t0);
        for (UsersBean u : new UsersBean[]{a, b}) {
            u.getSportData().setCurrHr(0);
            u.getSportData().setLastTime(0);
        }
        assertEquals(before, gson.toJson(PolarApp.getPolarApp().getAllUserInfos()));
        assertEquals(2, present.size());

        // MainActivity's 10-minute restart: stop, then start at once
        ScanCompat.getScanner().stopScan();
        ScanCompat.getScanner().startScan();
        straps.setRate("A1B2C3D4", 150);
        straps.advertise();
        assertEquals(150, a.getSportData().getCurrHr());

        ScanCompat.getScanner().stopScan();
        straps.setRate("A1B2C3D4", 170);
        straps.advertise();
        // The scan is stopped, so the advertised 170 reaches no one and the last rate of 150
        // stays.
        assertEquals(150, a.getSportData().getCurrHr());
    }
}
