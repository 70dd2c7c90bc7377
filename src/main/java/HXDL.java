/*
 * Runs a MIDlet that, after a one-time trial check in startApp, creates a canvas, shows it on the
 * display and starts a thread that repeatedly repaints it. The canvas object is shared state: the
 * loop reads its hidden, exit and frame-delay fields and writes back its state value. The loop
 * ends only when the canvas asks to exit or an exception is thrown.
 */
import com.fourthpass.billing.midp.TrialOnLaunches;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class HXDL extends MIDlet implements Runnable {

    public int width = 128;
    public int height = 128;

    private a canvas;
    /**
     * Static, so later startApp calls in the same process, such as a resume after pauseApp, skip
     * the trial check.
     */
    private static boolean isMasTrialStarted = false;
    /**
     * Stops a second startApp call from creating another canvas and thread.
     */
    private boolean started = false;
    private Thread thread;

    protected void startApp() throws MIDletStateChangeException {
        // The trial check runs only once per process; an expired trial stops the launch
        if (!isMasTrialStarted) {
            if (TrialOnLaunches.expirationOnLaunches(this)) {
                return;
            } else {
                isMasTrialStarted = true;
                TrialOnLaunches.setIsCheckedExpiration();
            }
        }
        mas_startAppienwpkdoz();
    }

    public final void run() {
        System.out.println(this.canvas.g);
        // Any exception, including an interrupt during sleep, ends the loop silently without
        // destroying the MIDlet.
        try {
            while (true) {
                // While hidden, the loop only polls every 100 ms and neither repaints nor checks
                // for exit.
                if (this.canvas.hidden) {
                    Thread.sleep(100L);
                } else {
                    int state = this.canvas.g;
                    // -888 and -444 are the canvas's loading states: wait, then release resources and move on
                    if (state == -888) {
                        Thread.sleep(2000L);
                        this.canvas.g = -444;
                    } else if (state == -444) {
                        this.canvas.g = 17;
                        this.canvas.k = null;
                        System.gc();
                        Thread.sleep(2000L);
                    }

                    if (this.canvas.exitRequested) {
                        this.notifyDestroyed();
                        return;
                    }

                    // The repaint area is width by height, 128 by 128 unless changed, whatever the
                    // real screen size.
                    this.canvas.repaint(0, 0, this.width, this.height);
                    Thread.sleep(this.canvas.frameDelay);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void destroyApp(boolean unconditional) {
    }

    public final void pauseApp() {
    }

    public final void mas_startAppienwpkdoz() {
        if (!this.started) {
            this.started = true;

            this.canvas = new a(this);

            Display.getDisplay(this).setCurrent(this.canvas);
            try {
                // The canvas is assigned before the thread starts, so run never reads a null
                // canvas.
                this.thread = new Thread(this);
                this.thread.start();
            } catch (IllegalArgumentException e) {
            }
        }
    }
}
