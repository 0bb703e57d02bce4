/*
 * Mutable holder of nine settings values, with a copy constructor and a constructor that sets the
 * defaults.
 */
package unnamed;

public final class SettingsState {
    public boolean flagA;
    public int countB;
    public boolean flagC;
    public int countD;
    public y01 extra;
    public boolean flagF;
    public boolean flagG;
    public int countH;
    public byte modeI;

    public SettingsState(SettingsState settingsState) {
        this.flagA = settingsState.flagA;
        this.countB = settingsState.countB;
        this.flagC = settingsState.flagC;
        this.countD = settingsState.countD;
        // extra is copied by reference, so the copy and the original share one y01. Every other
        // field is primitive and copied by value.
        this.extra = settingsState.extra;
        this.flagF = settingsState.flagF;
        this.flagG = settingsState.flagG;
        this.countH = settingsState.countH;
        this.modeI = settingsState.modeI;
    }

    /**
     * Only countD and modeI differ from Java's zero defaults, both being 1, and extra stays null.
     */
    public SettingsState() {
        this.flagA = false;
        this.countB = 0;
        this.flagC = false;
        this.countD = 1;
        this.flagF = false;
        this.flagG = false;
        this.countH = 0;
        this.modeI = (byte) 1;
    }
}
