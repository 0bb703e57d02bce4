package dranonor.engine;

//  Selectable - base for interactive UI components such as TMP_InputField
//  

public class Selectable extends Behaviour {
    public boolean interactable;

    /**
     * Enabled by default. Subclasses such as TMP_InputField ignore selection while this is false.
     */
    public Selectable() {
        this.interactable = true;
    }
}
