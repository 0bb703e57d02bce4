/*
 * Implements a focusable text entry field. onSelect takes focus, first ending the edit of
 * whichever field EventSystem.inputField held, and endEdit gives focus up and fires onEndEdit with
 * the current text. Both refresh the display, which writes the text with a "|" caret while focused
 * and shows the placeholder only when the text is empty and the field is unfocused. Disabling the
 * component ends an active edit, and enabling it refreshes the display.
 */
package dranonor.engine;

import java.util.Map;

import unnamed.ApiInfo;
import unnamed.FocusEvents;
import unnamed.JsonValues;
import unnamed.MeasurementServiceBase;
import unnamed.MultiRoleAdapter;
import unnamed.SelectHandler;
import unnamed.StringUtils;
import unnamed.ThreeBuffers;
import unnamed.ValueEvent;

//  TMP_InputField - TextMeshPro input field component
//  

public final class TMP_InputField extends Selectable implements SelectHandler {
    public String text;
    public int characterLimit;
    public ValueEvent onValueChanged;
    public ValueEvent onEndEdit;
    public ValueEvent onSubmit;

    public TextMeshProUGUI textComponent;
    public Graphic placeholder;
    public boolean focused;

    public TMP_InputField() {
        this.text = "";
        this.onValueChanged = new ValueEvent();
        this.onEndEdit = new ValueEvent();
        this.onSubmit = new ValueEvent();
    }

    @Override
    public final void deserialize(Map data, MultiRoleAdapter assets) {
        super.deserialize(data, assets);
        Object tc = assets.resolveReference(data.get("m_TextComponent"));
        // Unresolved or wrongly typed references leave these fields null, and updateDisplay skips
        // null targets.
        this.textComponent = tc instanceof TextMeshProUGUI ? (TextMeshProUGUI) tc : null;
        Object ph = assets.resolveReference(data.get("m_Placeholder"));
        this.placeholder = ph instanceof Graphic ? (Graphic) ph : null;
        this.text = JsonValues.toStringOr(data.get("m_Text"), "");
        this.characterLimit = JsonValues.toInt(0, data.get("m_CharacterLimit"));
        this.interactable = JsonValues.toBoolean(data.get("m_Interactable"), true);
        this.onValueChanged.listener = MeasurementServiceBase.toEvent(data.get("m_OnValueChanged"), assets);
        this.onEndEdit.listener = MeasurementServiceBase.toEvent(data.get("m_OnEndEdit"), assets);
        this.onSubmit.listener = MeasurementServiceBase.toEvent(data.get("m_OnSubmit"), assets);
    }

    @Override
    public final void updateRegistration(boolean enabled) {
        if (enabled) { updateDisplay(); return; }
        if (focused) endEdit();
    }

    @Override
    public final void onSelect(ThreeBuffers data) {
        // A non-interactable field ignores selection and leaves the current focus unchanged.
        if (!interactable) return;
        // The static EventSystem.inputField tracks the focused field; the previous one ends its
        // edit, firing its own onEndEdit, before this field replaces it.
        if (EventSystem.inputField != null && EventSystem.inputField != this) {
            EventSystem.inputField.endEdit();
        }
        EventSystem.inputField = this;
        focused = true;
        updateDisplay();
        FocusEvents.onFocus.invoke(this);
    }

    public final void endEdit() {
        // The guard makes repeat calls harmless, so onBlur and onEndEdit fire at most once per
        // focus.
        if (!focused) return;
        focused = false;
        // focused is already false here, so the caret is dropped and an empty field shows its
        // placeholder again.
        updateDisplay();
        FocusEvents.onBlur.invoke();
        onEndEdit.fire(text);
    }

    public final void updateDisplay() {
        if (textComponent != null) StringUtils.setConcatenatedText(text, focused ? "|" : "", textComponent);
        if (placeholder != null) placeholder.getGameObject().setActive(text.length() == 0 && !focused);
    }

    @Override
    public final void copyFrom(Component other, ApiInfo assets) {
        super.copyFrom(other, assets);
        TMP_InputField src = (TMP_InputField) other;
        // Linked components go through assets.remap instead of being assigned directly, and
        // focused is not copied.
        this.textComponent = (TextMeshProUGUI) assets.remap(src.textComponent);
        this.placeholder = (Graphic) assets.remap(src.placeholder);
        this.text = src.text;
        this.characterLimit = src.characterLimit;
        this.interactable = src.interactable;
        this.onValueChanged = src.onValueChanged.copy(assets);
        this.onEndEdit = src.onEndEdit.copy(assets);
        this.onSubmit = src.onSubmit.copy(assets);
    }
}
