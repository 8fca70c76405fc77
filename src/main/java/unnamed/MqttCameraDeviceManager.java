/*
 * Wraps a camera device controller behind the manager interface and keeps a list of in-flight
 * operations, so that commands which never get an answer are timed out. The constructor builds the
 * controller and hands it a listener that removes a pending entry by id. It also builds a Handler
 * on the main looper that polls for expired entries. Most command methods call newOperatorMsg() to
 * add a timestamped entry and start a three-second polling cycle, then pass that entry to the
 * controller. Query methods just forward the call, falling back to false, null, zero or an empty
 * string when the controller field is null. Each poll removes at most the oldest expired entry,
 * reports its id to the controller, and repeats while entries remain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceController;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.bean.OperatorMsgBean;
import com.tuya.smart.camera.devicecontrol.operate.DpCamera;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MqttCameraDeviceManager implements ITuyaMqttCameraDeviceManager  {
    /**
     * Assigned once in the constructor and never reassigned in this class, but it is protected so
     * a subclass can replace it. Every forwarding method except aD() and aR() checks it for null
     * first; the timeout path in TimeoutHandler does not check it.
     */
    protected ITuyaMqttCameraDeviceController controller;
    /**
     * Only pollTimeoutMsg() takes this monitor. newOperatorMsg() and the listener's removal read
     * and change pendingMsgs without holding it.
     */
    private final Object lock = new Object();
    /**
     * Kept in creation order. newOperatorMsg() only appends and removals never reorder, so index 0
     * is always the oldest surviving entry, which pollTimeoutMsg() relies on. Entries leave either
     * through the listener, matched by id, or through a timeout poll.
     */
    private List<OperatorMsgBean> pendingMsgs = new ArrayList();
    /**
     * Field initialisers run before the constructor body, so this listener is already non-null
     * when the constructor passes it into the controller.
     */
    private DpCamera.OnOperatorMsgListener operatorMsgListener = new DpCamera.OnOperatorMsgListener() {
        // Removes the pending operation with the given id; returns whether it was found.
        @Override
        public boolean a(String id) {
            // A null or empty id cannot match any entry, so the method returns false without
            // scanning or logging.
            if (TextUtils.isEmpty(id)) {
                return false;
            }
            OperatorMsgBean found = null;
            // Linear scan in list order, and the first entry whose id equals the argument wins.
            // With duplicate ids, each call removes only the earliest one. Entries whose own id is
            // null are skipped rather than compared.
            Iterator<OperatorMsgBean> iterator = MqttCameraDeviceManager.this.pendingMsgs.iterator();
            while (iterator.hasNext()) {
                OperatorMsgBean bean = iterator.next();
                if (bean.getId() != null && bean.getId().equals(id)) {
                    found = bean;
                    break;
                }
            }
            // The removal happens after the loop instead of through the iterator. Because break
            // has already ended the iteration, the list is never changed while it is being walked.
            if (found != null) {
                MqttCameraDeviceManager.this.pendingMsgs.remove(found);
            }
            // The size is read after the removal. For example, three pending entries and a hit log
            // "found true size 2"; a miss logs the unchanged size.
            L.d("MqttIPCCameraDeviceManager", "onClearMsg " + id + " found " + (found != null)
                    + " size " + MqttCameraDeviceManager.this.pendingMsgs.size());
            return found != null;
        }
    };
    /**
     * Set up in the constructor after the controller exists. Only newOperatorMsg() and the handler
     * itself post to it.
     */
    private TimeoutHandler timeoutHandler;

    /**
     * Runs the periodic timeout poll. Only messages with code 1000 are acted on; any other code
     * falls through and is ignored.
     */
    class TimeoutHandler extends Handler {
        TimeoutHandler(Looper looper) {
            super(looper);
        }

        // Drops the oldest operation once it has timed out and checks again while any are pending.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                L.d("MqttIPCCameraDeviceManager", "check time out...");
                // One entry is taken per tick at most. If three entries have all expired by the 3
                // s check, the first goes at 3 s and the others at 6 s and 9 s, because each tick
                // reschedules while the list is non-empty.
                OperatorMsgBean timeoutMsg = MqttCameraDeviceManager.this.pollTimeoutMsg();
                if (timeoutMsg != null) {
                    // Hands the expired entry's id back to the controller. Unlike the public
                    // methods, this line has no null check on controller.
                    MqttCameraDeviceManager.this.controller.a(timeoutMsg.getId());
                }
                // Rescheduling stops once the list is empty, and the next newOperatorMsg()
                // restarts the cycle. While any entry remains, expired or not, the poll keeps
                // running every 3000 ms.
                if (!MqttCameraDeviceManager.this.pendingMsgs.isEmpty()) {
                    MqttCameraDeviceManager.this.timeoutHandler.sendEmptyMessageDelayed(1000, 3000);
                }
            }
        }
    }

    /**
     * Passes a timeout of 0 seconds straight through to the three-argument constructor; this class
     * does not interpret the value.
     */
    public MqttCameraDeviceManager(String storageKey, Object executor) {
        this(storageKey, executor, 0);
    }

    public MqttCameraDeviceManager(String storageKey, Object obj, int timeoutSecond) {
        // The second argument is the listener field, which gives the controller the way to drop
        // pending entries by id. The storage key, the object and the timeout are forwarded
        // unchanged.
        this.controller = new DpCamera(storageKey, this.operatorMsgListener, obj, timeoutSecond);
        // Binding to Looper.getMainLooper() makes every timeout check run on the main thread,
        // whichever thread built the manager or queued the command.
        this.timeoutHandler = new TimeoutHandler(Looper.getMainLooper());
    }

    /**
     * Creates an entry stamped with the current wall-clock time in milliseconds and appends it to
     * the end of pendingMsgs. It then returns the entry so the caller can pass it to the
     * controller.
     */
    protected OperatorMsgBean newOperatorMsg() {
        OperatorMsgBean msgBean = new OperatorMsgBean(System.currentTimeMillis());
        this.pendingMsgs.add(msgBean);
        // The hasMessages(1000) test keeps at most one queued check. Ten commands sent back to
        // back still leave a single delayed message, so the first check happens 3 s after the
        // earliest of them.
        if (!this.timeoutHandler.hasMessages(1000)) {
            this.timeoutHandler.sendEmptyMessageDelayed(1000, 3000);
        }
        return msgBean;
    }

    // Removes and returns the oldest pending operation if it has timed out.
    private OperatorMsgBean pollTimeoutMsg() {
        // The emptiness test, the read of index 0 and remove(0) all run under the one lock. This
        // way they see the same list state among callers that also synchronise on it.
        synchronized (this.lock) {
            if (this.pendingMsgs.isEmpty()) {
                return null;
            }
            OperatorMsgBean oldestMsg = this.pendingMsgs.get(0);
            // Only the head is examined. If the oldest entry has not expired, younger entries are
            // left for later ticks even if their own isTimeout() would already return true.
            if (oldestMsg.isTimeout()) {
                return this.pendingMsgs.remove(0);
            }
            return null;
        }
    }

    /**
     * Plain forward with no pending entry, so no timeout tracking applies to this call.
     */
    @Override
    public void a() {
        if (this.controller != null) {
            this.controller.a();
        }
    }

    @Override
    public void b() {
        if (this.controller != null) {
            this.controller.b();
        }
    }

    /**
     * Reports the same U() check that a(ControlCode) uses as its gate, and returns false rather
     * than throwing when there is no controller.
     */
    @Override
    public boolean ab() {
        if (this.controller != null) {
            return this.controller.U();
        }
        return false;
    }

    @Override
    public List<String> cl() {
        if (this.controller != null) {
            return this.controller.cd();
        }
        return null;
    }

    /**
     * Because the && short-circuits, U() is checked before newOperatorMsg() is evaluated. A
     * refused command therefore leaves no pending entry and starts no poll.
     */
    @Override
    public void a(ControlCode code) {
        if (this.controller != null && this.controller.U()) {
            this.controller.a(code, newOperatorMsg());
        }
    }

    /**
     * Gated on the controller's V(), and it sends no tracked entry.
     */
    @Override
    public void c() {
        if (this.controller != null && this.controller.V()) {
            this.controller.c();
        }
    }

    /**
     * Gated on the controller's ad(), the same value af() returns further down. The entry is
     * created only after that check passes, and it goes to a(msg).
     */
    @Override
    public void d() {
        if (this.controller != null && this.controller.ad()) {
            this.controller.a(newOperatorMsg());
        }
    }

    /**
     * The entry is added whenever a controller exists. Java evaluates the argument before the
     * call, so the entry is already in pendingMsgs, and a poll is queued, before the controller
     * method runs.
     */
    @Override
    public void i() {
        if (this.controller != null) {
            this.controller.b(newOperatorMsg());
        }
    }

    @Override
    public void j() {
        if (this.controller != null) {
            this.controller.c(newOperatorMsg());
        }
    }

    /**
     * Sends its entry through f(msg), not k(msg); the controller method letters here do not track
     * this class's own names.
     */
    @Override
    public void k() {
        if (this.controller != null) {
            this.controller.f(newOperatorMsg());
        }
    }

    /**
     * The boolean setters all follow one pattern: the flag plus a fresh entry go to a controller
     * method. The letter often differs, for example l(boolean) calls d(boolean, msg) and
     * d(boolean) calls e(boolean, msg).
     */
    @Override
    public void a(boolean status) {
        if (this.controller != null) {
            this.controller.a(status, newOperatorMsg());
        }
    }

    @Override
    public void l(boolean status) {
        if (this.controller != null) {
            this.controller.d(status, newOperatorMsg());
        }
    }

    @Override
    public void b(boolean status) {
        if (this.controller != null) {
            this.controller.b(status, newOperatorMsg());
        }
    }

    @Override
    public void c(boolean status) {
        if (this.controller != null) {
            this.controller.c(status, newOperatorMsg());
        }
    }

    @Override
    public void d(boolean status) {
        if (this.controller != null) {
            this.controller.e(status, newOperatorMsg());
        }
    }

    @Override
    public void e(boolean status) {
        if (this.controller != null) {
            this.controller.f(status, newOperatorMsg());
        }
    }

    @Override
    public void f(boolean status) {
        if (this.controller != null) {
            this.controller.g(status, newOperatorMsg());
        }
    }

    @Override
    public void g(boolean status) {
        if (this.controller != null) {
            this.controller.h(status, newOperatorMsg());
        }
    }

    @Override
    public void h(boolean status) {
        if (this.controller != null) {
            this.controller.i(status, newOperatorMsg());
        }
    }

    @Override
    public void i(boolean status) {
        if (this.controller != null) {
            this.controller.j(status, newOperatorMsg());
        }
    }

    /**
     * Enum arguments are forwarded as given with a tracked entry; this class applies no null check
     * or filtering to them.
     */
    @Override
    public void a(StatusMode status) {
        if (this.controller != null) {
            this.controller.a(status, newOperatorMsg());
        }
    }

    /**
     * Casts and unboxes the result of the controller's L(). If that result is null or not an
     * Integer, this throws instead of returning 0; the 0 default applies only when controller is
     * null.
     */
    @Override
    public int e() {
        if (this.controller != null) {
            return ((Integer) this.controller.L()).intValue();
        }
        return 0;
    }

    /**
     * Same cast-and-unbox rule as e(), applied to the result of M().
     */
    @Override
    public int f() {
        if (this.controller != null) {
            return ((Integer) this.controller.M()).intValue();
        }
        return 0;
    }

    @Override
    public void a(RotateMode rotate) {
        if (this.controller != null) {
            this.controller.a(rotate, newOperatorMsg());
        }
    }

    @Override
    public void a(SettingType type) {
        if (this.controller != null) {
            this.controller.a(type, newOperatorMsg());
        }
    }

    @Override
    public void a(AlgorithmMode algorithm) {
        if (this.controller != null) {
            this.controller.a(algorithm, newOperatorMsg());
        }
    }

    /**
     * The string is forwarded unchanged, whether null, empty or otherwise, together with a new
     * pending entry.
     */
    @Override
    public void a(String range) {
        if (this.controller != null) {
            this.controller.a(range, newOperatorMsg());
        }
    }

    @Override
    public void b(String id) {
        if (this.controller != null) {
            this.controller.b(id, newOperatorMsg());
        }
    }

    /**
     * k(boolean) calls l(boolean, msg), while j(boolean) further down calls k(boolean, msg); trace
     * by the call, not the name.
     */
    @Override
    public void k(boolean status) {
        if (this.controller != null) {
            this.controller.l(status, newOperatorMsg());
        }
    }

    @Override
    public void a(int grade) {
        if (this.controller != null) {
            this.controller.a(grade, newOperatorMsg());
        }
    }

    @Override
    public void a(FlipMode flip) {
        if (this.controller != null) {
            this.controller.a(flip, newOperatorMsg());
        }
    }

    /**
     * The read methods do not map by matching letter. m() reads f() and p() reads j(), while w()
     * near the end of the class reads i().
     */
    @Override
    public boolean m() {
        if (this.controller != null) {
            return this.controller.f();
        }
        return false;
    }

    @Override
    public boolean n() {
        if (this.controller != null) {
            return this.controller.g();
        }
        return false;
    }

    @Override
    public boolean o() {
        if (this.controller != null) {
            return this.controller.h();
        }
        return false;
    }

    @Override
    public boolean p() {
        if (this.controller != null) {
            return this.controller.j();
        }
        return false;
    }

    @Override
    public boolean q() {
        if (this.controller != null) {
            return this.controller.k();
        }
        return false;
    }

    @Override
    public boolean r() {
        if (this.controller != null) {
            return this.controller.l();
        }
        return false;
    }

    @Override
    public boolean s() {
        if (this.controller != null) {
            return this.controller.m();
        }
        return false;
    }

    @Override
    public boolean t() {
        if (this.controller != null) {
            return this.controller.n();
        }
        return false;
    }

    @Override
    public boolean u() {
        if (this.controller != null) {
            return this.controller.o();
        }
        return false;
    }

    @Override
    public boolean v() {
        if (this.controller != null) {
            return this.controller.p();
        }
        return false;
    }

    /**
     * Falls back to an empty string rather than null when there is no controller, unlike the
     * Object getters.
     */
    @Override
    public String x() {
        if (this.controller != null) {
            return this.controller.q();
        }
        return "";
    }

    /**
     * The Object getters return the controller's value untyped, and null when there is no
     * controller. Callers must cast the result and handle null either way.
     */
    @Override
    public Object y() {
        if (this.controller != null) {
            return this.controller.r();
        }
        return null;
    }

    @Override
    public Object z() {
        if (this.controller != null) {
            return this.controller.s();
        }
        return null;
    }

    /**
     * h() and g() each send only a tracked entry, through the controller's e(msg) and d(msg)
     * respectively.
     */
    @Override
    public void h() {
        if (this.controller != null) {
            this.controller.e(newOperatorMsg());
        }
    }

    @Override
    public void g() {
        if (this.controller != null) {
            this.controller.d(newOperatorMsg());
        }
    }

    @Override
    public Object A() {
        if (this.controller != null) {
            return this.controller.t();
        }
        return null;
    }

    @Override
    public Object B() {
        if (this.controller != null) {
            return this.controller.u();
        }
        return null;
    }

    @Override
    public Object C() {
        if (this.controller != null) {
            return this.controller.v();
        }
        return null;
    }

    @Override
    public Object D() {
        if (this.controller != null) {
            return this.controller.w();
        }
        return null;
    }

    @Override
    public Object E() {
        if (this.controller != null) {
            return this.controller.x();
        }
        return null;
    }

    @Override
    public Object F() {
        if (this.controller != null) {
            return this.controller.y();
        }
        return null;
    }

    @Override
    public Object G() {
        if (this.controller != null) {
            return this.controller.z();
        }
        return null;
    }

    @Override
    public Object H() {
        if (this.controller != null) {
            return this.controller.A();
        }
        return null;
    }

    @Override
    public Object J() {
        if (this.controller != null) {
            return this.controller.C();
        }
        return null;
    }

    @Override
    public Object K() {
        if (this.controller != null) {
            return this.controller.D();
        }
        return null;
    }

    @Override
    public Object L() {
        if (this.controller != null) {
            return this.controller.E();
        }
        return null;
    }

    @Override
    public Object N() {
        if (this.controller != null) {
            return this.controller.G();
        }
        return null;
    }

    @Override
    public Object O() {
        if (this.controller != null) {
            return this.controller.H();
        }
        return null;
    }

    /**
     * From here the boolean queries forward one-to-one with shifted names: S() reads R(), V()
     * reads S(), and W() reads T().
     */
    @Override
    public boolean S() {
        if (this.controller != null) {
            return this.controller.R();
        }
        return false;
    }

    @Override
    public boolean V() {
        if (this.controller != null) {
            return this.controller.S();
        }
        return false;
    }

    @Override
    public boolean W() {
        if (this.controller != null) {
            return this.controller.T();
        }
        return false;
    }

    @Override
    public boolean X() {
        if (this.controller != null) {
            return this.controller.W();
        }
        return false;
    }

    @Override
    public boolean Y() {
        if (this.controller != null) {
            return this.controller.X();
        }
        return false;
    }

    @Override
    public boolean Z() {
        if (this.controller != null) {
            return this.controller.Y();
        }
        return false;
    }

    @Override
    public boolean aa() {
        if (this.controller != null) {
            return this.controller.Z();
        }
        return false;
    }

    @Override
    public boolean ac() {
        if (this.controller != null) {
            return this.controller.aa();
        }
        return false;
    }

    @Override
    public boolean ad() {
        if (this.controller != null) {
            return this.controller.ab();
        }
        return false;
    }

    @Override
    public boolean ae() {
        if (this.controller != null) {
            return this.controller.ac();
        }
        return false;
    }

    @Override
    public boolean af() {
        if (this.controller != null) {
            return this.controller.ad();
        }
        return false;
    }

    @Override
    public boolean R() {
        if (this.controller != null) {
            return this.controller.ae();
        }
        return false;
    }

    @Override
    public boolean Q() {
        if (this.controller != null) {
            return this.controller.af();
        }
        return false;
    }

    /**
     * The pairing is crossed here: ag() reads the controller's ah(), and ah() just below reads
     * ag().
     */
    @Override
    public boolean ag() {
        if (this.controller != null) {
            return this.controller.ah();
        }
        return false;
    }

    @Override
    public boolean ah() {
        if (this.controller != null) {
            return this.controller.ag();
        }
        return false;
    }

    @Override
    public boolean ai() {
        if (this.controller != null) {
            return this.controller.ai();
        }
        return false;
    }

    @Override
    public boolean aj() {
        if (this.controller != null) {
            return this.controller.aj();
        }
        return false;
    }

    @Override
    public Object I() {
        if (this.controller != null) {
            return this.controller.B();
        }
        return null;
    }

    @Override
    public boolean ak() {
        if (this.controller != null) {
            return this.controller.am();
        }
        return false;
    }

    /**
     * T() reads ak() and U() reads al(); ak() above reads am(), so the interface and controller
     * orders diverge in this stretch.
     */
    @Override
    public boolean T() {
        if (this.controller != null) {
            return this.controller.ak();
        }
        return false;
    }

    @Override
    public boolean U() {
        if (this.controller != null) {
            return this.controller.al();
        }
        return false;
    }

    @Override
    public boolean al() {
        if (this.controller != null) {
            return this.controller.an();
        }
        return false;
    }

    @Override
    public boolean am() {
        if (this.controller != null) {
            return this.controller.ao();
        }
        return false;
    }

    /**
     * ao() and ap() read the controller's P() and Q(), the same controller names that other
     * interface methods elsewhere use as getters.
     */
    @Override
    public boolean ao() {
        if (this.controller != null) {
            return this.controller.P();
        }
        return false;
    }

    @Override
    public boolean ap() {
        if (this.controller != null) {
            return this.controller.Q();
        }
        return false;
    }

    @Override
    public boolean an() {
        if (this.controller != null) {
            return this.controller.ap();
        }
        return false;
    }

    @Override
    public boolean aq() {
        if (this.controller != null) {
            return this.controller.aq();
        }
        return false;
    }

    @Override
    public boolean ar() {
        if (this.controller != null) {
            return this.controller.ar();
        }
        return false;
    }

    @Override
    public Object M() {
        if (this.controller != null) {
            return this.controller.F();
        }
        return null;
    }

    @Override
    public boolean at() {
        if (this.controller != null) {
            return this.controller.as();
        }
        return false;
    }

    @Override
    public boolean au() {
        if (this.controller != null) {
            return this.controller.at();
        }
        return false;
    }

    /**
     * Plain forward to the controller's d(), with no pending entry and no timeout tracking.
     */
    @Override
    public void l() {
        if (this.controller != null) {
            this.controller.d();
        }
    }

    /**
     * Returns whatever list the controller gives back, or null. This method makes no copy of its
     * own.
     */
    @Override
    public ArrayList<Object> aC() {
        if (this.controller != null) {
            return this.controller.ba();
        }
        return null;
    }

    @Override
    public void a(SdMode sdMode) {
        if (this.controller != null) {
            this.controller.a(sdMode, newOperatorMsg());
        }
    }

    @Override
    public Object P() {
        if (this.controller != null) {
            return this.controller.I();
        }
        return null;
    }

    @Override
    public boolean aw() {
        if (this.controller != null) {
            return this.controller.au();
        }
        return false;
    }

    @Override
    public boolean isLightSupported() {
        if (this.controller != null) {
            return this.controller.isLightSupported();
        }
        return false;
    }

    @Override
    public Object getDoorBellPicture() {
        if (this.controller != null) {
            return this.controller.getDoorBellPicture();
        }
        return null;
    }

    @Override
    public boolean ay() {
        if (this.controller != null) {
            return this.controller.av();
        }
        return false;
    }

    @Override
    public void a(IntervalMode interval) {
        if (this.controller != null) {
            this.controller.a(interval, newOperatorMsg());
        }
    }

    @Override
    public Object az() {
        if (this.controller != null) {
            return this.controller.J();
        }
        return null;
    }

    @Override
    public boolean aA() {
        if (this.controller != null) {
            return this.controller.aw();
        }
        return false;
    }

    @Override
    public boolean av() {
        if (this.controller != null) {
            return this.controller.az();
        }
        return false;
    }

    @Override
    public void b(int threshold) {
        if (this.controller != null) {
            this.controller.b(threshold, newOperatorMsg());
        }
    }

    @Override
    public Object aB() {
        if (this.controller != null) {
            return this.controller.K();
        }
        return null;
    }

    @Override
    public boolean ax() {
        if (this.controller != null) {
            return this.controller.ax();
        }
        return false;
    }

    @Override
    public void j(boolean status) {
        if (this.controller != null) {
            this.controller.k(status, newOperatorMsg());
        }
    }

    @Override
    public boolean w() {
        if (this.controller != null) {
            return this.controller.i();
        }
        return false;
    }

    @Override
    public boolean as() {
        if (this.controller != null) {
            return this.controller.ay();
        }
        return false;
    }

    /**
     * Calls the controller with no null check, so it requires a non-null controller, unlike its
     * neighbours.
     */
    @Override
    public ITuyaDevice aD() {
        return this.controller.bb();
    }

    /**
     * Untracked forward to the controller's bc().
     */
    @Override
    public void bg() {
        if (this.controller != null) {
            this.controller.bc();
        }
    }

    @Override
    public void a(RecordType recordType) {
        if (this.controller != null) {
            this.controller.a(recordType, newOperatorMsg());
        }
    }

    @Override
    public boolean aE() {
        if (this.controller != null) {
            return this.controller.aA();
        }
        return false;
    }

    @Override
    public boolean aF() {
        if (this.controller != null) {
            return this.controller.aB();
        }
        return false;
    }

    /**
     * The direction is passed through as received, with a tracked entry. No range check happens in
     * this class.
     */
    @Override
    public void c(int direction) {
        if (this.controller != null) {
            this.controller.c(direction, newOperatorMsg());
        }
    }

    @Override
    public Object aK() {
        if (this.controller != null) {
            return this.controller.O();
        }
        return null;
    }

    @Override
    public Object aI() {
        if (this.controller != null) {
            return this.controller.N();
        }
        return null;
    }

    @Override
    public List<String> aJ() {
        if (this.controller != null) {
            return this.controller.ce();
        }
        return null;
    }

    @Override
    public Object aG() {
        if (this.controller != null) {
            return this.controller.aJ();
        }
        return null;
    }

    @Override
    public Object aH() {
        if (this.controller != null) {
            return this.controller.aI();
        }
        return null;
    }

    /**
     * c(String) goes to the controller's d(String, msg), whereas e(String) further down goes to
     * c(String, msg).
     */
    @Override
    public void c(String data) {
        if (this.controller != null) {
            this.controller.d(data, newOperatorMsg());
        }
    }

    @Override
    public void m(boolean status) {
        if (this.controller != null) {
            this.controller.o(status, newOperatorMsg());
        }
    }

    @Override
    public boolean aL() {
        if (this.controller != null) {
            return this.controller.aK();
        }
        return false;
    }

    @Override
    public boolean aM() {
        if (this.controller != null) {
            return this.controller.aL();
        }
        return false;
    }

    @Override
    public void n(boolean status) {
        if (this.controller != null) {
            this.controller.p(status, newOperatorMsg());
        }
    }

    @Override
    public boolean aN() {
        if (this.controller != null) {
            return this.controller.aM();
        }
        return false;
    }

    @Override
    public boolean aO() {
        if (this.controller != null) {
            return this.controller.aN();
        }
        return false;
    }

    @Override
    public void o(boolean status) {
        if (this.controller != null) {
            this.controller.q(status, newOperatorMsg());
        }
    }

    @Override
    public boolean aP() {
        if (this.controller != null) {
            return this.controller.aO();
        }
        return false;
    }

    @Override
    public boolean aQ() {
        if (this.controller != null) {
            return this.controller.aP();
        }
        return false;
    }

    @Override
    public void a(RecordSetting record) {
        if (this.controller != null) {
            this.controller.a(record, newOperatorMsg());
        }
    }

    /**
     * Also calls the controller without a null check, so a null controller throws here instead of
     * returning null.
     */
    @Override
    public Object aR() {
        return this.controller.aQ();
    }

    @Override
    public boolean aS() {
        if (this.controller != null) {
            return this.controller.aR();
        }
        return false;
    }

    @Override
    public void a(SwitchCode switchCode) {
        if (this.controller != null) {
            this.controller.a(switchCode, newOperatorMsg());
        }
    }

    @Override
    public Object aT() {
        if (this.controller != null) {
            return this.controller.aS();
        }
        return null;
    }

    @Override
    public boolean aU() {
        if (this.controller != null) {
            return this.controller.aT();
        }
        return false;
    }

    /**
     * The drive string is forwarded unchanged through e(String, msg), with a pending entry added
     * first.
     */
    @Override
    public void d(String sdcardDrive) {
        if (this.controller != null) {
            this.controller.e(sdcardDrive, newOperatorMsg());
        }
    }

    /**
     * Another getter that falls back to an empty string rather than null.
     */
    @Override
    public String aV() {
        if (this.controller != null) {
            return this.controller.aU();
        }
        return "";
    }

    @Override
    public boolean aW() {
        if (this.controller != null) {
            return this.controller.aV();
        }
        return false;
    }

    @Override
    public boolean aX() {
        if (this.controller != null) {
            return this.controller.aW();
        }
        return false;
    }

    @Override
    public boolean aY() {
        if (this.controller != null) {
            return this.controller.aX();
        }
        return false;
    }

    /**
     * Sends only a tracked entry, through the controller's g(msg).
     */
    @Override
    public void bd() {
        if (this.controller != null) {
            this.controller.g(newOperatorMsg());
        }
    }

    @Override
    public boolean cn() {
        if (this.controller != null) {
            return this.controller.e();
        }
        return false;
    }

    @Override
    public boolean co() {
        if (this.controller != null) {
            return this.controller.cf();
        }
        return false;
    }

    @Override
    public Object cp() {
        if (this.controller != null) {
            return this.controller.cg();
        }
        return null;
    }

    @Override
    public void a(FlipState flip) {
        if (this.controller != null) {
            this.controller.a(flip, newOperatorMsg());
        }
    }

    @Override
    public List<String> cq() {
        if (this.controller != null) {
            return this.controller.ch();
        }
        return null;
    }

    @Override
    public boolean cr() {
        if (this.controller != null) {
            return this.controller.ci();
        }
        return false;
    }

    @Override
    public Object cs() {
        if (this.controller != null) {
            return this.controller.cj();
        }
        return null;
    }

    /**
     * The zoom value goes to h(int, msg) unchanged. Zero or negative values are not filtered here.
     */
    @Override
    public void h(int zoomSize) {
        if (this.controller != null) {
            this.controller.h(zoomSize, newOperatorMsg());
        }
    }

    @Override
    public boolean ct() {
        if (this.controller != null) {
            return this.controller.ck();
        }
        return false;
    }

    @Override
    public boolean cu() {
        if (this.controller != null) {
            return this.controller.cl();
        }
        return false;
    }

    @Override
    public void A(boolean status) {
        if (this.controller != null) {
            this.controller.y(status, newOperatorMsg());
        }
    }

    @Override
    public boolean aZ() {
        if (this.controller != null) {
            return this.controller.aC();
        }
        return false;
    }

    /**
     * Casts the result of aD() to Boolean and unboxes it, so a null result throws rather than
     * yielding false.
     */
    @Override
    public boolean ba() {
        if (this.controller != null) {
            return ((Boolean) this.controller.aD()).booleanValue();
        }
        return false;
    }

    @Override
    public void p(boolean status) {
        if (this.controller != null) {
            this.controller.m(status, newOperatorMsg());
        }
    }

    @Override
    public boolean bb() {
        if (this.controller != null) {
            return this.controller.aE();
        }
        return false;
    }

    @Override
    public Object bc() {
        if (this.controller != null) {
            return this.controller.aF();
        }
        return null;
    }

    /**
     * The module id goes through c(String, msg) with a new pending entry.
     */
    @Override
    public void e(String moduleId) {
        if (this.controller != null) {
            this.controller.c(moduleId, newOperatorMsg());
        }
    }

    @Override
    public boolean be() {
        if (this.controller != null) {
            return this.controller.aG();
        }
        return false;
    }

    @Override
    public boolean bf() {
        if (this.controller != null) {
            return this.controller.aH();
        }
        return false;
    }

    @Override
    public void q(boolean status) {
        if (this.controller != null) {
            this.controller.n(status, newOperatorMsg());
        }
    }

    @Override
    public boolean bh() {
        if (this.controller != null) {
            return this.controller.bd();
        }
        return false;
    }

    @Override
    public boolean bi() {
        if (this.controller != null) {
            return this.controller.be();
        }
        return false;
    }

    @Override
    public void r(boolean status) {
        if (this.controller != null) {
            this.controller.r(status, newOperatorMsg());
        }
    }

    @Override
    public boolean bj() {
        if (this.controller != null) {
            return this.controller.bf();
        }
        return false;
    }

    /**
     * Argument order is reversed here: the entry comes first, then the flag, which selects the
     * a(msg, boolean) overload. The entry is still created before the controller runs.
     */
    @Override
    public void s(boolean status) {
        if (this.controller != null) {
            this.controller.a(newOperatorMsg(), status);
        }
    }

    @Override
    public boolean bk() {
        if (this.controller != null) {
            return this.controller.bg();
        }
        return false;
    }

    @Override
    public boolean bl() {
        if (this.controller != null) {
            return this.controller.bh();
        }
        return false;
    }

    @Override
    public void t(boolean status) {
        if (this.controller != null) {
            this.controller.s(status, newOperatorMsg());
        }
    }

    @Override
    public boolean bm() {
        if (this.controller != null) {
            return this.controller.bi();
        }
        return false;
    }

    @Override
    public boolean bn() {
        if (this.controller != null) {
            return this.controller.bj();
        }
        return false;
    }

    @Override
    public boolean bo() {
        if (this.controller != null) {
            return this.controller.aY();
        }
        return false;
    }

    @Override
    public void a(SpeakerMode speaker) {
        if (this.controller != null) {
            this.controller.a(speaker, newOperatorMsg());
        }
    }

    @Override
    public Object bp() {
        if (this.controller != null) {
            return this.controller.aZ();
        }
        return null;
    }

    /**
     * Returns the controller's list or null; callers must handle null.
     */
    @Override
    public List<String> bt() {
        if (this.controller != null) {
            return this.controller.bn();
        }
        return null;
    }

    @Override
    public boolean bQ() {
        if (this.controller != null) {
            return this.controller.bH();
        }
        return false;
    }

    @Override
    public void a(PowerMode power) {
        if (this.controller != null) {
            this.controller.a(power, newOperatorMsg());
        }
    }

    /**
     * Untracked forward to bI(), so no entry is added and no poll is started.
     */
    @Override
    public void bR() {
        if (this.controller != null) {
            this.controller.bI();
        }
    }

    @Override
    public boolean bS() {
        if (this.controller != null) {
            return this.controller.bJ();
        }
        return false;
    }

    @Override
    public boolean bT() {
        if (this.controller != null) {
            return this.controller.bK();
        }
        return false;
    }

    @Override
    public Object bU() {
        if (this.controller != null) {
            return this.controller.bL();
        }
        return null;
    }

    /**
     * The delay is passed through as an int with a tracked entry. Zero or negative values are not
     * rejected here.
     */
    @Override
    public void d(int delay) {
        if (this.controller != null) {
            this.controller.d(delay, newOperatorMsg());
        }
    }

    @Override
    public boolean bV() {
        if (this.controller != null) {
            return this.controller.bM();
        }
        return false;
    }

    @Override
    public Object bW() {
        if (this.controller != null) {
            return this.controller.bN();
        }
        return null;
    }

    /**
     * e(int), f(int) and g(int) each send their int with a tracked entry to the controller
     * overload of the same letter.
     */
    @Override
    public void e(int threshold) {
        if (this.controller != null) {
            this.controller.e(threshold, newOperatorMsg());
        }
    }

    @Override
    public boolean bX() {
        if (this.controller != null) {
            return this.controller.bO();
        }
        return false;
    }

    @Override
    public void f(int cv) {
        if (this.controller != null) {
            this.controller.f(cv, newOperatorMsg());
        }
    }

    @Override
    public Object bY() {
        if (this.controller != null) {
            return this.controller.bP();
        }
        return null;
    }

    @Override
    public boolean bZ() {
        if (this.controller != null) {
            return this.controller.bQ();
        }
        return false;
    }

    @Override
    public void g(int dv) {
        if (this.controller != null) {
            this.controller.g(dv, newOperatorMsg());
        }
    }

    @Override
    public Object ca() {
        if (this.controller != null) {
            return this.controller.bR();
        }
        return null;
    }

    @Override
    public boolean cb() {
        if (this.controller != null) {
            return this.controller.bS();
        }
        return false;
    }

    @Override
    public List<String> cc() {
        if (this.controller != null) {
            return this.controller.bT();
        }
        return null;
    }

    @Override
    public Object cd() {
        if (this.controller != null) {
            return this.controller.bU();
        }
        return null;
    }

    /**
     * The enum value and a new entry go to a(ViewType, msg).
     */
    @Override
    public void a(ViewType viewType) {
        if (this.controller != null) {
            this.controller.a(viewType, newOperatorMsg());
        }
    }

    @Override
    public boolean ce() {
        if (this.controller != null) {
            return this.controller.bV();
        }
        return false;
    }

    @Override
    public boolean cf() {
        if (this.controller != null) {
            return this.controller.bW();
        }
        return false;
    }

    @Override
    public void x(boolean status) {
        if (this.controller != null) {
            this.controller.v(status, newOperatorMsg());
        }
    }

    @Override
    public boolean cg() {
        if (this.controller != null) {
            return this.controller.bX();
        }
        return false;
    }

    @Override
    public boolean ch() {
        if (this.controller != null) {
            return this.controller.bY();
        }
        return false;
    }

    @Override
    public void y(boolean status) {
        if (this.controller != null) {
            this.controller.w(status, newOperatorMsg());
        }
    }

    @Override
    public boolean ci() {
        if (this.controller != null) {
            return this.controller.bZ();
        }
        return false;
    }

    @Override
    public void z(boolean status) {
        if (this.controller != null) {
            this.controller.x(status, newOperatorMsg());
        }
    }

    @Override
    public boolean cj() {
        if (this.controller != null) {
            return this.controller.ca();
        }
        return false;
    }

    @Override
    public boolean ck() {
        if (this.controller != null) {
            return this.controller.cb();
        }
        return false;
    }

    /**
     * f(String) and g(String) forward their string unchanged to the controller's f and g overloads
     * with a tracked entry.
     */
    @Override
    public void f(String data) {
        if (this.controller != null) {
            this.controller.f(data, newOperatorMsg());
        }
    }

    @Override
    public List<String> cm() {
        if (this.controller != null) {
            return this.controller.cc();
        }
        return null;
    }

    @Override
    public void g(String url) {
        if (this.controller != null) {
            this.controller.g(url, newOperatorMsg());
        }
    }

    /**
     * bq(), br() and bs() read bk(), bl() and bm() in sequence, each returning null without a
     * controller.
     */
    @Override
    public List<String> bq() {
        if (this.controller != null) {
            return this.controller.bk();
        }
        return null;
    }

    @Override
    public List<String> br() {
        if (this.controller != null) {
            return this.controller.bl();
        }
        return null;
    }

    @Override
    public List<String> bs() {
        if (this.controller != null) {
            return this.controller.bm();
        }
        return null;
    }

    @Override
    public boolean bu() {
        if (this.controller != null) {
            return this.controller.bo();
        }
        return false;
    }

    @Override
    public boolean bv() {
        if (this.controller != null) {
            return this.controller.bp();
        }
        return false;
    }

    @Override
    public void u(boolean status) {
        if (this.controller != null) {
            this.controller.t(status, newOperatorMsg());
        }
    }

    @Override
    public boolean bw() {
        if (this.controller != null) {
            return this.controller.bq();
        }
        return false;
    }

    @Override
    public Object bx() {
        if (this.controller != null) {
            return this.controller.br();
        }
        return null;
    }

    @Override
    public boolean by() {
        if (this.controller != null) {
            return this.controller.bs();
        }
        return false;
    }

    /**
     * bz() and bB() are untracked forwards to bt() and bv().
     */
    @Override
    public void bz() {
        if (this.controller != null) {
            this.controller.bt();
        }
    }

    @Override
    public boolean bA() {
        if (this.controller != null) {
            return this.controller.bu();
        }
        return false;
    }

    @Override
    public void bB() {
        if (this.controller != null) {
            this.controller.bv();
        }
    }

    @Override
    public Object bC() {
        if (this.controller != null) {
            return this.controller.bw();
        }
        return null;
    }

    @Override
    public boolean bD() {
        if (this.controller != null) {
            return this.controller.bx();
        }
        return false;
    }

    /**
     * bE(), bG() and bI() each send only a tracked entry, through h(msg), i(msg) and j(msg).
     */
    @Override
    public void bE() {
        if (this.controller != null) {
            this.controller.h(newOperatorMsg());
        }
    }

    @Override
    public boolean bF() {
        if (this.controller != null) {
            return this.controller.by();
        }
        return false;
    }

    @Override
    public void bG() {
        if (this.controller != null) {
            this.controller.i(newOperatorMsg());
        }
    }

    @Override
    public boolean bH() {
        if (this.controller != null) {
            return this.controller.bz();
        }
        return false;
    }

    @Override
    public void bI() {
        if (this.controller != null) {
            this.controller.j(newOperatorMsg());
        }
    }

    @Override
    public boolean bJ() {
        if (this.controller != null) {
            return this.controller.bA();
        }
        return false;
    }

    @Override
    public Object bK() {
        if (this.controller != null) {
            return this.controller.bB();
        }
        return null;
    }

    @Override
    public void a(RecordMode recordType) {
        if (this.controller != null) {
            this.controller.a(recordType, newOperatorMsg());
        }
    }

    @Override
    public boolean bL() {
        if (this.controller != null) {
            return this.controller.bC();
        }
        return false;
    }

    /**
     * Uses the same entry-first order as s(boolean), but through the controller's b(msg, boolean).
     */
    @Override
    public void v(boolean method) {
        if (this.controller != null) {
            this.controller.b(newOperatorMsg(), method);
        }
    }

    @Override
    public boolean bM() {
        if (this.controller != null) {
            return this.controller.bD();
        }
        return false;
    }

    @Override
    public boolean bN() {
        if (this.controller != null) {
            return this.controller.bE();
        }
        return false;
    }

    @Override
    public Object bO() {
        if (this.controller != null) {
            return this.controller.bF();
        }
        return null;
    }

    /**
     * Entry-first order again: a(msg, value) rather than the value-then-entry order used by the
     * other a(...) overloads.
     */
    @Override
    public void a(SettingValue value) {
        if (this.controller != null) {
            this.controller.a(newOperatorMsg(), value);
        }
    }

    @Override
    public boolean bP() {
        if (this.controller != null) {
            return this.controller.bG();
        }
        return false;
    }

    /**
     * Flag setter routed to the controller's u(boolean, msg), following the usual value-then-entry
     * order.
     */
    @Override
    public void w(boolean status) {
        if (this.controller != null) {
            this.controller.u(status, newOperatorMsg());
        }
    }

    @Override
    public boolean cv() {
        if (this.controller != null) {
            return this.controller.cm();
        }
        return false;
    }

    /**
     * cw() through cB() read cn() through cs() in sequence, each returning null when there is no
     * controller.
     */
    @Override
    public Object cw() {
        if (this.controller != null) {
            return this.controller.cn();
        }
        return null;
    }

    @Override
    public Object cx() {
        if (this.controller != null) {
            return this.controller.co();
        }
        return null;
    }

    @Override
    public Object cy() {
        if (this.controller != null) {
            return this.controller.cp();
        }
        return null;
    }

    @Override
    public Object cz() {
        if (this.controller != null) {
            return this.controller.cq();
        }
        return null;
    }

    @Override
    public Object cA() {
        if (this.controller != null) {
            return this.controller.cr();
        }
        return null;
    }

    /**
     * Last getter of the class; it reads cs() and returns null without a controller.
     */
    @Override
    public Object cB() {
        if (this.controller != null) {
            return this.controller.cs();
        }
        return null;
    }
}
