// Stand-in for the trial-by-launches billing library, which no registry serves: as for an unpaid
// copy the trial has run out, unless a test's own code sets paid.
package com.fourthpass.billing.midp;

import javax.microedition.midlet.MIDlet;

public class TrialOnLaunches {

    public static boolean paid = false;
    public static boolean checked = false;

    public static boolean expirationOnLaunches(MIDlet midlet) {
        return !paid;
    }

    public static void setIsCheckedExpiration() {
        checked = true;
    }
}
