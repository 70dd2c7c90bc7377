/*
 * Canvas that clears the screen and draws the loading image while g is -888 or -444, and records
 * visibility and Exit requests in public flags. Nothing in this class changes g or k after
 * construction.
 */
import javax.microedition.lcdui.*;

public class a extends Canvas implements CommandListener {

    public int g = -888;
    public Image k;
    public int frameDelay = 50;
    public boolean hidden = false;
    public boolean exitRequested = false;

    public a(HXDL midlet) {
        try {
            // A failed load is swallowed and leaves k null, so paint then only clears the screen.
            this.k = Image.createImage("/loading.png");
        } catch (Exception e) {
        }
        this.addCommand(new Command("Exit", Command.EXIT, 1));
        this.setCommandListener(this);
    }

    protected void paint(Graphics graphics) {
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        if ((this.g == -888 || this.g == -444) && this.k != null) {
            graphics.drawImage(this.k, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void hideNotify() {
        this.hidden = true;
    }

    protected void showNotify() {
        this.hidden = false;
    }

    /**
     * Every command sets the flag, but Exit is the only command added.
     */
    public void commandAction(Command command, Displayable displayable) {
        this.exitRequested = true;
    }
}
