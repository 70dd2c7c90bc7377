/*
 * Runs HXDL in the headless emulator. A launch with an expired trial must show nothing, and a paid
 * restart must show one a canvas. That canvas must then reach g 17 with k dropped, toggle hidden,
 * and end the MIDlet on Exit. The static midlet and canvas carry state into later steps.
 */
import static org.junit.Assert.*;

import com.fourthpass.billing.midp.TrialOnLaunches;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.*;
import org.junit.*;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// HXDL's trial flag is static: the steps share one emulator, in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HXDLTest {

    static HXDL midlet;
    static a canvas;

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), then asserts once more, so a
     * condition that never holds fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100L);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void t1_expiredTrialStopsLaunch() {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "HXDL"});
        midlet = (HXDL) MIDletBridge.getCurrentMIDlet();
        // With paid still false the stub reports the trial expired. No Displayable may be set, and
        // setIsCheckedExpiration must not have run.
        assertNull(Display.getDisplay(midlet).getCurrent());
        assertFalse(TrialOnLaunches.checked);
    }

    @Test
    public void t2_startsOnceBehindTrial() throws Exception {
        TrialOnLaunches.paid = true;
        midlet.startApp();
        waitFor(() -> Display.getDisplay(midlet).getCurrent() instanceof a);
        canvas = (a) Display.getDisplay(midlet).getCurrent();
        assertTrue(TrialOnLaunches.checked);
        // A second startApp must keep the same canvas rather than build another.
        midlet.startApp();
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
    }

    @Test
    public void t3_loadingReaches17() throws Exception {
        assertEquals(-888, canvas.g);
        assertNotNull(canvas.k);
        waitFor(() -> canvas.g == 17 && canvas.k == null);
    }

    @Test
    public void t4_hideAndShow() {
        canvas.hideNotify();
        assertTrue(canvas.hidden);
        canvas.showNotify();
        assertFalse(canvas.hidden);
    }

    @Test
    public void t5_exitDestroys() throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        // getCommands is not public, so reflection reads the first command, the Exit added in a's
        // constructor.
        Command exit = (Command) ((Vector) commands.invoke(canvas)).get(0);
        assertEquals(Command.EXIT, exit.getCommandType());
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(exit, canvas);
        assertTrue(canvas.exitRequested);
        waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
